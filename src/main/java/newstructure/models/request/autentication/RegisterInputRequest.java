/*
 * Callers fill the public fields directly and the Retrofit Gson converter turns them into JSON.
 * @Expose has an effect only on a Gson built with excludeFieldsWithoutExposeAnnotation, which
 * GsonConverterFactory.create() does not use.
 */
package newstructure.models.request.autentication;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of register, login and profile updates. By default Gson leaves null fields out of the JSON,
 * so fields left unset are not sent.
 */
public class RegisterInputRequest {
    @SerializedName("full_name")
    @Expose
    public String full_name;
    @SerializedName("email")
    @Expose
    public String email;
    @SerializedName("password")
    @Expose
    public String password;
    @SerializedName("phone_number")
    @Expose
    public String phone_number;

    public RegisterInputRequest() {
    }
}
