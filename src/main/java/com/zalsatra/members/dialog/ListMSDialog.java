/*
 * Shows a fixed layout with a title, a text view and a close icon. ButterKnife fills the three
 * view fields from the inflated layout, and callers reach the views through getTvTitle and getTvMs
 * to set their text. Tapping the icon dismisses the dialog.
 */
package com.zalsatra.members.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalsatra.members.R;
import com.vondear.rxui.view.dialog.RxDialog;

public class ListMSDialog extends RxDialog {

    @BindView(R.id.iv_finish)
    ImageView ivFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_ms)
    TextView tvMs;

    public ListMSDialog(Context context, int themeResId) {
        super(context, themeResId);
        initview();
    }

    public ListMSDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initview();
    }

    public ListMSDialog(Context context) {
        super(context);
        initview();
    }

    public ListMSDialog(Context context, float widthScale, int gravity) {
        super(context, widthScale, gravity);
        initview();
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    /**
     * This only swaps the stored reference: the view shown in the dialog stays the same, and only
     * later getTvTitle calls return the new one.
     */
    public void setTvTitle(TextView tvTitle) {
        this.tvTitle = tvTitle;
    }

    public TextView getTvMs() {
        return tvMs;
    }

    /**
     * This swaps the stored reference only; the layout on screen keeps its own tv_ms view.
     */
    public void setTvMs(TextView tvMs) {
        this.tvMs = tvMs;
    }

    private void initview() {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.list_ms_dialog, null);
        // bind must run before the listener below, because the annotated fields stay null until
        // then; it also attaches onViewClicked to the title view.
        ButterKnife.bind(this, inflate);

        ivFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ListMSDialog.this.dismiss();

            }
        });
        setContentView(inflate);
    }

    @OnClick(R.id.tv_title)
    public void onViewClicked() {
    }
}
