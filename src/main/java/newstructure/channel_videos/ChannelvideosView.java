/*
 * Callbacks that a channel-videos presenter drives on its screen: a wait indicator around each
 * request, then either an error message or the channel-videos or latest-feed response.
 */
package newstructure.channel_videos;

import newstructure.models.ChannelLatestVideosResponse;
import newstructure.models.VideoServerResponse;

/**
 * What ChannelvideosPresenter reports to its screen.
 */
public interface ChannelvideosView {
    void showWait();

    void removeWait();

    void onFailure(String appErrorMessage);

    void getChannelVideos(VideoServerResponse response);

    void getLatestFeed(ChannelLatestVideosResponse response);
}
