/*
 * Connects the views of one inflated rating bar layout to the twenty fields of
 * RatingBar.ViewHolder, and later detaches them. The constructor looks up ten label views and ten
 * container views by id under the given source view and writes each one into the holder. unbind
 * drops the holder and nulls the same fields, and it may run only once per binding.
 * ButterKnife.bind, called from the holder's constructor, finds this class because its name is the
 * holder's binary name with _ViewBinding appended, and it calls the two-argument constructor.
 */
package dt.android.fleetman.uiutils;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dt.android.fleetman.R;
import dt.commons.views.TypeFacedTextView;

public class RatingBar$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields were filled. It becomes null once unbind has run, which is how a
   * repeated unbind is detected.
   */
  private RatingBar.ViewHolder target;

  @UiThread
  public RatingBar$ViewHolder_ViewBinding(RatingBar.ViewHolder target, View source) {
    this.target = target;

    // Each lookup searches under source for the id and casts the view to the requested type. The
    // quoted field description goes into the exception ButterKnife throws when the view is absent,
    // so a layout that lacks any of the twenty ids fails here instead of leaving a field null.
    target.txtRatingBar1 = Utils.findRequiredViewAsType(source, R.id.txtRatingBar1, "field 'txtRatingBar1'", TypeFacedTextView.class);
    target.layoutRatingBar1 = Utils.findRequiredViewAsType(source, R.id.layoutRatingBar1, "field 'layoutRatingBar1'", LinearLayout.class);
    target.txtRatingBar2 = Utils.findRequiredViewAsType(source, R.id.txtRatingBar2, "field 'txtRatingBar2'", TypeFacedTextView.class);
    target.layoutRatingBar2 = Utils.findRequiredViewAsType(source, R.id.layoutRatingBar2, "field 'layoutRatingBar2'", LinearLayout.class);
    target.txtRatingBar3 = Utils.findRequiredViewAsType(source, R.id.txtRatingBar3, "field 'txtRatingBar3'", TypeFacedTextView.class);
    target.layoutRatingBar3 = Utils.findRequiredViewAsType(source, R.id.layoutRatingBar3, "field 'layoutRatingBar3'", LinearLayout.class);
    target.txtRatingBar4 = Utils.findRequiredViewAsType(source, R.id.txtRatingBar4, "field 'txtRatingBar4'", TypeFacedTextView.class);
    target.layoutRatingBar4 = Utils.findRequiredViewAsType(source, R.id.layoutRatingBar4, "field 'layoutRatingBar4'", LinearLayout.class);
    target.txtRatingBar5 = Utils.findRequiredViewAsType(source, R.id.txtRatingBar5, "field 'txtRatingBar5'", TypeFacedTextView.class);
    target.layoutRatingBar5 = Utils.findRequiredViewAsType(source, R.id.layoutRatingBar5, "field 'layoutRatingBar5'", LinearLayout.class);
    target.txtRatingBar6 = Utils.findRequiredViewAsType(source, R.id.txtRatingBar6, "field 'txtRatingBar6'", TypeFacedTextView.class);
    target.layoutRatingBar6 = Utils.findRequiredViewAsType(source, R.id.layoutRatingBar6, "field 'layoutRatingBar6'", LinearLayout.class);
    target.txtRatingBar7 = Utils.findRequiredViewAsType(source, R.id.txtRatingBar7, "field 'txtRatingBar7'", TypeFacedTextView.class);
    target.layoutRatingBar7 = Utils.findRequiredViewAsType(source, R.id.layoutRatingBar7, "field 'layoutRatingBar7'", LinearLayout.class);
    target.txtRatingBar8 = Utils.findRequiredViewAsType(source, R.id.txtRatingBar8, "field 'txtRatingBar8'", TypeFacedTextView.class);
    target.layoutRatingBar8 = Utils.findRequiredViewAsType(source, R.id.layoutRatingBar8, "field 'layoutRatingBar8'", LinearLayout.class);
    target.txtRatingBar9 = Utils.findRequiredViewAsType(source, R.id.txtRatingBar9, "field 'txtRatingBar9'", TypeFacedTextView.class);
    target.layoutRatingBar9 = Utils.findRequiredViewAsType(source, R.id.layoutRatingBar9, "field 'layoutRatingBar9'", LinearLayout.class);
    target.txtRatingBar10 = Utils.findRequiredViewAsType(source, R.id.txtRatingBar10, "field 'txtRatingBar10'", TypeFacedTextView.class);
    target.layoutRatingBar10 = Utils.findRequiredViewAsType(source, R.id.layoutRatingBar10, "field 'layoutRatingBar10'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RatingBar.ViewHolder target = this.target;
    // A second call finds target already cleared and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the guard above trips on any later call.
    this.target = null;

    // Nulling the twenty view references means the holder no longer keeps the views reachable
    // after unbinding.
    target.txtRatingBar1 = null;
    target.layoutRatingBar1 = null;
    target.txtRatingBar2 = null;
    target.layoutRatingBar2 = null;
    target.txtRatingBar3 = null;
    target.layoutRatingBar3 = null;
    target.txtRatingBar4 = null;
    target.layoutRatingBar4 = null;
    target.txtRatingBar5 = null;
    target.layoutRatingBar5 = null;
    target.txtRatingBar6 = null;
    target.layoutRatingBar6 = null;
    target.txtRatingBar7 = null;
    target.layoutRatingBar7 = null;
    target.txtRatingBar8 = null;
    target.layoutRatingBar8 = null;
    target.txtRatingBar9 = null;
    target.layoutRatingBar9 = null;
    target.txtRatingBar10 = null;
    target.layoutRatingBar10 = null;
  }
}
