/*
 * Plain reply, not a JsonData, with a message and an active flag.
 */
package com.peldalix.torc.network.model;

public class LicenseResponse {
    public String message;
    public boolean isActive;
}
