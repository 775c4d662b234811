/*
 * Plays one YouTube video on its own screen. It reads the video id and title from the intent
 * extras, shows the title, then initialises the player view and loads the video only after
 * initialisation succeeds. Initialisation runs asynchronously, so the video starts some time after
 * onCreate returns.
 */
package com.prirenix.youtubeandroidapiintegrationtutorial;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import pk.drasanix.pknews.R;

/**
 * The player of the older list screens: plays the YouTube id from the "id" extra, with the
 * "name" extra as its title.
 */
public class VideoPlayerActivity extends YouTubeBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        // Declared final so the anonymous listener can capture it; a missing extra leaves it null.
        final String videoId = getIntent().getStringExtra("id");
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("name"));

        YouTubePlayerView youTubePlayerView = findViewById(R.id.youtube_player_view);
        youTubePlayerView.initialize("YOUR_YOUTUBE_API_KEY", new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
                // loadVideo starts playback immediately, and wasRestored is not checked, so a
                // restored player loads the video again from the start.
                youTubePlayer.loadVideo(videoId);
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
                // On failure only a toast appears; the screen stays open with the title and no
                // video.
                Toast.makeText(VideoPlayerActivity.this, getString(R.string.video_error), Toast.LENGTH_LONG).show();
            }
        });
    }
}
