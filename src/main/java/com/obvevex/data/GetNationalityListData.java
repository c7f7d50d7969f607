/*
 * Nationality list lookup result: a system message plus CINationalityListData.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

public class GetNationalityListData extends JsonData {

    public SystemMessageData systemMessageData;
    public CINationalityListData nationalityListData;

}
