/*
 * One language entry: numeric id, name, culture setting key and client-active flag.
 */
package com.peldalix.torc.network.model;

import com.peldalix.torc.network.model.base.JsonData;

public class Language extends JsonData {
    public int LId;
    public String Name;
    public String CultureSettingKey;
    public boolean IsClientActive;
}
