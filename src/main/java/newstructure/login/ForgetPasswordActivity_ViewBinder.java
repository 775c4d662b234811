/*
 * ButterKnife's entry point for ForgetPasswordActivity: bind builds the binding, which looks up
 * every view in its constructor, and hands it back as the Unbinder.
 */
package newstructure.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForgetPasswordActivity_ViewBinder implements ViewBinder<ForgetPasswordActivity> {
  @Override
  public Unbinder bind(Finder finder, ForgetPasswordActivity target, Object source) {
    return new ForgetPasswordActivity_ViewBinding<>(target, finder, source);
  }
}
