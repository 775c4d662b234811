/*
 * Gson model that adds the user under "data" to BaseResponse's fields; getData returns null when
 * the answer carries no user.
 */
package newstructure.models.request.autentication;

import com.google.gson.annotations.SerializedName;

import newstructure.models.BaseResponse;
import newstructure.models.UserProfile;

/**
 * Answer of the account calls; data is the user (with the auth token after a login).
 */
public class LoginOutputRequest extends BaseResponse {
    @SerializedName("data")
    private UserProfile data;

    public UserProfile getData() {
        return data;
    }
}
