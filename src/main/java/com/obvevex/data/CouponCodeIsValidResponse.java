/*
 * Response wrapper carrying the CouponCodeIsValidData result.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

public class CouponCodeIsValidResponse extends JsonData{
    public CouponCodeIsValidData couponCodeIsValidData;
}
