/*
 * Input dialog with a title, an EditText, and cancel and confirm buttons, inflated from the
 * sure_dialog_zjzz layout. Each constructor runs initview. Callers reach the input through
 * getEtInput and attach button behaviour with setSureListener and setCancelListener.
 */
package com.zalsatra.members.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalsatra.members.R;
import com.vondear.rxui.view.dialog.RxDialog;

public class SureETDialog extends RxDialog {
    TextView tvTitle;
    EditText etInput;
    TextView tvQuxian;
    TextView tvQueren;

    public SureETDialog(Context context) {
        super(context);
        initview();
    }

    public SureETDialog(Context context, float dimAmount, int themeResId) {
        super(context, dimAmount, themeResId);
        initview();
    }

    public SureETDialog(Context context, int themeResId) {
        super(context, themeResId);
        initview();
    }

    public SureETDialog(Context context, boolean cancelAble, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelAble, cancelListener);
        initview();
    }

    public EditText getEtInput() {
        return etInput;
    }

    /**
     * Like the other setters, this swaps only the field; the EditText on screen is still the one
     * found in initview.
     */
    public void setEtInput(EditText etInput) {
        this.etInput = etInput;
    }

    /**
     * Neither button dismisses the dialog by itself; the listener decides whether to read the
     * input and close it.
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

    public void setTvTitle(TextView tvTitle) {
        this.tvTitle = tvTitle;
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
     * Every view field is assigned here before setContentView, so the listener setters can be
     * called right after construction.
     */
    private void initview() {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.sure_dialog_zjzz, null);
        tvTitle = view.findViewById(R.id.tv_title);
        etInput = view.findViewById(R.id.et_input);
        tvQuxian = view.findViewById(R.id.tv_quxian);
        tvQueren = view.findViewById(R.id.tv_queren);
        setContentView(view);
    }
}
