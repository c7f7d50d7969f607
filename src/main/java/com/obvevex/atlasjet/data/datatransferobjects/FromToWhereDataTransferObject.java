/*
 * Carries an AirportsListResponse to the receiving screen; the constructor stores the reference
 * unchanged.
 */
package com.obvevex.atlasjet.data.datatransferobjects;

import com.obvevex.data.AirportsListResponse;
import com.lorrovo.coretravel.utils.helpers.DataTransferObject;

public class FromToWhereDataTransferObject extends DataTransferObject {

    public AirportsListResponse airportList;

    public FromToWhereDataTransferObject(AirportsListResponse airportList) {
        this.airportList = airportList;
    }
}
