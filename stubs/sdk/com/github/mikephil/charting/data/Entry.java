// Stand-in for com.github.mikephil.charting.data.Entry of MPAndroidChart (not served by any registry): one value of a data
// set at an x-index.
package com.github.mikephil.charting.data;

public class Entry {

    private final float val;
    /**
     * Never read here; MPAndroidChart's Entry returns it from getXIndex().
     */
    private final int xIndex;

    public Entry(float val, int xIndex) {
        this.val = val;
        this.xIndex = xIndex;
    }

    /**
     * Read by the stand-in PieChart to size its slices.
     */
    public float getVal() {
        return val;
    }
}
