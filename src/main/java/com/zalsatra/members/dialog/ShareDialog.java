/*
 * Shows a share chooser with two option rows and a back control. Each constructor passes its
 * arguments to RxDialog and then calls initview. initview inflates share_dialog, keeps the two
 * rows in ll_wx and ll_wxpyq and makes tv_back dismiss the dialog. Callers attach actions with
 * setWXListener and setWXPYQListener. Picking a row does not close the dialog unless the attached
 * listener does so.
 */
package com.zalsatra.members.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.zalsatra.members.R;
import com.vondear.rxui.view.dialog.RxDialog;

public class ShareDialog extends RxDialog {

    LinearLayout ll_wx;
    LinearLayout ll_wxpyq;

    public ShareDialog(Context context, int themeResId) {
        super(context, themeResId);
        initview();
    }

    public ShareDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initview();
    }

    public ShareDialog(Context context) {
        super(context);
        initview();
    }

    public ShareDialog(Context context, float dimAmount, int gravity) {
        super(context, dimAmount, gravity);
        initview();
    }
    /**
     * Works on any constructed instance, since every constructor inflates the rows first. A second
     * call replaces the earlier listener.
     */
    public void setWXListener(View.OnClickListener listener) {
        ll_wx.setOnClickListener(listener);
    }

    public void setWXPYQListener(View.OnClickListener listener) {
        ll_wxpyq.setOnClickListener(listener);
    }

    public LinearLayout getLl_wx() {
        return ll_wx;
    }

    /**
     * Changes only the field. A row passed here is not added to the dialog, and later listener
     * setters target it instead of the inflated row.
     */
    public void setLl_wx(LinearLayout ll_wx) {
        this.ll_wx = ll_wx;
    }

    public LinearLayout getLl_wxpyq() {
        return ll_wxpyq;
    }

    public void setLl_wxpyq(LinearLayout ll_wxpyq) {
        this.ll_wxpyq = ll_wxpyq;
    }

    private void initview(){

        View view = LayoutInflater.from(mContext).inflate(R.layout.share_dialog, null);
        ll_wx = view.findViewById(R.id.ll_wx);
        ll_wxpyq = view.findViewById(R.id.ll_wxpyq);
        view.findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);

    }

}
