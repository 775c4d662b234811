/*
 * Gson fills each field from the JSON key in its @SerializedName, so the Java names may differ
 * from the keys; a key missing from the configuration leaves null, false or 0.
 */
package newstructure.models;

import com.google.gson.annotations.SerializedName;

/**
 * The "home_banner" object of the remote configuration. isActiontitle returns the action text.
 */
public class HomeBanner {
    @SerializedName("text_description")
    private String text_description;
    @SerializedName("action_title")
    private String actiontitle;
    @SerializedName("show_new_image")
    private boolean showNewImage;
    @SerializedName("img_url")
    private String imgUrl;
    /**
     * deepLinkType is a plain int, 0 when absent; which values select the url or the videoId is
     * decided by the reader, not here.
     */
    @SerializedName("deep_link_type")
    private int deepLinkType;
    @SerializedName("url")
    private String url;
    @SerializedName("video_id")
    private String videoId;

    public String getText_description() {
        return text_description;
    }

    /**
     * Despite the "is" prefix the return type is String, so callers get the text or null.
     */
    public String isActiontitle() {
        return actiontitle;
    }

    public boolean isShowNewImage() {
        return showNewImage;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getDeepLinkType() {
        return deepLinkType;
    }

    public String getUrl() {
        return url;
    }

    public String getVideoId() {
        return videoId;
    }
}
