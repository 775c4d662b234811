// Stand-in for the Facebook Audience Network SDK, which is not served by Maven Central:
// ads load and show nothing. loadAd() reports onAdLoaded on the main looper; show() succeeds
// once per load, displays nothing and uses the load up.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    /**
     * The context is ignored in this stub.
     */
    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * Always loads and never calls onError, whereas the SDK reports failures through onError.
     */
    public void loadAd() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (listener != null) {
                    listener.onAdLoaded(InterstitialAd.this);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        return true;
    }

    public void destroy() {
        mainHandler.removeCallbacksAndMessages(null);
        listener = null;
        loaded = false;
    }

    @Override
    public String toString() {
        return "InterstitialAd(" + placementId + ")";
    }
}
