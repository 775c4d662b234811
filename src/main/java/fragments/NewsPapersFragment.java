/*
 * Shows a grid of newspapers from sub-category "50" and opens the tapped one in WebviewActivity.
 * Loading follows the same path as the apps list: initViews attaches an adapter to subCategories
 * and requests the list, and mListener appends the results if the fragment is still attached. On a
 * tap, openNewsPaper splits the item name on a pipe into a title and a URL. It then passes them to
 * the activity as the KEY_TITLE and KEY_URL extras.
 */
package fragments;

import adapters.SubcategoryAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import bo.SubCategory;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirenix.youtubeandroidapiintegrationtutorial.WebviewActivity;

import sellera.MyBaseFragment;

import http.AsyncTaskListener;
import http.TaskResult;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import java.util.ArrayList;
import java.util.List;

import pk.drasanix.pknews.R;

import utils.CommonMethods;

public class NewsPapersFragment extends MyBaseFragment implements AdapterView.OnItemClickListener {

    @BindView(R.id.grid_view)
    GridViewWithHeaderAndFooter gridView1;
    @BindView(R.id.lay_progress)
    RelativeLayout layProgress;
    SubcategoryAdapter adpater;
    private ArrayList<SubCategory> subCategories = new ArrayList<SubCategory>();

    @Override
    public void initViews(View view) {
        super.initViews(view);
        adpater = new SubcategoryAdapter(getLifecycleActivity(), subCategories);
        gridView1.setAdapter(adpater);
        gridView1.setOnItemClickListener(this);

        SubCategory.getList(getLifecycleActivity(), "50", 0, mListener);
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
            // The asynchronous result can arrive after the fragment is detached, when its views
            // and activity are gone.
            if (isAdded()) {
                // The progress overlay is hidden whatever the outcome; a failed or empty response
                // leaves the grid as it was.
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
        openNewsPaper(index);
    }

    private void openNewsPaper(int index) {

        try {


            SubCategory subCategory = adpater.getItem(index);
            Bundle bundle = new Bundle();
            bundle.putLong("data", subCategory.getId());
            bundle.putString("from", subCategory.getName());

            CommonMethods.setTracker("Open_NewsPaper", subCategory.getName());

            String name = subCategory.getName();
            // The name "Daily|page" gives the title "Daily" and the URL "page". A name with no
            // pipe makes title[1] throw ArrayIndexOutOfBoundsException, which the catch below
            // prints, so that tap does nothing.
            String[] title = name.split("\\|");
            Intent intent=new Intent(getLifecycleActivity(), WebviewActivity.class);
            intent.putExtra(WebviewActivity.KEY_URL,title[1]);
            intent.putExtra(WebviewActivity.KEY_TITLE,title[0]);
            startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
