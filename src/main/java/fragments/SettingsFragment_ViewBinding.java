/*
 * Assigns SettingsFragment's two alert switches from the view source, and nulls them on unbind.
 */
package fragments;

import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import pk.drasanix.pknews.R;

public class SettingsFragment_ViewBinding<T extends SettingsFragment> implements Unbinder {
  protected T target;

  public SettingsFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Both ids must resolve to Switch views, or binding throws with the field name in the message.
    target.swNewsAlert = finder.findRequiredViewAsType(source, R.id.sw_news_alert, "field 'swNewsAlert'", Switch.class);
    target.swNewsPaperAlert = finder.findRequiredViewAsType(source, R.id.sw_news_paper_alert, "field 'swNewsPaperAlert'", Switch.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swNewsAlert = null;
    target.swNewsPaperAlert = null;

    this.target = null;
  }
}
