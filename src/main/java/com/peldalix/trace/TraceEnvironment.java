/*
 * Names the three service environments, each with a code and a service URL, and lets a code select
 * one.
 */
package com.peldalix.trace;

public enum TraceEnvironment {
    Development("DEV", "http://dev.service-host.example/service.ashx"),
    Demo("DEMO", "http://demo.service-host.example/service.ashx"),
    Production("LIVE", "http://service-host.example/service.ashx");
    private String environment = "";
    private String url = "";

    private TraceEnvironment(String environment, String url) {
        this.environment = environment;
        this.url = url;
    }

    public String getEnvironment() {
        return environment;
    }

    /**
     * Unknown codes and null both fall back to Development, since equals on a stored code never
     * matches null.
     */
    public static TraceEnvironment parse(String environment) {
        for (int i = 0; i < TraceEnvironment.values().length; i++) {
            if (TraceEnvironment.values()[i].getEnvironment().equals(environment)) {
                return TraceEnvironment.values()[i];
            }
        }
        return Development;
    }

    public String getUrl() {
        return System.getProperty("app.host") == null ? url : System.getProperty("app.host") + url.substring(url.indexOf('/', 7));
    }

}
