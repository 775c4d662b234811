/*
 * Common success flag and message of a server reply; Gson maps JSON keys by @SerializedName, and a
 * missing key leaves false or null.
 */
package newstructure.models;

import com.google.gson.annotations.SerializedName;

public class BaseResponse {
    @SerializedName("success")
    private boolean success;
    @SerializedName("msg")
    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}
