/*
 * Connects the main activity's header and drawer views to its fields and routes taps on the login
 * label to onLoginClick. The constructor fills six fields and attaches one click listener. unbind
 * clears the fields, detaches that listener and drops the target; a second unbind throws.
 */
package com.prirenix.youtubeandroidapiintegrationtutorial;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import pk.drasanix.pknews.R;

public class ParentActivity_ViewBinding<T extends ParentActivity> implements Unbinder {
    /**
     * Kept apart from target.tvLogin so that unbind can still remove the click listener after the
     * field is cleared.
     */
    private View tvLoginView;
    protected T target;

    public ParentActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;
        target.imgMenu = finder.findRequiredViewAsType(source, R.id.img_menu, "field 'imgMenu'", ImageView.class);
        target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // One lookup serves both the field and the click handler; the description names both, so a
        // missing view's error mentions each.
        View findRequiredView = finder.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onLoginClick'");
        target.tvLogin = finder.castView(findRequiredView, R.id.tv_login, "field 'tvLogin'", TextView.class);
        this.tvLoginView = findRequiredView;
        // The debouncing listener ignores a tap that follows the previous one too closely, so a
        // double tap reaches onLoginClick once.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onLoginClick();
            }
        });
        target.headerTitle = finder.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", RelativeLayout.class);
        target.leftDrawer = finder.findRequiredViewAsType(source, R.id.left_drawer, "field 'leftDrawer'", ListView.class);
        target.drawer = finder.findRequiredViewAsType(source, R.id.drawer, "field 'drawer'", DrawerLayout.class);
    }

    @Override
    public void unbind() {
        T parentActivity = this.target;
        if (parentActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        parentActivity.imgMenu = null;
        parentActivity.tvTitle = null;
        parentActivity.tvLogin = null;
        parentActivity.headerTitle = null;
        parentActivity.leftDrawer = null;
        parentActivity.drawer = null;
        // Removing the listener drops its reference to the target, which the anonymous class
        // captured through the final parameter.
        this.tvLoginView.setOnClickListener(null);
        this.tvLoginView = null;
        this.target = null;
    }
}
