// Stand-in for RxTool's RxUI (not served by the registry): only the members this app calls, on plain Android APIs.
package com.vondear.rxui.view;

import android.app.Activity;
import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * An EditText whose text size shrinks, from the size it was given down to a minimum, until the text
 * fits its width (and its max height or max lines when set).
 */
public class RxTextAutoZoom extends EditText {

    private final SparseArray<Float> mSizeCache = new SparseArray<>();
    private float mMaxTextSize;
    private float mMinTextSize;
    private boolean mEnableSizeCache = true;
    private boolean mInitialized;

    public RxTextAutoZoom(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMaxTextSize = getTextSize();
        mMinTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        mInitialized = true;
    }

    /**
     * Remembers the fitted size per text length when enabled.
     */
    public void setEnableSizeCache(boolean enable) {
        mEnableSizeCache = enable;
        mSizeCache.clear();
        adjustTextSize();
    }

    /**
     * The smallest size the text may shrink to, in pixels.
     */
    public void setMinTextSize(float minTextSize) {
        mMinTextSize = minTextSize;
        mSizeCache.clear();
        adjustTextSize();
    }

    /**
     * Touching any view under rootView other than the field hides the soft keyboard and takes the
     * focus from the field.
     */
    public static void setNormalization(final Activity a, View rootView, final RxTextAutoZoom aText) {
        if (!(rootView instanceof RxTextAutoZoom)) {
            rootView.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (aText.isFocused()) {
                        View focus = a.getCurrentFocus();
                        if (focus != null) {
                            InputMethodManager imm = (InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
                        }
                        aText.clearFocus();
                    }
                    return false;
                }
            });
        }
        if (rootView instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) rootView;
            for (int i = 0; i < group.getChildCount(); i++) {
                setNormalization(a, group.getChildAt(i), aText);
            }
        }
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        if (mInitialized) {
            mMaxTextSize = getTextSize();
            mSizeCache.clear();
            adjustTextSize();
        }
    }

    /**
     * Only these triggers refit the text: setTextSize, setMaxHeight, a text edit, a width change,
     * setMinTextSize and setEnableSizeCache. A later change to max lines, lines, single line or
     * line spacing waits for the next of them. RxTool's RxTextAutoZoom refits on setMaxLines,
     * setLines, setSingleLine and setLineSpacing too.
     */
    @Override
    public void setMaxHeight(int maxPixels) {
        super.setMaxHeight(maxPixels);
        if (mInitialized) {
            mSizeCache.clear();
            adjustTextSize();
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        adjustTextSize();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            mSizeCache.clear();
            adjustTextSize();
        }
    }

    private void adjustTextSize() {
        if (!mInitialized) {
            return;
        }
        int availableWidth = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (availableWidth <= 0) {
            return;
        }
        CharSequence text = getText();
        int key = text == null ? 0 : text.length();
        Float cached = mEnableSizeCache ? mSizeCache.get(key) : null;
        float size;
        if (cached != null) {
            size = cached;
        } else {
            size = fittingSize(text == null ? "" : text, availableWidth);
            if (mEnableSizeCache) {
                mSizeCache.put(key, size);
            }
        }
        if (size != getTextSize()) {
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    /**
     * The largest size between the minimum and the given size at which the text fits, found by
     * halving the interval.
     */
    private float fittingSize(CharSequence text, int availableWidth) {
        float low = Math.min(mMinTextSize, mMaxTextSize);
        float high = mMaxTextSize;
        if (fits(text, high, availableWidth)) {
            return high;
        }
        while (high - low > 0.5f) {
            float mid = (low + high) / 2;
            if (fits(text, mid, availableWidth)) {
                low = mid;
            } else {
                high = mid;
            }
        }
        return low;
    }

    private boolean fits(CharSequence text, float size, int availableWidth) {
        TextPaint paint = new TextPaint(getPaint());
        paint.setTextSize(size);
        int maxLines = getMaxLines();
        if (maxLines == 1) {
            return paint.measureText(text, 0, text.length()) <= availableWidth;
        }
        StaticLayout layout = new StaticLayout(text, paint, availableWidth, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), true);
        if (maxLines > 0 && layout.getLineCount() > maxLines) {
            return false;
        }
        int maxHeight = getMaxHeight();
        if (maxHeight > 0) {
            int availableHeight = maxHeight - getCompoundPaddingTop() - getCompoundPaddingBottom();
            return layout.getHeight() <= availableHeight;
        }
        return true;
    }
}
