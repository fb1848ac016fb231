/*
 * Binds NoConnectionActivity's animationView and btnRetry to views found under a root view, by
 * default the window's decor view, and clears both fields on unbind.
 */
package dt.android.fleetman.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

import dt.android.fleetman.R;
import dt.commons.views.TypeFacedButton;

public class NoConnectionActivity_ViewBinding implements Unbinder {
  private NoConnectionActivity target;

  @UiThread
  public NoConnectionActivity_ViewBinding(NoConnectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoConnectionActivity_ViewBinding(NoConnectionActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not of the given type, with the quoted field name
    // in the message.
    target.animationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'animationView'", LottieAnimationView.class);
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btnRetry, "field 'btnRetry'", TypeFacedButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoConnectionActivity target = this.target;
    // target is cleared before the fields, so a second unbind call reaches this throw rather than
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.animationView = null;
    target.btnRetry = null;
  }
}
