// Stand-in for the YouTube Android Player API, which is shipped as a jar and not served by any
// Maven repository. The player interface and its callbacks; StandInPlayer implements it.
package com.google.android.youtube.player;

public interface YouTubePlayer {

    void loadVideo(String videoId);

    void cueVideo(String videoId);

    void play();

    void release();

    void setPlayerStateChangeListener(PlayerStateChangeListener listener);

    interface Provider {

        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {

        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    interface PlayerStateChangeListener {

        void onLoading();

        void onLoaded(String videoId);

        void onAdStarted();

        void onVideoStarted();

        void onVideoEnded();

        void onError(ErrorReason reason);
    }

    enum ErrorReason {
        /**
         * The real ErrorReason has many more values, such as NETWORK_ERROR.
         */
        NOT_PLAYABLE
    }
}
