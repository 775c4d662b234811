/*
 * Gson model of one entry in a category page, read only through getters. Keys missing from the
 * JSON leave numbers at 0 and strings null, so a count of 0 can mean either none or not sent.
 */
package newstructure.models.home.category;

import com.google.gson.annotations.SerializedName;

/**
 * A video of a category as the all-channels tab lists it.
 */
public class Videos {
    /**
     * id is the server's numeric key; video_id is a separate string value kept as sent.
     */
    @SerializedName("id")
    private long id;
    @SerializedName("title")
    private String title;
    @SerializedName("video_id")
    private String video_id;
    /**
     * Kept as the raw long the server sends; no unit conversion happens here.
     */
    @SerializedName("created_at")
    private long created_at;
    @SerializedName("count_comments")
    private int count_comments;
    @SerializedName("favrit_count")
    private int favrit_count;
    @SerializedName("like_count")
    private int like_count;
    @SerializedName("share_count")
    private int share_count;
    @SerializedName("thumbnails")
    private String thumbnails;
    @SerializedName("description")
    private String description;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getVideo_id() {
        return video_id;
    }

    public long getCreated_at() {
        return created_at;
    }

    public int getCount_comments() {
        return count_comments;
    }

    public int getFavrit_count() {
        return favrit_count;
    }

    public int getLike_count() {
        return like_count;
    }

    public int getShare_count() {
        return share_count;
    }

    public String getThumbnails() {
        return thumbnails;
    }

    public String getDescription() {
        return description;
    }
}
