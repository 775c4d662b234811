/*
 * Gson model of a getChannelVideos answer; getChannelVideosResponse returns its "channel_videos"
 * object, or null when that key is absent.
 */
package newstructure.models;

import com.google.gson.annotations.SerializedName;

public class VideoServerResponse {
    @SerializedName("channel_videos")
    private ChannelVideosData channelVideosResponse;

    public ChannelVideosData getChannelVideosResponse() {
        return channelVideosResponse;
    }
}
