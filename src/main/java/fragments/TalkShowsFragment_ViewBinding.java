/*
 * Assigns TalkShowsFragment's grid and progress layout from the view source, and clears both
 * references on unbind.
 */
package fragments;

import android.widget.RelativeLayout;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import pk.drasanix.pknews.R;

public class TalkShowsFragment_ViewBinding<T extends TalkShowsFragment> implements Unbinder {
  protected T target;

  public TalkShowsFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Fails with an exception naming the field if grid_view is missing or of another class.
    target.gridView1 = finder.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView1'", GridViewWithHeaderAndFooter.class);
    target.layProgress = finder.findRequiredViewAsType(source, R.id.lay_progress, "field 'layProgress'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gridView1 = null;
    target.layProgress = null;

    this.target = null;
  }
}
