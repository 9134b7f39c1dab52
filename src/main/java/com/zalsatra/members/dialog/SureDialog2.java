/*
 * Confirmation dialog like SureDialog, but with two separate text views under the title, bound to
 * the layout's tv_zhuce and tv_yinsi. Each constructor builds the view through initview. Callers
 * fill text via the getters and attach click handling with setSureListener and setCancelListener.
 */
package com.zalsatra.members.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zalsatra.members.R;
import com.vondear.rxui.view.dialog.RxDialog;

public class SureDialog2 extends RxDialog {
    TextView tvTitle;
    TextView tvContent;
    TextView tvContent2;
    TextView tvQuxian;
    TextView tvQueren;

    public SureDialog2(Context context) {
        super(context);
        initview();
    }

    public SureDialog2(Context context, float dimAmount, int themeResId) {
        super(context, dimAmount, themeResId);
        initview();
    }

    public SureDialog2(Context context, int themeResId) {
        super(context, themeResId);
        initview();
    }

    public SureDialog2(Context context, boolean cancelAble, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelAble, cancelListener);
        initview();
    }

    /**
     * Neither confirm nor cancel dismisses the dialog; the supplied listener has to do that.
     */
    public void setSureListener(View.OnClickListener listener) {
        tvQueren.setOnClickListener(listener);
    }

    public void setCancelListener(View.OnClickListener listener) {
        tvQuxian.setOnClickListener(listener);
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    /**
     * Setters swap the field the getters return without putting the new view into the dialog.
     */
    public void setTvTitle(TextView tvTitle) {
        this.tvTitle = tvTitle;
    }

    public TextView getTvContent() {
        return tvContent;
    }

    /**
     * Second text view, from tv_yinsi; unlike the others it has no matching setter.
     */
    public TextView getTvContent2() {
        return tvContent2;
    }

    public void setTvContent(TextView tvContent) {
        this.tvContent = tvContent;
    }

    public TextView getTvQuxian() {
        return tvQuxian;
    }

    public void setTvQuxian(TextView tvQuxian) {
        this.tvQuxian = tvQuxian;
    }

    public TextView getTvQueren() {
        return tvQueren;
    }

    public void setTvQueren(TextView tvQueren) {
        this.tvQueren = tvQueren;
    }

    /**
     * Assigns every view field from the inflated layout, so the getters and listener setters work
     * right after construction.
     */
    private void initview() {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.sure_dialog2, null);
        tvTitle = view.findViewById(R.id.tv_title);
        tvContent = view.findViewById(R.id.tv_zhuce);
        tvContent2 = view.findViewById(R.id.tv_yinsi);
        tvQuxian = view.findViewById(R.id.tv_quxian);
        tvQueren = view.findViewById(R.id.tv_queren);
        setContentView(view);
    }

}
