/*
 * Fetches a category's channel list through Service and reports the outcome to a HomeView.
 * showWait runs before the request, and removeWait runs when the request ends either way. After
 * that comes getChannelsList for a response whose error flag is false, or onFailure with a message
 * otherwise. Every request's Subscription goes into one CompositeSubscription so that onStop can
 * cancel them all. getlatestVideos calls the same endpoint with the same handling.
 */
package newstructure.home;

import newstructure.models.ChannelsResponse;
import newstructure.networking.NetworkError;
import newstructure.networking.Service;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class HomePresenter {
    private final Service service;
    private final HomeView view;
    /**
     * In RxJava 1, once a CompositeSubscription is unsubscribed, any subscription added to it
     * later is unsubscribed right away, so requests made after onStop are cancelled at once.
     */
    private CompositeSubscription subscriptions;

    public HomePresenter(Service service, HomeView view) {
        this.service = service;
        this.view = view;
        this.subscriptions = new CompositeSubscription();
    }

    public void getChannelsList(String catId) {
        view.showWait();
        Subscription subscription = service.getChannelsList(catId, new Service.GetChannelsCallBack() {
            @Override
            public void onSuccess(ChannelsResponse channelsResponse) {
                       view.removeWait();
                // An error flagged by the server in the response goes to onFailure with the
                // response's own message, and a transport failure reaches onError with the
                // NetworkError's message.
                if (!channelsResponse.isError()) {
                    view.getChannelsList(channelsResponse);
                } else {
                    view.onFailure(channelsResponse.getMessage());
                }
            }

            @Override
            public void onError(NetworkError networkError) {
                view.removeWait();
                view.onFailure(networkError.getAppErrorMessage());

            }
        });

        // Kept so that onStop can cancel a pending request and no callback reaches a view that has
        // gone away.
        subscriptions.add(subscription);
    }



    public void getlatestVideos(String catId) {

        view.showWait();
        Subscription subscription = service.getChannelsList(catId, new Service.GetChannelsCallBack() {
            @Override
            public void onSuccess(ChannelsResponse channelsResponse) {
                view.removeWait();
                if (!channelsResponse.isError()) {
                    view.getChannelsList(channelsResponse);
                } else {
                    view.onFailure(channelsResponse.getMessage());
                }
            }

            @Override
            public void onError(NetworkError networkError) {
                view.removeWait();
                view.onFailure(networkError.getAppErrorMessage());

            }
        });

        subscriptions.add(subscription);
    }

public void onStop() {
        subscriptions.unsubscribe();
    }


}
