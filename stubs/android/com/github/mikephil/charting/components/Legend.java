/*
 * Stand-in for MPAndroidChart 2.x (com.github.PhilJay:MPAndroidChart), which the package registry
 * does not serve. Only the members GraphActivity and CustomMarkerView use; written from those
 * callers.
 */
package com.github.mikephil.charting.components;

/**
 * The chart's legend. This stand-in draws none, whether enabled or not.
 */
public class Legend extends ComponentBase {
}
