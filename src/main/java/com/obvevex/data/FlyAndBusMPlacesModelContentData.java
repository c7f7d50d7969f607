/*
 * A place entry: id, name and a count held as a string.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

public class FlyAndBusMPlacesModelContentData extends JsonData {
    public String placeId;
    public String placeName;
    public String placeCount;
}
