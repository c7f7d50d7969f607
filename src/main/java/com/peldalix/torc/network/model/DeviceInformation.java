/*
 * Describes the device: identifiers, maker, type, OS and version, and screen size and density. GPS
 * and NFC support are boxed Booleans, so they can be null.
 */
package com.peldalix.torc.network.model;

import com.peldalix.torc.network.model.base.JsonData;

public class DeviceInformation extends JsonData {

    public String DeviceCode;
    public String DeviceManufacturer;
    public String DeviceType;
    public String AndroidId;
    public String DeviceOSType;
    public String OperationSystemVersion;
    public int ScreenWidth;
    public int ScreenHeight;
    public int ScreenDensity;
    public Boolean SupportGPS;
    public Boolean SupportNFC;

}
