// Stand-in for RxTool's RxUI (not served by the registry): only the members this app calls, on plain Android APIs.
package com.vondear.rxui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;

/**
 * Shows one text of a list at a time and, once started, moves up to the next one every
 * textStillTime ms (a Handler on the main looper), without end. A tap reports the index of the text
 * showing.
 */
public class RxTextViewVertical extends TextSwitcher implements ViewSwitcher.ViewFactory {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final ArrayList<String> textList = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable scroll = new Runnable() {
        @Override
        public void run() {
            if (textList.size() > 0) {
                currentId++;
                // the child not showing takes the text and slides in (TextSwitcher.setText, with the
                // next child picked from getDisplayedChild)
                TextView next = (TextView) getChildAt(getDisplayedChild() == 0 ? 1 : 0);
                next.setText(textList.get(currentId % textList.size()));
                showNext();
            }
            handler.postDelayed(this, textStillTime);
        }
    };

    private float mTextSize = 16;
    private int mPadding = 5;
    private int textColor = 0xFF000000;
    private long textStillTime = 3000;
    private int currentId = -1;
    private OnItemClickListener itemClickListener;

    public RxTextViewVertical(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(this);
        setAnimTime(300);
    }

    /**
     * Text size in sp, padding in px and text colour of the items.
     */
    public void setText(float textSize, int padding, int textColor) {
        mTextSize = textSize;
        mPadding = padding;
        this.textColor = textColor;
        for (int i = 0; i < getChildCount(); i++) {
            style((TextView) getChildAt(i));
        }
    }

    public void setTextStillTime(long time) {
        textStillTime = time;
    }

    /**
     * The next text comes in from below as the current one leaves at the top, taking animDuration ms.
     */
    public void setAnimTime(long animDuration) {
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(animDuration);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(animDuration);
        setInAnimation(in);
        setOutAnimation(out);
    }

    /**
     * Replaces the texts; the next scroll step shows the first one.
     */
    public void setTextList(ArrayList<String> titles) {
        textList.clear();
        textList.addAll(titles);
        currentId = -1;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Shows the next text now and keeps scrolling; a second call restarts the cycle rather than
     * adding one.
     */
    public void startAutoScroll() {
        handler.removeCallbacks(scroll);
        handler.post(scroll);
    }

    @Override
    public View makeView() {
        TextView t = new TextView(getContext());
        t.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        t.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        t.setMaxLines(1);
        t.setEllipsize(TextUtils.TruncateAt.END);
        style(t);
        t.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null && textList.size() > 0 && currentId != -1) {
                    itemClickListener.onItemClick(currentId % textList.size());
                }
            }
        });
        return t;
    }

    private void style(TextView t) {
        t.setPadding(mPadding, mPadding, mPadding, mPadding);
        t.setTextColor(textColor);
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize);
    }
}
