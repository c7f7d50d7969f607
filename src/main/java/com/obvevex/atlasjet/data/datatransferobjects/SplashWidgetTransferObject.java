/*
 * Records whether the launch came from a widget, plus the isBuyOpt int, both stored as passed.
 */
package com.obvevex.atlasjet.data.datatransferobjects;

import com.lorrovo.coretravel.utils.helpers.DataTransferObject;

public class SplashWidgetTransferObject extends DataTransferObject {
	public boolean isFromWidget;
	public int isBuyOpt;

	public SplashWidgetTransferObject(boolean isFromWidget, int isBuyOpt) {
		this.isFromWidget = isFromWidget;
		this.isBuyOpt = isBuyOpt;
	}
}
