package bo;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a web page to open: its title and URL, with no setters after parsing.
 */
public class WebViewModel {
    @SerializedName("title")
    private String title;
    @SerializedName("url")
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
