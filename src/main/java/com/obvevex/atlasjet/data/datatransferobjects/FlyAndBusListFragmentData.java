/*
 * Wraps a list of FlyAndBusModelContentData for another screen; the reference is stored as passed,
 * without copying.
 */
package com.obvevex.atlasjet.data.datatransferobjects;

import com.obvevex.data.FlyAndBusModelContentData;
import com.lorrovo.coretravel.utils.helpers.DataTransferObject;

import java.util.List;

public class FlyAndBusListFragmentData extends DataTransferObject {

   public List<FlyAndBusModelContentData> mFlyAndBusDataList;

   public FlyAndBusListFragmentData(List<FlyAndBusModelContentData> flyAndBusDataList) {
      mFlyAndBusDataList = flyAndBusDataList;
   }
}
