/*
 * Connects WebviewActivity's view fields to its layout. The constructor looks up each view by id
 * in the source and assigns it to the matching field. unbind sets the fields back to null, so the
 * activity no longer holds the views.
 */
package com.prirenix.youtubeandroidapiintegrationtutorial;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import pk.drasanix.pknews.R;

public class WebviewActivity_ViewBinding<T extends WebviewActivity> implements Unbinder {
  protected T target;

  public WebviewActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, naming
    // the field in the message, so every id here has to exist in the layout with the matching
    // class.
    target.bannerContainer = finder.findRequiredViewAsType(source, R.id.banner_container, "field 'bannerContainer'", LinearLayout.class);
    target.layHeader = finder.findRequiredViewAsType(source, R.id.lay_header, "field 'layHeader'", RelativeLayout.class);
    target.headerTitle = finder.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.webview = finder.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.layProgress = finder.findRequiredViewAsType(source, R.id.lay_progress, "field 'layProgress'", RelativeLayout.class);
    target.imagBack = finder.findRequiredViewAsType(source, R.id.imag_back, "field 'imagBack'", ImageView.class);
    target.imagShare = finder.findRequiredViewAsType(source, R.id.imag_share, "field 'imagShare'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because target is cleared at the end, a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bannerContainer = null;
    target.layHeader = null;
    target.headerTitle = null;
    target.webview = null;
    target.layProgress = null;
    target.imagBack = null;
    target.imagShare = null;

    // Clearing the reference marks this binding as used up.
    this.target = null;
  }
}
