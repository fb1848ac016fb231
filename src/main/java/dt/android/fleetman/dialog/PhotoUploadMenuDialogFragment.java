/*
 * Offers a two-choice menu for picking a photo source and reports the choice as a number through
 * the nested listener interface. A click on the camera button reports 1 and a click on the gallery
 * button reports 2. getInstance stores its argument in a static field shared by every instance of
 * the class.
 */
package dt.android.fleetman.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import dt.android.fleetman.R;

public class PhotoUploadMenuDialogFragment extends DialogFragment {


    public static PhotoUploadMenuDialogFragment getInstance(Object parameter) {
        PhotoUploadMenuDialogFragment.parameter = parameter;
        return new PhotoUploadMenuDialogFragment();
    }

    /**
     * Because the field is static, each getInstance call replaces the value that every instance
     * sees.
     */
    static Object parameter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // disables the dialog's own title bar
        return dialog;
    }


    /**
     * Must be set before a click, both for the choice to be reported and for the menu to close.
     */
    onItemClickListener onItemClickListener;

    public void setOnItemClickListener(@Nullable onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.dialog_photo_upload_menu, container, false);

        ButterKnife.bind(this, rootView);

        bindViewWithValues();

        return rootView;

    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
    }


    void bindViewWithValues() {

    }



    @OnClick({R.id.btnCamera, R.id.btnGallery})
    public void onClick(View view) {
        // Dismissal happens only inside the null check, so with no listener a click does nothing
        // and the menu stays open.
        switch (view.getId()) {
            case R.id.btnCamera: {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(1);
                    dismiss();
                }
                break;
            }
            case R.id.btnGallery: {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(2);
                    dismiss();
                }
                break;
            }

        }
    }

    /**
     * position is 1 for camera and 2 for gallery, as passed in onClick.
     */
    public interface onItemClickListener {
        void onItemClick(int position);
    }


}
