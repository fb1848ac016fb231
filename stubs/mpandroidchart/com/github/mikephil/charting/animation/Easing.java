// Stand-in for MPAndroidChart's Easing (3.0.x): only the easing names an animation may be given.
package com.github.mikephil.charting.animation;

public final class Easing {

    private Easing() {
    }

    public enum EasingOption {
        EaseInOutCirc
    }
}
