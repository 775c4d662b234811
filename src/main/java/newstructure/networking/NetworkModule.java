/*
 * Dagger module that builds a singleton chain: one Retrofit on a cached, token-adding OkHttp
 * client, then the NetworkService proxy from it, then a Service wrapping that proxy. Each provider
 * takes the previous one's result, so all Rx calls share one client and one cache.
 */
package newstructure.networking;

import java.io.File;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import okhttp3.Cache;
import okhttp3.OkHttpClient;
import pk.drasanix.pknews.BuildConfig;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Provides the Rx API (base URL_BASE) and the Service around it. Responses are cached in the given
 * directory (10 MB); requests carry the saved user's token like RetrofitService's.
 */
@Module
public class NetworkModule {
    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes; OkHttp evicts old cache entries past this size.
     */
    private static final long CACHE_SIZE = 10 * 1024 * 1024;

    private final File cacheFile;

    public NetworkModule(File cacheFile) {
        this.cacheFile = cacheFile;
    }

    @Provides
    @Singleton
    public Retrofit provideCall() {
        OkHttpClient client = new OkHttpClient.Builder()
                .cache(new Cache(cacheFile, CACHE_SIZE))
                .addInterceptor(RetrofitService.AUTH_TOKEN_INTERCEPTOR)
                .build();
        // RxJavaCallAdapterFactory.create() without a scheduler runs each request on the
        // subscribing thread, so callers choose the thread with subscribeOn.
        return new Retrofit.Builder()
                .baseUrl(BuildConfig.URL_BASE)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    @Provides
    @Singleton
    public NetworkService providesNetworkService(Retrofit retrofit) {
        return retrofit.create(NetworkService.class);
    }

    @Provides
    @Singleton
    public Service providesService(NetworkService networkService) {
        return new Service(networkService);
    }
}
