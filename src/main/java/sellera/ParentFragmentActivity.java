/*
 * Base activity that keeps a root fragment in R.id.container, with a back stack of screens added
 * over it. replaceFragment clears the stack and swaps the root synchronously, addFragment pushes a
 * screen and pauses the one below, and onBack pops or finishes. Titles are kept in a map with weak
 * fragment keys, so entries for closed screens can go once those fragments are collected. Each
 * change of the top fragment ends in onFragmentBackStackChanged, through the back-stack listener
 * or a direct call.
 */
package sellera;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import java.util.Map;
import java.util.WeakHashMap;

import pk.drasanix.pknews.R;

/**
 * Hosts MyBaseFragment screens in R.id.container: one root screen (replaceFragment) with screens
 * opened over it (addFragment) that Back closes one by one. Every change of the top screen runs
 * onFragmentBackStackChanged, which puts the title that screen last set back into the header.
 */
public abstract class ParentFragmentActivity extends AppCompatActivity implements MyBaseFragment.FragmentHelper {

    /**
     * The last title each screen set through updateHeader, shown again when it is back on top.
     */
    private final Map<Fragment, String> titles = new WeakHashMap<>();

    public abstract int getLayoutId();

    public abstract void showHideBanner(int visibility);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initViews runs, and it must contain R.id.container for the
        // fragment calls to work.
        setContentView(getLayoutId());
        // Fires after each committed push or pop, but not after replaceFragment's own replace,
        // which is not on the back stack.
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                onFragmentBackStackChanged();
            }
        });
        initViews(savedInstanceState);
    }

    /**
     * Runs once the content view is set; subclasses set up their views here.
     */
    public void initViews(Bundle savedInstanceState) {
    }

    /**
     * Makes the fragment the root screen: every screen opened over the old root is dropped.
     * addToBackStack is not used, since the root itself is never closed by Back.
     */
    @Override
    public void replaceFragment(MyBaseFragment fragment, String tag, boolean addToBackStack, boolean animate) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // A null name with INCLUSIVE pops every entry at once; it runs before the replace, so the
        // stacked screens are gone first.
        fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (animate)
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        transaction.replace(R.id.container, fragment, tag);
        // commitNow runs the replace at once, so the next line already finds the new root; it
        // cannot be combined with addToBackStack.
        transaction.commitNow();
        // Called directly because a replace outside the back stack does not trigger the listener.
        onFragmentBackStackChanged();
    }

    /**
     * Opens the fragment over the current screen, which is hidden and paused until Back closes the
     * new one and resumes it (its onResume runs again, as the screens expect).
     * Every added screen goes on the back stack, whatever addToBackStack says.
     */
    @Override
    public void addFragment(MyBaseFragment fragment, String tag, boolean addToBackStack, boolean animate) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (animate)
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        Fragment current = getCurrentFragment();
        // Capping the covered screen at STARTED makes it get onPause; popping the entry lifts the
        // cap, so it resumes.
        if (current != null)
            transaction.hide(current).setMaxLifecycle(current, Lifecycle.State.STARTED);
        transaction.add(R.id.container, fragment, tag);
        transaction.addToBackStack(tag);
        // commit is asynchronous: getCurrentFragment returns the new screen only after the
        // transaction runs, and the listener then restores its title.
        transaction.commit();
    }

    @Override
    public void addbackButton() {
        onFragmentBackStackChanged();
    }

    /**
     * Closes the top screen; with nothing opened over the root, the activity finishes.
     */
    @Override
    public void onBack() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Zero entries means only the root is showing, since replaceFragment never puts it on the
        // stack.
        if (fragmentManager.getBackStackEntryCount() > 0)
            fragmentManager.popBackStack();
        else
            finish();
    }

    @Override
    public void updateHeader(String title) {
        Fragment current = getCurrentFragment();
        // Stored under whichever fragment is on top at call time.
        if (current != null)
            titles.put(current, title);
    }

    public void onFragmentBackStackChanged() {
        Fragment current = getCurrentFragment();
        String title = current == null ? null : titles.get(current);
        // Goes back through updateHeader, so an override that draws the header shows the title; in
        // this class it only stores the same value again. When no title is stored, the header is
        // left as it is.
        if (title != null)
            updateHeader(title);
    }

    /**
     * The screen on top of R.id.container, or null before the first screen is set.
     */
    public Fragment getCurrentFragment() {
        // Hidden fragments stay added, so this returns the most recently added one, which is the
        // visible top screen.
        return getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Override
    public void showTestToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showTimeToast(String msg, int duration) {
        Toast.makeText(this, msg, duration).show();
    }
}
