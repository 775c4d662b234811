/*
 * Implements Dep by chaining the NetworkModule's three provider methods: a Retrofit feeds
 * providesNetworkService, and that NetworkService feeds providesService. Each step is wrapped in
 * DoubleCheck, which calls its factory on the first get and returns the same object afterwards. So
 * within one DaggerDep every injected screen receives the same Service, and nothing is built until
 * the first inject. Build it with builder().networkModule(module).build(); a different DaggerDep
 * builds its own chain.
 */
package newstructure;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import newstructure.channel_videos.ChannelVideoesListingFragment;
import newstructure.channel_videos.ChannelVideoesListingFragment_MembersInjector;
import newstructure.home.HomeFragment;
import newstructure.home.HomeFragment_MembersInjector;
import newstructure.home.LatestFeedFragment;
import newstructure.home.LatestFeedFragment_MembersInjector;
import newstructure.login.LoginActivity;
import newstructure.login.LoginActivity_MembersInjector;
import newstructure.login.RegisterActivity;
import newstructure.login.RegisterActivity_MembersInjector;
import newstructure.networking.NetworkModule;
import newstructure.networking.NetworkService;
import newstructure.networking.Service;
import newstructure.webpages.WebPagesListingScreen;
import newstructure.webpages.WebPagesListingScreen_MembersInjector;
import retrofit2.Retrofit;

/**
 * Written by hand in the shape Dagger 2 generates for the Dep component (no annotation processor
 * runs in this build). The module's three bindings are singletons of one graph, so every screen
 * injected by the same DaggerDep shares one Service.
 */
public final class DaggerDep implements Dep {
    private Provider<Retrofit> provideCallProvider;

    private Provider<NetworkService> providesNetworkServiceProvider;

    private Provider<Service> providesServiceProvider;

    private DaggerDep(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: each provider is passed the one created just before it, so swapping them
     * would hand a null provider to a factory and fail on the first get.
     */
    private void initialize(final Builder builder) {
        this.provideCallProvider = DoubleCheck.provider(new ProvideCallFactory(builder.networkModule));
        this.providesNetworkServiceProvider = DoubleCheck.provider(
                new ProvidesNetworkServiceFactory(builder.networkModule, provideCallProvider));
        this.providesServiceProvider = DoubleCheck.provider(
                new ProvidesServiceFactory(builder.networkModule, providesNetworkServiceProvider));
    }

    @Override
    public void inject(HomeFragment homeFragment) {
        // get() builds Retrofit, NetworkService and Service on the first call from any inject
        // method and reuses them on later calls.
        HomeFragment_MembersInjector.injectService(homeFragment, providesServiceProvider.get());
    }

    @Override
    public void inject(LatestFeedFragment latestFeedFragment) {
        LatestFeedFragment_MembersInjector.injectService(latestFeedFragment, providesServiceProvider.get());
    }

    @Override
    public void inject(ChannelVideoesListingFragment channelVideoesListingFragment) {
        ChannelVideoesListingFragment_MembersInjector.injectService(channelVideoesListingFragment,
                providesServiceProvider.get());
    }

    @Override
    public void inject(WebPagesListingScreen webPagesListingScreen) {
        WebPagesListingScreen_MembersInjector.injectService(webPagesListingScreen, providesServiceProvider.get());
    }

    @Override
    public void inject(LoginActivity loginActivity) {
        LoginActivity_MembersInjector.injectService(loginActivity, providesServiceProvider.get());
    }

    @Override
    public void inject(RegisterActivity registerActivity) {
        RegisterActivity_MembersInjector.injectService(registerActivity, providesServiceProvider.get());
    }

    /**
     * Holds the single required module until build; the private constructor leaves builder() as
     * the only way in.
     */
    public static final class Builder {
        private NetworkModule networkModule;

        private Builder() {
        }

        public Builder networkModule(NetworkModule networkModule) {
            // A null module is rejected here with a NullPointerException rather than stored.
            this.networkModule = Preconditions.checkNotNull(networkModule);
            return this;
        }

        public Dep build() {
            // Fails with an IllegalStateException naming NetworkModule when networkModule was
            // never called.
            Preconditions.checkBuilderRequirement(networkModule, NetworkModule.class);
            return new DaggerDep(this);
        }
    }

    private static final class ProvideCallFactory implements Factory<Retrofit> {
        private final NetworkModule module;

        ProvideCallFactory(NetworkModule module) {
            this.module = module;
        }

        @Override
        public Retrofit get() {
            // If the module's method returns null, checkNotNullFromProvides throws, so null never
            // reaches DoubleCheck's cache or the screens.
            return Preconditions.checkNotNullFromProvides(module.provideCall());
        }
    }

    private static final class ProvidesNetworkServiceFactory implements Factory<NetworkService> {
        private final NetworkModule module;

        private final Provider<Retrofit> retrofitProvider;

        ProvidesNetworkServiceFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
            this.module = module;
            this.retrofitProvider = retrofitProvider;
        }

        @Override
        public NetworkService get() {
            // Calls retrofitProvider.get(), so the cached Retrofit is created here if nothing
            // asked for it before.
            return Preconditions.checkNotNullFromProvides(module.providesNetworkService(retrofitProvider.get()));
        }
    }

    private static final class ProvidesServiceFactory implements Factory<Service> {
        private final NetworkModule module;

        private final Provider<NetworkService> networkServiceProvider;

        ProvidesServiceFactory(NetworkModule module, Provider<NetworkService> networkServiceProvider) {
            this.module = module;
            this.networkServiceProvider = networkServiceProvider;
        }

        @Override
        public Service get() {
            // Same pattern one step further: the NetworkService comes from its DoubleCheck
            // provider, and Service is the last link.
            return Preconditions.checkNotNullFromProvides(module.providesService(networkServiceProvider.get()));
        }
    }
}
