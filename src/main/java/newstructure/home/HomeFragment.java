/*
 * Shows the channels of one category in a three-column grid and opens a channel's video listing
 * when it is tapped. initViews injects the Service, takes the category id from the AppTab passed
 * under "data", and starts a HomePresenter. The presenter then calls back into showWait,
 * removeWait and either getChannelsList or onFailure. A tap adds to
 * ParentActivity.fullScreenAdCount and, when the device is online, pushes a
 * ChannelVideoesListingFragment for that channel.
 */
package newstructure.home;

import adapters.AdapterItemClickListener;
import adapters.ChannelAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bo.AppTab;
import bo.Channel;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.prirenix.youtubeandroidapiintegrationtutorial.ParentActivity;

import sellera.MyBaseFragment;

import http.CommonMethods;

import java.util.ArrayList;

import javax.inject.Inject;

import newstructure.channel_videos.ChannelVideoesListingFragment;
import newstructure.models.ChannelsResponse;
import newstructure.networking.Service;

import pk.drasanix.pknews.R;

public class HomeFragment extends MyBaseFragment implements HomeView, AdapterItemClickListener {
    @BindView(R.id.rvChannels)
    RecyclerView rvChannels;
    @BindView(R.id.progressBar1)
    ProgressBar progressBar1;
    @BindView(R.id.tvProgress)
    TextView tvProgress;
    @BindView(R.id.lay_progress)
    RelativeLayout layProgress;
    @BindView(R.id.tvEmptyList)
    TextView tvEmptyList;

    /**
     * Set by getDeps().inject(this) in initViews.
     */
    @Inject
    public Service service; //injection using @Inject


    Unbinder unbinder;
    /**
     * Stays empty when the fragment has no arguments.
     */
    String catId = "";
    AppTab mAppTab;
    ChannelAdapter mChannelAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sub_category;
    }


    @Override
    public void initViews(View view) {
        super.initViews(view);
        // Has to run before the presenter is built on the next lines, because HomePresenter keeps
        // whatever service it is handed.
        getDeps().inject(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The AppTab under "data" provides the category id that is sent to the presenter.
            mAppTab = (AppTab) bundle.get("data");
            catId = mAppTab.getCatId();
        }

        // The presenter shows the progress layout at once and later reports back through this
        // fragment's HomeView methods.
        HomePresenter homePresenter = new HomePresenter(service, this);
        homePresenter.getChannelsList(catId);

    }

    @Override
    public void getChannelsList(ChannelsResponse mResponse) {
       // The presenter calls this only when the response's error flag is false. An answer that
       // arrives after onDestroyView has unbound the views is dropped.
       if (rvChannels == null) return;
       ArrayList<Channel> channels = mResponse.getData();
        // Three columns per row.
        rvChannels.setLayoutManager(new GridLayoutManager(getLifecycleActivity(), 3));
        mChannelAdapter = new ChannelAdapter(getLifecycleActivity(), channels, this);
        rvChannels.setAdapter(mChannelAdapter);
    }

    /**
     * Nothing is shown on failure, and the presenter has already called removeWait, which hides
     * the progress layout.
     */
    @Override
    public void onFailure(String appErrorMessage) {

    }

    @Override
    public void showWait() {
        // The presenter's callbacks can arrive after the views are unbound, hence the null check.
        if (layProgress != null)
            layProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWait() {
        if (layProgress != null)
            layProgress.setVisibility(View.GONE);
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
    public void onItemClickListener(View itemView, int adapterPosition) {

        // The counter goes up on every tap, including taps that the offline check then stops.
        ParentActivity.fullScreenAdCount += 1;
        openChannel(mChannelAdapter.getItem(adapterPosition));
    }

    private void openChannel(Channel channel) {

        // When offline, a toast is shown and no fragment is pushed.
        if (!CommonMethods.isNetworkConnected(getLifecycleActivity())) {
            Toast.makeText(getLifecycleActivity(), "Please Connect to the internet", Toast.LENGTH_LONG).show();
            return;
        }
        try {
            Bundle bundle = new Bundle();
            // The listing fragment receives the channel id as a long under "data" and the channel
            // name under "from".
            bundle.putLong("data", channel.getId());
            bundle.putString("from", channel.getName());
            utils.CommonMethods.setTracker("Open_Category", channel.getName());

            ChannelVideoesListingFragment fragment = new ChannelVideoesListingFragment();
            fragment.setArguments(bundle);
            getFragmentHelper().addFragment(fragment, "", false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
