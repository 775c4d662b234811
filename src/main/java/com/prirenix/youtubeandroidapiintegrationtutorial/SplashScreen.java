/*
 * Shows the splash layout while it loads the app's remote configuration, then stores that
 * configuration and hands over to the main activity. onCreate starts the fetch and saves the
 * category and language preferences. The fetch's completion callback calls getConfig, which falls
 * back to a bundled string when the remote value is empty, stores the result, starts
 * ParentActivity and finishes this screen.
 */
package com.prirenix.youtubeandroidapiintegrationtutorial;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import http.PrefrenceUtil;

import pk.drasanix.pknews.R;

import utils.CommonMethods;

public class SplashScreen extends Activity {
    FirebaseRemoteConfig firebaseRemoteConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        initRemoteConfig();
        CommonMethods.maxValue = 3;
        PrefrenceUtil.savePrefrence(this, "cat_id", "7");
        // The language comes from the system resources, so it is the device locale's language code
        // rather than any locale the app applies to its own resources.
        PrefrenceUtil.savePrefrence(this, "lang", "" + Resources.getSystem().getConfiguration().locale.getLanguage());
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The drawer click count starts over each time the splash shows, including after logout,
        // which restarts the app here.
        ParentActivity.fullScreenAdCount = 0;
    }


    private static int SPLASH_TIME_OUT = 2000;
    String adsID = "500";

    public FirebaseRemoteConfig getFirebaseRemoteConfig() {
        return firebaseRemoteConfig;
    }

    public void getConfig() {
        String config = getFirebaseRemoteConfig().getString(getString(R.string.remote_config_main));
        // getString returns an empty string when the key has no fetched or default value, so the
        // bundled string takes over.
        if (config.isEmpty()) {
            config = getString(R.string.hard_coded_config);
        }
        Log.d("Remote_config", config);

        CommonMethods.updateConfig(this, config);

        // finish removes the splash from the back stack, so Back from the main screen does not
        // return here.
        startActivity(new Intent(this, ParentActivity.class));
        finish();
    }

    private void initRemoteConfig() {
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        // Within an hour of the last successful fetch, fetchAndActivate uses cached values instead
        // of contacting the server.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600).build();

        firebaseRemoteConfig.setConfigSettingsAsync(configSettings);

        // The app continues with the last or hard-coded config even when the fetch fails
        firebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(this, new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(Task<Boolean> task) {
                        if (task.isSuccessful()) {
                            getConfig();
                        } else {
                            CommonMethods.setTracker("Remote Config failed", "Remote config failed on splash");
                            getConfig();
                        }

                    }
                });
    }
}
