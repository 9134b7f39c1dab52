package com.zalsatra.mylibrary;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Quantity stepper: a minus button, the amount and a plus button; the amount stays between 1 and the
 * goods storage, and every change made by the user goes to the OnAmountChangeListener. The same
 * stepper as AmountView2, under the name the cart and spec dialogs use.
 */
public class AmountView extends AmountView2 {

    public AmountView(Context context) {
        super(context);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
