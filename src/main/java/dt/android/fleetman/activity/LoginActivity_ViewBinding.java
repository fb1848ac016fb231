/*
 * Binds the two text fields and the activation-code button of a LoginActivity, and routes clicks
 * on that button and on the sign-in button to onClick. The one-argument constructor searches from
 * the window's decor view. unbind clears the three fields, detaches both listeners and throws if
 * called again.
 */
package dt.android.fleetman.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dt.android.fleetman.R;
import dt.commons.views.TypeFacedButton;
import dt.commons.views.TypeFacedEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View viewChangeActivationCode;

  private View viewSignIn;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.edtUser = Utils.findRequiredViewAsType(source, R.id.edtUser, "field 'edtUser'", TypeFacedEditText.class);
    target.edtPass = Utils.findRequiredViewAsType(source, R.id.edtPass, "field 'edtPass'", TypeFacedEditText.class);
    // This view is both stored in a field and given a click listener, so one lookup serves both
    // uses and the error text names both.
    view = Utils.findRequiredView(source, R.id.btnChangeActivationCode, "field 'btnChangeActivationCode' and method 'onClick'");
    target.btnChangeActivationCode = Utils.castView(view, R.id.btnChangeActivationCode, "field 'btnChangeActivationCode'", TypeFacedButton.class);
    viewChangeActivationCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The sign-in button only gets a listener; the activity holds no field for it.
    view = Utils.findRequiredView(source, R.id.btnSignIn, "method 'onClick'");
    viewSignIn = view;
    // Debouncing drops quick repeated taps, so one tap does not start two logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtUser = null;
    target.edtPass = null;
    target.btnChangeActivationCode = null;

    viewChangeActivationCode.setOnClickListener(null);
    viewChangeActivationCode = null;
    viewSignIn.setOnClickListener(null);
    viewSignIn = null;
  }
}
