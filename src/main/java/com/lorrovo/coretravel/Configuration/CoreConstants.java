/*
 * Static flags, service endpoints and string and integer keys shared across the app. The final
 * flags are compile-time constants. The service URL fields and the development switches are
 * mutable statics that code may reassign at run time.
 */
package com.lorrovo.coretravel.Configuration;

public class CoreConstants {

    public static final boolean IS_CRASH_PROOF_ENABLED = false;

    public static final boolean IS_DEVELOPMENT_EXTRA_ANIMATIONS_ENABLED = false;
    public static final boolean IS_TEXT_KEYS_ENABLED = false;
    public static String[] SERVICE_URL_LIST = {"https://yourtest.servicelink.com/UserHandler.ashx", //test
            "https://yourprod.servicelink.com/UserHandler.ashx", //production
            "https://yourprod.servicelink.com/UserHandler.ashx"}; //store version
    /**
     * Stays null until CoreApplication.setServiceUrlList picks an entry from SERVICE_URL_LIST.
     */
    public static String SERVICE_URL;
    //can be changed for development purposes
    public static boolean IS_DEVELOPMENT_ENABLED = false;
    public static boolean IS_DEVELOPMENT_BUTTON_ENABLED = false;
    public static boolean IS_DEVELOPMENT_AUTOFILL_ENABLED = false;
    public static boolean IS_DEVELOPMENT_STAY_AWAKE_ENABLED = false;


    public class Keys {

        public static final String LOGIN_TOKEN_KEY = "LOGIN_TOKEN_KEY";
        public static final String BASKET_ID_KEY = "BASKET_ID_KEY";
        public static final String APP_RESTART_STACK_TRACE = "APP_RESTART_STACK_TRACE";

        public static final String FACEBOOK_READ_PERMISSION_LIST = "FACEBOOK_READ_PERMISSION_LIST";

        public static final String FACEBOOK_PUBLISH_PERMISSION_LIST = "FACEBOOK_PUBLISH_PERMISSION_LIST";
    }

    public class Fragments {

        public static final String IS_DIALOG = "IS_DIALOG";

    }

    /**
     * These are typed int to match the configType parameter of CoreApplication's client data
     * methods.
     */
    public class ClientConfigurationsKeys {

        public static final int CLIENT_DATA_TOAST_INSTANCE = -9000;
        public static final int CLIENT_DATA_TOAST_CONFIGURATION = -9001;
    }
}
