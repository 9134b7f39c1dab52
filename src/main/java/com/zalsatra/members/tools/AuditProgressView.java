package com.zalsatra.members.tools;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * One node of an audit progress bar. The screens add stepCount of these side by side to a
 * horizontal LinearLayout; each takes an equal share of the screen width and draws its marker,
 * the line halves joining it to its neighbours, and its label under the marker.
 */
public class AuditProgressView extends View {

    private static final int COLOR_COMPLETE = Color.parseColor("#E53935");
    private static final int COLOR_INCOMPLETE = Color.parseColor("#CCCCCC");
    private static final int COLOR_TURN_DOWN = Color.parseColor("#D60D0D");
    private static final int COLOR_TEXT_COMPLETE = Color.parseColor("#333333");
    private static final int COLOR_TEXT_INCOMPLETE = Color.parseColor("#999999");

    private int mStepCount = 1;
    private boolean mIsCurrentComplete;
    private boolean mIsNextComplete;
    private boolean mIsFirstStep;
    private boolean mIsLastStep;
    /**
     * A rejected node: its marker is a cross and its label is drawn in red.
     */
    private boolean mIsTrunDown;
    private String mText = "";

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;

    public AuditProgressView(Context context) {
        super(context);
        mDensity = context.getResources().getDisplayMetrics().density;
    }

    public void setStepCount(int stepCount) {
        mStepCount = stepCount;
        requestLayout();
    }

    /**
     * Colours this node's marker and the line half on its left.
     */
    public void setIsCurrentComplete(boolean isCurrentComplete) {
        mIsCurrentComplete = isCurrentComplete;
        invalidate();
    }

    /**
     * Colours the line half on this node's right, which leads to the next node.
     */
    public void setIsNextComplete(boolean isNextComplete) {
        mIsNextComplete = isNextComplete;
        invalidate();
    }

    /**
     * The first node draws no line on its left.
     */
    public void setIsFirstStep(boolean isFirstStep) {
        mIsFirstStep = isFirstStep;
        invalidate();
    }

    /**
     * The last node draws no line on its right.
     */
    public void setIsLastStep(boolean isLastStep) {
        mIsLastStep = isLastStep;
        invalidate();
    }

    public void setmIsTrunDown(boolean isTrunDown) {
        mIsTrunDown = isTrunDown;
        invalidate();
    }

    public void setText(String text) {
        mText = text;
        invalidate();
    }

    /**
     * The width is the screen width divided by the step count, so the nodes fill a full-width row
     * whatever the parent offers. The height fits the marker and one line of label.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getResources().getDisplayMetrics().widthPixels / Math.max(mStepCount, 1);
        int height = (int) (60 * mDensity);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float radius = 8 * mDensity;
        float cx = width / 2;
        float cy = 12 * mDensity + radius;

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(2 * mDensity);
        if (!mIsFirstStep) {
            mPaint.setColor(mIsCurrentComplete ? COLOR_COMPLETE : COLOR_INCOMPLETE);
            canvas.drawLine(0, cy, cx - radius, cy, mPaint);
        }
        if (!mIsLastStep) {
            mPaint.setColor(mIsNextComplete ? COLOR_COMPLETE : COLOR_INCOMPLETE);
            canvas.drawLine(cx + radius, cy, width, cy, mPaint);
        }

        int markerColor;
        int textColor;
        if (mIsTrunDown) {
            markerColor = COLOR_TURN_DOWN;
            textColor = COLOR_TURN_DOWN;
        } else if (mIsCurrentComplete) {
            markerColor = COLOR_COMPLETE;
            textColor = COLOR_TEXT_COMPLETE;
        } else {
            markerColor = COLOR_INCOMPLETE;
            textColor = COLOR_TEXT_INCOMPLETE;
        }
        mPaint.setColor(markerColor);
        canvas.drawCircle(cx, cy, radius, mPaint);
        if (mIsTrunDown) {
            float arm = radius * 0.45f;
            mPaint.setColor(Color.WHITE);
            mPaint.setStrokeWidth(1.5f * mDensity);
            canvas.drawLine(cx - arm, cy - arm, cx + arm, cy + arm, mPaint);
            canvas.drawLine(cx - arm, cy + arm, cx + arm, cy - arm, mPaint);
        }

        if (mText != null) {
            mPaint.setColor(textColor);
            mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mText, cx, cy + radius + 8 * mDensity - mPaint.ascent(), mPaint);
        }
    }
}
