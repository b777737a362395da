/*
 * Stand-in for MPAndroidChart 2.x (com.github.PhilJay:MPAndroidChart), which the package registry
 * does not serve. Only the members GraphActivity and CustomMarkerView use; written from those
 * callers.
 */
package com.github.mikephil.charting.components;

/**
 * Range and drawing switches shared by both axes. Without a set minimum or maximum the chart uses
 * its data's range.
 */
public abstract class AxisBase extends ComponentBase {

    protected Float axisMinValue;
    protected Float axisMaxValue;
    protected float granularity;
    protected boolean drawAxisLine = true;
    protected boolean drawGridLines = true;
    protected boolean drawLabels = true;

    public void setAxisMinValue(float min) {
        this.axisMinValue = min;
    }

    public void setAxisMaxValue(float max) {
        this.axisMaxValue = max;
    }

    public Float getAxisMinValue() {
        return axisMinValue;
    }

    public Float getAxisMaxValue() {
        return axisMaxValue;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public float getGranularity() {
        return granularity;
    }

    public void setDrawAxisLine(boolean enabled) {
        this.drawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public void setDrawGridLines(boolean enabled) {
        this.drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawLabels(boolean enabled) {
        this.drawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }
}
