/*
 * Builds a modal loading indicator on top of RDialog: each constructor hands its arguments to the
 * base class and then calls initview. initview inflates the loading_dialog layout, starts the
 * loading animation on its image and installs the view as the dialog content. Callers change the
 * hint message through the TextView that getTvTitle returns.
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

public class LoadingDialog extends RDialog {

    private Animation mLoadingAnim;
    private ImageView mImageView;
    TextView tvTitle;

    public LoadingDialog(Context context) {
        super(context);
        initview();
    }

    public LoadingDialog(Context context, int dialogType) {
        super(context, dialogType);
        initview();
    }

    public LoadingDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initview();
    }

    public LoadingDialog(Context context, float widthScale, int heightDimenRes) {
        super(context, widthScale, heightDimenRes);
        initview();
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    /**
     * Only swaps the field. The passed view is not placed into the dialog, so later getTvTitle
     * calls return it instead of the inflated hint view.
     */
    public void setTvTitle(TextView tvTitle) {
        this.tvTitle = tvTitle;
    }

    /**
     * Uses mContext from RDialog, so it can only run after the super constructor. The animation
     * starts here, before the dialog is ever shown.
     */
    private void initview() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.loading_dialog, null);
        tvTitle = view.findViewById(R.id.text_loading_hit);
        mImageView = view.findViewById(R.id.image_loading);
        mLoadingAnim = AnimationUtils.loadAnimation(getContext(), R.anim.loading);
        mImageView.startAnimation(mLoadingAnim);
        setContentView(view);
    }
}
