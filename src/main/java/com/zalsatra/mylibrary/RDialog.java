package com.zalsatra.mylibrary;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Base of the app's dialogs: no title bar and a transparent window, so the content view is all
 * that shows.
 */
public class RDialog extends Dialog {

    protected Context mContext;

    public RDialog(Context context) {
        super(context);
        init(context);
    }

    public RDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    public RDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    /**
     * A dialog widthScale of the screen wide and as high as the dimension heightDimenRes
     * (0 to wrap its content).
     */
    public RDialog(Context context, float widthScale, int heightDimenRes) {
        super(context);
        init(context);
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * widthScale);
        int height = heightDimenRes == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT
                : context.getResources().getDimensionPixelSize(heightDimenRes);
        getWindow().setLayout(width, height);
    }

    private void init(Context context) {
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
