/*
 * Withdraws balance to a bank card. onResume calls initdata each time the screen comes to the
 * front, so the card, balance and fee are reloaded after returning from another screen such as
 * ActivityBDYHK. tv_qbtx copies the whole available balance into the amount field. tv_sub checks
 * the amount and calls sub, which posts it with extract_type and merchant_id from the intent. On
 * success the withdrawal-success screen opens; on failure DataUtils.cmd handles the response.
 */
package com.zalsatra.members.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.zalsatra.members.R;
import com.zalsatra.members.bean.ApiHQYHKXX;
import com.zalsatra.members.bean.ApiSQTX;
import com.zalsatra.members.bean.BaseBean;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MovieUtils;
import com.zalsatra.members.net.MyCallBack;
import com.zalsatra.members.net.MyCallBack3;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.members.tools.RxToast;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxui.view.RxTitle;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.DecimalFormat;

import okhttp3.Call;

public class ActivityTX extends ActivityBase {

    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    /**
     * Null until the first get_bank_info response; the tv_qbtx and tv_sub handlers check for this
     * before reading it.
     */
    ApiHQYHKXX apiHQYHKXX;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_titme)
    TextView tvTitme;
    @BindView(R.id.tv_ye)
    TextView tvYe;
    @BindView(R.id.tv_sxf)
    TextView tvSxf;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.tv_qbtx)
    TextView tvQbtx;
    @BindView(R.id.tv_bdyhk)
    TextView tvBdyhk;
    @BindView(R.id.tv_sub)
    TextView tvSub;
    /**
     * The "" default is replaced in onCreate by getStringExtra, which returns null when the caller
     * did not supply the extra.
     */
    String extract_type ="";
    String merchant_id ="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tx);
        ButterKnife.bind(this);
        extract_type = getIntent().getStringExtra("extract_type");
        merchant_id = getIntent().getStringExtra("merchant_id");
        rxTitle.setLeftFinish(mContext);
        rxTitle.setRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, ActivityTXJL.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume rather than once in onCreate, so changes made on other screens
        // show up when the user comes back.
        initdata();

    }

    private void initdata() {
        OkHttpUtils
                .post()
                .url(Cofig.url("get_bank_info"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .build()
                .execute(new MyCallBack3(mContext, false, true) {
                    @Override
                    protected void myResponse(BaseBean baseBean, int resId) {
                        apiHQYHKXX = JSON.parseObject(baseBean.getData(), ApiHQYHKXX.class);
                        // An empty rate is the only case that shows the tv_bdyhk link. In that
                        // case the card, balance and fee fields stay unfilled.
                        if (RxDataTool.isEmpty(apiHQYHKXX.getRate())){
                            tvBdyhk.setVisibility(View.VISIBLE);
                        }else {
                            tvBdyhk.setVisibility(View.GONE);
                            ApiHQYHKXX.CardInfoBean cardInfo = apiHQYHKXX.getCard_info();
                            tvTitme.setText(DataUtils.formatCard(cardInfo.getCard_number()));
                            tvName.setText(cardInfo.getCard_bank());
                            tvYe.setText("可提现余额" + DataUtils.mprice(apiHQYHKXX.getAvailable_cash()));
                            // The rate is a fraction, and the "0.00%" pattern multiplies it by
                            // 100: a rate of "0.006" is shown as 0.60%.
                            double sxf = Double.valueOf(apiHQYHKXX.getRate());
                            DecimalFormat decimalFormat = new DecimalFormat("0.00%");
                            tvSxf.setText("提现扣除" + decimalFormat.format(sxf) + "手续费");
                            Glide
                                    .with(mContext)
                                    .load(Cofig.CDN+cardInfo.getLogo())
                                    .into(ivImg);
                        }

                    }

                    @Override
                    public void myError(Call call, Exception e, int resId) {

                    }
                });
    }

    @OnClick({R.id.tv_qbtx, R.id.tv_bdyhk, R.id.tv_sub})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_qbtx:
                if (apiHQYHKXX != null) {
                    etMoney.setText(DataUtils.mprice(apiHQYHKXX.getAvailable_cash()));
                }
                break;
            case R.id.tv_bdyhk:
                startActivity(new Intent(mContext, ActivityBDYHK.class));
                break;
            case R.id.tv_sub:
                if (!RxDataTool.isEmpty(etMoney.getText().toString())) {
                    if (apiHQYHKXX != null) {
                        Integer.parseInt(apiHQYHKXX.getAvailable_cash());
                    }
                    // The amount is cast to int before the zero check, so any value below 1 is
                    // refused. For example, 0.5 becomes 0 and shows the zero-amount toast.
                    if ((int) Double.parseDouble(etMoney.getText().toString()) == 0) {
                        RxToast.info("提现金额为0不能提交");
                    } else {
                        sub();
                    }
                } else {
                    RxToast.info("提现金额不能为空");
                }
                break;
        }
    }

    /**
     * Parses the amount again, turns the double back into text (12.5 becomes "12.5") and posts
     * DataUtils.mul100 of it as cash_amount. The response is parsed as ApiSQTX, and isSuccess
     * chooses between the success screen and DataUtils.cmd.
     */
    private void sub() {
        double v = Double.parseDouble(etMoney.getText().toString());
        OkHttpUtils
                .post()
                .url(Cofig.url("user_apply_withdraw"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("cash_amount", DataUtils.mul100(v+""))
                .addParams("extract_type", extract_type)
                .addParams("merchant_id", merchant_id)
                .build()
                .execute(new MyCallBack<ApiSQTX>(ApiSQTX.class, mContext, true) {
                    @Override
                    public void onResponse(ApiSQTX response, int resId) {
                        if (response.isSuccess()) {
                            RxToast.success(response.getMsg());
                            startActivity(new Intent(mContext, ActivityTXCG.class));
                        }else {
                            DataUtils.cmd(mContext, response.getCmd(), response.getMsg());
                        }
                    }

                    @Override
                    public void myError(Call call, Exception e, int resId) {

                    }
                });
    }
}
