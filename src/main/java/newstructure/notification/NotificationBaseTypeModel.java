/*
 * Gson model of a push message's "info" object, read only through getters. type is 0 when the key
 * is missing, and url is null unless the message carries one.
 */
package newstructure.notification;

import com.google.gson.annotations.SerializedName;

/**
 * The "info" JSON of a push message: what the notification shows and which screen it opens.
 */
public class NotificationBaseTypeModel {
    @SerializedName("title")
    private String title;
    @SerializedName("message")
    private String message;
    @SerializedName("type")
    private int type;
    @SerializedName("url")
    private String url;

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
