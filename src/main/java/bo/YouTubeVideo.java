/*
 * Gson model of a sub-category video: its YouTube id, title and thumbnail URL, with setters for
 * the id and title.
 */
package bo;

import com.google.gson.annotations.SerializedName;

public class YouTubeVideo {
    @SerializedName("video_id")
    private String videoId;
    @SerializedName("title")
    private String title;
    @SerializedName("thumbnail")
    private String thumnailUrl;

    /**
     * A no-argument constructor, so a video can also be created directly and filled in through the
     * setters.
     */
    public YouTubeVideo() {
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumnailUrl() {
        return thumnailUrl;
    }
}
