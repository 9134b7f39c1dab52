// Stand-in for RxTool's RxUI (not served by the registry): only the members this app calls, on plain Android APIs.
package com.vondear.rxui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Title bar: a back icon in a left area, the title centred, a text in a right area. Its children
 * are built in code. From the layout it reads the attributes named "title" and "rightText" (a
 * string or a string resource, any namespace); the right text shows when the layout gives one,
 * and later through setRightTextVisibility.
 */
public class RxTitle extends FrameLayout {

    private static final int TEXT_COLOR = 0xFF333333;

    private LinearLayout mLlLeft;
    private ImageView mIvLeft;
    private TextView mTvTitle;
    private LinearLayout mLlRight;
    private TextView mTvRight;

    public RxTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        setMinimumHeight(dp(48));

        mLlLeft = new LinearLayout(context);
        mLlLeft.setGravity(Gravity.CENTER_VERTICAL);
        mLlLeft.setPadding(dp(12), 0, dp(12), 0);
        mIvLeft = new ImageView(context);
        mIvLeft.setImageDrawable(new BackArrowDrawable(TEXT_COLOR, dp(2)));
        mLlLeft.addView(mIvLeft, new LinearLayout.LayoutParams(dp(24), dp(24)));
        addView(mLlLeft, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.START | Gravity.CENTER_VERTICAL));

        mTvTitle = new TextView(context);
        mTvTitle.setTextColor(TEXT_COLOR);
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTvTitle.setSingleLine(true);
        mTvTitle.setEllipsize(TextUtils.TruncateAt.END);
        mTvTitle.setGravity(Gravity.CENTER);
        mTvTitle.setPadding(dp(56), 0, dp(56), 0);
        addView(mTvTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        mLlRight = new LinearLayout(context);
        mLlRight.setGravity(Gravity.CENTER_VERTICAL);
        mLlRight.setPadding(dp(12), 0, dp(12), 0);
        mTvRight = new TextView(context);
        mTvRight.setTextColor(TEXT_COLOR);
        mTvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTvRight.setSingleLine(true);
        mLlRight.addView(mTvRight, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mLlRight, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.END | Gravity.CENTER_VERTICAL));

        // Only the title and rightText attributes are read. RxTool's RxTitle also takes title
        // colour and size, the left icon, left and right visibility, and right text colour and
        // size from its styleable. Here those stay at the fixed values set above.
        String title = readString(context, attrs, "title");
        mTvTitle.setText(title == null ? "" : title);
        String rightText = readString(context, attrs, "rightText");
        mTvRight.setText(rightText == null ? "" : rightText);
        mTvRight.setVisibility(TextUtils.isEmpty(rightText) ? GONE : VISIBLE);
    }

    /**
     * The left area closes the given activity.
     */
    public void setLeftFinish(final Activity activity) {
        mLlLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setRightText(String text) {
        mTvRight.setText(text);
    }

    public void setRightTextColor(int color) {
        mTvRight.setTextColor(color);
    }

    public void setRightTextVisibility(boolean visible) {
        mTvRight.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRightTextOnClickListener(OnClickListener listener) {
        mTvRight.setOnClickListener(listener);
    }

    public void setRightOnClickListener(OnClickListener listener) {
        mLlRight.setOnClickListener(listener);
    }

    public void setLeftOnClickListener(OnClickListener listener) {
        mLlLeft.setOnClickListener(listener);
    }

    public void setLeftIconOnClickListener(OnClickListener listener) {
        mIvLeft.setOnClickListener(listener);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private static String readString(Context context, AttributeSet attrs, String name) {
        if (attrs == null) {
            return null;
        }
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (name.equals(attrs.getAttributeName(i))) {
                int resId = attrs.getAttributeResourceValue(i, 0);
                return resId != 0 ? context.getString(resId) : attrs.getAttributeValue(i);
            }
        }
        return null;
    }

    /**
     * A "<" chevron drawn with a stroke, standing in for the back icon resource.
     */
    private static class BackArrowDrawable extends Drawable {

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        BackArrowDrawable(int color, float strokeWidth) {
            paint.setColor(color);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            Path path = new Path();
            path.moveTo(b.left + b.width() * 0.65f, b.top + b.height() * 0.2f);
            path.lineTo(b.left + b.width() * 0.3f, b.exactCenterY());
            path.lineTo(b.left + b.width() * 0.65f, b.top + b.height() * 0.8f);
            canvas.drawPath(path, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
