// Stand-in for MPAndroidChart v3.1 (com.github.mikephil.charting.components.YAxis): one of the
// chart's y axes (left or right).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
