/*
 * Plain mutable holder for the user's login state, client identity, login timeout and language
 * code.
 */
package com.peldalix.torc.model;

public class UserDefaults {
    public boolean IsUserLoggedin;
    public String ClientId;
    public String ClientName;
    public long loginTimeout;
    public int LanguageCode;
}
