/*
 * Typed holder of untyped named parameters; unlike most models here, it does not extend JsonData.
 */
package com.peldalix.torc.network.model;

import java.io.Serializable;
import java.util.HashMap;

public class FMJocker implements Serializable {
    public int Type;
    public HashMap<String, Object> Params;
}
