/*
 * Holds a passenger list of type-and-count pairs.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

import java.util.List;

public class PassengerInformation extends JsonData {
    public List<PassengerModel> PassengerList;
}
