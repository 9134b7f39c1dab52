package com.zalsatra.mylibrary;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * Draws the spanned text in textColor on a rounded rectangle of bgColor. The corner radius also
 * serves as the padding left and right of the text.
 */
public class RadiusBackgroundSpan extends ReplacementSpan {

    private final int mBgColor;
    private final int mTextColor;
    private final int mRadius;
    private int mSize;

    public RadiusBackgroundSpan(int bgColor, int textColor, int radius) {
        mBgColor = bgColor;
        mTextColor = textColor;
        mRadius = radius;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        mSize = (int) (paint.measureText(text, start, end) + 2 * mRadius);
        return mSize;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int color = paint.getColor();
        paint.setAntiAlias(true);
        paint.setColor(mBgColor);
        RectF rect = new RectF(x, y + paint.ascent(), x + mSize, y + paint.descent());
        canvas.drawRoundRect(rect, mRadius, mRadius, paint);
        paint.setColor(mTextColor);
        canvas.drawText(text, start, end, x + mRadius, y, paint);
        paint.setColor(color);
    }
}
