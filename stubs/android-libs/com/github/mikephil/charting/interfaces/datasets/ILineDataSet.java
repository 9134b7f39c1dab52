// Stand-in for MPAndroidChart v3.1
// (com.github.mikephil.charting.interfaces.datasets.ILineDataSet): a set of line entries and the
// range of its values.
package com.github.mikephil.charting.interfaces.datasets;

public interface ILineDataSet {

    float getXMin();

    float getXMax();

    float getYMin();

    float getYMax();
}
