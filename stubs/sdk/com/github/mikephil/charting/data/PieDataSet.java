// Stand-in for com.github.mikephil.charting.data.PieDataSet of MPAndroidChart (not served by any registry): the slices'
// values and colours.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet implements IDataSet<Entry> {

    private final List<Entry> entries;
    private final String label;
    private List<Integer> colors = new ArrayList<Integer>();
    private float sliceSpace;
    private float selectionShift;
    private boolean drawValues = true;

    public PieDataSet(List<Entry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public void setSliceSpace(float space) {
        // Kept only: the slices are drawn with no gaps here, where MPAndroidChart leaves this
        // space between them.
        this.sliceSpace = space;
    }

    public void setSelectionShift(float shift) {
        this.selectionShift = shift;
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    @Override
    public void setDrawValues(boolean enabled) {
        this.drawValues = enabled;
    }

    /**
     * Read by the stand-in PieChart to draw the slices.
     */
    public List<Entry> getEntries() {
        return entries;
    }

    /**
     * Read by the stand-in PieChart to draw the slices.
     */
    public List<Integer> getColors() {
        return colors;
    }
}
