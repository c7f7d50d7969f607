/*
 * Request carrying the couponCode string to validate.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

public class CouponCodeIsValidRequest extends JsonData{
    public String couponCode;
}
