/*
 * Shows a share chooser with three option rows and a back control. Each constructor passes its
 * arguments to RxDialog and then calls initview. initview inflates share_dialog2, keeps the rows
 * in ll_wx, ll_wxpyq and ll_dphy and makes tv_back dismiss the dialog. Callers attach one click
 * listener per row through the three set...Listener methods. A row tap leaves the dialog open
 * unless that listener dismisses it.
 */
package com.zalsatra.members.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.zalsatra.members.R;
import com.vondear.rxui.view.dialog.RxDialog;

public class ShareDialog2 extends RxDialog{

    LinearLayout ll_wx;
    LinearLayout ll_wxpyq;
    LinearLayout ll_dphy;

    public ShareDialog2(Context context, int themeResId) {
        super(context, themeResId);
        initview();
    }

    public ShareDialog2(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initview();
    }

    public ShareDialog2(Context context) {
        super(context);
        initview();
    }

    public ShareDialog2(Context context, float dimAmount, int gravity) {
        super(context, dimAmount, gravity);
        initview();
    }
    public void setWXListener(View.OnClickListener listener) {
        ll_wx.setOnClickListener(listener);
    }

    public void setWXPYQListener(View.OnClickListener listener) {
        ll_wxpyq.setOnClickListener(listener);
    }

    /**
     * Safe to call right after construction, because every constructor has already looked up
     * ll_dphy. A later call replaces the earlier listener.
     */
    public void setDPHYListener(View.OnClickListener listener) {
        ll_dphy.setOnClickListener(listener);
    }

    public LinearLayout getLl_wx() {
        return ll_wx;
    }

    /**
     * The setters for ll_wx, ll_wxpyq and ll_dphy only swap fields. A view passed in is not placed
     * into the dialog, but the listener setters will then act on it rather than on the inflated
     * row.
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

    public LinearLayout getLl_dphy() {
        return ll_dphy;
    }

    public void setLl_dphy(LinearLayout ll_dphy) {
        this.ll_dphy = ll_dphy;
    }

    /**
     * Reads mContext from the base class, so it has to run after the super constructor.
     */
    private void initview(){

        View view = LayoutInflater.from(mContext).inflate(R.layout.share_dialog2, null);
        ll_wx = view.findViewById(R.id.ll_wx);
        ll_wxpyq = view.findViewById(R.id.ll_wxpyq);
        ll_dphy = view.findViewById(R.id.ll_dphy);
        view.findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);

    }

}
