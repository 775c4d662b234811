// Stand-in for Google Analytics (play-services-analytics); Google's servers are not reachable
// here, so send() writes each hit to the Android log. The enable* switches are kept and logged with it.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {

    private final String trackingId;
    private boolean exceptionReporting;
    private boolean advertisingIdCollection;
    private boolean autoActivityTracking;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void enableExceptionReporting(boolean enable) {
        // Only stored for the log line; the real tracker installs an uncaught-exception handler to
        // report crashes.
        exceptionReporting = enable;
    }

    public void enableAdvertisingIdCollection(boolean enable) {
        advertisingIdCollection = enable;
    }

    public void enableAutoActivityTracking(boolean enable) {
        autoActivityTracking = enable;
    }

    public void send(Map<String, String> params) {
        Log.i("GoogleAnalytics", "hit for " + trackingId + " " + params
                + " (exceptions " + exceptionReporting + ", ad id " + advertisingIdCollection
                + ", activities " + autoActivityTracking + ")");
    }
}
