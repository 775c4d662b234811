/*
 * Gson model of a reply to a comment: its id, body text, creation time and author.
 */
package bo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import newstructure.models.UserProfile;

public class CommentReply implements Serializable {
    @SerializedName("id")
    private long id;
    /**
     * Public, so code can fill it in directly; CommentReplyListener receivers read the text from
     * this field.
     */
    @SerializedName("comment_body")
    public String commentBody;
    @SerializedName("created_at")
    private String created_at;
    @SerializedName("user")
    private UserProfile userProfile;

    /**
     * Lets a reply be built empty and then filled in.
     */
    public CommentReply() {
    }

    public UserProfile getUserProfile() {
        return userProfile;
    }
}
