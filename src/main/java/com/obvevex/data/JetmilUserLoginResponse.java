/*
 * Wraps the member login data in a single field.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

public class JetmilUserLoginResponse extends JsonData {
    public JetmilUserLoginData jetmilUserLoginData;

}
