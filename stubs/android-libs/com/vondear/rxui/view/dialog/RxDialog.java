// Stand-in for RxTool's RxUI (not served by the registry): only the members this app calls, on plain Android APIs.
package com.vondear.rxui.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;

/**
 * Base of the app's dialogs: no title, transparent window background (the content draws its own),
 * cancelable by a touch outside.
 */
public class RxDialog extends Dialog {

    protected Context mContext;
    private WindowManager.LayoutParams mLayoutParams;

    public RxDialog(Context context) {
        super(context);
        initView(context);
    }

    public RxDialog(Activity context) {
        super(context);
        initView(context);
    }

    public RxDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    public RxDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView(context);
    }

    /**
     * @param alpha   the window's opacity, 0 to 1
     * @param gravity where the window sits, a Gravity value
     */
    public RxDialog(Context context, float alpha, int gravity) {
        super(context);
        initView(context);
        mLayoutParams.alpha = alpha;
        mLayoutParams.gravity = gravity;
        getWindow().setAttributes(mLayoutParams);
    }

    private void initView(Context context) {
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mLayoutParams = window.getAttributes();
        setCanceledOnTouchOutside(true);
    }

    /**
     * Makes the window as wide as the screen.
     */
    public void setFullScreenWidth() {
        mLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(mLayoutParams);
    }
}
