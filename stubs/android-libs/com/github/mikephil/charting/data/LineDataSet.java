// Stand-in for MPAndroidChart v3.1 (com.github.mikephil.charting.data.LineDataSet): a labelled
// list of entries with its drawing settings and the range of its values.
package com.github.mikephil.charting.data;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet implements ILineDataSet {

    private List<Entry> values;
    private final String label;
    private float xMin;
    private float xMax;
    private float yMin;
    private float yMax;

    private boolean drawIcons;
    private int color;
    private int circleColor;
    private float lineWidth;
    private float circleRadius;
    private boolean drawCircleHole;
    private float formLineWidth;
    private DashPathEffect formLineDashEffect;
    private float formSize;
    private float valueTextSize;
    private DashPathEffect highlightDashPathEffect;
    private boolean drawFilled;
    private IFillFormatter fillFormatter;

    public LineDataSet(List<Entry> values, String label) {
        this.values = values;
        this.label = label;
        // A null list is not replaced here, unlike MPAndroidChart, which turns it into an empty
        // list before computing the range.
        notifyDataSetChanged();
    }

    public void setValues(List<Entry> values) {
        this.values = values;
        notifyDataSetChanged();
    }

    /** Recomputes the range of the values. */
    public void notifyDataSetChanged() {
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        yMin = Float.MAX_VALUE;
        yMax = -Float.MAX_VALUE;
        for (Entry e : values) {
            xMin = Math.min(xMin, e.getX());
            xMax = Math.max(xMax, e.getX());
            yMin = Math.min(yMin, e.getY());
            yMax = Math.max(yMax, e.getY());
        }
    }

    @Override
    public float getXMin() {
        return xMin;
    }

    @Override
    public float getXMax() {
        return xMax;
    }

    @Override
    public float getYMin() {
        return yMin;
    }

    @Override
    public float getYMax() {
        return yMax;
    }

    public void setDrawIcons(boolean drawIcons) {
        this.drawIcons = drawIcons;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
    }

    /**
     * Kept as given, unlike MPAndroidChart, which clamps the width to 0 through 10 and converts it
     * from dp to pixels.
     */
    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setCircleRadius(float circleRadius) {
        this.circleRadius = circleRadius;
    }

    public void setDrawCircleHole(boolean drawCircleHole) {
        this.drawCircleHole = drawCircleHole;
    }

    public void setFormLineWidth(float formLineWidth) {
        this.formLineWidth = formLineWidth;
    }

    public void setFormLineDashEffect(DashPathEffect formLineDashEffect) {
        this.formLineDashEffect = formLineDashEffect;
    }

    public void setFormSize(float formSize) {
        this.formSize = formSize;
    }

    /**
     * Kept as given, while MPAndroidChart converts the size from dp to pixels.
     */
    public void setValueTextSize(float valueTextSize) {
        this.valueTextSize = valueTextSize;
    }

    public void enableDashedHighlightLine(float lineLength, float spaceLength, float phase) {
        highlightDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public void setDrawFilled(boolean drawFilled) {
        this.drawFilled = drawFilled;
    }

    public void setFillFormatter(IFillFormatter fillFormatter) {
        this.fillFormatter = fillFormatter;
    }
}
