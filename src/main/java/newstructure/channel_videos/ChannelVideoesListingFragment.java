/*
 * Shows one channel's videos in a single-column list, loading them page by page through a
 * presenter that calls back getChannelVideos or onFailure. initViews injects the Service, builds
 * the presenter and adapter, reads the channel id and name from the arguments, and requests page
 * 1. Each scroll to the end of the list requests the next page, until an empty page arrives after
 * items. Clicks on a row's controls go through the static handleClickEvent. It stores the list in
 * a static field, which playVideo later reads to open the player with the whole list.
 */
package newstructure.channel_videos;

import adapters.AdapterItemClickListener;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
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

import bo.ChannelVideo;
import bo.SubCategory;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.ads.InterstitialAd;
import com.prirenix.VideoPlayerWithCommentsActivity;
import com.prirenix.youtubeandroidapiintegrationtutorial.ParentActivity;

import sellera.MyBaseFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import javax.inject.Inject;

import newstructure.adapter.ChannelVideosAdapter;
import newstructure.models.ChannelLatestVideosResponse;
import newstructure.models.VideoServerResponse;
import newstructure.networking.Service;

import pk.drasanix.pknews.R;

import utils.CommonMethods;
import utils.Dialogs.DialogsUtils;
import utils.FavUtil;
import utils.Preference;

public class ChannelVideoesListingFragment extends MyBaseFragment implements ChannelvideosView, AdapterItemClickListener {
    /**
     * This field is static and is overwritten with the latest activity by initViews and by
     * playVideo.
     */
    public static Context mContext;
    @BindView(R.id.rv_videos)
    RecyclerView rvVideos;
    @Inject
    public Service service;
    Bundle bundle;
    @BindView(R.id.lay_progress)
    RelativeLayout layProgress;
    @BindView(R.id.progress_bar1)
    ProgressBar progressBar1;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    ChannelvideosPresenter presenter;
    long catId;
    ChannelVideosAdapter mChannelAdapter;
    /**
     * handleClickEvent and playVideo share this field. handleClickEvent must set it first, because
     * playVideo hands it to decideToOpenThePlayer as the player's list.
     */
    private static ArrayList<ChannelVideo> mVideos;

    public CountDownTimer eligibalTimmer;
    boolean isEligible = false;

    /**
     * The page being requested. It starts at 1, isScrollCompleted raises it, and a failed
     * load-more lowers it again.
     */
    private int pageNumber = 1;
    /**
     * This is set once an empty page arrives after items. Nothing here clears it, so paging stops
     * for the life of the fragment.
     */
    boolean noLoadMore = false;
    boolean isLoading = false;
    /**
     * The first scroll load sets this and nothing resets it, so showWait only shows the progress
     * layout before that.
     */
    private boolean isLoadMore = false;
    private String channelName = "";

    Unbinder unbinder;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_channel_videos_listing;
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        // Injection must run before the presenter is built, since the presenter receives the
        // injected service.
        getDeps().inject(this);
        mContext = getLifecycleActivity();
        presenter = new ChannelvideosPresenter(service, ChannelVideoesListingFragment.this);
        rvVideos.setLayoutManager(
                new GridLayoutManager(getLifecycleActivity(), 1));
        InterstitialAd interstitialAd = new InterstitialAd(getLifecycleActivity(), "YOUR_PLACEMENT_ID");
        mChannelAdapter = new ChannelVideosAdapter(getLifecycleActivity(), new ArrayList<ChannelVideo>(), this);
        rvVideos.setAdapter(mChannelAdapter);
        rvVideos.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                int totalItemCount = layoutManager.getItemCount();
                int firstVisible = layoutManager.findFirstCompletelyVisibleItemPosition();

                int visibleItemCount = layoutManager.getChildCount();
                // Example: with 10 items, the first fully visible item at 7 and 3 attached
                // children, 7 + 3 >= 10, so the next page is requested.
                if ((firstVisible + visibleItemCount) >= totalItemCount) {
                    isScrollCompleted();
                }
            }
        });

        bundle = getArguments();
        if (bundle != null) {
            // The arguments must carry a Long under "data", because a missing key fails on
            // unboxing. "from" holds the channel name that later steps test.
            catId = (long) bundle.get("data");
            channelName = (String) bundle.get("from");
        }
        dismissSwipeToRefresh();
        loadData(false);
        // checkNeedToShowAd is given the channel name to decide whether the interstitial is shown.
        if (utils.CommonMethods.checkNeedToShowAd(getLifecycleActivity(), channelName)) {
            utils.CommonMethods.showFullScreenAdd(getLifecycleActivity(), interstitialAd);
        }
        CommonMethods.showRateDialog(getLifecycleActivity());

    }

    @Override
    public void onResume() {
        super.onResume();
        if (bundle != null) {
            String from = (String) bundle.get("from");
            // The header text comes from SubCategory.getName applied to the "from" argument, and
            // it is set again on each resume.
            getFragmentHelper().updateHeader(SubCategory.getName(from));
        }
    }


    private void loadData(boolean showWait) {
        // Set before the request so scroll callbacks start no second one. getChannelVideos and
        // onFailure clear it.
        isLoading = true;
        if (showWait) {
            swipeRefresh.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefresh.setRefreshing(true);
                }
            });
            // Both branches send the same request. The showWait branch only adds the swipe
            // spinner, which is used for pages after the first.
            presenter.getChannelvideos("" + catId, "" + pageNumber);
        } else {
            presenter.getChannelvideos("" + catId, "" + pageNumber);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind clears the bound views, so callbacks that arrive after this point find
        // swipeRefresh and layProgress null.
        unbinder.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, v);

        return v;
    }

    @Override
    public void getLatestFeed(ChannelLatestVideosResponse response) {

    }

    @Override
    public void getChannelVideos(VideoServerResponse response) {
        ArrayList<ChannelVideo> items = response.getChannelVideosResponse().getData();
        int size = items.size();
        if (size > 0) {
            if (channelName.contains("Live")) {
                // Only channels whose name contains "Live" are reordered, newest first by updated
                // time. Others keep the server's order.
                Collections.sort(items, byDate);
            }
            mChannelAdapter.add(items);
            mChannelAdapter.notifyDataSetChanged();
        } else {
            // An empty first page leaves the list empty and paging still open. An empty later page
            // sets noLoadMore.
            if (items.size() == 0 && mChannelAdapter.getItemCount() == 0) {

            } else {
                //No More loading
                if (items.size() == 0) {
                    noLoadMore = true;
                }
            }
        }
        // This is cleared after every successful response, empty or not, so the next scroll to the
        // end can request again.
        isLoading = false;
        dismissSwipeToRefresh();

    }

    // newest first
    static final Comparator<ChannelVideo> byDate = new Comparator<ChannelVideo>() {
        @Override
        public int compare(ChannelVideo ele1, ChannelVideo ele2) {
            // The arguments are swapped to sort in descending order. For example, updated times
            // 200 and 100 give Long.compare(200, 100) = 1 for (100-item, 200-item), so 200 comes
            // first.
            return Long.compare(ele2.getUpdated_at(), ele1.getUpdated_at());
        }
    };

    @Override
    public void showWait() {
        // The progress layout appears only for the first load. Load-more pages rely on the swipe
        // spinner instead.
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
        // The call is posted so it runs on the UI thread after pending work. The view may be
        // unbound by then, which is why swipeRefresh is checked for null a second time.
        swipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                if (swipeRefresh != null) {
                    swipeRefresh.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void onFailure(String appErrorMessage) {
        // The failed page is asked for again at the next scroll to the end.
        isLoading = false;
        // Only a load-more raised pageNumber, so only a load-more undoes it. A failed first load
        // stays on page 1.
        if (isLoadMore)
            pageNumber = pageNumber - 1;
        dismissSwipeToRefresh();
    }

    @Override
    public void onItemClickListener(View v, int position) {
        // This stores the adapter's own list object in the static field, for playVideo to pass on.
        mVideos = mChannelAdapter.getmItems();
        ChannelVideo video = mChannelAdapter.getItem(position);
        handleClickEvent(getLifecycleActivity(), mChannelAdapter, v, video, mVideos);
    }


    public static void handleClickEvent(Activity context, ChannelVideosAdapter mChannelAdapter, View v, ChannelVideo video, ArrayList<ChannelVideo> videos) {
        mVideos = videos;
        // Views with any other id are ignored.
        switch (v.getId()) {
            case R.id.imageView_thumbnail:
                playVideo(context, video);
                // The shared counter is raised only for thumbnail plays, not for the other
                // actions.
                ParentActivity.fullScreenAdCount++;
                break;
            case R.id.btn_fav:
                boolean isFav = FavUtil.checkInFav(context, video);
                if (isFav) {
                    FavUtil.removeFromFavList(context, video);
                } else {
                    FavUtil.addInFavList(context, video);
                }
                // Every row is refreshed so the favourite state shown matches the toggle.
                mChannelAdapter.notifyDataSetChanged();
                VideoPlayerWithCommentsActivity.actionIncrement(video.id, VideoPlayerWithCommentsActivity.ACTION_FAV);
                break;
            case R.id.btn_report:
                DialogsUtils.showReportOptions(context, video.getTitle());
                break;
            case R.id.btn_share:
                CommonMethods.setTracker("List-Sharing", " sharing-list " + video.getTitle());
                VideoPlayerWithCommentsActivity.shareVideo(context, video);
                VideoPlayerWithCommentsActivity.actionIncrement(video.id, "show_ads_intent");
                break;
            case R.id.btn_feedback:
                VideoPlayerWithCommentsActivity.sendFeedback(context, video);
                break;
        }

    }

    public static void playVideo(Activity context, ChannelVideo video) {
        mContext = context;
        try {
            if (!http.CommonMethods.isNetworkConnected(context)) {
                Toast.makeText(context, "Please Connect to the internet", Toast.LENGTH_LONG).show();
                return;
            }
            // Without the YouTube app, a confirmation dialog offers the Play Store page, and the
            // player is not opened.
            if (!CommonMethods.isAppInstalled(context, "com.google.android.youtube")) {
                DialogsUtils.genericConfirmationDialog(context, "Please install YouTube from Google Play store to play this video.",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.youtube"));
                                context.startActivity(intent);
                            }
                        });
                return;
            }
            // This passes the static mVideos, so the player gets whatever list the last
            // handleClickEvent stored.
            decideToOpenThePlayer(mContext, mVideos, video);
        } catch (Exception e) {
            // Any exception while checking or starting is printed and swallowed, so the tap has no
            // further effect.
            e.printStackTrace();
        }
    }

    public static void decideToOpenThePlayer(Context context, ArrayList<ChannelVideo> videos, ChannelVideo latestVideo) {

        Intent intent = new Intent(context, VideoPlayerWithCommentsActivity.class);
        intent.putExtra("id", latestVideo.getVideoId());
        intent.putExtra("name", latestVideo.getTitle());
        intent.putExtra("ytvo", latestVideo);
        // The whole list travels as one JSON string, alongside the clicked video and its id and
        // title.
        intent.putExtra("videos", Preference.convertListToJson(videos));
        utils.CommonMethods.setTracker("Latest-feed-play", latestVideo.getTitle());
        context.startActivity(intent);

    }

    private void isScrollCompleted() {
        // A page is requested only when no request is in flight and no empty later page has been
        // seen.
        if (!isLoading) {
            if (!noLoadMore) {
                isLoadMore = true;
                pageNumber = pageNumber + 1;
                loadData(true);
            }
        }
    }

    public void setCounter(int counter) {
        // counter is in seconds. For example, 30 gives a 30,000 ms timer ticking every second.
        // Only onFinish acts, by setting isEligible.
        eligibalTimmer = new CountDownTimer(counter * 1000, 1000) {
            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                isEligible = true;
            }
        }.start();
    }
}
