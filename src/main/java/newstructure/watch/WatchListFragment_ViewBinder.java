/*
 * Entry point Butter Knife calls to bind a WatchListFragment; it only creates the binding object,
 * which does the view lookups and the later unbinding.
 */
package newstructure.watch;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WatchListFragment_ViewBinder implements ViewBinder<WatchListFragment> {
  @Override
  public Unbinder bind(Finder finder, WatchListFragment target, Object source) {
    return new WatchListFragment_ViewBinding<>(target, finder, source);
  }
}
