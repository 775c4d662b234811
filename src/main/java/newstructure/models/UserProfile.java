/*
 * Keeps the signed-in user as one JSON string through PrefrenceUtil and reads it back with Gson.
 * Every static helper goes through getUserProfile and saveUserProfile, so that stored string is
 * the only shared state. Each read builds a fresh object, so changes to a returned profile reach
 * storage only when it is passed back to saveUserProfile.
 */
package newstructure.models;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import bo.ChannelVideo;

import http.PrefrenceUtil;

/**
 * The logged-in user, stored as JSON under the preference "user_profile". Type-1 notifications
 * carry the same model with a channel video and a YouTube id.
 */
public class UserProfile implements Serializable {
    /**
     * Every helper reads and writes under this one key, so renaming it makes previously saved
     * users look logged out.
     */
    private static final String KEY_USER_PROFILE = "user_profile";

    @SerializedName("id")
    private String id;
    @SerializedName("first_name")
    private String first_name;
    @SerializedName("email")
    private String email;
    @SerializedName("phone_number")
    private String phone_number;
    @SerializedName("img_url")
    private String img_url;
    @SerializedName("auth_token")
    private String auth_token;
    @SerializedName("channel_video")
    private ChannelVideo channel_video;
    @SerializedName("youtube_video_id")
    private String youtube_video_id;

    /**
     * Logged in means a stored profile that has an auth token.
     */
    public static boolean isUserLogedIn(Context context) {
        UserProfile userProfile = getUserProfile(context);
        // A profile saved without an auth_token counts as logged out, even though a profile is
        // stored.
        return userProfile != null && userProfile.getAuth_token() != null;
    }

    /**
     * The stored profile, or null when none is stored.
     */
    public static UserProfile getUserProfile(Context context) {
        String json = PrefrenceUtil.getPrefrence(context, KEY_USER_PROFILE);
        if (json == null) {
            return null;
        }
        // Keys missing from the stored JSON leave the matching fields null.
        return new Gson().fromJson(json, UserProfile.class);
    }

    public static void saveUserProfile(Context context, UserProfile userProfile) {
        PrefrenceUtil.savePrefrence(context, KEY_USER_PROFILE, new Gson().toJson(userProfile));
    }

    public static void logoutUser(Context context) {
        // Overwrites the stored JSON with null, so the old user's token is no longer kept under
        // the key.
        PrefrenceUtil.savePrefrence(context, KEY_USER_PROFILE, null);
    }

    /**
     * Stores a new image URL in the saved profile.
     */
    public static void updateProfileImageUrl(Context context, String imgUrl) {
        // Needs a stored profile: with none, getUserProfile returns null and the assignment below
        // throws.
        UserProfile userProfile = getUserProfile(context);
        // Only img_url changes; the token and the other fields are written back exactly as they
        // were read.
        userProfile.img_url = imgUrl;
        saveUserProfile(context, userProfile);
    }

    public String getId() {
        return id;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public String getImgUrl() {
        return img_url;
    }

    public String getAuth_token() {
        return auth_token;
    }

    public ChannelVideo getChannelVideo() {
        return channel_video;
    }

    public String getYoutube_video_id() {
        return youtube_video_id;
    }
}
