/*
 * Creates a new NewsPapersFragment_ViewBinding for the fragment and its view source on each
 * ButterKnife bind.
 */
package fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewsPapersFragment_ViewBinder implements ViewBinder<NewsPapersFragment> {
  @Override
  public Unbinder bind(Finder finder, NewsPapersFragment target, Object source) {
    return new NewsPapersFragment_ViewBinding<>(target, finder, source);
  }
}
