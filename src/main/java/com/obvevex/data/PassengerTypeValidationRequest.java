/*
 * Passenger mix to validate: int fields adult, child, inf, yp, ogr, tsk and sc.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

public class PassengerTypeValidationRequest extends JsonData {

    public int adult;
    public int child;
    public int inf;
    public int yp;
    public int ogr;
    public int tsk;
    public int sc;
}
