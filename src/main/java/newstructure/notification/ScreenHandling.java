/*
 * Static helpers that each build an Intent with the extras the target activity reads and start it
 * from the given activity. The video player gets the video both as an object extra and inside a
 * one-item JSON list, so the two must match the player's keys.
 */
package newstructure.notification;

import android.app.Activity;
import android.content.Intent;

import bo.ChannelVideo;

import com.prirenix.VideoPlayerWithCommentsActivity;
import com.prirenix.youtubeandroidapiintegrationtutorial.WebviewActivity;

import java.util.ArrayList;

import utils.Preference;

/**
 * Opens the screens a deep link leads to.
 */
public class ScreenHandling {

    /**
     * The player gets this one video as its related list too, so its list and its end-of-video
     * step have something to work with.
     */
    public static void startVideoPlayer(Activity activity, ChannelVideo video, String videoId, String name,
                                        boolean fromNotification) {
        // The player matches the video in its list by videoId, which the banner's copy lacks.
        video.videoId = videoId;
        // The list is built after the videoId change, so both the object extra and the JSON list
        // carry that id; video must not be null.
        ArrayList<ChannelVideo> videos = new ArrayList<>();
        videos.add(video);
        Intent intent = new Intent(activity, VideoPlayerWithCommentsActivity.class);
        intent.putExtra(VideoPlayerWithCommentsActivity.KEY_VIDEO_ID, videoId);
        intent.putExtra(VideoPlayerWithCommentsActivity.KEY_VIDEO_NAME, name);
        intent.putExtra(VideoPlayerWithCommentsActivity.YOUTUBE_VIDEO_OBJECT, video);
        intent.putExtra(VideoPlayerWithCommentsActivity.KEY_IS_NOTIFICATION, fromNotification);
        // The list goes in as a JSON string from Preference.convertListToJson, not as a list
        // extra.
        intent.putExtra(VideoPlayerWithCommentsActivity.CHANNEL_VIDEOS_LIST, Preference.convertListToJson(videos));
        activity.startActivity(intent);
    }

    /**
     * title and url are passed through unchecked; a null url reaches WebviewActivity as null.
     */
    public static void startWebViewInternal(Activity activity, String title, String url) {
        Intent intent = new Intent(activity, WebviewActivity.class);
        intent.putExtra(WebviewActivity.KEY_TITLE, title);
        intent.putExtra(WebviewActivity.KEY_URL, url);
        activity.startActivity(intent);
    }
}
