/*
 * Looks up the profile form's email, name and phone fields, the update button, the image button
 * and the profile image by id, and assigns them to the fragment. unbind sets them all back to
 * null.
 */
package fragments;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import pk.drasanix.pknews.R;

public class UpdateProfileFragment_ViewBinding<T extends UpdateProfileFragment> implements Unbinder {
  protected T target;

  public UpdateProfileFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.etEmail = finder.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.etFullName = finder.findRequiredViewAsType(source, R.id.et_full_name, "field 'etFullName'", EditText.class);
    target.etPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.btnUpdate = finder.findRequiredViewAsType(source, R.id.btn_update, "field 'btnUpdate'", Button.class);
    // Bound as a TextView, so the layout may use any TextView subclass for it, a Button included.
    target.btnUpdateImage = finder.findRequiredViewAsType(source, R.id.btn_update_image, "field 'btnUpdateImage'", TextView.class);
    target.profileImage = finder.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeat unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etEmail = null;
    target.etFullName = null;
    target.etPhone = null;
    target.btnUpdate = null;
    target.btnUpdateImage = null;
    target.profileImage = null;

    // Clearing target makes any later unbind call fail fast.
    this.target = null;
  }
}
