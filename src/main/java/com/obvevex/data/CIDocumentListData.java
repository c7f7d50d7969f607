/*
 * Wrapper holding a list of CIDocumentData document entries.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

import java.util.List;

public class CIDocumentListData extends JsonData {

    public List<CIDocumentData> documents;
}
