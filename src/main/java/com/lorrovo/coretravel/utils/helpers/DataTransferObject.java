package com.lorrovo.coretravel.utils.helpers;

import java.io.Serializable;

/**
 * Base class used for data holding during navigation.
 */
public abstract class DataTransferObject implements Serializable {

    public String key;
    /**
     * -1 is the default when no navigation type is set.
     */
    public int navigationType = -1;

}
