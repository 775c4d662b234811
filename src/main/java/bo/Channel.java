package bo;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a channel: id, a name that may carry a '|' suffix that SubCategory.getName trims
 * for display, an image URL, and a category id that has no getter.
 */
public class Channel {
    @SerializedName("id")
    private long id;
    @SerializedName("name")
    private String name;
    @SerializedName("image")
    private String image;
    @SerializedName("category_id")
    private String categoryId;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
