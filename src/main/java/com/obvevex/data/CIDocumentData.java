/*
 * One check-in document as a docCode and docName pair.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

public class CIDocumentData extends JsonData {

    public String docCode;
    public String docName;

}
