// Stand-in for the YouTube Android Player API, which is shipped as a jar and not served by any
// Maven repository. The base activity of screens holding a YouTubePlayerView; the stand-in
// player needs nothing from it, so it is a plain Activity.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
