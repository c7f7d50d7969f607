/*
 * Shared base of CRMessage and FMDialog that adds a priority to JsonData.
 */
package com.peldalix.torc.network.model;

import com.peldalix.torc.network.model.base.JsonData;

public class FMessageBase extends JsonData {
    public int Priority;
}
