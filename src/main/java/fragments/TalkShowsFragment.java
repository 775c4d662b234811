/*
 * Lists talk-show channels in a grid and, when one is tapped while a network connection is
 * present, opens its video listing. initViews attaches the adapter, registers the fragment as the
 * item click listener and asks once for the channels of the talk_show_id resource at page 0;
 * mListener appends whatever arrives. Views are bound with ButterKnife in onCreateView, and the
 * options menu is emptied for this screen.
 */
package fragments;

import adapters.SubcatAdaptertwo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import bo.Channel;
import bo.SubCategory;

import butterknife.ButterKnife;

import com.facebook.ads.InterstitialAd;

import sellera.MyBaseFragment;

import http.AsyncTaskListener;
import http.TaskResult;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import java.util.ArrayList;
import java.util.List;

import newstructure.channel_videos.ChannelVideoesListingFragment;

import pk.drasanix.pknews.R;

import utils.CommonMethods;

public class TalkShowsFragment extends MyBaseFragment implements AdapterView.OnItemClickListener {


    GridViewWithHeaderAndFooter gridView1;
    RelativeLayout layProgress;
    SubcatAdaptertwo adpater;
    InterstitialAd interstitialAd;
    private ArrayList<Channel> subCategories = new ArrayList<Channel>();
    /**
     * Handles the single channel request: a result after detachment is dropped, a null or failed
     * result only hides the progress view, and a non-empty list is appended and redrawn.
     */
    AsyncTaskListener mListener = new AsyncTaskListener() {
        @Override
        public void onComplete(TaskResult result) {
            if (!isAdded()) {
                return;
            }
            layProgress.setVisibility(View.GONE);
            if (result == null || !result.isSuccess()) {
                return;
            }
            // Unchecked cast: the task is expected to deliver a List of Channel, and any other
            // type would raise ClassCastException here.
            List<Channel> subCategories = (List<Channel>) result.getData();
            if (subCategories.size() > 0) {
                adpater.addAll(subCategories);
                adpater.notifyDataSetChanged();
            } else if (subCategories.size() == 0) {
                int count = adpater.getCount();
            }
        }
    };

    public TalkShowsFragment() {
        // Required empty public constructor
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        adpater = new SubcatAdaptertwo(getLifecycleActivity(), subCategories);
        gridView1.setAdapter(adpater);
        // The fragment itself receives item taps through onItemClick.
        gridView1.setOnItemClickListener(TalkShowsFragment.this);
        interstitialAd = new InterstitialAd(getLifecycleActivity(), getString(R.string.fb_full_add_id));
        // Only page 0 is requested; this screen asks for no further pages.
        SubCategory.getChannels(getLifecycleActivity(), getString(R.string.talk_show_id), 0, mListener);
        setHasOptionsMenu(true);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Removes items that the activity or other fragments added, so with setHasOptionsMenu this
        // screen shows an empty options menu.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        String name = adpater.getItem(position).getName();
        String nameSplits[] = name.split("\\|");
        // Without a connection only a toast is shown and no channel opens.
        if (CommonMethods.isNetworkConnected(getLifecycleActivity())) {
            openChannel(position);
        } else {
            getFragmentHelper().showTestToast("Please connect to the internet.");
        }

    }

    private void openChannel(int position) {
        try {
            final Channel channel = adpater.getItem(position);
            Bundle bundle = new Bundle();
            // Same keys that SubcatFragment passes to its detail screen: the id under "data" and
            // the name under "from".
            bundle.putLong("data", channel.getId());
            bundle.putString("from", channel.getName());
            {
                CommonMethods.setTracker("Open_Category", channel.getName());
                ChannelVideoesListingFragment fragment = new ChannelVideoesListingFragment();
                fragment.setArguments(bundle);
                getFragmentHelper().addFragment(fragment, "", false, true);
            }

        } catch (Exception e) {
            // Any failure while opening, such as a bad position, is only logged, and the tap then
            // does nothing.
            e.printStackTrace();

        }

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
