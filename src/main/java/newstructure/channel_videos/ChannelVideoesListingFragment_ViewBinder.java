/*
 * Gives Butter Knife a ChannelVideoesListingFragment_ViewBinding for the fragment, which binds its
 * views from the source at once and serves as the Unbinder.
 */
package newstructure.channel_videos;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChannelVideoesListingFragment_ViewBinder implements ViewBinder<ChannelVideoesListingFragment> {
  @Override
  public Unbinder bind(Finder finder, ChannelVideoesListingFragment target, Object source) {
    return new ChannelVideoesListingFragment_ViewBinding<>(target, finder, source);
  }
}
