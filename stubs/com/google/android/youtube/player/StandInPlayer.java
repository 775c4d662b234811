// Stand-in for the YouTube Android Player API, which is shipped as a jar and not served by any
// Maven repository. The player renders nothing: loading a video (or play() after cueVideo)
// reports onLoading, onLoaded(id) and onVideoStarted on the main looper; an empty id reports
// onError(NOT_PLAYABLE). A video never runs out by itself here: finishVideo() is what the
// device does at the end of a video, and reports onVideoEnded (a runner or test calls it).
package com.google.android.youtube.player;

import android.os.Handler;
import android.os.Looper;

public class StandInPlayer implements YouTubePlayer {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private PlayerStateChangeListener listener;
    private String videoId;
    private boolean playing;

    @Override
    public void loadVideo(String videoId) {
        this.videoId = videoId;
        start();
    }

    @Override
    public void cueVideo(String videoId) {
        this.videoId = videoId;
        // Reports nothing; the real player reports onLoading and onLoaded for cued videos too.
        playing = false;
    }

    @Override
    public void play() {
        start();
    }

    @Override
    public void release() {
        // Later calls still work here, whereas the real player throws IllegalStateException once
        // released.
        mainHandler.removeCallbacksAndMessages(null);
        listener = null;
        playing = false;
    }

    @Override
    public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
        this.listener = listener;
    }

    /** The id last loaded or cued (null before), so a runner or test can see what plays. */
    public String getVideoId() {
        return videoId;
    }

    /** Ends the video that is playing, as the device does when it runs out. */
    public void finishVideo() {
        if (!playing) {
            return;
        }
        playing = false;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onVideoEnded();
                }
            }
        });
    }

    private void start() {
        final String id = videoId;
        playing = id != null && !id.isEmpty();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (id == null || id.isEmpty()) {
                    listener.onError(ErrorReason.NOT_PLAYABLE);
                    return;
                }
                // Never reports onAdStarted, which the real player may send before the video.
                listener.onLoading();
                listener.onLoaded(id);
                listener.onVideoStarted();
            }
        });
    }
}
