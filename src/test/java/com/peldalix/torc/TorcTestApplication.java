package com.peldalix.torc;

import java.util.Map;

/** Test application of the framework alone; the service URL points at the test's local server. */
public class TorcTestApplication extends TApplication {
    static String serviceUrl;

    @Override
    public Map<Integer, Class<? extends TActivity>> getActivityMap() {
        return null;
    }

    @Override
    public String getServiceURL() {
        return serviceUrl;
    }
}
