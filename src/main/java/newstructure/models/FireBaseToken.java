/*
 * Gson maps the reply's "user_key" to userKey; it is null when the key is absent.
 */
package newstructure.models;

import com.google.gson.annotations.SerializedName;

/**
 * The server's record of a push token; userKey ties later token updates to it.
 */
public class FireBaseToken {
    @SerializedName("user_key")
    private String userKey;

    public String getUserKey() {
        return userKey;
    }
}
