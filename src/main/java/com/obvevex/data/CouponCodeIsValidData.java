/*
 * Coupon check result: a boolean status and a system message.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

public class CouponCodeIsValidData extends JsonData{
    public boolean status;
    public SystemMessageData systemMessageData;
}
