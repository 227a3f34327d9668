// Stand-in for MPAndroidChart 3.0.x's ILineDataSet (com.github.mikephil.charting.interfaces.datasets): a line data set with its line colour and width.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet extends IDataSet<Entry> {
    int getColor();

    float getLineWidth();
}
