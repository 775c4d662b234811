/*
 * Typed view holder for the comments_bottom_sheet layout, giving direct access to its
 * laySendComment row. Every static factory ends in ViewDataBinding.inflateInternal or bind with
 * the same layout id, so the caller gets the concrete binding that the data binding runtime
 * creates for that layout. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package pk.drasanix.pknews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pk.drasanix.pknews.R;

public abstract class CommentsBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout laySendComment;

  /**
   * Called by the concrete subclass, which passes the LinearLayout it found in the inflated tree;
   * the field is final, so the row cannot be swapped after construction.
   */
  protected CommentsBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout laySendComment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.laySendComment = laySendComment;
  }

  @NonNull
  public static CommentsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommentsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommentsBottomSheetBinding>inflateInternal(inflater, R.layout.comments_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static CommentsBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommentsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates detached, with a null parent and attachToRoot false, so the caller must add
    // the returned root view to a container itself.
    return ViewDataBinding.<CommentsBottomSheetBinding>inflateInternal(inflater, R.layout.comments_bottom_sheet, null, false, component);
  }

  public static CommentsBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommentsBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    return (CommentsBottomSheetBinding)bind(component, view, R.layout.comments_bottom_sheet);
  }
}
