// Stand-in for Google Mobile Ads (AdMob), an ad service that is not reachable here:
// ads load and show nothing. Hears that initialisation has finished.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {

    void onInitializationComplete(InitializationStatus status);
}
