/*
 * Response wrapper holding the list of AnnouncementsData items.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

import java.util.List;

public class AnnouncementsResponse extends JsonData {
	
	public List<AnnouncementsData> announcementsData;

}
