/*
 * Carries one user id string in the field UserId.
 */
package com.peldalix.torc.network.model;

import com.peldalix.torc.network.model.base.JsonData;

public class RegisterApiUserIdRequest extends JsonData {
    public String UserId;
}
