/*
 * Holder for a list of PNR strings; pnrList stays null until assigned.
 */
package com.obvevex.atlasjet.data;

import java.util.ArrayList;

public class LastFivePnr {
    public ArrayList<String> pnrList;
}
