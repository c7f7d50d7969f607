/*
 * One banner with an int id, image source, title, URL and detail text.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

public class BannerModelData extends JsonData {

    public int id;
    public String imgSrc;
    public String title;
    public String url;
    public String detail;
}
