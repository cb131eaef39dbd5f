// Stand-in for com.github.mikephil.charting.formatter.PercentFormatter of MPAndroidChart (not served by any registry): the
// value formatter the app hands its pie data. The stand-in chart draws no value labels.
package com.github.mikephil.charting.formatter;

public class PercentFormatter {

    /**
     * Formats nothing, unlike MPAndroidChart's.
     */
    public PercentFormatter() {
    }
}
