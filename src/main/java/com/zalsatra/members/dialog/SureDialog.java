/*
 * Plain confirmation dialog with a title, a message, and cancel and confirm buttons. Every
 * constructor inflates the same layout through initview. Callers set text through the getters and
 * attach behaviour with setSureListener and setCancelListener.
 */
package com.zalsatra.members.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zalsatra.members.R;
import com.vondear.rxui.view.dialog.RxDialog;

public class SureDialog extends RxDialog {
    TextView tvTitle;
    TextView tvContent;
    TextView tvQuxian;
    TextView tvQueren;

    public SureDialog(Context context, int themeResId) {
        super(context, themeResId);
        initview();
    }

    public SureDialog(Context context, boolean cancelAble, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelAble, cancelListener);
        initview();
    }

    public SureDialog(Context context) {
        super(context);
        initview();
    }

    public SureDialog(Context context, float dimAmount, int themeResId) {
        super(context, dimAmount, themeResId);
        initview();
    }

    /**
     * Tapping a button doesn't close the dialog by itself; the listener must call dismiss if that
     * is wanted.
     */
    public void setSureListener(View.OnClickListener l) {
        tvQueren.setOnClickListener(l);
    }

    public void setCancelListener(View.OnClickListener l) {
        tvQuxian.setOnClickListener(l);
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    /**
     * Each setter replaces only the reference its getter returns; the dialog keeps showing the
     * view found in initview.
     */
    public void setTvTitle(TextView tvTitle) {
        this.tvTitle = tvTitle;
    }

    public TextView getTvContent() {
        return tvContent;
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
     * Runs in every constructor, so the getters and listener setters can be used as soon as the
     * dialog exists.
     */
    private void initview() {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.sure_dialog, null);
        tvTitle = view.findViewById(R.id.tv_title);
        tvContent = view.findViewById(R.id.tv_content);
        tvQuxian = view.findViewById(R.id.tv_quxian);
        tvQueren = view.findViewById(R.id.tv_queren);
        setContentView(view);
    }
}
