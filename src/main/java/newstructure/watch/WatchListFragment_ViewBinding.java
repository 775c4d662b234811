/*
 * Looks up the watch list's three views in the given source when constructed and stores them in
 * the fragment's fields; unbind clears those fields once. A missing or wrongly typed view throws
 * at bind time, with the field named in the message.
 */
package newstructure.watch;

import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import pk.drasanix.pknews.R;

public class WatchListFragment_ViewBinding<T extends WatchListFragment> implements Unbinder {
  protected T target;

  public WatchListFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.rvChannels = finder.findRequiredViewAsType(source, R.id.rvChannels, "field 'rvChannels'", RecyclerView.class);
    target.tvEmptyList = finder.findRequiredViewAsType(source, R.id.tvEmptyList, "field 'tvEmptyList'", TextView.class);
    target.btnClear = finder.findRequiredViewAsType(source, R.id.btn_clear, "field 'btnClear'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvChannels = null;
    target.tvEmptyList = null;
    target.btnClear = null;

    this.target = null;
  }
}
