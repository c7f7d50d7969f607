package com.peldalix.torc.network.volley.toolbox;

/**
 * Size limit of the buffers a network may keep for reading response bodies.
 */
public class ByteArrayPool {
    private final int sizeLimit;

    public ByteArrayPool(int sizeLimit) {
        this.sizeLimit = sizeLimit;
    }
}
