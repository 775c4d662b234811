/*
 * Retrofit turns each method into an Observable that sends its request only when subscribed and
 * emits the parsed answer once. Page numbers are sent as strings, and the two paged lists start
 * counting at different numbers.
 */
package newstructure.networking;

import newstructure.models.ChannelLatestVideosResponse;
import newstructure.models.ChannelsResponse;
import newstructure.models.VideoServerResponse;
import newstructure.models.request.autentication.LoginOutputRequest;
import newstructure.models.request.autentication.RegisterInputRequest;
import newstructure.models.request.autentication.RegisterOutputRequest;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The Rx calls of the video API (base URL_BASE), used through Service.
 */
public interface NetworkService {

    /**
     * categoryID fills the path as given; the answer is parsed as ChannelsResponse.
     */
    @GET("categories/{id}/channels")
    Observable<ChannelsResponse> getChannelsList(@Path("id") String categoryID);

    /**
     * page is 1-based.
     */
    @GET("channels/{id}/videos")
    Observable<VideoServerResponse> getChannelVideos(@Path("id") String channelId, @Query("page") String page);

    /**
     * page is 0-based; newest first.
     */
    @GET("categories/{id}/latest")
    Observable<ChannelLatestVideosResponse> getLatestChannelVideos(@Path("id") String categoryId, @Query("page") String page);

    /**
     * Sends every non-null field of the body as JSON; the answer's data is the new user.
     */
    @POST("register")
    Observable<RegisterOutputRequest> registerUser(@Body RegisterInputRequest registerInputRequest);

    /**
     * Only email and password of the body are used.
     */
    @POST("login")
    Observable<LoginOutputRequest> loginUser(@Body RegisterInputRequest registerInputRequest);
}
