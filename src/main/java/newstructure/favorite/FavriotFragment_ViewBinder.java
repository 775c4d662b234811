/*
 * ButterKnife's entry point for FavriotFragment: bind creates the binding, whose constructor looks
 * up the views at once, and returns it as the Unbinder that later clears them.
 */
package newstructure.favorite;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FavriotFragment_ViewBinder implements ViewBinder<FavriotFragment> {
  @Override
  public Unbinder bind(Finder finder, FavriotFragment target, Object source) {
    return new FavriotFragment_ViewBinding<>(target, finder, source);
  }
}
