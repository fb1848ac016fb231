/*
 * Wires the two tiles of a LauncherActivity to its onViewClicked method and removes those
 * listeners on unbind. Only click listeners are bound and the activity has no view fields, so the
 * views are kept here just to detach the listeners later.
 */
package dt.android.fleetman.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dt.android.fleetman.R;

public class LauncherActivity_ViewBinding implements Unbinder {
  private LauncherActivity target;

  private View viewFleetManApp;

  private View viewIMSManApp;

  @UiThread
  public LauncherActivity_ViewBinding(LauncherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LauncherActivity_ViewBinding(final LauncherActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layoutFleetManApp, "method 'onViewClicked'");
    viewFleetManApp = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not start two
    // activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutIMSManApp, "method 'onViewClicked'");
    viewIMSManApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Calling unbind twice throws, and the listeners are cleared only on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewFleetManApp.setOnClickListener(null);
    viewFleetManApp = null;
    viewIMSManApp.setOnClickListener(null);
    viewIMSManApp = null;
  }
}
