/*
 * Pairs a date string with its display text.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

public class DateInformation extends JsonData {
    public String Date;
    public String DateText;
}
