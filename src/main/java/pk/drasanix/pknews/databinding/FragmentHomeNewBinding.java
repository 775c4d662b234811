/*
 * Typed holder for the fragment_home_new layout, exposing its tab strip, pager, videos container,
 * two loading bars and the home list as final fields. Every static inflate and bind overload
 * routes to ViewDataBinding with R.layout.fragment_home_new, so callers receive the concrete
 * binding for that layout. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package pk.drasanix.pknews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import pk.drasanix.pknews.R;

public abstract class FragmentHomeNewBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout intoTabLayout;

  @NonNull
  public final RelativeLayout layVideos;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final ContentLoadingProgressBar progess;

  @NonNull
  public final RecyclerView recHome;

  @NonNull
  public final ContentLoadingProgressBar rvLoadmoreProgress;

  /**
   * Arguments arrive in field order, not in the slot order used by the subclass, so a new view has
   * to be added to the fields, to this parameter list and to the subclass call together.
   */
  protected FragmentHomeNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout intoTabLayout, RelativeLayout layVideos, ViewPager2 pager,
      ContentLoadingProgressBar progess, RecyclerView recHome,
      ContentLoadingProgressBar rvLoadmoreProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.intoTabLayout = intoTabLayout;
    this.layVideos = layVideos;
    this.pager = pager;
    this.progess = progess;
    this.recHome = recHome;
    this.rvLoadmoreProgress = rvLoadmoreProgress;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static FragmentHomeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeNewBinding>inflateInternal(inflater, R.layout.fragment_home_new, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeNewBinding>inflateInternal(inflater, R.layout.fragment_home_new, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from fragment_home_new instead of inflating a new one.
   */
  public static FragmentHomeNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeNewBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentHomeNewBinding)bind(component, view, R.layout.fragment_home_new);
  }
}
