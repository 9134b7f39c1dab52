/*
 * Dialog holding an image view and a text view from the sure_dialog_photo layout, with no buttons
 * of its own. Each constructor runs initview, after which callers fill the image and text through
 * getIvPhoto and getTvContent.
 */
package com.zalsatra.members.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsatra.members.R;
import com.vondear.rxui.view.dialog.RxDialog;

public class SureDialogPhoto extends RxDialog {
    TextView tvContent;
    ImageView ivPhoto;

    public SureDialogPhoto(Context context) {
        super(context);
        initview();
    }

    public SureDialogPhoto(Context context, float dimAmount, int themeResId) {
        super(context, dimAmount, themeResId);
        initview();
    }

    public SureDialogPhoto(Context context, int themeResId) {
        super(context, themeResId);
        initview();
    }

    public SureDialogPhoto(Context context, boolean cancelAble, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelAble, cancelListener);
        initview();
    }


    public TextView getTvContent() {
        return tvContent;
    }

    /**
     * Changes only the reference the getter returns; the dialog keeps showing the view found in
     * initview.
     */
    public void setTvContent(TextView tvContent) {
        this.tvContent = tvContent;
    }

    public ImageView getIvPhoto() {
        return ivPhoto;
    }

    public void setIvPhoto(ImageView ivPhoto) {
        this.ivPhoto = ivPhoto;
    }


    /**
     * Runs in every constructor, so both getters are usable as soon as the dialog exists.
     */
    private void initview() {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.sure_dialog_photo, null);
        ivPhoto = view.findViewById(R.id.iv_photo);
        tvContent = view.findViewById(R.id.tv_content);
        setContentView(view);
    }

}
