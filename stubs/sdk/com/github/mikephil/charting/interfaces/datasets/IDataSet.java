// Stand-in for com.github.mikephil.charting.interfaces.datasets.IDataSet of MPAndroidChart (not served by any registry):
// what the app sets on each data set of a chart's data.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface IDataSet<T extends Entry> {

    /**
     * Declares just one of MPAndroidChart's methods.
     */
    void setDrawValues(boolean enabled);
}
