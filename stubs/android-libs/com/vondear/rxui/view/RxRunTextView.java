// Stand-in for RxTool's RxUI (not served by the registry): only the members this app calls, on plain Android APIs.
package com.vondear.rxui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A single-line TextView whose text scrolls sideways without end (a marquee that always runs, as it
 * reports itself focused).
 */
public class RxRunTextView extends TextView {

    public RxRunTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
