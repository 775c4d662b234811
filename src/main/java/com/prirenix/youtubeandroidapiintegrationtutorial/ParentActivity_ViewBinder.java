/*
 * ButterKnife entry point for ParentActivity: every bind call creates a new
 * ParentActivity_ViewBinding for the target and its view source.
 */
package com.prirenix.youtubeandroidapiintegrationtutorial;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ParentActivity_ViewBinder implements ViewBinder<ParentActivity> {
  @Override
  public Unbinder bind(Finder finder, ParentActivity target, Object source) {
    return new ParentActivity_ViewBinding<>(target, finder, source);
  }
}
