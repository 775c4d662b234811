/*
 * Shows the user's saved watch list from Preference as a single-column list. It has an empty-state
 * message and a clear button that wipes the list after confirmation. handleAdapter is the one
 * refresh path: it rereads storage and rebuilds the adapter, and it runs on view setup, on
 * visibility changes, after a favourite toggle and after clearing. Views are bound with
 * ButterKnife in onCreateView and unbound in onDestroyView, so any refresh outside that window
 * must do nothing.
 */
package newstructure.watch;

import adapters.AdapterItemClickListener;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bo.ChannelVideo;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import sellera.MyBaseFragment;

import http.PrefrenceUtil;

import java.util.ArrayList;
import java.util.Collections;

import newstructure.adapter.ChannelVideosAdapter;
import newstructure.channel_videos.ChannelVideoesListingFragment;

import pk.drasanix.pknews.R;

import utils.Dialogs.DialogsUtils;
import utils.Preference;

public class WatchListFragment extends MyBaseFragment implements AdapterItemClickListener, View.OnClickListener {

    @BindView(R.id.rvChannels)
    RecyclerView rvChannels;
    @BindView(R.id.tvEmptyList)
    TextView tvEmptyList;
    @BindView(R.id.btn_clear)
    Button btnClear;

    Unbinder unbinder;
    String catId = "";

    ChannelVideosAdapter mChannelAdapter;

    /**
     * Holds the list as displayed, in reversed order, so indexes here match adapter positions.
     */
    ArrayList<ChannelVideo> mvideos = null;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_fav;
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);

        catId = PrefrenceUtil.getPrefrence(getLifecycleActivity(),"cat_id");
        btnClear.setOnClickListener(this);


        handleAdapter();
        getFragmentHelper().updateHeader(getResources().getString(R.string.my_watch_list));
    }

    public void handleAdapter()
    {
        // Rereads storage on every call instead of relying on mvideos, so changes made elsewhere
        // show up.
        mvideos = new Preference(getLifecycleActivity()).getWatchList();
        // views are not bound yet, or no longer
        if(tvEmptyList == null) return;
        if (mvideos!= null&&mvideos.size() > 0) {
            tvEmptyList.setVisibility(View.GONE);
            btnClear.setVisibility(View.VISIBLE);
            rvChannels.setVisibility(View.VISIBLE);


            // Reverses in place, so a stored order of A, B, C is displayed as C, B, A.
            Collections.reverse(mvideos);
            // A span count of 1 makes the grid a single column.
            rvChannels.setLayoutManager(new GridLayoutManager(getLifecycleActivity(), 1));
            mChannelAdapter = new ChannelVideosAdapter(getLifecycleActivity(), mvideos, this);
            rvChannels.setAdapter(mChannelAdapter);
        } else {
            rvChannels.setVisibility(View.GONE);
            tvEmptyList.setVisibility(View.VISIBLE);
            btnClear.setVisibility(View.GONE);
        }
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
        // After unbind the bound view fields are null, which is what the guard in handleAdapter
        // checks for.
        unbinder.unbind();

    }

    @Override
    public void onItemClickListener(View view, int pos) {
        ChannelVideo channelVideo = mChannelAdapter.getItem(pos);
        // Passes the displayed list together with the adapter, so the shared handler works on the
        // same positions the user tapped.
        ChannelVideoesListingFragment.handleClickEvent(getLifecycleActivity(),mChannelAdapter,view,channelVideo,mvideos);

        if(view.getId() == R.id.btn_fav)
        {
            handleAdapter();
        }
    }

    /**
     * This can be called before onCreateView, while the views are still unbound. In that case
     * handleAdapter returns right after reading storage.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        handleAdapter();
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.btn_clear)
        {
            DialogsUtils.genericConfirmationDialog(getLifecycleActivity(),getString(R.string.dialog_message_delete_fav), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Clears storage first and then refreshes, so the fragment falls through to
                    // the empty state.
                    new Preference(getLifecycleActivity()).removeWatchList();
                    handleAdapter();
                }
            });
        }
    }
}
