/*
 * Gson parses "data" and "total" into the fields by their @SerializedName keys; only the list has
 * a getter.
 */
package newstructure.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import bo.ChannelVideo;

/**
 * One page of a channel's videos and the channel's video total.
 */
public class ChannelVideosData {
    @SerializedName("data")
    private ArrayList<ChannelVideo> data;
    /**
     * A missing "total" parses as 0.
     */
    @SerializedName("total")
    private int total;

    public ArrayList<ChannelVideo> getData() {
        return data;
    }
}
