/*
 * Fills the fragment's ButterKnife view fields from a view hierarchy and clears them later. The
 * constructor resolves each id in source and casts the result to the field's type. unbind sets
 * every field and the held target back to null, so each bind pairs with exactly one unbind.
 */
package newstructure.webpages;

import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import pk.drasanix.pknews.R;

public class WebPagesListingScreen_ViewBinding<T extends WebPagesListingScreen> implements Unbinder {
  protected T target;

  public WebPagesListingScreen_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each view is required, and the quoted field name labels the failure when the id is missing
    // or has another type.
    target.progressBar1 = finder.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar1'", ProgressBar.class);
    target.tvProgress = finder.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.layProgress = finder.findRequiredViewAsType(source, R.id.lay_progress, "field 'layProgress'", RelativeLayout.class);
    target.rvVideos = finder.findRequiredViewAsType(source, R.id.rv_videos, "field 'rvVideos'", RecyclerView.class);
    target.swipeRefresh = finder.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.progressBar1 = null;
    target.tvProgress = null;
    target.layProgress = null;
    target.rvVideos = null;
    target.swipeRefresh = null;

    this.target = null;
  }
}
