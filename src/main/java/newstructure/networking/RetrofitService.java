/*
 * Builds Retrofit clients for the two API servers, each using one shared interceptor that adds the
 * signed-in user's token header. Each getter builds a new OkHttp client and Retrofit, so callers
 * that keep the returned service avoid rebuilding them. Callbacks from enqueue run on the main
 * thread.
 */
package newstructure.networking;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import bo.MasterInputRequest;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import pk.drasanix.pknews.BuildConfig;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Call-style API clients. Every request carries the header "token" with the saved
 * user's auth token while a user is logged in.
 */
public class RetrofitService {

    /**
     * Adds the "token" header when the saved profile has an auth token; read on every request.
     */
    static final Interceptor AUTH_TOKEN_INTERCEPTOR = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // A MasterInputRequest is built for each request, so a token saved or cleared after
            // the client was made still applies.
            String token = new MasterInputRequest().auth_token;
            if (token != null) {
                // header replaces any "token" header already on the request instead of adding a
                // second one; with no token the request goes out unchanged.
                request = request.newBuilder().header("token", token).build();
            }
            return chain.proceed(request);
        }
    };

    public RetrofitService() {
    }

    public ApiService getApiService() {
        return retrofit(BuildConfig.URL_BASE).create(ApiService.class);
    }

    public VideoApiClient getVideoAPIClient() {
        return retrofit(BuildConfig.URL_BASE_TWO).create(VideoApiClient.class);
    }

    private static Retrofit retrofit(String baseUrl) {
        // No response cache here, unlike NetworkModule's client.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(AUTH_TOKEN_INTERCEPTOR)
                .build();
        // Callbacks touch views, so they are delivered on the main thread.
        Handler mainThread = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .callbackExecutor(mainThread::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
