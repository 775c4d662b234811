/*
 * Callbacks a home presenter drives: a wait indicator around the request, then an error message or
 * the channel list.
 */
package newstructure.home;

import newstructure.models.ChannelsResponse;

/**
 * What HomePresenter reports to its screen.
 */
public interface HomeView {
    void showWait();

    void removeWait();

    void onFailure(String appErrorMessage);

    void getChannelsList(ChannelsResponse channelsResponse);
}
