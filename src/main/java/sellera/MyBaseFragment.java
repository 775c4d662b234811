package sellera;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;

import newstructure.DaggerDep;
import newstructure.Dep;
import newstructure.networking.NetworkModule;

import pk.drasanix.pknews.R;

/**
 * Fragment Template
 * <p/>
 * This is a very convenient template for fragments, which supports for basic operations
 * It assumes that there is a <b>single</b> root element in your view interface
 */


public abstract class MyBaseFragment extends Fragment {

    /**
     * Assigned in onCreateView, so it is null until the view has been created.
     */
    private Dep deps;

    public interface updateSCategory {
        public void spinnerChange();
    }

    public interface FragmentHelper {
        public void replaceFragment(MyBaseFragment fragment, String tag, boolean addToBackStack, boolean animate);

        public void addFragment(MyBaseFragment fragment, String tag, boolean addToBackStack, boolean animate);

        public void addbackButton();

        public void onBack();

        public void updateHeader(String title);

        public void showHideBanner(int visibility);

        public void showTestToast(String msg);

        public void showTimeToast(String msg, int duration);
    }

    public abstract int getLayoutId();

    FragmentHelper navigator;

    private View parentView;

    @Override
    public void onAttach(Activity activity) {

        super.onAttach(activity);
        // The hosting activity must implement FragmentHelper, or this cast throws
        // ClassCastException on attach.
        navigator = (FragmentHelper) activity;
    }

    public Dep getDeps() {
        return deps;
    }

    /**
     * The activity this fragment is attached to, or null before attach and after detach.
     */
    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        parentView = inflater.inflate(getLayoutId(), null);
        // The layout is inflated with no parent, so its root layout params are dropped; every
        // fragment gets a white background here.
        parentView.setBackgroundColor(getResources().getColor(R.color.white));


        // Each view creation builds a new dependency graph whose network module caches responses
        // under "responses" in the cache dir.
        File httpCacheDirectory = new File(getLifecycleActivity().getCacheDir(), "responses");
        deps = DaggerDep.builder()
                .networkModule(new NetworkModule(httpCacheDirectory))
                .build();
        return parentView;
    }

    public void initViews(View view) {

    }

    public void onSearchBtnClicked() {

    }

    public void onFilterBtnClicked() {

    }

    public void onAddNewButtonClicked() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has returned, so subclasses can use bound views and findViewById
        // inside initViews.
        initViews(view);
    }


    /**
     * Returns the parent view for this fragment
     *
     * @return parent view
     */
    public View getParentView() {
        return parentView;
    }

    /**
     * find view by id from parent view
     */
    public View findViewById(int id) {
        // Works only after onCreateView; before that the parent view is null and this throws
        // NullPointerException.
        return getParentView().findViewById(id);
    }

    /**
     * Sets the FragmentHelper
     */
    public void setFragmentNavigator(FragmentHelper navigator) {
        // Replaces the navigator set in onAttach; a later onAttach overwrites it again.
        this.navigator = navigator;
    }

    public FragmentHelper getFragmentHelper() {
        return this.navigator;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // false means the key event is not consumed.
        return false;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public void showToast(String msg) {
        Toast.makeText(getLifecycleActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    public void onUpdate() {

    }

    public boolean allowDuplicateInstance() {
        return false;
    }


}
