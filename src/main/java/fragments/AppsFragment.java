/*
 * Lists entries of one sub-category in a grid and opens the link behind a tapped entry. The base
 * class calls initViews from onViewCreated, after onCreateView has bound the views. initViews sets
 * the header, wires an adapter over subCategories and starts SubCategory.getList with id "51".
 * mListener later appends the results and hides the progress overlay. Each item name carries a
 * title and a URL separated by a pipe, which is split when the item is tapped.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import bo.SubCategory;

import butterknife.BindView;
import butterknife.ButterKnife;

import sellera.MyBaseFragment;

import http.AsyncTaskListener;
import http.TaskResult;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import java.util.ArrayList;
import java.util.List;

import newstructure.adapter.AppsAdapter;

import pk.drasanix.pknews.R;

import utils.CommonMethods;

public class AppsFragment extends MyBaseFragment implements AdapterView.OnItemClickListener {

    @BindView(R.id.grid_view)
    GridViewWithHeaderAndFooter gridView1;
    @BindView(R.id.lay_progress)
    RelativeLayout layProgress;


    AppsAdapter adpater;
    /**
     * Passed to the adapter when it is built; loaded results are added through adpater.addAll
     * rather than by replacing this field.
     */
    private ArrayList<SubCategory> subCategories = new ArrayList<SubCategory>();


    @Override
    public void initViews(View view) {
        super.initViews(view);
        adpater = new AppsAdapter(getLifecycleActivity(), subCategories);
        gridView1.setAdapter(adpater);
        gridView1.setOnItemClickListener(this);

        SubCategory.getList(getLifecycleActivity(), "51", 0, mListener);
        getFragmentHelper().updateHeader("Our Others Apps");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }


    AsyncTaskListener mListener = new AsyncTaskListener() {
        @Override
        public void onComplete(TaskResult result) {
            // The result arrives asynchronously and may come after the fragment has been removed,
            // when its views and activity are no longer usable.
            if (isAdded()) {
                // The overlay is hidden on success and failure alike; a failed or empty result
                // leaves the grid unchanged.
                layProgress.setVisibility(View.GONE);
                if (result != null && result.isSuccess()) {
                    List<SubCategory> list = (List<SubCategory>) result.getData();
                    if (list.size() > 0) {
                        adpater.addAll(list);
                        adpater.notifyDataSetChanged();
                    } else if (list.size() == 0) {
                        adpater.getCount();
                    }
                }
            }
        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.fragment_newspaper;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
        String name = adpater.getItem(index).getName();
        // Item names are "title|url"
        String[] title = name.split("\\|");
        // For example, the name "Chess|x" gives the tracker label "Chess" and opens "x"; a name
        // without a pipe yields one element and the tap is ignored.
        if (title != null && title.length > 1) {
            CommonMethods.setTracker("OpenApp", title[0]);
            CommonMethods.openURL(getLifecycleActivity(), title[1]);
        }

    }
}
