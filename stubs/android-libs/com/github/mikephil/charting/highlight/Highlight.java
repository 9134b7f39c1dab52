// Stand-in for MPAndroidChart v3.1 (com.github.mikephil.charting.highlight.Highlight): the
// highlighted value passed with a selection.
package com.github.mikephil.charting.highlight;

public class Highlight {
}
