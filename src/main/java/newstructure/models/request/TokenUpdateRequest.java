/*
 * Builds the JSON body for a device-token update. The constructor fills every field except
 * device_token from stored preferences, build constants and fixed values, so callers must set
 * device_token before the object is serialized. Gson writes each field under its @SerializedName
 * key, which for deviceType is "device_type" rather than the Java name.
 */
package newstructure.models.request;

import android.content.Context;
import android.os.Build;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import http.PrefrenceUtil;

import pk.drasanix.pknews.BuildConfig;

import utils.CommonMethods;

public class TokenUpdateRequest {

    @SerializedName("device_token")
    @Expose
    public String device_token;
    @SerializedName("category_id")
    @Expose
    public String category_id;
    @SerializedName("language")
    @Expose
    public String language;
    @SerializedName("security")
    @Expose
    public String security;
    @SerializedName("username")
    @Expose
    public String username;
    @SerializedName("device_type")
    @Expose
    public String deviceType;
    @SerializedName("application_type")
    @Expose
    public String application_type;
    @SerializedName("app_version")
    @Expose
    public String app_version;
    @SerializedName("os_version")
    @Expose
    public String os_version;
    @SerializedName("user_key")
    @Expose
    public String user_key;

    /**
     * Reads the "lang", "user_key" and "cat_id" preferences through the given context once, so
     * preference changes made later do not reach an existing instance.
     */
    public TokenUpdateRequest(Context context)
    {
        setLanguage(PrefrenceUtil.getPrefrence(context,"lang"));
        // Concatenating with "" turns the integer version code into a string, so version code 42
        // is sent as "42".
        setApp_version("" + BuildConfig.VERSION_CODE);
        setOs_version(android.os.Build.VERSION.RELEASE);
        setApplication_type("ads");
        setUsername("free_user");
        setDeviceType("android");
        setUser_key(PrefrenceUtil.getPrefrence(context,"user_key"));
        setCategory_id(PrefrenceUtil.getPrefrence(context,"cat_id"));
        setSecurity("YOUR_SECURITY_KEY");
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceType()
    {
        return deviceType;
    }

    public void setApp_version(String app_version)
    {
        this.app_version = app_version;
    }

    public void setOs_version(String os_version)
    {
        this.os_version = os_version;
    }

    public String getDevice_token() {
        return device_token;
    }

    public void setDevice_token(String device_token) {
        this.device_token = device_token;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    /**
     * Returns the running OS release directly instead of the os_version field, so a value passed
     * to setOs_version is not what this getter reports.
     */
    public String getOs_version() {
        return android.os.Build.VERSION.RELEASE;
    }

    /**
     * Takes the language from the configuration that CommonMethods returns for the context, not
     * from the language field that the constructor filled from the "lang" preference.
     */
    public String getLanguage(Context context) {
        return CommonMethods.getConfiguration(context).getLanguage();
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getSecurity() {
        return security;
    }

    public void setSecurity(String security) {
        this.security = security;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getApplication_type() {
        return application_type;
    }

    public void setApplication_type(String application_type) {
        this.application_type = application_type;
    }

    public String getUser_key() {
        return user_key;
    }

    public void setUser_key(String user_key) {
        this.user_key = user_key;
    }
}
