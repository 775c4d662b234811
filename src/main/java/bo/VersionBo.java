package bo;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a version check: the version code as text, a message, a title and an integer
 * force_update flag.
 */
public class VersionBo {
    @SerializedName("version_code")
    public String versionCode;
    @SerializedName("message")
    public String message;
    @SerializedName("force_update")
    public int forceUpdate;
    @SerializedName("title")
    private String title;

    public String getTitle() {
        return title;
    }
}
