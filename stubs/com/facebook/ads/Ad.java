// Stand-in for the Facebook Audience Network SDK, which is not served by Maven Central:
// ads load and show nothing. Ad is the type the listeners receive.
package com.facebook.ads;

/**
 * Declares nothing here, unlike the SDK's Ad, which declares loadAd, destroy and getPlacementId.
 */
public interface Ad {
}
