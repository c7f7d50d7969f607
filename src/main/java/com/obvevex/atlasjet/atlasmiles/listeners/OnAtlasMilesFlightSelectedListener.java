/*
 * Callback that reports a chosen flight by segment index and flight index.
 */
package com.obvevex.atlasjet.atlasmiles.listeners;

public interface OnAtlasMilesFlightSelectedListener {
  void onFlightSelected(int segmentIndex, int flightIndex);
}
