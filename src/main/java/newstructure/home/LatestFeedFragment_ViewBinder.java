/*
 * ButterKnife's entry point for LatestFeedFragment: bind returns a new binding, which finds the
 * views in its constructor and clears them on unbind.
 */
package newstructure.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LatestFeedFragment_ViewBinder implements ViewBinder<LatestFeedFragment> {
  @Override
  public Unbinder bind(Finder finder, LatestFeedFragment target, Object source) {
    return new LatestFeedFragment_ViewBinding<>(target, finder, source);
  }
}
