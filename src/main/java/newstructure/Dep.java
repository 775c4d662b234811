/*
 * Declares one inject overload per screen type, because members injection is chosen by the
 * argument's static type; @Singleton lets the module's singleton bindings live once per component
 * instance.
 */
package newstructure;

import javax.inject.Singleton;

import dagger.Component;
import newstructure.channel_videos.ChannelVideoesListingFragment;
import newstructure.home.HomeFragment;
import newstructure.home.LatestFeedFragment;
import newstructure.login.LoginActivity;
import newstructure.login.RegisterActivity;
import newstructure.networking.NetworkModule;
import newstructure.webpages.WebPagesListingScreen;

/**
 * The dependency graph: fills the Service field of the screens below. DaggerDep implements it.
 */
@Singleton
@Component(modules = NetworkModule.class)
public interface Dep {
    void inject(HomeFragment homeFragment);

    void inject(LatestFeedFragment latestFeedFragment);

    void inject(ChannelVideoesListingFragment channelVideoesListingFragment);

    void inject(WebPagesListingScreen webPagesListingScreen);

    /**
     * Activities are injected through the same graph as the fragments, so they share its single
     * Service.
     */
    void inject(LoginActivity loginActivity);

    void inject(RegisterActivity registerActivity);
}
