/*
 * Startup request bundling the application version, language code and version, device id and debug
 * flag, plus both static and changing device information.
 */
package com.peldalix.torc.network.model;

import com.peldalix.torc.network.model.base.JsonData;

public class InitRequest extends JsonData {

    public String ApplicationVersion;
    public int LanguageCode;
    public String DeviceID;
    public boolean IsDebug;
    public int LanguageVersion;
    public DeviceInformation DeviceInfo;
    public DynamicDeviceInformations DynamicDeviceInfo;

}
