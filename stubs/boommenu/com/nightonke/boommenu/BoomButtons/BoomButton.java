// Stand-in for BoomMenu's BoomButton: a button of the opened menu (the stand-in draws none).
package com.nightonke.boommenu.BoomButtons;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class BoomButton extends FrameLayout {

    protected BoomButton(Context context) {
        super(context);
    }
}
