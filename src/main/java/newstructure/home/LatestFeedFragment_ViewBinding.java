/*
 * Binds LatestFeedFragment's video list, progress bar, progress text, progress layout and
 * swipe-to-refresh container by id onto the fragment's fields, and nulls them again on unbind.
 */
package newstructure.home;

import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import pk.drasanix.pknews.R;

public class LatestFeedFragment_ViewBinding<T extends LatestFeedFragment> implements Unbinder {
  protected T target;

  public LatestFeedFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup throws if its id is missing or has another type; the quoted field name
    // appears in that message.
    target.rvVideos = finder.findRequiredViewAsType(source, R.id.rv_videos, "field 'rvVideos'", RecyclerView.class);
    target.progressBar1 = finder.findRequiredViewAsType(source, R.id.progress_bar1, "field 'progressBar1'", ProgressBar.class);
    target.tvProgress = finder.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.layProgress = finder.findRequiredViewAsType(source, R.id.lay_progress, "field 'layProgress'", RelativeLayout.class);
    // The swipe container is bound last, but all lookups finish before the constructor returns, so
    // the fragment may use any field right after binding.
    target.swipeRefresh = finder.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvVideos = null;
    target.progressBar1 = null;
    target.tvProgress = null;
    target.layProgress = null;
    target.swipeRefresh = null;

    this.target = null;
  }
}
