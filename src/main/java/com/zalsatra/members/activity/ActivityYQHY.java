/*
 * Invitation page that shows the user's QR code and lets them share a link. onCreate parses the
 * cached "JSON" preference string for share_title and share_subtitle. It builds a bottom share
 * dialog whose two options pass Cofig.SHAREURL and those texts to ShareManager.shareWebUrl with
 * scene 0 or 1. It then starts the QR code download and makes the share button open the dialog.
 * loadQrCode fetches an image from "personal/myQrcode" with the user's token and places it in the
 * image view.
 */
package com.zalsatra.members.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jaeger.library.StatusBarUtil;
import com.zalsatra.members.R;
import com.zalsatra.members.dialog.ShareDialog;
import com.zalsatra.members.dialog.SureDialogPhoto;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MovieUtils;
import com.zalsatra.members.tools.PreferencesManager;
import com.zalsatra.members.tools.ShareManager;
import com.vondear.rxui.view.RxTitle;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.BitmapCallback;

import okhttp3.Call;

//分享
public class ActivityYQHY extends ActivityBase {


    @BindView(R.id.img)
    ImageView mImg;
    String url = "";
    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    SureDialogPhoto sureDialogPhoto;
    ShareDialog shareDialog;
    @BindView(R.id.button_share)
    Button mButtonShare;
    JSONObject jsonObject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yqhy);
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageView(this, 0, findViewById(R.id.ll));
        // Cached JSON text is parsed once here, so later changes to that preference are not picked
        // up until the screen is created again.
        String data = PreferencesManager.getInstance().getString("JSON");
        JSONObject jsonObject = JSON.parseObject(data);
        rxTitle.setLeftFinish(mContext);
        ShareManager instance = ShareManager.getInstance(mContext);
        shareDialog = new ShareDialog(mContext, 1.0F, Gravity.BOTTOM);
        shareDialog.setWXListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Title and subtitle are looked up in the parsed object on each click; the last
                // argument tells the two options apart, 0 here and 1 in the next listener.
                instance.shareWebUrl(Cofig.SHAREURL, jsonObject.getString("share_title"), jsonObject.getString("share_subtitle"), 0);
            }
        });
        shareDialog.setWXPYQListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                instance.shareWebUrl(Cofig.SHAREURL, jsonObject.getString("share_title"), jsonObject.getString("share_subtitle"), 1);
            }
        });
        shareDialog.setFullScreenWidth();
        loadQrCode();
        // The dialog is built once in onCreate and only shown here, so each press reuses the same
        // dialog and its listeners.
        mButtonShare.setOnClickListener(view -> {
            shareDialog.show();
        });
    }

    Bitmap bitmap = null;

    private void loadQrCode() {
        OkHttpUtils
                .get()
                .url(Cofig.url("personal/myQrcode"))
                .addParams("token", MovieUtils.gettk())
                .build()
                .execute(new BitmapCallback() {
                    @Override
                    public void onResponse(Bitmap bmp, int id) {
                        // The downloaded image is kept in the bitmap field as well as shown in the
                        // image view.
                        bitmap = bmp;
                        mImg.setImageBitmap(bmp);

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }
}
