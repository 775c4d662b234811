/*
 * Gson model of one CategoriesDetail entry, read only through getters; missing keys leave the
 * strings null.
 */
package newstructure.webpages;

import com.google.gson.annotations.SerializedName;

/**
 * One web page: description holds the page URL.
 */
public class Data {
    @SerializedName("title")
    private String title;
    @SerializedName("image")
    private String image;
    @SerializedName("description")
    private String description;
    @SerializedName("updated_at")
    private long updated_at;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getDescription() {
        return description;
    }
}
