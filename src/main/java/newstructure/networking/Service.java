/*
 * Wraps each NetworkService call in the same RxJava pipeline: the request runs on the io
 * scheduler, results are delivered on the Android main thread, and each response or failure goes
 * to a callback supplied by the caller. Failures reach the callback as a NetworkError that wraps
 * the original Throwable. Each method returns the Subscription, which the caller can unsubscribe
 * to stop callbacks from arriving, for example after the screen is gone. The callback types for
 * channel videos and registration are declared in the presenters, and those for channels and login
 * are nested here.
 */
package newstructure.networking;

import newstructure.channel_videos.ChannelvideosPresenter;
import newstructure.login.AuthenticationPresenter;
import newstructure.models.ChannelLatestVideosResponse;
import newstructure.models.ChannelsResponse;
import newstructure.models.VideoServerResponse;
import newstructure.models.request.autentication.LoginOutputRequest;
import newstructure.models.request.autentication.RegisterInputRequest;
import newstructure.models.request.autentication.RegisterOutputRequest;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class Service {

    /**
     * The only collaborator: every method delegates the actual request to it, and this class holds
     * no other state.
     */
    private final NetworkService networkService;

    public Service(NetworkService networkService) {
        this.networkService = networkService;
    }


    /**
     * Requests the channels of one category and routes the ChannelsResponse, or a NetworkError, to
     * getChannelsCallBack on the main thread.
     */
    public Subscription getChannelsList(String categoryID, final GetChannelsCallBack getChannelsCallBack) {
        return networkService.getChannelsList(categoryID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends ChannelsResponse>>() {
                    @Override
                    public Observable<? extends ChannelsResponse> call(Throwable throwable) {
                        return Observable.error(throwable);
                    }
                }).subscribe(new Subscriber<ChannelsResponse>() {
                    // Nothing to do on completion, because the response has already been delivered
                    // through onNext.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Whatever Throwable ends the stream is wrapped in a NetworkError before
                        // it reaches the callback.
                        getChannelsCallBack.onError(new NetworkError(e));
                    }

                    @Override
                    public void onNext(ChannelsResponse response) {
                        getChannelsCallBack.onSuccess(response);
                    }
                });
    }

    /**
     * Fetches the videos of channel id within categoryId and delivers a VideoServerResponse, using
     * the same threading and error path as getChannelsList.
     */
    public Subscription getChannelVideos(String id, String categoryId, final ChannelvideosPresenter.GetChannelVideosCallback getChannelVideosCallback) {
        return networkService.getChannelVideos(id,categoryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends VideoServerResponse>>() {
                    @Override
                    public Observable<? extends VideoServerResponse> call(Throwable throwable) {
                        return Observable.error(throwable);
                    }
                }).subscribe(new Subscriber<VideoServerResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getChannelVideosCallback.onError(new NetworkError(e));
                    }

                    @Override
                    public void onNext(VideoServerResponse response) {
                        getChannelVideosCallback.onSuccess(response);
                    }
                });
    }

    /**
     * Issues the same getLatestChannelVideos request, with the same callback type, as
     * getChannelLatestVideos, so the two methods behave identically.
     */
    public Subscription getWebPages(String id, String categoryId, final ChannelvideosPresenter.GetAllChannelVideosCallback getAllChannelVideosCallback) {
        return networkService.getLatestChannelVideos(id,categoryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends ChannelLatestVideosResponse>>() {
                    @Override
                    public Observable<? extends ChannelLatestVideosResponse> call(Throwable throwable) {
                        return Observable.error(throwable);
                    }
                }).subscribe(new Subscriber<ChannelLatestVideosResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getAllChannelVideosCallback.onError(new NetworkError(e));
                    }

                    @Override
                    public void onNext(ChannelLatestVideosResponse response) {
                        getAllChannelVideosCallback.onSuccess(response);
                    }
                });
    }

    /**
     * Fetches the latest videos of channel id in category_id and passes the
     * ChannelLatestVideosResponse to the presenter callback on the main thread.
     */
    public Subscription getChannelLatestVideos(String id, String category_id, final ChannelvideosPresenter.GetAllChannelVideosCallback getAllChannelVideosCallback) {

        return networkService.getLatestChannelVideos(id,category_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends ChannelLatestVideosResponse>>() {
                    @Override
                    public Observable<? extends ChannelLatestVideosResponse> call(Throwable throwable) {
                        return Observable.error(throwable);
                    }
                }).subscribe(new Subscriber<ChannelLatestVideosResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getAllChannelVideosCallback.onError(new NetworkError(e));
                    }

                    @Override
                    public void onNext(ChannelLatestVideosResponse response) {
                        getAllChannelVideosCallback.onSuccess(response);
                    }
                });
    }

    /**
     * Sends the registration body and passes the decoded RegisterOutputRequest, or a NetworkError,
     * to getRegisterCallBack.
     */
    public Subscription registerUser(RegisterInputRequest registerInputRequest, final AuthenticationPresenter.GetRegisterCallBack getRegisterCallBack) {

        return networkService.registerUser(registerInputRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends RegisterOutputRequest>>() {
                    @Override
                    public Observable<? extends RegisterOutputRequest> call(Throwable throwable) {
                        return Observable.error(throwable);
                    }
                }).subscribe(new Subscriber<RegisterOutputRequest>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getRegisterCallBack.onError(new NetworkError(e));
                    }

                    @Override
                    public void onNext(RegisterOutputRequest response) {
                        getRegisterCallBack.onSuccess(response);
                    }
                });
    }

    /**
     * Sends the email and password of the body and hands the decoded LoginOutputRequest, whose
     * data is the user with its auth token, to onSuccess on the main thread.
     */
    public Subscription loginUser(RegisterInputRequest registerInputRequest, final GetLoginCallBack getLoginCallBack) {

        // Takes the same RegisterInputRequest type as registerUser, so one request class carries
        // the credentials for both calls.
        return networkService.loginUser(registerInputRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends LoginOutputRequest>>() {
                    @Override
                    public Observable<? extends LoginOutputRequest> call(Throwable throwable) {
                        return Observable.error(throwable);
                    }
                }).subscribe(new Subscriber<LoginOutputRequest>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Once the stream fails no further onNext follows, so the caller learns of
                        // the failure only through this onError.
                        getLoginCallBack.onError(new NetworkError(e));
                    }

                    @Override
                    public void onNext(LoginOutputRequest response) {
                        getLoginCallBack.onSuccess(response);
                    }
                });
    }


    /**
     * Receiver for getChannelsList: onSuccess gets each emitted response and onError gets any
     * failure, both on the main thread.
     */
    public interface GetChannelsCallBack {
        void onSuccess(ChannelsResponse dataResponse);

        void onError(NetworkError networkError);
    }

    /**
     * Receiver for loginUser, with the same main-thread delivery as GetChannelsCallBack.
     */
    public interface GetLoginCallBack {
        void onSuccess(LoginOutputRequest loginOutputRequest);

        void onError(NetworkError networkError);
    }
}
