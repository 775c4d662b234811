/*
 * Gson model of a channel video with its counts, timestamps, thumbnail, nested comments and a
 * liked flag kept on the device.
 */
package bo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A video of a channel. Serializable because it travels as the "ytvo" extra; liked is kept only on
 * this device and has no JSON key.
 */
public class ChannelVideo implements Serializable {
    @SerializedName("id")
    public String id;
    @SerializedName("title")
    public String title;
    @SerializedName("video_id")
    public String videoId;
    /**
     * Read as a long, so the JSON has to supply a numeric value here.
     */
    @SerializedName("created_at")
    public long created_at;
    @SerializedName("updated_at")
    public long updated_at;
    @SerializedName("count_comments")
    public int count_comments;
    @SerializedName("favrit_count")
    public int favrit_count;
    @SerializedName("like_count")
    public int like_count;
    @SerializedName("share_count")
    public int share_count;
    @SerializedName("thumbnail")
    public String thumnailUrl;
    /**
     * Null when the response has no comments key, so callers must check before iterating.
     */
    @SerializedName("comments")
    private ArrayList<Comment> comments;

    /**
     * Gson leaves this false unless the JSON happens to contain a field named liked.
     */
    private boolean liked;

    /**
     * Sets only id and title; every other field keeps its default (null, 0 or false).
     */
    public ChannelVideo(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getTitle() {
        return title;
    }

    public long getCreated_at() {
        return created_at;
    }

    public long getUpdated_at() {
        return updated_at;
    }

    public ArrayList<Comment> getComments() {
        return comments;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }
}
