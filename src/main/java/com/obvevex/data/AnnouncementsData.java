/*
 * One announcement with an int id and date, title, header, content, image, source and URL strings.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

public class AnnouncementsData extends JsonData {

    public int id;
    public String date;
    public String title;
    public String header;
    public String content;
    public String image;
    public String source;
    public String url;
}
