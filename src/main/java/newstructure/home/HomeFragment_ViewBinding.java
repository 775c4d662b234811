/*
 * Looks up HomeFragment's channel list, progress bar, progress text, progress layout and
 * empty-list text in the source and assigns them to the fragment's fields; unbind nulls them.
 */
package newstructure.home;

import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import pk.drasanix.pknews.R;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  public HomeFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so the fragment's
    // layout must contain all five views.
    target.rvChannels = finder.findRequiredViewAsType(source, R.id.rvChannels, "field 'rvChannels'", RecyclerView.class);
    target.progressBar1 = finder.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar1'", ProgressBar.class);
    target.tvProgress = finder.findRequiredViewAsType(source, R.id.tvProgress, "field 'tvProgress'", TextView.class);
    target.layProgress = finder.findRequiredViewAsType(source, R.id.lay_progress, "field 'layProgress'", RelativeLayout.class);
    target.tvEmptyList = finder.findRequiredViewAsType(source, R.id.tvEmptyList, "field 'tvEmptyList'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: it is null after the first unbind, so a second call throws
    // instead of repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvChannels = null;
    target.progressBar1 = null;
    target.tvProgress = null;
    target.layProgress = null;
    target.tvEmptyList = null;

    this.target = null;
  }
}
