/*
 * Stand-in for MPAndroidChart 2.x (com.github.PhilJay:MPAndroidChart), which the package registry
 * does not serve. Only the members GraphActivity and CustomMarkerView use; written from those
 * callers.
 */
package com.github.mikephil.charting.data;

/**
 * One value of a data set at an x index (the position of its label in LineData's x values).
 */
public class Entry {

    private final float val;
    private final int xIndex;

    public Entry(float val, int xIndex) {
        this.val = val;
        this.xIndex = xIndex;
    }

    public float getVal() {
        return val;
    }

    public int getXIndex() {
        return xIndex;
    }
}
