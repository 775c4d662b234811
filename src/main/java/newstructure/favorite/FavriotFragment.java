/*
 * Lists the stored favorite videos in a single column, newest first, with an empty-state text and
 * a button that clears every favorite after the user confirms. handleAdapter reads the list from
 * Preference on each call and, when the list is not empty, builds a new adapter over it. It runs
 * from initViews, from every setUserVisibleHint, after a favorite button click and after clearing.
 * ButterKnife binds the views in onCreateView and unbinds them in onDestroyView, and handleAdapter
 * checks for that.
 */
package newstructure.favorite;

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

public class FavriotFragment extends MyBaseFragment implements AdapterItemClickListener, View.OnClickListener {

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
     * Holds the list last read by handleAdapter, already reversed, and is handed both to the
     * adapter and to ChannelVideoesListingFragment.handleClickEvent.
     */
    ArrayList<ChannelVideo> mvideos = null;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fav;
    }


    @Override
    public void initViews(View view) {
        super.initViews(view);
        catId = PrefrenceUtil.getPrefrence(getLifecycleActivity(), "cat_id");
        btnClear.setOnClickListener(FavriotFragment.this);
        handleAdapter();
        getFragmentHelper().updateHeader(getResources().getString(R.string.header_fav));
    }

    public void handleAdapter() {

        mvideos = new Preference(getLifecycleActivity()).getFavoritesList();
        // setUserVisibleHint can call this before views are bound or after they are unbound. In
        // that case tvEmptyList is null and the update is skipped.
        if (tvEmptyList == null) {
            return;
        }
        // A null or empty list hides the grid and the clear button and shows only the empty text.
        if (mvideos == null || mvideos.size() <= 0) {
            rvChannels.setVisibility(View.GONE);
            tvEmptyList.setVisibility(View.VISIBLE);
            btnClear.setVisibility(View.GONE);
        } else {
            tvEmptyList.setVisibility(View.GONE);
            btnClear.setVisibility(View.VISIBLE);
            rvChannels.setVisibility(View.VISIBLE);
            // Reverses the list just read from Preference, so a stored [A, B, C] is shown as C, B,
            // A.
            Collections.reverse(mvideos);
            // A span count of 1 turns the grid into a plain vertical list.
            rvChannels.setLayoutManager(new GridLayoutManager(getLifecycleActivity(), 1));
            mChannelAdapter = new ChannelVideosAdapter(getLifecycleActivity(), mvideos, this);
            rvChannels.setAdapter(mChannelAdapter);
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
        // Unbinding sets the bound views back to null, which is what the null check in
        // handleAdapter depends on.
        unbinder.unbind();
    }

    @Override
    public void onItemClickListener(View itemView, int adapterPosition) {
        ChannelVideo mVideo = mChannelAdapter.getItem(adapterPosition);
        ChannelVideoesListingFragment.handleClickEvent(getLifecycleActivity(), mChannelAdapter, itemView, mVideo, mvideos);
        // Only the favorite button reloads the list, so the rows match the stored favorites after
        // handleClickEvent has changed them.
        if (itemView.getId() == R.id.btn_fav) {
            handleAdapter();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs on every visibility change, including ones before onCreateView, which the null
        // check in handleAdapter covers.
        handleAdapter();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_clear) {
            // Favorites are removed only from the dialog's confirm callback, and the reload that
            // follows brings up the empty state.
            DialogsUtils.genericConfirmationDialog(getLifecycleActivity(), getString(R.string.dialog_message_delete_fav), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Preference preference = new Preference(getLifecycleActivity());
                    preference.removeFavorites();
                    handleAdapter();
                }
            });

        }
    }
}
