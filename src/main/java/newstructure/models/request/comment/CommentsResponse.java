/*
 * Gson model of a getComments answer; getData returns the bo Comment list, or null when "data" is
 * absent.
 */
package newstructure.models.request.comment;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import bo.Comment;

public class CommentsResponse {
    @SerializedName("success")
    private boolean success;
    @SerializedName("data")
    private ArrayList<Comment> data;

    public ArrayList<Comment> getData() {
        return data;
    }
}
