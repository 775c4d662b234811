/*
 * Creates a new TalkShowsFragment_ViewBinding for the fragment and its view source on each
 * ButterKnife bind.
 */
package fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TalkShowsFragment_ViewBinder implements ViewBinder<TalkShowsFragment> {
  @Override
  public Unbinder bind(Finder finder, TalkShowsFragment target, Object source) {
    return new TalkShowsFragment_ViewBinding<>(target, finder, source);
  }
}
