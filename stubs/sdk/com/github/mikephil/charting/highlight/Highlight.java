// Stand-in for com.github.mikephil.charting.highlight.Highlight of MPAndroidChart (not served by any registry): a selected
// value, as passed to OnChartValueSelectedListener. The stand-in chart selects nothing.
package com.github.mikephil.charting.highlight;

/**
 * Holds no values here.
 */
public class Highlight {
}
