/*
 * One passenger type with its count, both as strings.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

public class PassengerModel extends JsonData {
    public String Type, Count;
}
