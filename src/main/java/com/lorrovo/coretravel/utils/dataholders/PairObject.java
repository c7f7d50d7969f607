/*
 * Holds an id and a name as a serializable pair; the no-argument constructor and the copy
 * constructor given null both produce id "-1" with an empty name.
 */
package com.lorrovo.coretravel.utils.dataholders;

import java.io.Serializable;

public class PairObject implements Serializable {

    public String id;
    public String name;

    public PairObject() {
        id = "-1";
        name = "";
    }

    public PairObject(PairObject pairObject) {
        if (pairObject != null) {
            id = pairObject.id;
            name = pairObject.name;
        } else {
            id = "-1";
            name = "";
        }
    }

    public PairObject(String idVal, String nameVal) {
        id = idVal;
        name = nameVal;
    }

    /**
     * Compares both fields by value; a null argument or a null id throws, which is caught, so the
     * result stays false.
     */
    public boolean isEqual(PairObject pair) {
        boolean result = false;

        try {
            if (
                    id.equals(pair.id) &&
                            name.equals(pair.name)
                    ) {
                result = true;
            }
        } catch (Exception ignored) {
        }

        return result;
    }

}
