// Stand-in for MPAndroidChart v3.1 (com.github.mikephil.charting.components.IMarker): what a
// chart accepts as its value marker.
package com.github.mikephil.charting.components;

public interface IMarker {
}
