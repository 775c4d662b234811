/*
 * Process-wide setup that runs once when the application starts. It stores the application context
 * and initialises Google Analytics, Firebase Analytics, Crashlytics and the Audience Network ad
 * SDK, exposing them through static fields and getters. These statics are assigned only in
 * onCreate, so the getters return null before it has run.
 */
package fragments;

import android.app.Application;
import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import newstructure.Dep;

import pk.drasanix.pknews.R;

public class BasicApplication extends Application {
    public static boolean isApplicationRunning;

    public static Context mApplicationContext;
    private static GoogleAnalytics analytics;
    private static Tracker tracker;
    Dep deps;


    public static GoogleAnalytics analytics() {
        return analytics;
    }


    public static Tracker tracker() {
        return tracker;
    }

    public static FirebaseAnalytics mFirebaseAnalytics;
    private FirebaseCrashlytics mCrashlytics;

    @Override
    public void onCreate() {
        super.onCreate();

        isApplicationRunning = true;
        mApplicationContext = getApplicationContext();
        analytics = GoogleAnalytics.getInstance(this);
        mCrashlytics = FirebaseCrashlytics.getInstance();


        // The tracker id comes from a string resource; exception reporting, advertising-id
        // collection and automatic activity tracking are then switched on.
        tracker = BasicApplication.analytics().newTracker(getString(R.string.analaytics_id));
        tracker.enableExceptionReporting(true);
        tracker.enableAdvertisingIdCollection(true);
        tracker.enableAutoActivityTracking(true);

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // The ad SDK is initialised here, before any activity exists to create banners or
        // interstitials.
        AudienceNetworkAds.initialize(this);

    }

    public static FirebaseAnalytics getFirebaseLoger() {
        return mFirebaseAnalytics;
    }


    public static Context getmApplicationContext() {
        return mApplicationContext;
    }


}
