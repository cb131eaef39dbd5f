// Stand-in for com.github.mikephil.charting.animation.Easing of MPAndroidChart (not served by any registry): the easing
// names the app passes to a chart animation.
package com.github.mikephil.charting.animation;

public class Easing {

    public enum EasingOption {
        /**
         * The only option here; MPAndroidChart offers many.
         */
        EaseInOutQuad
    }
}
