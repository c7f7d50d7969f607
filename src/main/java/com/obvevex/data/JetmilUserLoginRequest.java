/*
 * Login credentials: user name, card number and password.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

public class JetmilUserLoginRequest extends JsonData {
    public String jetmilUsername;
    public String jetmilCardNumber;
    public String jetmilPassword;
}
