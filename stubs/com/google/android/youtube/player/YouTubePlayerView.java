// Stand-in for the YouTube Android Player API, which is shipped as a jar and not served by any
// Maven repository. The view shows nothing; initialize() makes a StandInPlayer and reports it
// to the listener on the main looper. getPlayer() lets a runner or test reach that player
// (null before initialize), e.g. to call finishVideo().
package com.google.android.youtube.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

    private StandInPlayer player;

    public YouTubePlayerView(Context context) {
        super(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initialize(String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        if (player != null) {
            player.release();
        }
        final StandInPlayer newPlayer = new StandInPlayer();
        player = newPlayer;
        // Always succeeds and ignores developerKey; the real view can call
        // onInitializationFailure, for example when the YouTube app is missing.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationSuccess(YouTubePlayerView.this, newPlayer, false);
            }
        });
    }

    public StandInPlayer getPlayer() {
        return player;
    }
}
