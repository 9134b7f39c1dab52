// Stand-in for MPAndroidChart v3.1
// (com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider): a chart that shows
// line data.
package com.github.mikephil.charting.interfaces.dataprovider;

public interface LineDataProvider {
}
