/*
 * Builds the same kind of modal loading indicator as an RDialog, but from the loading_dialog_clear
 * layout. Each constructor passes its arguments to the base class and then calls initview, which
 * inflates that layout, starts the loading animation and sets the view as content. The hint
 * TextView is reached through getTvTitle.
 */
package com.zalsatra.members.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsatra.members.R;
import com.zalsatra.mylibrary.RDialog;

public class LoadingDialogClear extends RDialog {

    private Animation mLoadingAnim;
    private ImageView mImageView;
    TextView tvTitle;

    public LoadingDialogClear(Context context) {
        super(context);
        initview();
    }

    public LoadingDialogClear(Context context, int dialogType) {
        super(context, dialogType);
        initview();
    }

    public LoadingDialogClear(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initview();
    }

    public LoadingDialogClear(Context context, float widthScale, int heightDimenRes) {
        super(context, widthScale, heightDimenRes);
        initview();
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    /**
     * Replacing the field does not move the given view into the dialog. Afterwards getTvTitle no
     * longer returns the inflated hint text.
     */
    public void setTvTitle(TextView tvTitle) {
        this.tvTitle = tvTitle;
    }

    /**
     * Must follow the super call, because inflation uses the base class's mContext. The animation
     * runs from construction on, whether or not the dialog is shown yet.
     */
    private void initview() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.loading_dialog_clear, null);
        tvTitle = view.findViewById(R.id.text_loading_hit);
        mImageView = view.findViewById(R.id.image_loading);
        mLoadingAnim = AnimationUtils.loadAnimation(getContext(), R.anim.loading);
        mImageView.startAnimation(mLoadingAnim);
        setContentView(view);
    }
}
