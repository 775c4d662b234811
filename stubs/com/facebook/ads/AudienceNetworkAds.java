// Stand-in for the Facebook Audience Network SDK, which is not served by Maven Central:
// ads load and show nothing. Initialisation only notes that it happened.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public final class AudienceNetworkAds {

    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
        Log.i("AudienceNetworkAds", "stand-in initialized for " + context.getPackageName() + "; no ads are served");
    }
}
