/*
 * Request that carries just the chosen language code.
 */
package com.peldalix.torc.network.model;

import com.peldalix.torc.network.model.base.JsonData;

public class SetLanguageRequest extends JsonData {
    public int LanguageCode;
}
