/*
 * Sits between a Service and a ChannelvideosView: each public method shows the wait state and asks
 * the Service for one page. In the callback it removes the wait before passing the response, or
 * the error message, to the view.
 */
package newstructure.channel_videos;

import newstructure.models.ChannelLatestVideosResponse;
import newstructure.models.VideoServerResponse;
import newstructure.networking.NetworkError;
import newstructure.networking.Service;

/**
 * Runs channel-video and latest-feed requests for a ChannelvideosView. Progress is shown before
 * each request and hidden again before data or an error is reported.
 */
public class ChannelvideosPresenter {
    private final Service service;
    private final ChannelvideosView view;

    public ChannelvideosPresenter(Service service, ChannelvideosView view) {
        this.service = service;
        this.view = view;
    }

    /**
     * One page (1-based) of a channel's videos.
     */
    public void getChannelvideos(String id, String page) {
        // Called before the request starts, so even a callback that arrives at once finds the wait
        // shown and removes it.
        view.showWait();
        service.getChannelVideos(id, page, new GetChannelVideosCallback() {
            @Override
            public void onSuccess(VideoServerResponse response) {
                view.removeWait();
                view.getChannelVideos(response);
            }

            @Override
            public void onError(NetworkError networkError) {
                view.removeWait();
                // Only the NetworkError's app-facing message reaches the view, not the error
                // object.
                view.onFailure(networkError.getAppErrorMessage());
            }
        });
    }

    /**
     * One page (0-based) of a category's latest videos.
     */
    public void getChannelsLatestVideos(String catId, String page) {
        view.showWait();
        // Same flow as getChannelvideos, but the response goes to getLatestFeed.
        service.getChannelLatestVideos(catId, page, new GetAllChannelVideosCallback() {
            @Override
            public void onSuccess(ChannelLatestVideosResponse response) {
                view.removeWait();
                view.getLatestFeed(response);
            }

            @Override
            public void onError(NetworkError networkError) {
                view.removeWait();
                view.onFailure(networkError.getAppErrorMessage());
            }
        });
    }

    /**
     * Service calls back through these two interfaces; the anonymous classes above bind each
     * outcome to the view.
     */
    public interface GetChannelVideosCallback {
        void onSuccess(VideoServerResponse response);

        void onError(NetworkError networkError);
    }

    public interface GetAllChannelVideosCallback {
        void onSuccess(ChannelLatestVideosResponse response);

        void onError(NetworkError networkError);
    }
}
