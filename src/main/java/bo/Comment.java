/*
 * Gson model of a comment: its id, its creation time as text, the body, the author's profile and
 * the replies.
 */
package bo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import newstructure.models.UserProfile;

public class Comment implements Serializable {
    @SerializedName("id")
    private long id;
    /**
     * Kept as a string, unlike the numeric timestamps of ChannelVideo.
     */
    @SerializedName("created_at")
    public String created_at;
    @SerializedName("comment_body")
    private String commentBody;
    @SerializedName("user")
    private UserProfile userProfile;
    /**
     * Null when the response omits replies; an empty JSON array gives an empty list.
     */
    @SerializedName("replies")
    private ArrayList<CommentReply> replies;

    public long getId() {
        return id;
    }

    public String getCommentBody() {
        return commentBody;
    }

    /**
     * Body and author can be changed after parsing; nothing else in this class does so.
     */
    public void setCommentBody(String commentBody) {
        this.commentBody = commentBody;
    }

    public UserProfile getUserProfile() {
        return userProfile;
    }

    public void setUserProfile(UserProfile userProfile) {
        this.userProfile = userProfile;
    }

    public ArrayList<CommentReply> getReplies() {
        return replies;
    }
}
