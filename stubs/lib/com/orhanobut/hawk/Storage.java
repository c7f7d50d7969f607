// Stand-in for the Hawk 1.x library (not served): where Hawk keeps its serialized values.
package com.orhanobut.hawk;

public interface Storage {

    boolean put(String key, String value);

    /**
     * Null when the key holds nothing.
     */
    String get(String key);
}
