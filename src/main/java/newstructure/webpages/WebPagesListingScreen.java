/*
 * Fetches the web pages of one category, shows them in a three-column grid and opens a tapped page
 * in WebviewActivity. initViews reads the AppTab passed under the "data" argument and starts an
 * asynchronous request, and the response callback builds a new WebPagesAdapter over the returned
 * list. ButterKnife binds the views in onCreateView and clears them in onDestroyView, so a
 * response that arrives after the view is destroyed finds rvVideos null and is dropped.
 */
package newstructure.webpages;

import adapters.AdapterItemClickListener;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import bo.AppTab;
import bo.ChannelVideo;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.prirenix.youtubeandroidapiintegrationtutorial.WebviewActivity;

import sellera.MyBaseFragment;

import java.util.ArrayList;

import javax.inject.Inject;

import newstructure.adapter.ChannelVideosAdapterNew;
import newstructure.channel_videos.ChannelvideosPresenter;
import newstructure.networking.RetrofitService;
import newstructure.networking.Service;

import pk.drasanix.pknews.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import utils.CommonMethods;

public class WebPagesListingScreen extends MyBaseFragment {

    @BindView(R.id.progressBar1)
    ProgressBar progressBar1;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.lay_progress)
    RelativeLayout layProgress;
    Bundle bundle;
    @BindView(R.id.rv_videos)
    RecyclerView rvVideos;
    long catId;
    public CountDownTimer eligibalTimmer;
    boolean isEligible = false;
    ChannelVideosAdapterNew mChannelAdapter;
    private int pageNumber = 1;
    boolean noLoadMore = false;
    boolean isLoading = false;
    ChannelvideosPresenter presenter;
    private boolean isLoadMore = false;
    private static ArrayList<ChannelVideo> mVideos;
    private String channelName = "";
    public static Context mContext;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @Inject
    public Service service;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_webpages_listing;

    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        getDeps().inject(this);
        // This static field is shared by every instance, so the fragment that ran initViews last
        // sets it.
        mContext = getLifecycleActivity();
        rvVideos.setLayoutManager(new GridLayoutManager(getLifecycleActivity(), 3));
        Bundle arguments = getArguments();
        // Without arguments no request is made and the grid stays empty.
        if (arguments != null) {
            AppTab tabsPojo = (AppTab) arguments.get("data");
            loadData(tabsPojo.getCatId());


        }

        // This runs on every view setup, whether or not arguments were supplied.
        CommonMethods.showRateDialog(getLifecycleActivity());


    }

    @Override
    public void onResume() {
        super.onResume();
        Bundle arguments = getArguments();
        if (arguments != null) {
            AppTab appTab = (AppTab) arguments.get("data");
        }
    }

    private void loadData(String catId) {
        RetrofitService service = new RetrofitService();
        // Sends the category id with two fixed string arguments. The call is enqueued, so the
        // callback runs later and can outlive the view.
        service.getVideoAPIClient().getWebPages(catId, "-updated_at", "100").enqueue(new Callback<CategoriesDetail>() {

            @Override
            public void onResponse(Call<CategoriesDetail> call, Response<CategoriesDetail> response) {

                final CategoriesDetail itemsList = response.body();
                // Error responses carry no body; an answer after the view is gone is dropped
                if (itemsList == null || rvVideos == null) {
                    return;
                }

                // The adapter wraps itemsList.getData() directly, so the click handler can index
                // that same list with the adapter position.
                WebPagesAdapter adapter = new WebPagesAdapter(getLifecycleActivity(), itemsList.getData(), new AdapterItemClickListener() {
                    @Override
                    public void onItemClickListener(View view, int position) {
                        Data data = itemsList.getData().get(position);
                        CommonMethods.setTracker("Web Page Open", "WebPage-" + data.getTitle());
                        Intent i = new Intent(getLifecycleActivity(), WebviewActivity.class);
                        // The page's description field carries the address passed to
                        // WebviewActivity under "url".
                        i.putExtra("url", data.getDescription());
                        i.putExtra("title", data.getTitle());
                        startActivity(i);
                    }
                });
                // Each response replaces the adapter instead of appending to the old one.
                rvVideos.setAdapter(adapter);
            }

            @Override
            public void onFailure(Call<CategoriesDetail> call, Throwable t) {

            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is kept so that onDestroyView releases exactly these bindings.
        unbinder = ButterKnife.bind(this, v);

        return v;
    }

    Unbinder unbinder;


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unbinding sets the bound views, rvVideos included, back to null, and the response
        // callback depends on that null check.
        unbinder.unbind();

    }
}
