/*
 * Shows a paged feed of a category's latest videos, one per row, and requests the next page when
 * the list is scrolled to its end. initViews injects the Service, builds a ChannelvideosPresenter
 * and an empty LatestFeedAdapter, reads the category id from the AppTab and requests page 0. The
 * presenter answers through getLatestFeed or onFailure. Taps on the parts of a row play, share,
 * favorite or like the video, or open its channel. The static playVideo, playVideoNew and
 * decideToOpenThePlayer launch VideoPlayerWithCommentsActivity through the static mContext, so an
 * instance must have run initViews before they are used.
 */
package newstructure.home;

import adapters.AdapterItemClickListener;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import bo.AppTab;
import bo.Channel;
import bo.ChannelVideo;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.ads.InterstitialAd;
import com.prirenix.VideoPlayerWithCommentsActivity;
import com.prirenix.youtubeandroidapiintegrationtutorial.ParentActivity;

import sellera.MyBaseFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import newstructure.adapter.LatestFeedAdapter;
import newstructure.channel_videos.ChannelVideoesListingFragment;
import newstructure.channel_videos.ChannelvideosPresenter;
import newstructure.channel_videos.ChannelvideosView;
import newstructure.models.ChannelLatestVideos;
import newstructure.models.ChannelLatestVideosResponse;
import newstructure.models.VideoServerResponse;
import newstructure.models.home.category.Videos;
import newstructure.networking.Service;

import pk.drasanix.pknews.R;

import utils.CommonMethods;
import utils.Dialogs.DialogsUtils;
import utils.FavUtil;
import utils.Preference;

public class LatestFeedFragment extends MyBaseFragment implements ChannelvideosView, AdapterItemClickListener {

    @BindView(R.id.rv_videos)
    RecyclerView rvVideos;
    @BindView(R.id.progress_bar1)
    ProgressBar progressBar1;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.lay_progress)
    RelativeLayout layProgress;


    public String catId;
    Unbinder unbinder;

    public AppTab appTab;
    Bundle bundle;

    /**
     * Set in initViews and used by the static play methods for the install check, the dialog and
     * startActivity.
     */
    public static Context mContext;
    /**
     * Started by setCounter, and its only effect is to set isEligible when it finishes.
     */
    public CountDownTimer eligibalTimmer;

    @Inject
    public Service service; //injection using @Inject

    /**
     * Static, and replaced with the adapter's current items on each item click.
     */
    private static ArrayList<ChannelLatestVideos> mVideos = new ArrayList<>();

    LatestFeedAdapter mLatestFeedAdapter;
    ChannelvideosPresenter presenter;

    InterstitialAd interstitialAd;

    boolean isEligible = false;

    /**
     * Index of the last page requested, which is 0 for the first load.
     */
    private int pageNumber = 0;
    /**
     * Becomes true when a page comes back empty while the adapter already holds items, and from
     * then on isScrollCompleted stops requesting pages.
     */
    boolean noLoadMore = false;

    /**
     * True from loadData until getLatestFeed or onFailure, so scroll events cannot start
     * overlapping requests.
     */
    boolean isLoading = false;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    /**
     * Becomes true at the first scroll-triggered load, and nothing here sets it back. From then on
     * showWait skips the progress layout and onFailure steps pageNumber back.
     */
    private boolean isLoadMore = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_channel_videos_listing;
    }


    @Override
    public void initViews(View view) {
        super.initViews(view);
        getDeps().inject(this);
        mContext = getLifecycleActivity();

        presenter = new ChannelvideosPresenter(service, this);

        // The scroll listener casts the layout manager to GridLayoutManager, so it must stay one.
        rvVideos.setLayoutManager(new GridLayoutManager(getLifecycleActivity(), 1));
        interstitialAd = new InterstitialAd(getLifecycleActivity(), getString(R.string.fb_full_add_id));

        // Starts empty, and getLatestFeed appends each page to it, together with the ad-item
        // setting from the app configuration.
        mLatestFeedAdapter = new LatestFeedAdapter(getLifecycleActivity(), new ArrayList<>(), CommonMethods.getConfiguration(getLifecycleActivity()).getList_ad_items(), this);

        rvVideos.setAdapter(mLatestFeedAdapter);

        rvVideos.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();

                // Fires when the first fully visible position plus the child count reaches the
                // item count. For example, with 20 items, 5 children and position 15 fully
                // visible, 15 + 5 >= 20 triggers. It is checked on every scroll state change,
                // including the return to idle.
                if (layoutManager.findFirstCompletelyVisibleItemPosition() + visibleItemCount >= totalItemCount) {
                    //it means we scrolled to the bottom
                    Log.d("Scrool ", "-----------Scroll completed");
                    isScrollCompleted();
                }
            }
        });

        bundle = getArguments();
        if (bundle != null) {
            appTab = (AppTab) bundle.get("data");
            catId = appTab.getCatId();
        }
        // Clears any refresh spinner before the first request.
        dismissSwipeToRefresh();
        loadData(false);

        // The swipe gesture is turned off, and the layout serves only as a spinner while a further
        // page loads.
        swipeRefresh.setEnabled(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bundle != null) {
            appTab.getTitle();
        }
    }

    /**
     * Marks a request as running and asks for the current pageNumber. For a further page it first
     * posts setRefreshing(true), so the spinner appears on the UI thread.
     */
    private void loadData(boolean loadMore) {

        isLoading = true;

        if (loadMore) {
            swipeRefresh.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefresh.setRefreshing(true);
                }
            });
            presenter.getChannelsLatestVideos(catId, "" + pageNumber);
            return;
        }

        presenter.getChannelsLatestVideos(catId, "" + pageNumber);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void getChannelVideos(VideoServerResponse mResponse) {

    }

    @Override
    public void getLatestFeed(ChannelLatestVideosResponse mResponse) {
        ArrayList<ChannelLatestVideos> channelLatestVideos = mResponse.getData();
        // A page with items is appended. An empty first page leaves paging open. An empty later
        // page ends paging: with 20 items shown and page 2 empty, noLoadMore becomes true.
        if (channelLatestVideos.size() > 0) {
            mLatestFeedAdapter.add(channelLatestVideos);
            mLatestFeedAdapter.notifyDataSetChanged();
        } else if (channelLatestVideos.size() == 0 && mLatestFeedAdapter.getItemCount() == 0) {

        } else if (channelLatestVideos.size() == 0) {
            noLoadMore = true;
        }

        // Cleared in every case, so the next scroll to the end can request again.
        isLoading = false;
        dismissSwipeToRefresh();
    }

    @Override
    public void showWait() {
        // The progress layout is kept for the first load, and further pages use the swipe spinner.
        if (!isLoadMore) {
            if (layProgress != null)
                layProgress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void removeWait() {
        if (layProgress != null)
            layProgress.setVisibility(View.GONE);
    }

    private void dismissSwipeToRefresh() {
        if (swipeRefresh == null) return;
        swipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                // Checked again inside the posted runnable, because the views may be unbound by
                // the time it runs.
                if (swipeRefresh != null)
                    swipeRefresh.setRefreshing(false);
            }
        });
    }


    @Override
    public void onFailure(String appErrorMessage) {
        // The failed page is asked for again at the next scroll to the end.
        isLoading = false;
        // The first request never advanced pageNumber, so only scroll-triggered failures step it
        // back. If page 3 fails, pageNumber returns to 2 and the next scroll asks for 3 again.
        if (isLoadMore)
            pageNumber--;
        dismissSwipeToRefresh();
    }


    @Override
    public void onItemClickListener(View itemView, int adapterPosition) {
        // Refreshes the shared static list from the adapter before dispatching.
        mVideos = mLatestFeedAdapter.getmItems();
        ChannelLatestVideos mVideo = mLatestFeedAdapter.getItem(adapterPosition);
        handleClickEvent(getLifecycleActivity(), mLatestFeedAdapter, itemView, mVideo, mVideos);
    }

    /**
     * Dispatches on the id of the tapped child view. The ad counter goes up once on entry, and the
     * thumbnail case adds another, so playing a video adds 2.
     */
    public void handleClickEvent(Activity activity, LatestFeedAdapter mLatestFeedAdapter, View itemView, ChannelLatestVideos mVideo, ArrayList<ChannelLatestVideos> videos) {

        mVideos = videos;
        ParentActivity.fullScreenAdCount += 1;
        ArrayList<ChannelVideo> mItems;
        switch (itemView.getId()) {
            case R.id.imageView_thumbnail:
                // Builds the player's playlist from every adapter item, in adapter order.
                mItems = new ArrayList<>();
                for (int i = 0; i < mLatestFeedAdapter.getmItems().size(); i++) {
                    mItems.add(mLatestFeedAdapter.getItem(i).getChannelVideo());
                }
                // Recorded in the watch list before the player is started.
                FavUtil.addInWatchList(getLifecycleActivity(), mVideo.getChannelVideo());
                playVideo(activity, mItems, mVideo.getChannelVideo());
                ParentActivity.fullScreenAdCount += 1;
                break;
            case R.id.lay_share:
                CommonMethods.setTracker("LatestFeed-Sharing", " sharing-list " + mVideo.getChannelVideo().getTitle());
                VideoPlayerWithCommentsActivity.shareVideo(activity, mVideo.getChannelVideo());
                break;
            case R.id.lay_fav:
                CommonMethods.setTracker("LatestFeed-Fav", " sharing-list " + mVideo.getChannelVideo().getTitle());
                // A copy holding the id, title and videoId is what gets checked, removed or stored
                // as a favorite.
                ChannelVideo video = new ChannelVideo(mVideo.getChannelVideo().id, mVideo.getChannelVideo().getTitle());
                video.videoId = mVideo.getChannelVideo().videoId;
                // Works as a toggle: a video already stored is removed, and otherwise it is added
                // and actionIncrement is called with ACTION_FAV.
                if (FavUtil.checkInFav(activity, video)) {
                    FavUtil.removeFromFavList(activity, video);
                    showToast("This video has been deleted from your favorite list");
                } else {
                    FavUtil.addInFavList(activity, video);
                    showToast("This video has been added in your favorite list");

                    VideoPlayerWithCommentsActivity.actionIncrement(mVideo.getChannelVideo().id, VideoPlayerWithCommentsActivity.ACTION_FAV);
                }

                // Rebinds every row after the favorite list has changed.
                mLatestFeedAdapter.notifyDataSetChanged();
                break;
            case R.id.lay_like:
                CommonMethods.setTracker("LatestFeed-Like", " sharing-list " + mVideo.getChannelVideo().getTitle());
                VideoPlayerWithCommentsActivity.sendFeedback(activity, mVideo.getChannelVideo());
                break;
            case R.id.lay_header:
                openCategory(mVideo.getChannel());
                break;
        }
    }

    private void openCategory(Channel channel) {
        Bundle bundle = new Bundle();
        bundle.putLong("data", channel.getId());
        bundle.putString("from", channel.getName());
        CommonMethods.setTracker("Open_Cat_Feed", channel.getName());
        ChannelVideoesListingFragment fragment = new ChannelVideoesListingFragment();
        fragment.setArguments(bundle);
        getFragmentHelper().addFragment(fragment, "", false, true);
    }

    /**
     * Checks the network first, using mActivity for the check and the toast. It then checks
     * whether the YouTube app is installed. When the app is missing, a confirmation dialog is
     * shown whose confirm action opens the app's Play Store page. Otherwise the player is started.
     * Any exception is printed.
     */
    public static void playVideo(Activity mActivity, ArrayList<ChannelVideo> mItems, ChannelVideo mVideo) {

        try {
            if (http.CommonMethods.isNetworkConnected(mActivity)) {
                if (!CommonMethods.isAppInstalled(mContext, "com.google.android.youtube")) {
                    DialogsUtils.genericConfirmationDialog(mContext, "Please install YouTube from Google Play store to play this video.", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.youtube"));
                            mContext.startActivity(intent);
                        }
                    });
                    return;
                }
                decideToOpenThePlayer(mContext, mItems, mVideo);


            } else {
                Toast.makeText(mActivity, "Please Connect to the internet", Toast.LENGTH_LONG).show();
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Converts the Videos models into ChannelVideo objects, then plays the selected one with the
     * same checks as playVideo. The list entries carry thumbnails, while the selected entry
     * carries share_count instead.
     */
    public static void playVideoNew(Activity mActivity, Videos mVideoData, List<Videos> mVideos) {
        ArrayList<ChannelVideo> mItems = new ArrayList<>();
        for (int i = 0; i < mVideos.size(); i++) {
            Videos videos = mVideos.get(i);
            // The numeric id becomes a String by concatenation.
            ChannelVideo video = new ChannelVideo("" + videos.getId(), videos.getTitle());
            video.videoId = videos.getVideo_id();
            video.created_at = videos.getCreated_at();
            video.count_comments = videos.getCount_comments();
            video.favrit_count = videos.getFavrit_count();
            video.like_count = videos.getLike_count();
            video.thumnailUrl = videos.getThumbnails();
            mItems.add(video);
        }
        ChannelVideo mVideo = new ChannelVideo("" + mVideoData.getId(), mVideoData.getTitle());
        mVideo.videoId = "" + mVideoData.getVideo_id();
        mVideo.created_at = mVideoData.getCreated_at();
        mVideo.count_comments = mVideoData.getCount_comments();
        mVideo.favrit_count = mVideoData.getFavrit_count();
        mVideo.like_count = mVideoData.getLike_count();
        mVideo.share_count = mVideoData.getShare_count();

        try {
            if (http.CommonMethods.isNetworkConnected(mActivity)) {
                if (!CommonMethods.isAppInstalled(mContext, "com.google.android.youtube")) {
                    DialogsUtils.genericConfirmationDialog(mContext, "Please install YouTube from Google Play store to play this video.", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.youtube"));
                            mContext.startActivity(intent);
                        }
                    });
                    return;
                }

                CommonMethods.setTracker("play-video-new-UI", "-new all" + mVideoData.getTitle());
                decideToOpenThePlayer(mContext, mItems, mVideo);


            } else {
                Toast.makeText(mActivity, "Please Connect to the internet", Toast.LENGTH_LONG).show();
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Both branches build the same intent. The extras hold the YouTube video id under "id", the
     * title under "name", the video object under "ytvo" and the whole list as JSON under "videos".
     */
    public static void decideToOpenThePlayer(Context mContext, ArrayList<ChannelVideo> mItems, ChannelVideo mVideo) {

        Intent intent;

        if (mVideo.getComments() != null && mVideo.getComments().size() > 0) {
            //open comments screen
            intent = new Intent(mContext, VideoPlayerWithCommentsActivity.class);

        } else {
            intent = new Intent(mContext, VideoPlayerWithCommentsActivity.class);
        }
        intent.putExtra("id", mVideo.getVideoId());
        intent.putExtra("name", mVideo.getTitle());
        intent.putExtra("ytvo", mVideo);
        intent.putExtra("videos", Preference.convertListToJson(mItems));

        utils.CommonMethods.setTracker("Latest-feed-play", mVideo.getTitle());
        mContext.startActivity(intent);
    }

    /**
     * Does nothing while a request is running or after an empty page has ended paging. Otherwise
     * it advances to the next page and loads it, so the first scroll to the end after page 0
     * requests page 1.
     */
    private void isScrollCompleted() {

        if (isLoading)
            return;

        if (noLoadMore)
            return;

        isLoadMore = true;

        pageNumber++;

        loadData(true);
    }

    /**
     * Takes time in seconds and counts down in milliseconds with one-second ticks that do nothing,
     * then sets isEligible when it finishes.
     */
    public void setCounter(int time) {

        eligibalTimmer = new CountDownTimer(time * 1000, 1000) {

            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                isEligible = true;
            }

        }.start();
    }

}
