/*
 * Pages through a category's videos from the API and shows them two ways from one shared list: at
 * most five in a swipeable pager with a tab strip, and all of them in a vertical list. initViews
 * reads the category id from the arguments, wires both adapters and the scroll listener, then asks
 * for page 0. loadPage appends each page to videos and refreshes both adapters. isLoading and
 * noLoadMore allow one request at a time and stop requests after an empty page.
 */
package newstructure.home;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bo.AppTab;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import sellera.MyBaseFragment;

import java.util.ArrayList;

import newstructure.models.home.category.CategoryVideosResponse;
import newstructure.models.home.category.Videos;
import newstructure.networking.RetrofitService;

import pk.drasanix.pknews.R;
import pk.drasanix.pknews.databinding.FragmentHomeNewBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import utils.CommonMethods;

/**
 * The videos of the tab's category, page by page: the first few in a pager with a tab indicator,
 * all of them in the list below. Scrolling to the bottom loads the next page; an empty page ends
 * paging. A tap plays the video with the loaded videos as the playlist.
 */
public class HomeFragmentNew extends MyBaseFragment {
    /**
     * Caps the pager's item count; the list below passes Integer.MAX_VALUE so it shows every
     * loaded video.
     */
    private static final int PAGER_ITEMS = 5;

    private FragmentHomeNewBinding binding;
    private String catId;
    /**
     * The one list both adapters read; only onResponse adds to it, and taps index into it, so the
     * playlist passed to the player is every page loaded so far.
     */
    private final ArrayList<Videos> videos = new ArrayList<>();
    /**
     * Index of the next page to request; it advances only after a non-empty page, so a failed
     * request is retried with the same number.
     */
    private int pageNumber = 0;
    /**
     * True while a request is pending; the scroll listener fires many times near the bottom, and
     * this flag turns them into one request.
     */
    private boolean isLoading = false;
    /**
     * Set once a page comes back empty or null; after that loadPage does nothing for the life of
     * this fragment.
     */
    private boolean noLoadMore = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_new;
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        binding = FragmentHomeNewBinding.bind(view);
        // The arguments must hold an AppTab under "data"; with no arguments, or another type
        // there, this line throws.
        AppTab appTab = (AppTab) getArguments().get("data");
        catId = appTab.getCatId();

        binding.recHome.setLayoutManager(new LinearLayoutManager(getLifecycleActivity()));
        // The list sits inside the root NestedScrollView; turning off its own nested scrolling
        // leaves the scrolling to the outer view, so the listener below sees it.
        binding.recHome.setNestedScrollingEnabled(false);
        binding.recHome.setAdapter(new VideosAdapter(getLifecycleActivity(), R.layout.row_home_video, Integer.MAX_VALUE));
        binding.pager.setAdapter(new VideosAdapter(getLifecycleActivity(), R.layout.item_home_pager, PAGER_ITEMS));
        // The attached mediator creates one tab per pager page and keeps the selection in step;
        // the tabs get no text, so the strip only marks the position.
        new TabLayoutMediator(binding.intoTabLayout, binding.pager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
            }
        }).attach();

        ((NestedScrollView) binding.getRoot()).setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // True once the view is scrolled to its end: with content 3000 px tall in a 1000
                // px viewport, a scrollY of 2000 or more asks for the next page.
                if (scrollY >= v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    loadPage();
                }
            }
        });
        // Page 0 loads as soon as the view is set up; later pages come only from scrolling.
        loadPage();
    }

    /**
     * Requests the next page unless one is pending or paging has ended. The first page shows the
     * main progress, later ones the progress under the list.
     */
    private void loadPage() {
        // Returns while a page is in flight or after paging has ended, so repeated scroll events
        // near the bottom send at most one request.
        if (isLoading || noLoadMore) return;
        isLoading = true;
        // Chosen once per request and captured by the callback, so the same view is hidden however
        // the call ends.
        final View progress = pageNumber == 0 ? binding.progess : binding.rvLoadmoreProgress;
        progress.setVisibility(View.VISIBLE);
        new RetrofitService().getApiService().getCategoryVideos(catId, pageNumber).enqueue(new Callback<CategoryVideosResponse>() {
            @Override
            public void onResponse(Call<CategoryVideosResponse> call, Response<CategoryVideosResponse> response) {
                // The reply can arrive after the fragment is detached; returning then keeps it
                // from touching the binding and views of a screen that is gone.
                if (!isAdded()) return;
                progress.setVisibility(View.GONE);
                isLoading = false;
                // An HTTP error or an empty body only clears the loading state; pageNumber is
                // unchanged, so the next scroll to the bottom asks for the same page again.
                if (!response.isSuccessful() || response.body() == null) return;
                ArrayList<Videos> page = response.body().getData();
                if (page == null || page.isEmpty()) {
                    noLoadMore = true;
                    return;
                }
                videos.addAll(page);
                // For example, after pages 0 and 1 each bring items, pageNumber is 2 and videos
                // holds both pages in order.
                pageNumber++;
                // Both adapters read videos, so both are told; the pager still shows at most
                // PAGER_ITEMS.
                binding.recHome.getAdapter().notifyDataSetChanged();
                binding.pager.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<CategoryVideosResponse> call, Throwable t) {
                if (!isAdded()) return;
                progress.setVisibility(View.GONE);
                // Same as a bad response: the page number is kept, so the next scroll retries that
                // page.
                isLoading = false;
            }
        });
    }

    /**
     * Hands the tapped video and the whole loaded list to LatestFeedFragment.playVideoNew.
     */
    private void play(Videos video) {
        // The play helper shows its dialogs and starts the player through this static context,
        // which only LatestFeedFragment sets otherwise.
        LatestFeedFragment.mContext = getLifecycleActivity();
        LatestFeedFragment.playVideoNew(getLifecycleActivity(), video, videos);
    }

    /**
     * Thumbnail and title of the loaded videos, at most maxItems of them, in the given layout.
     */
    private class VideosAdapter extends RecyclerView.Adapter<VideosAdapter.ViewHolder> {
        private final Activity context;
        private final int layoutId;
        private final int maxItems;

        /**
         * maxItems caps getItemCount, so the same adapter serves the five-item pager and the
         * unbounded list.
         */
        VideosAdapter(Activity context, int layoutId, int maxItems) {
            this.context = context;
            this.layoutId = layoutId;
            this.maxItems = maxItems;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // position is always below getItemCount, which never exceeds videos.size(), so the
            // lookup stays in range.
            Videos video = videos.get(position);
            holder.title.setText(video.getTitle());
            CommonMethods.loadImage(context, video.getThumbnails(), holder.thumb);
        }

        @Override
        public int getItemCount() {
            // With 3 videos loaded, the pager and the list both show 3; with 12, the pager shows 5
            // and the list all 12.
            return Math.min(maxItems, videos.size());
        }

        class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            ImageView thumb;
            TextView title;

            ViewHolder(View itemView) {
                super(itemView);
                thumb = itemView.findViewById(R.id.img_thumb);
                title = itemView.findViewById(R.id.tv_title);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // Both adapters show the first items of videos in order, so an adapter position is
                // also an index into videos. NO_POSITION, for example during a data change not yet
                // laid out, drops the tap.
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) play(videos.get(position));
            }
        }
    }
}
