/*
 * Wraps a list of FlyAndBusMPlacesModelContentData for another screen; the constructor stores the
 * reference as passed.
 */
package com.obvevex.atlasjet.data.datatransferobjects;

import com.obvevex.data.FlyAndBusMPlacesModelContentData;
import com.lorrovo.coretravel.utils.helpers.DataTransferObject;

import java.util.List;

public class FlyAndBusPlaceListFragmentData extends DataTransferObject {

   public List<FlyAndBusMPlacesModelContentData> flyAndPlaceData;

   public FlyAndBusPlaceListFragmentData(List<FlyAndBusMPlacesModelContentData> flyAndPlaceData) {
      this.flyAndPlaceData = flyAndPlaceData;
   }
}
