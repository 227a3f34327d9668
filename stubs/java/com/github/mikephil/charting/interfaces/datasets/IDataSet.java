// Stand-in for MPAndroidChart 3.0.x's IDataSet (com.github.mikephil.charting.interfaces.datasets): read access to a data set's entries.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface IDataSet<T extends Entry> {
    int getEntryCount();

    T getEntryForIndex(int index);

    int getEntryIndex(T e);
}
