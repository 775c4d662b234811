/*
 * Shows the YouTube videos of the category passed in the fragment arguments and opens a tapped
 * video in the player screen. initViews binds the list to an adapter built over items, reads the
 * "data" id and the "from" key, sets the header, and asks SubCategory for the videos with
 * mListener as the callback. mListener hides the progress layout, adds successful results to the
 * adapter, records totalCount and stops the refresh spinner, but only while the fragment is added.
 * onResume restores the header and renews the rewarded-video expiry; onStop releases the adapter's
 * loaders.
 */
package fragments;

import adapters.VideoListAdapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import bo.SubCategory;
import bo.YouTubeVideo;

import com.prirenix.youtubeandroidapiintegrationtutorial.VideoPlayerActivity;

import sellera.MyBaseFragment;

import http.AsyncTaskListener;
import http.CommonMethods;
import http.TaskResult;

import java.util.ArrayList;

import pk.drasanix.pknews.R;

import utils.Constants;
import utils.TimeUtils;

public class VideoItemFragment extends MyBaseFragment {
    private static final String LIMITVIDEOS = "50";
    ListView listView;
    TextView subTitle;
    VideoListAdapter adpater;
    private TextView tvShowText;
    /**
     * Stays -1 until the arguments supply "data"; it is then passed to loadData as a string.
     */
    long catId = -1;
    String catName = "";
    private RelativeLayout layProgress;
    boolean isLoading = false;
    private int pageNumber = -1;
    private SwipeRefreshLayout swipeRefresh;
    private ArrayList<YouTubeVideo> items = new ArrayList<>();
    Bundle bundle;
    private String channelName = "";
    /**
     * Set from each successful result; loadData compares it with the adapter's count to decide
     * whether a first-time request can be skipped.
     */
    private long totalCount;
    // These two variables will keep track of the current position of the scrolled visible list items.
    private long currentFirstVisibleItem, currentVisibleItemCount;

    private int currentScrollState;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_channel_videos_listing;
    }

    @Override
    public void initViews(View v) {

        listView = v.findViewById(R.id.listView);
        swipeRefresh = v.findViewById(R.id.swipe_refresh);
        // Clicks look videos up in items by list position, so the adapter is built over this same
        // list.
        adpater = new VideoListAdapter(getLifecycleActivity(), items);
        layProgress = v.findViewById(R.id.lay_progress);
        listView.setAdapter(adpater);
        listView.setTextFilterEnabled(true);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(
                    AdapterView<?> parent, View itemView, int position, long id) {
                // Being online is checked first; offline, only a toast is shown. Online without
                // the YouTube app, the Play Store page is opened and the event is tracked instead
                // of playing.
                if (CommonMethods.isNetworkConnected(getLifecycleActivity())) {
                    if (!utils.CommonMethods.isAppInstalled(getLifecycleActivity(), "com.google.android.youtube")) {
                        getFragmentHelper().showTestToast("Please install YouTube to play this video.");
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.youtube"));
                        startActivity(intent);
                        utils.CommonMethods.setTracker("YOUTUBE DISABLED", "youtube not installed");

                    } else {
                        decideToOpenThePlayer(getLifecycleActivity(), items.get(position));
                    }
                } else {
                    getFragmentHelper().showTestToast("Please Connect to the internet");
                }
            }
        });

        bundle = getArguments();
        if (bundle != null) {
            // The cast requires "data" to hold a Long; a missing key gives null, which throws when
            // unboxed to long.
            catId = (long) bundle.get("data");
            String from = (String) bundle.get("from");
            channelName = SubCategory.getName(from);
            getFragmentHelper().updateHeader(channelName);

            // A first-time load; the id becomes a string, so 42 is sent as "42".
            loadData(true, from, catId + "");
        }
        utils.CommonMethods.showRateDialog(getLifecycleActivity());
    }

    /**
     * Static so it can start the player from any Context. It passes the video id, title and
     * thumbnail URL as extras and logs a "Play" event before starting VideoPlayerActivity.
     */
    public static void decideToOpenThePlayer(Context activity, YouTubeVideo video) {
        Intent intent = new Intent(activity, VideoPlayerActivity.class);
        intent.putExtra("id", video.getVideoId());
        intent.putExtra("name", video.getTitle());
        intent.putExtra("url", video.getThumnailUrl());
        utils.CommonMethods.setTracker("Play", video.getTitle());
        activity.startActivity(intent);
    }

    /**
     * Builds a video from only an id and a title, so the "url" extra gets whatever the unset
     * thumbnail field returns.
     */
    public static void videoOpen(Context activity, String videoID, String videoTitle) {
        YouTubeVideo video = new YouTubeVideo();
        video.setVideoId(videoID);
        video.setTitle(videoTitle);
        decideToOpenThePlayer(activity, video);
    }

    /**
     * Records the visible window so that onScrollStateChanged can tell whether the last item is on
     * screen.
     */
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        currentFirstVisibleItem = firstVisibleItem;
        currentVisibleItemCount = visibleItemCount;

    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {

        this.currentScrollState = scrollState;

        // The end of the list is reached when first visible plus visible count equals the item
        // count. For example, 40 + 10 with 50 items.
        if (currentFirstVisibleItem + currentVisibleItemCount == adpater.getCount()) {
            isScrollCompleted();
        }
    }

    /**
     * Called from onScrollStateChanged when the end of the list is reached; this screen
     * does no pagination.
     */
    private void isScrollCompleted() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The header and the expiry check run only when the fragment was created with arguments.
        if (bundle != null) {
            String from = (String) bundle.get("from");
            getFragmentHelper().updateHeader(SubCategory.getName(from));
            checkRewardedVideoExpireTime();
        }
    }

    private void checkRewardedVideoExpireTime() {
        // Once the "rewarded_video" time has expired, its expiry is renewed to the current time.
        if (TimeUtils.timeExpired(getLifecycleActivity(), "rewarded_video", Constants.EXPIRED_TIME_REWARDED_VIDEO_HOURS)) {
            //already expired
            TimeUtils.reNewExpireTime(getLifecycleActivity(), "rewarded_video", System.currentTimeMillis());
        }
    }

    private void loadData(boolean firstTime, String from, String channelId) {
        // For a first-time load, a request is skipped when the adapter already holds at least
        // totalCount items. For example, with 30 of 30 the adapter is reattached and the spinner
        // stopped. While totalCount is 0 (its start value, or a reported total of 0), a request is
        // always sent.
        if (firstTime && adpater != null && adpater.getCount() >= totalCount && totalCount != 0) {
            listView.setAdapter(adpater);
            // Posted so the spinner change runs on the view's message queue rather than
            // mid-layout.
            swipeRefresh.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefresh.setRefreshing(false);

                }
            });
            return;
        }
        layProgress.setVisibility(View.VISIBLE);
        // The result comes back through mListener, which hides layProgress again.
        SubCategory.getVideosList(getLifecycleActivity(), from, channelId, mListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        adpater.releaseLoaders();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    AsyncTaskListener mListener = new AsyncTaskListener() {
        @Override
        public void onComplete(final TaskResult result) {
            // The callback can arrive after the fragment is detached; the guard keeps it from
            // touching views or the activity then.
            if (isAdded()) {
                layProgress.setVisibility(View.GONE);
                if (result.isSuccess()) {
                    // The unchecked cast assumes the task's data is an ArrayList of YouTubeVideo.
                    ArrayList<YouTubeVideo> videos = (ArrayList<YouTubeVideo>) result.getData();
                    totalCount = result.getTotalCount();
                    if (videos.size() > 0) {
                        // addAll appends, so the results of repeated loads accumulate in the list.
                        adpater.addAll(videos);
                        adpater.notifyDataSetChanged();
                    } else if (videos.size() == 0) {
                        adpater.getCount();
                    }
                    isLoading = false;
                }
                // The spinner is stopped whether the request succeeded or failed.
                swipeRefresh.post(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefresh.setRefreshing(false);
                    }
                });
            }
        }
    };
}
