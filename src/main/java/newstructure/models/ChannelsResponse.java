/*
 * Reply carrying the channel list; unlike BaseResponse it uses "error" and "message" keys.
 */
package newstructure.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import bo.Channel;

public class ChannelsResponse {
    /**
     * Parsed from "error"; false when the key is absent, so only the data list tells whether
     * channels arrived.
     */
    @SerializedName("error")
    private boolean error;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private ArrayList<Channel> data;

    public boolean isError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<Channel> getData() {
        return data;
    }
}
