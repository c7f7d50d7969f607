package com.obvevex.atlasjet.data;

public enum BoardingType {
    NORMAL,
    KIOSK
    ;

    /**
     * Same result as comparing this with KIOSK.
     */
    public boolean isKIOSK() {
        return this == KIOSK;
    }
}
