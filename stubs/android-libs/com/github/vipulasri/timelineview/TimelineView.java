// Stand-in for TimelineView (com.github.vipulasri.timelineview.TimelineView): one row's piece of
// a vertical timeline, a marker circle centred in the view with a line above and below it.
package com.github.vipulasri.timelineview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class TimelineView extends View {

    /**
     * Line types initLine takes besides 0 (normal, both lines): no line above (first row), no
     * line below (last row), neither (only row).
     */
    private static final int NORMAL = 0;
    private static final int BEGIN = 1;
    private static final int END = 2;
    private static final int ONLY_ONE = 3;

    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int markerSize;
    private boolean startLine = true;
    private boolean endLine = true;

    public TimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        markerSize = (int) (20 * density);
        markerPaint.setColor(Color.GRAY);
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(2 * density);
    }

    /** The line type of the row at position in a timeline of totalSize rows. */
    public static int getTimeLineViewType(int position, int totalSize) {
        if (totalSize == 1) {
            return ONLY_ONE;
        } else if (position == 0) {
            return BEGIN;
        } else if (position == totalSize - 1) {
            return END;
        }
        return NORMAL;
    }

    /** Shows or hides the lines above and below the marker for the row's line type. */
    public void initLine(int viewType) {
        startLine = viewType != BEGIN && viewType != ONLY_ONE;
        endLine = viewType != END && viewType != ONLY_ONE;
        invalidate();
    }

    public void setMarkerColor(int color) {
        markerPaint.setColor(color);
        invalidate();
    }

    /** Diameter of the marker, in pixels. */
    public void setMarkerSize(int markerSize) {
        this.markerSize = markerSize;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize(markerSize + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(markerSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float radius = markerSize / 2f;
        if (startLine) {
            canvas.drawLine(cx, 0, cx, cy - radius, linePaint);
        }
        if (endLine) {
            canvas.drawLine(cx, cy + radius, cx, getHeight(), linePaint);
        }
        canvas.drawCircle(cx, cy, radius, markerPaint);
    }
}
