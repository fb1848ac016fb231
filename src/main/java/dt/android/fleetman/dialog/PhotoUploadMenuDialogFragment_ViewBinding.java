/*
 * Puts debounced click handlers on the camera and gallery buttons that forward to onClick of
 * PhotoUploadMenuDialogFragment, and removes them on unbind. No fragment fields are set; only the
 * two button references are kept here.
 */
package dt.android.fleetman.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dt.android.fleetman.R;

public class PhotoUploadMenuDialogFragment_ViewBinding implements Unbinder {
  private PhotoUploadMenuDialogFragment target;

  private View btnCameraView;

  private View btnGalleryView;

  @UiThread
  public PhotoUploadMenuDialogFragment_ViewBinding(final PhotoUploadMenuDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Required lookup: a layout without this id makes the constructor throw IllegalStateException.
    view = Utils.findRequiredView(source, R.id.btnCamera, "method 'onClick'");
    btnCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGallery, "method 'onClick'");
    btnGalleryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoUploadMenuDialogFragment target = this.target;
    // Stops a second unbind, which would otherwise fail on the button fields already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    btnCameraView.setOnClickListener(null);
    btnCameraView = null;
    btnGalleryView.setOnClickListener(null);
    btnGalleryView = null;
  }
}
