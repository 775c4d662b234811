/*
 * Holds the device and app details sent as the JSON body of a request, with each field written
 * under its @SerializedName key when Gson serializes it. The constructor fills every field from
 * the application context, the OS, build settings, stored preferences and the user profile, so a
 * new instance is ready to send without further setter calls.
 */
package bo;

import android.os.Build;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import fragments.BasicApplication;

import http.PrefrenceUtil;

import newstructure.models.UserProfile;

import pk.drasanix.pknews.BuildConfig;
import pk.drasanix.pknews.R;

public class MasterInputRequest
{
    @SerializedName("application_name")
    @Expose
    public String application_name;
    @SerializedName("category_id")
    @Expose
    public String category_id;
    @SerializedName("os_info")
    @Expose
    public String os_info;
    @SerializedName("device_type")
    @Expose
    public String device_type;
    @SerializedName("app_version")
    @Expose
    public String app_version;
    @SerializedName("firebase_token")
    @Expose
    public String firebase_token;
    /**
     * Sent under the JSON key "token", not "auth_token", and it stays null unless a user is logged
     * in when the object is built.
     */
    @SerializedName("token")
    @Expose
    public String auth_token;

    public MasterInputRequest()
    {
       // Concatenating with an empty string turns the release value into a String.
       setOs_info(""+ Build.VERSION.RELEASE);
        setDevice_type("android");
        setCategory_id("7");
        setApplication_name(BasicApplication.getmApplicationContext().getString(R.string.app_name));
        // Reads the stored Firebase token from the preference key "token_firebase".
        setFirebase_token(PrefrenceUtil.getPrefrence(BasicApplication.getmApplicationContext(),"token_firebase"));
        // VERSION_CODE is an int, so a version code of 12 becomes the string "12".
        setApp_version("" + BuildConfig.VERSION_CODE);
        if(UserProfile.isUserLogedIn(BasicApplication.getmApplicationContext())) {
            setAuth_token(UserProfile.getUserProfile(BasicApplication.getmApplicationContext()).getAuth_token());
        }

    }

    public void setAuth_token(String auth_token) {
        this.auth_token = auth_token;
    }

    public void setApplication_name(String application_name) {
        this.application_name = application_name;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public void setFirebase_token(String firebase_token) {
        this.firebase_token = firebase_token;
    }

    public String getDevice_type() {
        return device_type;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    public String getOs_info() {
        return os_info;
    }

    public void setOs_info(String os_info) {
        this.os_info = os_info;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }
}
