/*
 * Looks up the password-reset screen's twelve views by id and assigns them to the activity: the
 * email entry with its button, the key and new-password fields with their wrapping input layouts,
 * and the two sections that hold them. unbind sets every field back to null. The activity must
 * call bind after its layout is set and must unbind at most once.
 */
package newstructure.login;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.google.android.material.textfield.TextInputLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import pk.drasanix.pknews.R;

public class ForgetPasswordActivity_ViewBinding<T extends ForgetPasswordActivity> implements Unbinder {
  protected T target;

  public ForgetPasswordActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each findRequiredViewAsType throws if its id is missing from the layout or the view has
    // another type, so all twelve ids must exist in the activity's layout.
    target.btnForgot = finder.findRequiredViewAsType(source, R.id.btn_forgot, "field 'btnForgot'", Button.class);
    target.profile = finder.findRequiredViewAsType(source, R.id.profile, "field 'profile'", CircleImageView.class);
    target.forgotEmail = finder.findRequiredViewAsType(source, R.id.forgot_email, "field 'forgotEmail'", EditText.class);
    // TextInputLayout wrappers are bound separately from the EditTexts inside them, so the
    // activity can show errors on the wrapper while reading text from the field.
    target.errorEnterPass = finder.findRequiredViewAsType(source, R.id.error_enter_pass, "field 'errorEnterPass'", TextInputLayout.class);
    target.verifyKey = finder.findRequiredViewAsType(source, R.id.verify_key, "field 'verifyKey'", TextInputLayout.class);
    target.etEnterPass = finder.findRequiredViewAsType(source, R.id.et_enter_pass, "field 'etEnterPass'", EditText.class);
    target.etVerifyPass = finder.findRequiredViewAsType(source, R.id.et_verify_pass, "field 'etVerifyPass'", EditText.class);
    target.verify = finder.findRequiredViewAsType(source, R.id.verify, "field 'verify'", TextInputLayout.class);
    target.etVerifyKey = finder.findRequiredViewAsType(source, R.id.et_verify_key, "field 'etVerifyKey'", EditText.class);
    // The field is layRestPass while the id is lay_reset_password; the binding goes by id, so the
    // field name can differ.
    target.layRestPass = finder.findRequiredViewAsType(source, R.id.lay_reset_password, "field 'layRestPass'", LinearLayout.class);
    target.layEmailKey = finder.findRequiredViewAsType(source, R.id.lay_verify_key, "field 'layEmailKey'", LinearLayout.class);
    target.btnResetPass = finder.findRequiredViewAsType(source, R.id.btn_reset_pass, "field 'btnResetPass'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target serves as the bound flag: after the first unbind it is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnForgot = null;
    target.profile = null;
    target.forgotEmail = null;
    target.errorEnterPass = null;
    target.verifyKey = null;
    target.etEnterPass = null;
    target.etVerifyPass = null;
    target.verify = null;
    target.etVerifyKey = null;
    target.layRestPass = null;
    target.layEmailKey = null;
    target.btnResetPass = null;

    // Dropping target last lets the activity be collected even while this binding object is still
    // referenced.
    this.target = null;
  }
}
