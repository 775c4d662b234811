/*
 * Gson model of one home tab, holding its category id, title and type as read from the JSON keys
 * shown.
 */
package bo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One home tab from the remote configuration. Serializable because the tab travels in fragment
 * arguments.
 */
public class AppTab implements Serializable {
    /**
     * Stays null when the key is absent from the JSON.
     */
    @SerializedName("cat_id")
    private String catId;
    @SerializedName("title")
    private String title;
    /**
     * An int, so a missing key leaves it at 0 instead of null.
     */
    @SerializedName("type")
    private int type;

    public String getCatId() {
        return catId;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
