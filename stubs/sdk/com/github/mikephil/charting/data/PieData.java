// Stand-in for com.github.mikephil.charting.data.PieData of MPAndroidChart (not served by any registry): the x labels and
// the data set of a pie chart, with value text settings.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.PercentFormatter;

import java.util.ArrayList;
import java.util.List;

public class PieData {

    /**
     * Never read here; MPAndroidChart draws these as slice labels and legend entries.
     */
    private final List<String> xVals;
    private final List<PieDataSet> dataSets = new ArrayList<PieDataSet>();
    private PercentFormatter valueFormatter;
    private float valueTextSize;
    private int valueTextColor;

    public PieData(List<String> xVals, PieDataSet dataSet) {
        this.xVals = xVals;
        dataSets.add(dataSet);
    }

    public void setValueFormatter(PercentFormatter formatter) {
        this.valueFormatter = formatter;
    }

    public void setValueTextSize(float size) {
        this.valueTextSize = size;
    }

    public void setValueTextColor(int color) {
        this.valueTextColor = color;
    }

    public List<PieDataSet> getDataSets() {
        return dataSets;
    }
}
