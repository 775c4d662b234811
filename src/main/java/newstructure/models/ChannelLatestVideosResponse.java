/*
 * Latest-feed reply whose "data" array becomes the list of feed items; getData returns null when
 * the key is absent.
 */
package newstructure.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ChannelLatestVideosResponse {
    @SerializedName("data")
    private ArrayList<ChannelLatestVideos> data;

    public ArrayList<ChannelLatestVideos> getData() {
        return data;
    }
}
