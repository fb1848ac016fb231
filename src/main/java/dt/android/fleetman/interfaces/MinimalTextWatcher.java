/*
 * Text watcher base that turns each in-progress change into a String for one abstract callback and
 * leaves the before and after hooks empty.
 */
package dt.android.fleetman.interfaces;

import android.text.Editable;
import android.text.TextWatcher;

public abstract class MinimalTextWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        onTextChanged(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public abstract void onTextChanged(String text);
}
