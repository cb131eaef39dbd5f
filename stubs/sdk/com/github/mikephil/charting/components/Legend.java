// Stand-in for com.github.mikephil.charting.components.Legend of MPAndroidChart (not served by any registry): the chart's
// legend settings. The stand-in chart draws no legend, so they are only kept.
package com.github.mikephil.charting.components;

public class Legend {

    public enum LegendPosition {
        /**
         * The only position here; MPAndroidChart offers many.
         */
        RIGHT_OF_CHART_CENTER
    }

    private boolean enabled = true;
    private LegendPosition position = LegendPosition.RIGHT_OF_CHART_CENTER;
    private float xEntrySpace;
    private float yEntrySpace;
    private float yOffset;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setPosition(LegendPosition position) {
        this.position = position;
    }

    public void setXEntrySpace(float space) {
        this.xEntrySpace = space;
    }

    public void setYEntrySpace(float space) {
        this.yEntrySpace = space;
    }

    public void setYOffset(float offset) {
        this.yOffset = offset;
    }
}
