// Stand-in for MPAndroidChart 3.0.x's IndexAxisValueFormatter (com.github.mikephil.charting.formatter): label i for the whole value i.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class IndexAxisValueFormatter implements IAxisValueFormatter {
    private final List<String> mValues;

    public IndexAxisValueFormatter(Collection<String> values) {
        mValues = new ArrayList<>(values);
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        int index = Math.round(value);
        return index < 0 || index >= mValues.size() || index != (int) value ? "" : mValues.get(index);
    }
}
