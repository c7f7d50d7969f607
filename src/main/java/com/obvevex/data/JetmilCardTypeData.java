/*
 * Card type display data: title, short and detailed descriptions and an image URL.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

public class JetmilCardTypeData extends JsonData {
    public String cardTitle;
    public String cardDescription;
    public String cardDetailDescription;
    public String cardImageUrl;

}
