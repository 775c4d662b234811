// Stand-in for Trinea's AutoScrollViewPager (android-auto-scroll-view-pager), which is not
// served by Maven Central. The app only places it in a layout and calls none of its scrolling
// members, so it is a plain androidx ViewPager.
package cn.trinea.android.view.autoscrollviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class AutoScrollViewPager extends ViewPager {

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
