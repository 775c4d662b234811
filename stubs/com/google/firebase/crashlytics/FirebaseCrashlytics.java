// Stand-in for Firebase Crashlytics; Google's servers are not reachable here. The app only
// obtains the instance (one per process); crashes stay with the platform's own handler.
package com.google.firebase.crashlytics;

public final class FirebaseCrashlytics {

    private static FirebaseCrashlytics instance;

    private FirebaseCrashlytics() {
    }

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) {
            instance = new FirebaseCrashlytics();
        }
        return instance;
    }
}
