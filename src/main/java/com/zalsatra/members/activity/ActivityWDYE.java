/*
 * Balance screen. Each time it resumes, it fetches merBalance and shows the available balance, the
 * total withdrawn and the amount being withdrawn, each formatted by DataUtils.mprice. Four links
 * open the balance detail, bank card, withdrawal and withdrawal-record screens. The static
 * instance field points at the live screen between onCreate and onDestroy.
 */
package com.zalsatra.members.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalsatra.members.R;
import com.zalsatra.members.bean.BaseBean;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MovieUtils;
import com.zalsatra.members.net.MyCallBack3;
import com.zalsatra.members.tools.DataUtils;
import com.vondear.rxui.view.RxTitle;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * 我的余额
 */
public class ActivityWDYE extends ActivityBase {


    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.tv_ye)
    TextView tvYe;
    @BindView(R.id.tv_ljtx)
    TextView tvLjtx;
    @BindView(R.id.tv_txz)
    TextView tvTxz;
    @BindView(R.id.tv_tixian)
    TextView tvTixian;
    @BindView(R.id.tv_yemx)
    TextView tvYemx;
    @BindView(R.id.tv_wdyhk)
    TextView tvWdyhk;
    @BindView(R.id.tv_txjl)
    TextView tvTxjl;

    String status;

    /**
     * Set to the latest instance in onCreate and cleared in onDestroy.
     */
    public static ActivityWDYE instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wdye);
        // Set before any request starts, so the field refers to this screen as soon as it is
        // created.
        instance = this;
        ButterKnife.bind(this);
        rxTitle.setLeftFinish(mContext);
    }

    @Override
    protected void onDestroy() {
        // The field is cleared only if it still points at this screen. A newer instance created
        // before this one is destroyed stays reachable.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here refreshes the figures whenever the user returns from a screen it opened,
        // such as withdrawal.
        balance();
    }

    private void balance() {
        OkHttpUtils.post()
                .url(Cofig.url("merBalance"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .build().execute(new MyCallBack3(mContext, false, true) {
            @Override
            protected void myResponse(BaseBean bean, int id) {
                // The reply's data string is parsed as a JSON object with the three amount fields.
                JSONObject jsonObject = JSON.parseObject(bean.getData());
                // The available balance is shown without a label; the other two amounts get their
                // Chinese labels in front.
                tvYe.setText(DataUtils.mprice(jsonObject.getString("merchant_cash")));
                tvLjtx.setText("累计提现(元):" + DataUtils.mprice(jsonObject.getString("total_extract_cash")));
                tvTxz.setText("提现中(元):" + DataUtils.mprice(jsonObject.getString("extract_money")));
            }

            @Override
            public void myError(Call call, Exception e, int id) {
            }
        });
    }


    @OnClick({R.id.tv_tixian, R.id.tv_yemx, R.id.tv_wdyhk, R.id.tv_txjl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_yemx:
                startActivity(new Intent(mContext, ActivityYEMX.class));
                break;
            case R.id.tv_wdyhk:
                startActivity(new Intent(mContext, ActivityWDYHK.class));
                break;
            case R.id.tv_tixian: {
                // The withdrawal screen gets extract_type "1" and the merchant id read through
                // DataUtils.USER.
                Intent intent = new Intent(mContext, ActivityTX.class);
                intent.putExtra("extract_type", "1");
                intent.putExtra("merchant_id", DataUtils.USER("merchant_id"));
                startActivity(intent);
            }
            break;
            case R.id.tv_txjl:
                startActivity(new Intent(mContext, ActivityTXJL.class));
                break;

        }
    }

}
