/*
 * Shows a shop introduction text with a close icon. Only the four-argument constructor stores the
 * text and calls initView. The other three build the RxDialog without inflating dialog_shop, so
 * they set no content view of their own.
 */
package com.zalsatra.members.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.zalsatra.members.R;
import com.vondear.rxui.view.dialog.RxDialog;

import me.codeboy.android.aligntextview.AlignTextView;

public class ShopDialog extends RxDialog {

    private AlignTextView mTvShop;
    private ImageView mIvShopClose;
    String tv;
    public ShopDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public ShopDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public ShopDialog(Context context) {
        super(context);
    }

    public ShopDialog(Context context, float dimAmount, int gravity,String tv) {
        super(context, dimAmount, gravity);
        this.tv = tv ;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_shop, null);
        mTvShop = view.findViewById(R.id.tv_shop);
        mIvShopClose = view.findViewById(R.id.iv_shop_close);
        // Null or empty text, for example tv equal to "", shows the fixed prompt instead. Any
        // other string is shown as given.
        if (TextUtils.isEmpty(tv)){
            mTvShop.setText("快去添加店铺介绍吧！");
        }else {
            mTvShop.setText(tv);
        }


        // The close icon is the only dismiss action this class adds itself.
        mIvShopClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
    }
}
