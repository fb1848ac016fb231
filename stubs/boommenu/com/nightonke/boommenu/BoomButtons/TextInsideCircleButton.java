// Stand-in for BoomMenu's TextInsideCircleButton: only its Builder, which keeps a button's image, text and colour.
package com.nightonke.boommenu.BoomButtons;

import android.content.Context;

public class TextInsideCircleButton extends BoomButton {

    private TextInsideCircleButton(Context context) {
        super(context);
    }

    /**
     * Keeps three settings; BoomMenu's builder also takes highlight colours, sizes and click
     * listeners.
     */
    public static class Builder extends BoomButtonBuilder {

        private int normalImageRes;
        private String normalText;
        private int normalColorRes;

        public Builder normalImageRes(int normalImageRes) {
            this.normalImageRes = normalImageRes;
            return this;
        }

        public Builder normalText(String normalText) {
            this.normalText = normalText;
            return this;
        }

        public Builder normalColorRes(int normalColorRes) {
            this.normalColorRes = normalColorRes;
            return this;
        }
    }
}
