/*
 * Fare request: int fields adult, child, inf, ogr, yp, sc, tsk and isAwardTicket, plus string
 * class and voyage codes for both directions, direction and atlasmilesno.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

public class FaresRequest extends JsonData {

    public int ogr;
    public int adult;
    public int yp;
    public int sc;
    public int child;
    public int inf;
    public String depclass;
    public String retclass;
    public String depvoyagecode;
    public String retvoyagecode;
    public String atlasmilesno;
    public String direction;
    public int tsk;
    public int isAwardTicket;
}
