/*
 * Wraps the seat selection info in a single field.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

public class SeatSelectionInfoResponse extends JsonData {

    public SeatSelectionInfoData seatSelectionInfoData;
}
