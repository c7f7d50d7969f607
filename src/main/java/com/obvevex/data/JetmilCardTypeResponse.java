/*
 * Holds the list of card type entries for display.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

import java.util.ArrayList;

public class JetmilCardTypeResponse extends JsonData {
    public ArrayList<JetmilCardTypeData> jetmilCardTypeData;
}
