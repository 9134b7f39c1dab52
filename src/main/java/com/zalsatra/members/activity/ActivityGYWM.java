/*
 * Fills an information screen from a JSON string cached in PreferencesManager under the key
 * "JSON", with no network request. onCreate parses that string once, writes six of its fields into
 * text views, hides the row of each field whose value comes back empty from DataUtils.dataIsEmpty,
 * and loads two images from Cofig.CDN joined with a path from the object. The same object feeds a
 * SureDialogPhoto built up front, which a tap on tvGgh later shows. When the stored string is
 * empty or does not parse to an object, the views stay as the layout defines them and no click
 * listener is set.
 */
package com.zalsatra.members.activity;

import android.os.Bundle;
import android.text.Layout;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalsatra.members.R;
import com.zalsatra.members.dialog.SureDialogPhoto;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.members.tools.PreferencesManager;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxtool.RxTextTool;
import com.vondear.rxui.view.RxTitle;

public class ActivityGYWM extends ActivityBase {


    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_gw)
    TextView tvGw;
    @BindView(R.id.tv_ggh)
    TextView tvGgh;
    @BindView(R.id.tv_lldz)
    TextView tvLldz;
    @BindView(R.id.tv_bqxx)
    TextView tvBqxx;
    @BindView(R.id.rl_phone)
    RelativeLayout relativePhone;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.rl_protocol)
    RelativeLayout mRlProtocol;
    @BindView(R.id.tv_mail)
    TextView mTvMail;
    @BindView(R.id.relative_name)
    RelativeLayout relativeName;
    @BindView(R.id.relative_website)
    RelativeLayout relativeWebsite;
    @BindView(R.id.relative_wx)
    RelativeLayout relativeWx;
    @BindView(R.id.relative_where)
    FrameLayout relativeWhere;
    @BindView(R.id.relative_copy)
    FrameLayout relativeCopy;

    /**
     * Created only when the cached object is present, holding the public_wechant text and the
     * qrcode_wechat image; the tvGgh listener, set in the same branch, is what shows it.
     */
    SureDialogPhoto sureDialogPhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gywm);
        ButterKnife.bind(this);
        rxTitle.setLeftFinish(this);

        // Everything below depends on this one cached string, read once here, so values stored
        // later appear only when the activity is created again.
        String s = PreferencesManager.getInstance().getString("JSON");
        JSONObject object = JSON.parseObject(s);

        // Both checks gate the whole block: an empty string and text that yields no object each
        // skip all filling and all listener setup.
        if (!RxDataTool.isEmpty(s) && object != null) {
            sureDialogPhoto = new SureDialogPhoto(mContext);
            sureDialogPhoto.getTvContent().setText(DataUtils.dataIsEmpty(object.getString("public_wechant")));
            DataUtils.MyGlide(mContext, sureDialogPhoto.getIvPhoto(), Cofig.CDN + DataUtils.dataIsEmpty(object.getString("qrcode_wechat")),0);

            tvName.setText(DataUtils.dataIsEmpty(object.getString("company_name")));
            tvGw.setText(DataUtils.dataIsEmpty(object.getString("website")));
            tvGgh.setText(DataUtils.dataIsEmpty(object.getString("public_wechant")));
            tvPhone.setText(DataUtils.dataIsEmpty(object.getString("service_phone")));
            tvLldz.setText(DataUtils.dataIsEmpty(object.getString("company_address")));
            tvBqxx.setText(DataUtils.dataIsEmpty(object.getString("copyright")));

            // Each row is shown or hidden from the same key its text view was filled from, tested
            // on the result of dataIsEmpty rather than the raw value, so a row with no value is
            // removed from the layout instead of showing blank.
            if (TextUtils.isEmpty(DataUtils.dataIsEmpty(object.getString("company_name")))) {
                relativeName.setVisibility(View.GONE);

            } else {
                relativeName.setVisibility(View.VISIBLE);
            }

            if (TextUtils.isEmpty(DataUtils.dataIsEmpty(object.getString("website")))) {
                relativeWebsite.setVisibility(View.GONE);

            } else {
                relativeWebsite.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(DataUtils.dataIsEmpty(object.getString("public_wechant")))) {
                relativeWx.setVisibility(View.GONE);

            } else {
                relativeWx.setVisibility(View.VISIBLE);
            }
            if (RxDataTool.isEmpty(DataUtils.dataIsEmpty(object.getString("service_phone")))) {
                relativePhone.setVisibility(View.GONE);

            } else {
                relativePhone.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(DataUtils.dataIsEmpty(object.getString("company_address")))) {
                relativeWhere.setVisibility(View.GONE);

            } else {
                relativeWhere.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(DataUtils.dataIsEmpty(object.getString("copyright")))) {
                relativeCopy.setVisibility(View.GONE);

            } else {
                relativeCopy.setVisibility(View.VISIBLE);
            }

            // The protocol row opens the fixed Cofig.XGXY address through DataUtils.web and does
            // not use the cached object, yet it is wired only inside this branch.
            mRlProtocol.setOnClickListener(v -> {
                //协议

                Log.e("cheng", "onCreate: "+Cofig.XGXY );
                DataUtils.web(mContext, Cofig.XGXY, "APP相关协议");

            });

            // The movement method makes the URL span built below respond to taps; without it the
            // text would look like a link but clicking it would do nothing.
            tvGw.setMovementMethod(LinkMovementMethod.getInstance());
            RxTextTool.getBuilder("")
                    .setBold()
                    .setAlign(Layout.Alignment.ALIGN_CENTER)
                    .append( DataUtils.dataIsEmpty(object.getString("website"))).setUrl("https://" + DataUtils.dataIsEmpty(object.getString("website")))
                    .into(tvGw);
            DataUtils.MyGlide(mContext, ivImg, Cofig.CDN + DataUtils.dataIsEmpty(object.getString("platform_logo")),1);

            tvPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Dials whatever the phone text view shows, trimmed, which is the
                    // service_phone value set above.
                    DataUtils.Call(mContext, tvPhone.getText().toString().trim());
                }
            });
            tvGgh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sureDialogPhoto.show();

                }
            });
        }

    }


}
