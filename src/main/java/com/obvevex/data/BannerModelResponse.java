/*
 * Response wrapper holding the list of BannerModelData banners.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

import java.util.List;

public class BannerModelResponse extends JsonData{
	
	public List<BannerModelData> bannerModelData;

}
