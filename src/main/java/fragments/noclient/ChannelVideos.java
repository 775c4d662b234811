/*
 * Lists a channel's videos page by page and fetches the next page when the user scrolls to the end
 * of the list. initViews wires the adapter, registers the fragment as the list's scroll listener,
 * reads "data" as the channel id and "from" for the header, and requests page 1. onScroll records
 * the visible window; onScrollStateChanged calls isScrollCompleted when that window reaches the
 * last item, which raises pageNumber and loads again with the refresh spinner instead of the
 * full-screen progress. pageNumber, isLoading and noLoadMore are shared with mListener, which
 * appends results, marks the end on an empty page and steps the page back on failure.
 */
package fragments.noclient;

import adapters.CustomVideoListAdapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import bo.ChannelVideo;
import bo.SubCategory;

import com.prirenix.youtubeandroidapiintegrationtutorial.VideoPlayerActivity;

import sellera.MyBaseFragment;

import http.AsyncTaskListener;
import http.CommonMethods;
import http.TaskResult;

import java.util.ArrayList;

import pk.drasanix.pknews.R;

import utils.Dialogs.DialogsUtils;

public class ChannelVideos extends MyBaseFragment implements AbsListView.OnScrollListener {
    ListView listView;
    TextView subTitle;
    CustomVideoListAdapter adpater;
    long catId = -1;
    String catName = "";
    private RelativeLayout layProgress;
    private SwipeRefreshLayout swipeRefresh;
    private ArrayList<ChannelVideo> items = new ArrayList<>();
    Bundle bundle;
    private TextView tvShowText;
    private String channelName = "";
    /**
     * One-based page sent to the server; it is raised before each load-more request and lowered
     * again on failure, but never below 1.
     */
    private int pageNumber = 1;
    /**
     * Set only in mListener, once an empty page arrives after items exist. Nothing here sets it
     * back to false, so paging stops for the life of the fragment.
     */
    boolean noLoadMore = false;
    /**
     * Set by loadData and cleared in mListener, which happens only while the fragment is added.
     */
    boolean isLoading = false;
    // These two variables will keep track of the current position of the scrolled visible list items.
    private long currentFirstVisibleItem, currentVisibleItemCount;

    private int currentScrollState;
    private long totalCount;
    private static final String LIMITVIDEOS = "50";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_channel_videos_listing;
    }

    @Override
    public void initViews(View v) {

        listView = v.findViewById(R.id.listView);
        swipeRefresh = v.findViewById(R.id.swipe_refresh);
        adpater = new CustomVideoListAdapter(getLifecycleActivity(), items);
        layProgress = v.findViewById(R.id.lay_progress);
        listView.setAdapter(adpater);
        listView.setTextFilterEnabled(true);
        // Without this registration, onScroll and onScrollStateChanged would never fire and no
        // further pages would load.
        listView.setOnScrollListener(this);
        // Pull-to-refresh only hides the spinner; it does not reload or reset paging.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefresh.post(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefresh.setRefreshing(false);

                    }
                });
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(
                    AdapterView<?> parent, View itemView, int position, long id) {
                if (CommonMethods.isNetworkConnected(getLifecycleActivity())) {

                    // Without the YouTube app, a confirmation dialog is shown, and the Play Store
                    // opens only if the user confirms.
                    if (!utils.CommonMethods.isAppInstalled(getLifecycleActivity(), "com.google.android.youtube")) {
                        getFragmentHelper().showTestToast("");
                        DialogsUtils.genericConfirmationDialog(getLifecycleActivity(), "Please install YouTube to play this video.", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.youtube"));
                                startActivity(intent);
                            }
                        });
                    } else {

                        FragmentActivity activity = getLifecycleActivity();
                        // The position indexes items, the list the adapter was built over.
                        ChannelVideo video = items.get(position);
                        Intent intent = new Intent(activity, VideoPlayerActivity.class);
                        // Only the id and title are passed; no "url" extra is set here.
                        intent.putExtra("id", video.getVideoId());
                        intent.putExtra("name", video.getTitle());
                        utils.CommonMethods.setTracker("Play", video.getTitle());
                        startActivity(intent);
                    }
                } else {
                    getFragmentHelper().showTestToast("Please Connect to the internet");
                }
            }
        });

        bundle = getArguments();
        if (bundle != null) {
            // The cast requires "data" to hold a Long; it is sent as the channel id string.
            catId = (long) bundle.get("data");
            String from = (String) bundle.get("from");
            channelName = SubCategory.getName(from);
            getFragmentHelper().updateHeader(channelName);
            // The first page is loaded with the full-screen progress layout rather than the
            // refresh spinner.
            loadData(false);
        }
        utils.CommonMethods.showRateDialog(getLifecycleActivity());
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        currentFirstVisibleItem = firstVisibleItem;
        currentVisibleItemCount = visibleItemCount;

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        ChannelVideos.this.currentScrollState = scrollState;

        // For example, a first visible item of 41, 9 visible and 50 items gives 50, which matches
        // the count, so page 2 is requested.
        if (currentFirstVisibleItem + currentVisibleItemCount == adpater.getCount()) {
            isScrollCompleted();
        }
    }

    /**
     * Called from onScrollStateChanged when the end of the list is reached; loads the next
     * page (pageNumber++) unless a load is running or no more data is available.
     */
    private void isScrollCompleted() {
        // Prevents a second request while one is running; isLoading is cleared when the result
        // arrives.
        if (!isLoading && !noLoadMore) {
            pageNumber++;
            loadData(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bundle != null) {
            String from = (String) bundle.get("from");
            getFragmentHelper().updateHeader(SubCategory.getName(from));
        }

    }

    /**
     * isLoading is set before the request, so further end-of-list events are ignored until the
     * result arrives. Both branches request the same page and differ only in which progress
     * indicator they show.
     */
    private void loadData(boolean loadMore) {
        isLoading = true;
        if (loadMore) {
            layProgress.setVisibility(View.GONE);
            // Posted so the spinner starts after the view has been laid out.
            swipeRefresh.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefresh.setRefreshing(true);

                }
            });
            SubCategory.getChannelVideos(getLifecycleActivity(), catId + "", pageNumber, mListener);
        } else {
            layProgress.setVisibility(View.VISIBLE);
            SubCategory.getChannelVideos(getLifecycleActivity(), catId + "", pageNumber, mListener);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Releases the adapter's loaders when the screen is no longer visible.
        adpater.releaseLoaders();
    }

    AsyncTaskListener mListener = new AsyncTaskListener() {
        @Override
        public void onComplete(final TaskResult result) {
            // Skips the whole result once the fragment is detached, since layProgress and the
            // adapter belong to its views.
            if (isAdded()) {
                layProgress.setVisibility(View.GONE);
                if (result.isSuccess()) {
                    ArrayList<ChannelVideo> videos = (ArrayList<ChannelVideo>) result.getData();
                    totalCount = result.getTotalCount();
                    if (videos.size() > 0) {
                        // Appends the page to what is already shown rather than replacing it.
                        adpater.add(videos);
                        adpater.notifyDataSetChanged();
                    } else if (videos.size() == 0 && adpater.getCount() == 0) {

                    } else if (videos.size() == 0) {
                        // An empty page after items exist means the channel has no more videos.
                        noLoadMore = true;
                    }
                    isLoading = false;
                } else {
                    // A failed page is asked for again at the next end of the list.
                    isLoading = false;
                    // For example, if page 3 fails, pageNumber goes back to 2, and the next
                    // end-of-list event raises it to 3 again. A failed page 1 stays at 1.
                    if (pageNumber > 1) {
                        pageNumber--;
                    }
                }
                // The spinner is stopped after every handled result, success or failure.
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
