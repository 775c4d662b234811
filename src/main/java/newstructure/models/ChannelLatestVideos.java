/*
 * A feed item pairing a video with the channel it belongs to, parsed by Gson from the "video" and
 * "channel" keys; either getter returns null when its key is absent.
 */
package newstructure.models;

import com.google.gson.annotations.SerializedName;

import bo.Channel;
import bo.ChannelVideo;

/**
 * A feed item: a video together with its channel.
 */
public class ChannelLatestVideos {
    @SerializedName("video")
    private ChannelVideo channelVideo;
    @SerializedName("channel")
    private Channel channel;

    public ChannelVideo getChannelVideo() {
        return channelVideo;
    }

    public Channel getChannel() {
        return channel;
    }
}
