// Stand-in for RxTool's RxUI (not served by the registry): only the members this app calls, on plain Android APIs.
package com.vondear.rxui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A one-thumb seek bar over a float range, drawn in code, with a description text above the thumb.
 * The listener hears every change: from a drag with isFromUser true, from setValue with false.
 */
public class RxSeekBar extends View {

    public interface OnRangeChangedListener {
        void onRangeChanged(RxSeekBar view, float min, float max, boolean isFromUser);
    }

    private float mMin = 0;
    private float mMax = 100;
    private float mValue = 0;
    private String mDescription;
    private OnRangeChangedListener mListener;

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mThumbRadius;
    private final float mTrackHeight;

    /**
     * Sizes and colours are fixed here, and attrs only goes to View, so a layout cannot change the
     * line colours, thumb or text settings. RxTool's RxSeekBar reads those from its own styleable
     * attributes.
     */
    public RxSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mThumbRadius = dp(10);
        mTrackHeight = dp(3);
        mTrackPaint.setColor(0xFFD7D7D7);
        mTrackPaint.setStrokeWidth(mTrackHeight);
        mTrackPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setColor(0xFF05B882);
        mProgressPaint.setStrokeWidth(mTrackHeight);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mThumbPaint.setColor(0xFF05B882);
        mTextPaint.setColor(0xFF333333);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setRange(float min, float max) {
        mMin = min;
        mMax = max;
        mValue = clamp(mValue);
        invalidate();
    }

    public void setValue(float value) {
        mValue = clamp(value);
        invalidate();
        if (mListener != null) {
            mListener.onRangeChanged(this, mValue, mMax, false);
        }
    }

    public void setProgressDescription(String description) {
        mDescription = description;
        invalidate();
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = (int) (mThumbRadius * 2 + mTextPaint.getTextSize() * 2 + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = trackLeft();
        float right = trackRight();
        float cy = getHeight() - getPaddingBottom() - mThumbRadius - dp(2);
        float x = valueToX(mValue);
        canvas.drawLine(left, cy, right, cy, mTrackPaint);
        canvas.drawLine(left, cy, x, cy, mProgressPaint);
        canvas.drawCircle(x, cy, mThumbRadius, mThumbPaint);
        if (mDescription != null) {
            canvas.drawText(mDescription, x, cy - mThumbRadius - dp(4), mTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(float x) {
        float width = trackRight() - trackLeft();
        float fraction = width <= 0 ? 0 : (x - trackLeft()) / width;
        mValue = clamp(mMin + fraction * (mMax - mMin));
        invalidate();
        if (mListener != null) {
            mListener.onRangeChanged(this, mValue, mMax, true);
        }
    }

    private float valueToX(float value) {
        float span = mMax - mMin;
        float fraction = span == 0 ? 0 : (value - mMin) / span;
        return trackLeft() + fraction * (trackRight() - trackLeft());
    }

    private float trackLeft() {
        return getPaddingLeft() + mThumbRadius;
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - mThumbRadius;
    }

    private float clamp(float value) {
        return Math.max(mMin, Math.min(mMax, value));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
