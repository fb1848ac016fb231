// Stand-in for MPAndroidChart's ViewPortHandler: only the type handed to value formatters.
package com.github.mikephil.charting.utils;

/**
 * Empty in this stub, while MPAndroidChart's ViewPortHandler holds the chart's content area and
 * zoom matrix.
 */
public class ViewPortHandler {
}
