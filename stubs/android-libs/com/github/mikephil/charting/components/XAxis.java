// Stand-in for MPAndroidChart v3.1 (com.github.mikephil.charting.components.XAxis): the
// chart's x axis.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        BOTTOM
    }

    private XAxisPosition position;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }
}
