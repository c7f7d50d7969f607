package com.peldalix.torc;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import com.squareup.otto.Bus;
import com.peldalix.torc.alert.MessageType;
import com.peldalix.torc.license.LicenseController;

import java.util.List;
import java.util.Map;

/**
 * Application base of the framework: holds the instance, the event bus, the licence controller, the
 * session state the requests carry (session id, header key, crypted methods and key).
 */
public abstract class TApplication extends Application {

    /** Header key sent until an init response brings the security code. */
    public static final String DEFAULT_HTTP_HEADER_KEY = "";

    private static TApplication instance;

    /** Session id of the last response; every new TRequest copies it. */
    public static String sessionId;

    /** Method ids whose request data is sent AES-encrypted (set by the init response). */
    public static List<Integer> cryptedMethods;

    /** Encrypted key for crypted methods (set by a framework message). */
    public static String cryptoKey;

    /** Sent as the tSC header of every request. */
    public String httpHeaderKey = DEFAULT_HTTP_HEADER_KEY;

    /** When true, error responses are not shown as toasts by the framework. */
    public boolean isTorcHandlesToasts = false;

    private Bus bus;
    private LicenseController license;

    public TApplication() {
        instance = this;
    }

    @Override
    public void onCreate() {
        instance = this;
        super.onCreate();
    }

    public static TApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance == null ? null : instance.getApplicationContext();
    }

    public Bus getBusInstance() {
        if (bus == null) {
            bus = new Bus();
        }
        return bus;
    }

    public LicenseController getLicense() {
        if (license == null) {
            license = new LicenseController();
        }
        return license;
    }

    /** Screen ids a framework dialog button may open, mapped to their activities. */
    public abstract Map<Integer, Class<? extends TActivity>> getActivityMap();

    /** URL every TRequest is posted to. */
    public abstract String getServiceURL();

    public String getApplicationOSType() {
        return "Android " + Build.VERSION.RELEASE;
    }

    public String getApplicationVersion() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /** When true, a method id already waiting for its reply is not counted again for the lock. */
    public boolean getIsSameRequestMethodBlocked() {
        return false;
    }

    public boolean isHttpHeaderDefault() {
        return DEFAULT_HTTP_HEADER_KEY.equals(httpHeaderKey);
    }

    public void onActivityStart(TActivity activity) {
    }

    public void onActivityResume(TActivity activity) {
    }

    /**
     * The server closed the session: the session id and header key are reset before the
     * application reacts.
     */
    public void sessionClosed() {
        sessionId = null;
        httpHeaderKey = DEFAULT_HTTP_HEADER_KEY;
        onSessionClosed();
    }

    public void onSessionClosed() {
    }

    public void showExternalToast(String message, MessageType messageType) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }
}
