/*
 * Describes one credit card entry: name, code, bank, installment count and a system message.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

public class CreditCardListData extends JsonData {

    public String name;
    public String code;
    public SystemMessageData systemMessageData;
    public String bankName;
    public int installment;

}
