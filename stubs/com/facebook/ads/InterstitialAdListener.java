// Stand-in for the Facebook Audience Network SDK, which is not served by Maven Central:
// ads load and show nothing. The listener hears when a full-screen ad has loaded or failed.
package com.facebook.ads;

/**
 * Lacks the SDK's onInterstitialDisplayed and onInterstitialDismissed callbacks.
 */
public interface InterstitialAdListener {

    void onAdLoaded(Ad ad);

    void onError(Ad ad, AdError error);
}
