/*
 * Request holding a type plus GPCode and FBAccessToken values.
 */
package com.peldalix.torc.network.model;

import com.peldalix.torc.network.model.base.JsonData;

public class InsertSocialMediaAccountsRequest extends JsonData {
    public int Type;
    public String GPCode;
    public String FBAccessToken;
}
