// Stand-in for the Hawk 1.x library (not served): the builder Hawk.init returns.
package com.orhanobut.hawk;

import android.content.Context;

public class HawkBuilder {

    /**
     * Kept for the callers; this stand-in stores values unencrypted.
     */
    public enum EncryptionMethod {
        MEDIUM
    }

    private final Context mContext;
    private Storage mStorage;
    private LogLevel mLogLevel = LogLevel.NONE;

    HawkBuilder(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Storage newSqliteStorage(Context context) {
        return new SqliteStorage(context);
    }

    public HawkBuilder setEncryptionMethod(EncryptionMethod encryptionMethod) {
        return this;
    }

    public HawkBuilder setStorage(Storage storage) {
        mStorage = storage;
        return this;
    }

    public HawkBuilder setLogLevel(LogLevel logLevel) {
        mLogLevel = logLevel;
        return this;
    }

    public void build() {
        Hawk.onBuilt(mStorage != null ? mStorage : newSqliteStorage(mContext), mLogLevel);
    }
}
