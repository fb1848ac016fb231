/*
 * Shows a reusable alert with a message, an optional title and icon, and one or two buttons.
 * Callers create it with getInstance and then call the setters for title, icon, button captions
 * and click listeners before showing it. Those values live only in plain fields. When the view is
 * created, ButterKnife binds the widgets and bindViewWithValues copies the stored values onto
 * them. A click on either button runs the matching listener, if one is set, and then dismisses the
 * dialog.
 */
package dt.android.fleetman.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import dt.android.fleetman.R;
import dt.commons.utils.Validate;
import dt.commons.views.TypeFacedButton;
import dt.commons.views.TypeFacedTextView;

public class CommonAppAlertDialogFragment extends DialogFragment {

    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.txtToolBarTitle)
    TypeFacedTextView txtTitle;
    @BindView(R.id.txtMessage)
    TypeFacedTextView txtMessage;
    @BindView(R.id.btnNegative)
    TypeFacedButton btnNegative;
    @BindView(R.id.btnPositive)
    TypeFacedButton btnPositive;
    @BindView(R.id.layoutTitle)
    RelativeLayout layoutTitle;

    String title, message, btnPositiveTitle, btnNegativeTitle;
    /**
     * Drawable resource id handed to the icon view as it is; it stays 0 unless setIcon is called.
     */
    int iconResource = 0;

    public static CommonAppAlertDialogFragment getInstance(String message) {

        CommonAppAlertDialogFragment fragment = new CommonAppAlertDialogFragment();
        fragment.message = message;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 keeps the default dialog theme while STYLE_NO_TITLE drops the frame title,
        // because the layout draws its own title bar.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // disables the dialog's own title bar
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.dialog_common_app_alert, container, false);

        // Binding must come before bindViewWithValues, which dereferences the bound fields.
        ButterKnife.bind(this, rootView);

        bindViewWithValues();

        return rootView;

    }

    /**
     * The title bar and the negative button show only for non-empty text, so a one-button alert is
     * just getInstance(message) with no negative caption. The positive button is always visible;
     * with an empty caption it keeps the text set in the layout.
     */
    void bindViewWithValues() {

        txtMessage.setText(message);

        if (!Validate.isEmpty(title)) {
            layoutTitle.setVisibility(View.VISIBLE);
            txtTitle.setText(title);
        } else layoutTitle.setVisibility(View.GONE);

        if (!Validate.isEmpty(btnPositiveTitle)) {
            btnPositive.setText(btnPositiveTitle);
        }

        if (!Validate.isEmpty(btnNegativeTitle)) {
            btnNegative.setVisibility(View.VISIBLE);
            btnNegative.setText(btnNegativeTitle);
        } else btnNegative.setVisibility(View.GONE);

        // Applies whatever id is stored, including the default 0 when setIcon was never called.
        icon.setImageResource(iconResource);

    }

    public void setIcon(int iconResource) {
        this.iconResource = iconResource;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPositiveButtonTitle(String buttonTitle) {
        this.btnPositiveTitle = buttonTitle;
    }

    public void setNegativeButtonTitle(String buttonTitle) {
        this.btnNegativeTitle = buttonTitle;
    }

    View.OnClickListener onPositiveButtonListener, onNegativeButtonListener;

    public void setPositiveButtonListener(@Nullable View.OnClickListener onPositiveButtonListener) {
        this.onPositiveButtonListener = onPositiveButtonListener;
    }

    public void setNegativeListener(@Nullable View.OnClickListener onNegativeButtonListener) {
        this.onNegativeButtonListener = onNegativeButtonListener;
    }

    /**
     * In each branch the optional listener runs before dismiss(). A null listener simply closes
     * the dialog.
     */
    @OnClick({R.id.btnNegative, R.id.btnPositive})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnNegative: {
                if (onNegativeButtonListener != null)
                    onNegativeButtonListener.onClick(view);
                dismiss();
                break;
            }
            case R.id.btnPositive: {

                if (onPositiveButtonListener != null)
                    onPositiveButtonListener.onClick(view);
                dismiss();
                break;
            }
        }
    }
}
