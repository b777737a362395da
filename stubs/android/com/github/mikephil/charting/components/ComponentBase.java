/*
 * Stand-in for MPAndroidChart 2.x (com.github.PhilJay:MPAndroidChart), which the package registry
 * does not serve. Only the members GraphActivity and CustomMarkerView use; written from those
 * callers.
 */
package com.github.mikephil.charting.components;

/**
 * A part of the chart that can be switched off and has a text colour.
 */
public abstract class ComponentBase {

    protected boolean enabled = true;
    protected int textColor = 0xFF000000;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }
}
