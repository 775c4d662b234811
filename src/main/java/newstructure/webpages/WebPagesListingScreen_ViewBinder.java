/*
 * Turns a bind request into a WebPagesListingScreen_ViewBinding, which looks up all of the
 * fragment's views as soon as it is constructed.
 */
package newstructure.webpages;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WebPagesListingScreen_ViewBinder implements ViewBinder<WebPagesListingScreen> {
  @Override
  public Unbinder bind(Finder finder, WebPagesListingScreen target, Object source) {
    return new WebPagesListingScreen_ViewBinding<>(target, finder, source);
  }
}
