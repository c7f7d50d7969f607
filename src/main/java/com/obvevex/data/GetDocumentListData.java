/*
 * Document list lookup result: a system message plus the CIDocumentListData.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

public class GetDocumentListData extends JsonData {

    public SystemMessageData systemMessageData;
    public CIDocumentListData documentListData;

}
