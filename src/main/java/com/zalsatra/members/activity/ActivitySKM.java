/*
 * Displays a merchant's payment QR code and can save it as an image. The merchant id and name come
 * from the launching intent, and the code image is downloaded with content "mer_" plus the id
 * while a loading dialog is shown. The title bar's right action saves a snapshot of the code
 * layout, but only after the download has stored the bitmap.
 */
package com.zalsatra.members.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalsatra.members.R;
import com.zalsatra.members.dialog.LoadingDialog;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MovieUtils;
import com.zalsatra.members.tools.SimpleUtils;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxui.view.RxTitle;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.BitmapCallback;

import okhttp3.Call;

public class ActivitySKM extends ActivityBase {

    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.iv_ewm)
    ImageView ivEwm;
    @BindView(R.id.ll_save)
    LinearLayout llSave;
    @BindView(R.id.tv_sjmc)
    TextView tvSjmc;

    private String  merchant_id;
    private String  merchant_name = "";
    /**
     * Null until the QR download succeeds; the save action checks it so that nothing is saved
     * before the code is shown.
     */
    private Bitmap bitmap;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skm);
        ButterKnife.bind(this);
        rxTitle.setLeftFinish(mContext);
        merchant_id  = getIntent().getStringExtra("merchant_id");
        merchant_name  = getIntent().getStringExtra("merchant_name");
        // If the "merchant_name" extra is missing, getStringExtra returns null and string
        // concatenation prints the text "null" inside the label.
        tvSjmc.setText("向"+merchant_name+"付款");

        rxTitle.setRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!RxDataTool.isEmpty(bitmap)){
                    // The saved image is a render of the whole llSave layout, including the
                    // merchant label, not just the downloaded bitmap; this local variable shadows
                    // the field.
                    Bitmap bitmap = SimpleUtils.getCacheBitmapFromView(llSave);
                    SimpleUtils.saveBitmapToSdCard(mContext,bitmap,"styleOne");
                }
            }
        });

        final LoadingDialog loadingDialog = new LoadingDialog(mContext);
        loadingDialog.show();
        OkHttpUtils
                .get()
                .url(Cofig.url("newQrcode"))
                .addParams("token",MovieUtils.gettk())
                .addParams("device",MovieUtils.getDevice())
                .addParams("QRCodeContent","mer_"+merchant_id)
                .build()
                .execute(new BitmapCallback() {
                    // On failure the dialog is dismissed and the image stays empty, so saving
                    // remains disabled.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadingDialog.cancel();
                    }

                    @Override
                    public void onResponse(Bitmap response, int id) {
                        bitmap = response;
                        loadingDialog.cancel();
                        ivEwm.setImageBitmap(response);
                    }
                });
    }
}
