/*
 * Shows a paged grid of subcategories for the fixed id 28, topped by an auto-cycling promo slider
 * when Constants.adItems holds any items. initViews builds the adapter, the header and the
 * listeners, then asks for the first page. The scroll callbacks record the visible window; when
 * scrolling settles at the end, isScrollCompleted asks for the next page while the adapter holds
 * fewer items than the server's total. Each request raises pageNumber and is answered in
 * mListener, which appends the items, rolls the page back on failure and clears isLoading. Tapping
 * an item opens VideoItemFragment, after an ad confirmation dialog when an ad is due.
 */
package fragments;

import adapters.SubcategoryAdapter;
import adapters.ViewPagerAdapter;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bo.SubCategory;
import bo.YouTubeVideo;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.facebook.ads.InterstitialAd;

import sellera.MyBaseFragment;

import http.AsyncTaskListener;
import http.HttpConstants;
import http.TaskResult;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pk.drasanix.pknews.R;

import utils.CommonMethods;
import utils.Constants;
import utils.Dialogs.DialogsUtils;

public class SubcatFragment extends MyBaseFragment implements AbsListView.OnScrollListener, BaseSliderView.OnSliderClickListener {
    EditText etSearch;
    /**
     * Built over subCategories in initViews; its count is compared with totalCount to decide
     * whether more pages remain.
     */
    SubcategoryAdapter adpater;
    String id;
    HttpConstants manager;
    private String TAG = SubcatFragment.class.getSimpleName();
    /**
     * Maps each promo title to its video id for onSliderClick; both maps stay null when there are
     * no promo items, and then no slider is built.
     */
    HashMap<String, String> urlMapper;
    /**
     * Blocks isScrollCompleted from starting a second request while one is pending; mListener
     * clears it when a result arrives while the fragment is added.
     */
    boolean isLoading = false;
    /**
     * Starts at -1 so the first loadData call asks for page 0; a failed page is stepped back so
     * the same number is asked for again.
     */
    private int pageNumber = -1;
    private ArrayList<SubCategory> subCategories = new ArrayList<SubCategory>();
    InterstitialAd interstitialAd;
    ViewPagerAdapter viewPageradapter;
    /**
     * Last tapped grid position, handed to openSubCategory.
     */
    int index = 0;
    int total = 0;
    TextView tvEmpty;
    private static final int LIMIT = 20;
    private RelativeLayout layProgress;
    private GridViewWithHeaderAndFooter listView;
    private int currentScrollState;
    /**
     * The visible window stored by onScroll, because onScrollStateChanged gets no positions and
     * reads these to test for the end.
     */
    private long currentFirstVisibleItem;
    private long currentVisibleItemCount;
    AutoScrollViewPager autoscrollPager;
    /**
     * The category id this fragment loads; initViews turns it into the string id.
     */
    int PKNEWSID = 28;
    private HashMap<String, String> imageMapper;
    /**
     * Item total from the last successful page; 0 until one arrives, which loadData reads as
     * unknown.
     */
    private long totalCount;

    public SubcatFragment() {
        // Required empty public constructor
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_sub_category;
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        getArguments();
        id = "" + PKNEWSID;
        listView = view.findViewById(R.id.gridView1);
        listView.setOnScrollListener(this);
        etSearch = view.findViewById(R.id.et_search_header);
        adpater = new SubcategoryAdapter(getLifecycleActivity(), subCategories);
        // prepareHeader runs before setAdapter, so any promo header is added to the grid before
        // the adapter is attached.
        prepareHeader();
        listView.setAdapter(adpater);
        layProgress = view.findViewById(R.id.lay_progress);
        autoscrollPager = (AutoScrollViewPager) findViewById(R.id.view_pager);
        tvEmpty = view.findViewById(R.id.tvEmptyList);
        // The grid shows tvEmpty whenever it has no items; its text becomes "No content" only when
        // the first result is empty.
        listView.setEmptyView(tvEmpty);
        setHasOptionsMenu(true);
        listView.setTextFilterEnabled(true);
        // Kept hidden until loadData shows it for a request.
        layProgress.setVisibility(View.GONE);
        interstitialAd = new InterstitialAd(getLifecycleActivity(), getString(R.string.fb_full_add_id));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                index = position;
                // Without a connection only a toast is shown and nothing opens.
                if (CommonMethods.isNetworkConnected(getLifecycleActivity())) {
                    openSubCategory(index);
                } else {
                    getFragmentHelper().showTestToast("Please connect to the internet.");
                }
            }
        });
        // With initialLoad true, loadData skips the request when totalCount is known and the
        // adapter already holds that many items.
        loadData(id, true);
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // totalItemCount is not kept; the end test reads the count from the view itself.
        currentFirstVisibleItem = firstVisibleItem;
        currentVisibleItemCount = visibleItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        // Stored so isScrollCompleted can require the idle state.
        currentScrollState = scrollState;
        // The end is reached when the visible window ends at the last cell, e.g. first 12 plus 8
        // visible equals 20 items. The grid's count includes the header's cells, as the visible
        // positions do.
        boolean isScrollCompleted = currentFirstVisibleItem + currentVisibleItemCount == view.getCount();
        if (isScrollCompleted) {
            isScrollCompleted();
        }
    }

    /**
     * Here is the logic to load more items
     */
    private void isScrollCompleted() {
        // Loads only once scrolling is idle, something is visible and no request is pending.
        // Example: stopping at the end with 20 items shown and totalCount 45 sets isLoading and
        // asks for the next page; with totalCount 20 no request is made.
        if (currentVisibleItemCount > 0 && currentScrollState == SCROLL_STATE_IDLE && !isLoading) {
            isLoading = true;
            if (adpater.getCount() < totalCount) {
                loadData(id, false);
            }
        }
    }

    /**
     * Requests the next page of subcategories; on the initial load the adapter is
     * reattached instead when everything is already loaded
     */
    private void loadData(String subCategoryId, boolean initialLoad) {
        // totalCount 0 means no page has answered yet, so the first call always fetches. Example:
        // 40 items with totalCount 40 only reattaches the adapter and returns.
        if (initialLoad && adpater != null && (adpater.getCount() >= totalCount && totalCount != 0)) {
            listView.setAdapter(adpater);
            return;
        }
        layProgress.setVisibility(View.VISIBLE);
        // Raised before the request; mListener lowers it again if the request fails.
        pageNumber = pageNumber + 1;
        // Asynchronous; the page arrives in mListener after this method has returned.
        SubCategory.getList(getLifecycleActivity(), "" + subCategoryId, pageNumber, mListener);
    }

    AsyncTaskListener mListener = new AsyncTaskListener() {

        @Override
        public void onComplete(TaskResult result) {
            layProgress.setVisibility(View.GONE);
            // A result arriving after the fragment is detached is dropped without touching the
            // list or the flags.
            if (!isAdded()) {
                return;
            }
            layProgress.setVisibility(View.GONE);
            // A missing or failed result leaves the list as it is; the page is asked for again at
            // the next stop at the end.
            if (result == null || !result.isSuccess()) {
                isLoading = false;
                pageNumber = pageNumber - 1;
                return;
            }
            // Unchecked cast: the task is expected to deliver a List of SubCategory, and any other
            // type would raise ClassCastException here.
            List<SubCategory> subCategories = (List<SubCategory>) result.getData();
            // Each successful page refreshes the total that isScrollCompleted and loadData compare
            // against.
            totalCount = result.getTotalCount();
            if (subCategories.size() > 0) {
                adpater.addAll(subCategories);
                adpater.notifyDataSetChanged();
            } else if (subCategories.size() == 0 && adpater.getCount() == 0) {
                tvEmpty.setText("No content");
            }
            isLoading = false;
        }
    };

    /**
     * Opens VideoItemFragment with the subcategory id under "data" and its name under "from";
     * when an ad needs to be shown, only once the ad confirmation dialog is accepted.
     */
    private void openSubCategory(int position) {
        try {
            // Any exception in this block, for example from getItem or the fragment helper, is
            // caught below and logged, and the tap then opens nothing.
            final SubCategory subCategory = adpater.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putLong("data", subCategory.getId());
            bundle.putString("from", subCategory.getName());
            // The ad check gets SubCategory.getName applied to the item's name, not the raw name.
            if (CommonMethods.checkNeedToShowAd(getLifecycleActivity(), SubCategory.getName(subCategory.getName()))) {
                // On this path the fragment is opened inside the dialog's click listener, which
                // first asks for the full-screen interstitial, then tracks and navigates.
                DialogsUtils.showAdConfirmationDialog(getLifecycleActivity(), CommonMethods.getConfiguration(getLifecycleActivity()).getCatAdMessage(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CommonMethods.showFullScreenAdd(getLifecycleActivity(), interstitialAd);
                        CommonMethods.setTracker("Open_Category", subCategory.getName());
                        VideoItemFragment fragment = new VideoItemFragment();
                        fragment.setArguments(bundle);
                        getFragmentHelper().addFragment(fragment, "", false, true);
                    }
                });
            } else {
                // Same tracking and navigation as the dialog path, without the ad.
                CommonMethods.setTracker("Open_Category", subCategory.getName());
                VideoItemFragment fragment = new VideoItemFragment();
                fragment.setArguments(bundle);
                getFragmentHelper().addFragment(fragment, "", false, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the promo slider header from Constants.adItems and adds it to the grid; with a null
     * or empty list it returns at once, leaving no header and both maps null.
     */
    private void prepareHeader() {

        final ArrayList<YouTubeVideo> adItems = Constants.adItems;
        if (adItems == null || adItems.size() == 0) {
            return;
        }
        CommonMethods.setTracker("customAdShown", "CustomAd");
        View headerView = LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.ad_header, null);
        final SliderLayout slider = headerView.findViewById(R.id.slider);
        imageMapper = new HashMap<>();
        urlMapper = new HashMap<>();
        // Both maps are keyed by title, so two promo items with the same title collapse into one
        // slide, and the later item's image and video id are the ones kept.
        for (int i = 0; i < adItems.size(); i++) {
            YouTubeVideo youTubeVideo = adItems.get(i);
            imageMapper.put(youTubeVideo.getTitle(), youTubeVideo.getThumnailUrl());
            urlMapper.put(youTubeVideo.getTitle(), youTubeVideo.getVideoId());
        }

        // HashMap iteration order is unspecified, so the slides need not follow the order of
        // adItems.
        for (String name : imageMapper.keySet()) {
            TextSliderView textSliderView = new TextSliderView(getLifecycleActivity());
            textSliderView
                    .description(name)
                    .image(imageMapper.get(name))
                    .setScaleType(BaseSliderView.ScaleType.Fit)
                    .setOnSliderClickListener(this);

            //add your extra information
            textSliderView.bundle(new Bundle());
            textSliderView.getBundle()
                    .putString("extra", name);

            slider.addSlider(textSliderView);
        }
        slider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        // Once auto-cycling starts, slides advance every 3000 milliseconds.
        slider.setDuration(3000);
        slider.startAutoCycle();
        CommonMethods.setViewHeight(getLifecycleActivity(), slider, 3);
        listView.addHeaderView(headerView);
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        CommonMethods.setTracker("Custom Ad Click", slider.getDescription());
        // A slide's description is its title, which urlMapper turns back into the video id;
        // openURL receives that id unchanged.
        String videoId = urlMapper.get(slider.getDescription());
        CommonMethods.openURL(getLifecycleActivity(), videoId);
    }

    @Override
    public void onDestroy() {
        // Releases the interstitial created in initViews before the base teardown.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }
}
