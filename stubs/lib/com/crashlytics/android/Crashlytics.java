// Stand-in for Crashlytics (its SDK is not served and it reports to an outside service): a kit Fabric.with takes; it reports nothing.
package com.crashlytics.android;

public class Crashlytics {
}
