package newstructure.models.request.autentication;

import com.google.gson.annotations.SerializedName;

import newstructure.models.UserProfile;

public class RegisterOutputRequest {
    @SerializedName("success")
    private boolean success;
    @SerializedName("msg")
    private String msg;
    @SerializedName("data")
    private UserProfile data;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public UserProfile getData() {
        return data;
    }
}
