/*
 * ButterKnife entry point for VideoPlayerWithCommentsActivity: every bind call returns a new
 * VideoPlayerWithCommentsActivity_ViewBinding for the given target and view source.
 */
package com.prirenix;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VideoPlayerWithCommentsActivity_ViewBinder implements ViewBinder<VideoPlayerWithCommentsActivity> {
  @Override
  public Unbinder bind(Finder finder, VideoPlayerWithCommentsActivity target, Object source) {
    return new VideoPlayerWithCommentsActivity_ViewBinding<>(target, finder, source);
  }
}
