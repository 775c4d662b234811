/*
 * Retrofit turns each method into an HTTP request relative to URL_BASE and returns an unstarted
 * Call, which the caller runs with execute or enqueue. RetrofitService's client delivers enqueue
 * callbacks on the main thread. Form methods send their @Field values url-encoded, @Body methods
 * send JSON through Gson, and profileImage sends one multipart file part.
 */
package newstructure.networking;

import newstructure.models.BaseResponse;
import newstructure.models.TokenResponse;
import newstructure.models.home.category.CategoryVideosResponse;
import newstructure.models.request.TokenUpdateRequest;
import newstructure.models.request.autentication.LoginOutputRequest;
import newstructure.models.request.autentication.RegisterInputRequest;
import newstructure.models.request.comment.CommentsResponse;

import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The Call-style requests of the video API (base URL_BASE). Calls that need the user get the
 * "token" header from RetrofitService's client.
 */
public interface ApiService {

    @FormUrlEncoded
    @POST("password/verify")
    Call<LoginOutputRequest> verifyKey(@Field("key") String key);

    /**
     * key is the same value verifyKey checks; both password values are sent as given, and nothing
     * here checks that they match.
     */
    @FormUrlEncoded
    @POST("password/reset")
    Call<LoginOutputRequest> resetNewPass(@Field("password") String password,
                                          @Field("password_confirmation") String passwordConfirmation,
                                          @Field("key") String key);

    @FormUrlEncoded
    @POST("password/forgot")
    Call<LoginOutputRequest> forgetPassword(@Field("email") String email);

    /**
     * action: "1" like, "2" favourite, "3" share, "4" view.
     */
    @FormUrlEncoded
    @POST("videos/{videoId}/actions")
    Call<BaseResponse> actionIncrement(@Path("videoId") String videoId, @Field("action") String action);

    /**
     * Retrofit URL-encodes the videoId path value by default.
     */
    @GET("videos/{videoId}/comments")
    Call<CommentsResponse> getComments(@Path("videoId") String videoId);

    @FormUrlEncoded
    @POST("videos/{videoId}/comments")
    Call<BaseResponse> comment(@Path("videoId") String videoId, @Field("comment_body") String cmtBody);

    /**
     * cmtId names the comment being answered and goes into the path after videoId.
     */
    @FormUrlEncoded
    @POST("videos/{videoId}/comments/{cmtId}/replies")
    Call<BaseResponse> commentReply(@Path("videoId") String videoId, @Path("cmtId") String cmtId,
                                    @Field("comment_body") String cmtBody);

    /**
     * Sends no body; only the client's token header goes with it.
     */
    @POST("logout")
    Call<BaseResponse> logout();

    /**
     * Reuses the register body; the answer carries the updated user as LoginOutputRequest data.
     */
    @POST("profile")
    Call<LoginOutputRequest> updateProfile(@Body RegisterInputRequest registerInputRequest);

    /**
     * The part is named "profile_image".
     */
    @Multipart
    @POST("profile/image")
    Call<LoginOutputRequest> profileImage(@Part MultipartBody.Part image);

    /**
     * Both token endpoints take the same TokenUpdateRequest body and return TokenResponse; they
     * differ only in path.
     */
    @POST("tokens")
    Call<TokenResponse> updateToken(@Body TokenUpdateRequest tokenUpdateRequest);

    @POST("tokens/v2")
    Call<TokenResponse> updateTokenV2(@Body TokenUpdateRequest tokenUpdateRequest);

    /**
     * page is 0-based.
     */
    @GET("categories/{id}/videos")
    Call<CategoryVideosResponse> getCategoryVideos(@Path("id") String catId, @Query("page") int page);
}
