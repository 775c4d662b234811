/*
 * Creates a new AppsFragment_ViewBinding for the fragment and its view source each time
 * ButterKnife binds it.
 */
package fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AppsFragment_ViewBinder implements ViewBinder<AppsFragment> {
  @Override
  public Unbinder bind(Finder finder, AppsFragment target, Object source) {
    return new AppsFragment_ViewBinding<>(target, finder, source);
  }
}
