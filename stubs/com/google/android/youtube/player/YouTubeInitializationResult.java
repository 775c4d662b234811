// Stand-in for the YouTube Android Player API, which is shipped as a jar and not served by any
// Maven repository. The reason an initialisation failed; the stand-in always initialises, so
// it never reports one.
package com.google.android.youtube.player;

/**
 * Unlike the real enum, no constants are declared.
 */
public enum YouTubeInitializationResult {
}
