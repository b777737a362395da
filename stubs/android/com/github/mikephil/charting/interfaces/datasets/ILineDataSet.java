/*
 * Stand-in for MPAndroidChart 2.x (com.github.PhilJay:MPAndroidChart), which the package registry
 * does not serve. Only the members GraphActivity and CustomMarkerView use; written from those
 * callers.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

/**
 * What LineChart reads from a line data set to draw it.
 */
public interface ILineDataSet {

    int getEntryCount();

    Entry getEntryForIndex(int index);

    int getColor();

    int getCircleColor(int index);

    boolean isDrawCirclesEnabled();

    boolean isHighlightEnabled();
}
