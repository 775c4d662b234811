/*
 * Gson model of a token-call answer; getFireBaseToken returns the "firebase_token" object, or null
 * when the answer lacks it.
 */
package newstructure.models;

import com.google.gson.annotations.SerializedName;

public class TokenResponse {
    @SerializedName("success")
    private boolean success;
    @SerializedName("firebase_token")
    private FireBaseToken fireBaseToken;

    public FireBaseToken getFireBaseToken() {
        return fireBaseToken;
    }
}
