/*
 * Reads values the app keeps in Preferences under fixed keys: Facebook permission lists stored as
 * JSON string arrays, the login token and the basket id. Missing values come back as an empty list
 * or an empty string, and logout clears the token and basket id together.
 */
package com.lorrovo.coretravel.utils.helpers;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldalix.torc.tools.L;
import com.peldalix.torc.tools.Preferences;

import java.util.ArrayList;

public class TokenHelpers {

    public static ArrayList<String> getFacebookReadPermissions() {
        ArrayList<String> readPermissionList = new ArrayList<>();

        String permissions = Preferences.getStringValue("FACEBOOK_READ_PERMISSION_LIST");

        L.d("getFacebookReadPermissions - " + permissions);

        // Parsed with Gson into a list of strings; when the preference is absent, the empty list
        // made above is returned.
        if (permissions != null)
            readPermissionList = new Gson().fromJson(permissions, new TypeToken<ArrayList<String>>() {
            }.getType());

        return readPermissionList;
    }

    public static ArrayList<String> getFacebookPublishPermissions() {
        ArrayList<String> publishPermissionList = new ArrayList<>();

        String permissions = Preferences.getStringValue("FACEBOOK_PUBLISH_PERMISSION_LIST");
        if (permissions != null)
            publishPermissionList = new Gson().fromJson(permissions, new TypeToken<ArrayList<String>>() {
            }.getType());

        return publishPermissionList;
    }

    public static String getLoginToken() {
        String result;

        result = Preferences.getStringValue("LOGIN_TOKEN_KEY");

        // Only whether the token exists is logged, not its value.
        L.d("getLoginToken - " + (result != null ? "present" : "null"));

        return result != null ? result : "";
    }

    public static String getBasketId() {
        String result;

        result = Preferences.getStringValue("BASKET_ID_KEY");

        L.d("getBasketId - " + result);

        // An absent id gives an empty string rather than null.
        return result != null ? result : "";
    }

    private static void deleteLoginToken() {
        Preferences.clear(
                "LOGIN_TOKEN_KEY"
        );
    }

    private static void deleteBasketId() {
        Preferences.clear(
                "BASKET_ID_KEY"
        );
    }

    /**
     * Protected, so only this package and subclasses can call it; removes both stored keys.
     */
    protected static void logout() {
        deleteLoginToken();
        deleteBasketId();
    }

}
