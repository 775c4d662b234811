/*
 * Gson model of one getCategoryVideos page; data is null rather than empty when "data" is missing,
 * and total stays 0 when "total" is missing.
 */
package newstructure.models.home.category;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One page of a category's videos and the category's video total.
 */
public class CategoryVideosResponse {
    @SerializedName("data")
    private ArrayList<Videos> data;
    @SerializedName("total")
    private int total;

    public ArrayList<Videos> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }
}
