package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

/**
 * Server-side outcome carried inside many replies: code "0" means success, and message is the
 * text the screens show.
 */
public class SystemMessageData extends JsonData {
    public String code;
    public String message;
}
