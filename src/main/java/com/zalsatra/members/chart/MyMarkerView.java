package com.zalsatra.members.chart;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.zalsatra.members.R;

import java.text.DecimalFormat;

/**
 * Marker shown over a selected chart point, with the point's y value, e.g. 50 or 12.5.
 */
public class MyMarkerView extends MarkerView {

    private final TextView tvContent;
    private final DecimalFormat format = new DecimalFormat("#.##");

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        tvContent = findViewById(R.id.tv_marker_content);
    }

    /**
     * Called by the chart with the selected point before the marker is drawn.
     */
    public void refreshContent(Entry e, Highlight highlight) {
        tvContent.setText(format.format(e.getY()));
    }
}
