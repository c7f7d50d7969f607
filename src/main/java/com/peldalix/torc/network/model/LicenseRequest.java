/*
 * Plain request, not a JsonData, sending a package name and a language id.
 */
package com.peldalix.torc.network.model;

public class LicenseRequest {
    public String PackageName;
    public int LanguageId;
}
