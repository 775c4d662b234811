/*
 * Gson model of a getWebPages answer; getData returns the "data" list, or null when it is absent.
 */
package newstructure.webpages;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The web pages of one category.
 */
public class CategoriesDetail {
    @SerializedName("data")
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }
}
