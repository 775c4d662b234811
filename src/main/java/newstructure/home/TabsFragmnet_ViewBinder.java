/*
 * ButterKnife's entry point for TabsFragmnet: bind creates the binding, which looks the views up
 * immediately and returns as the Unbinder.
 */
package newstructure.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TabsFragmnet_ViewBinder implements ViewBinder<TabsFragmnet> {
  @Override
  public Unbinder bind(Finder finder, TabsFragmnet target, Object source) {
    return new TabsFragmnet_ViewBinding<>(target, finder, source);
  }
}
