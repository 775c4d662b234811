// Stand-in for Google Mobile Ads (AdMob), an ad service that is not reachable here:
// ads load and show nothing. The status of a finished initialisation; the stand-in has no
// mediation adapters, so it carries nothing.
package com.google.android.gms.ads.initialization;

/**
 * Unlike the real interface, no getAdapterStatusMap here.
 */
public final class InitializationStatus {
}
