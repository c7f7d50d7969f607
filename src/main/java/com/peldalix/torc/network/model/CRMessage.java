/*
 * An FMessageBase message whose only extra content is string-to-string parameters.
 */
package com.peldalix.torc.network.model;

import java.util.HashMap;

public class CRMessage extends FMessageBase {
    public HashMap<String, String> Params;
}
