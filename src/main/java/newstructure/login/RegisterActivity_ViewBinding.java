/*
 * ButterKnife binding that, when constructed, looks up three views in the given source and writes
 * them into the activity's fields. unbind reverses this by setting those fields to null.
 */
package newstructure.login;

import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.google.android.material.textfield.TextInputLayout;

import pk.drasanix.pknews.R;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  protected T target;

  public RegisterActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A missing id, or a view of another class, makes the required lookup throw an error that
    // names the field given in this text.
    target.etFullName = finder.findRequiredViewAsType(source, R.id.et_full_name, "field 'etFullName'", EditText.class);
    target.fullnameError = finder.findRequiredViewAsType(source, R.id.fullname_error, "field 'fullnameError'", TextInputLayout.class);
    target.layTerms = finder.findRequiredViewAsType(source, R.id.terms_condition_layout, "field 'layTerms'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because target is cleared at the end, a second unbind fails here instead of silently
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etFullName = null;
    target.fullnameError = null;
    target.layTerms = null;

    this.target = null;
  }
}
