// Stand-in for MPAndroidChart's Description: the chart's description label (only enabled or not is set).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
