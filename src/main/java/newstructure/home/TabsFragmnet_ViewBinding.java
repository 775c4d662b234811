/*
 * Finds TabsFragmnet's banner views (action image, description text, action text and the banner
 * layout) in the source, assigns them to the fragment, and nulls them on unbind.
 */
package newstructure.home;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import pk.drasanix.pknews.R;

public class TabsFragmnet_ViewBinding<T extends TabsFragmnet> implements Unbinder {
  protected T target;

  public TabsFragmnet_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A missing id or a view of another type makes findRequiredViewAsType throw, naming the field
    // in the error.
    target.imgAction = finder.findRequiredViewAsType(source, R.id.img_action, "field 'imgAction'", ImageView.class);
    target.tvDescreption = finder.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescreption'", TextView.class);
    target.tvAction = finder.findRequiredViewAsType(source, R.id.tv_action, "field 'tvAction'", TextView.class);
    target.layBannerMain = finder.findRequiredViewAsType(source, R.id.lay_banner_main, "field 'layBannerMain'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgAction = null;
    target.tvDescreption = null;
    target.tvAction = null;
    target.layBannerMain = null;

    this.target = null;
  }
}
