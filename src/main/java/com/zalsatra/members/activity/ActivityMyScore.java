/*
 * Shows the user's score in two steps. It first shows the value passed in the "score" extra, then
 * the figure fetched from account/myCoupon, both passed through DataUtils.mprice. Row taps open
 * ActivityRechargeRecord with a type extra, or open ActivityReChange. The go-shop button starts
 * working only once the fetch returns a supplier id.
 */
package com.zalsatra.members.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.zalsatra.members.R;
import com.zalsatra.members.bean.BaseBean;
import com.zalsatra.members.bean.MySoreBean;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MovieUtils;
import com.zalsatra.members.net.MyCallBack3;
import com.zalsatra.members.tools.DataUtils;
import com.vondear.rxui.view.RxTitle;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * 我的积分
 */
public class ActivityMyScore extends ActivityBase {


    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.tv_my_score)
    TextView mTvMyScore;
    @BindView(R.id.tv_go_shop)
    TextView mTvGoShop;
    @BindView(R.id.rl_score_detail)
    RelativeLayout mRlScoreDetail;
    @BindView(R.id.rl_recharge_record)
    RelativeLayout mRlRechargeRecord;
    @BindView(R.id.rl_recharge)
    RelativeLayout mRlRecharge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myscore);
        ButterKnife.bind(this);
        rxTitle.setLeftFinish(mContext);

        // The passed-in score is shown at once so the field is filled while the request runs; the
        // empty error handler below leaves this value in place if the request fails.
        String score = getIntent().getStringExtra("score");
        mTvMyScore.setText(DataUtils.mprice(score));

        OkHttpUtils.post().url(Cofig.url("account/myCoupon"))
                .addParams("token", MovieUtils.gettk())
                .build().execute(new MyCallBack3(mContext, false, true) {
            @Override
            protected void myResponse(BaseBean response, int id) {
                MySoreBean mySoreBean = JSON.parseObject(response.getData(), MySoreBean.class);
                // The server's user_coupon value replaces the value taken from the intent.
                mTvMyScore.setText(DataUtils.mprice(mySoreBean.getUser_coupon()));
                // This replaces the click listener ButterKnife bound for tv_go_shop, since a view
                // keeps one click listener. Until this response arrives, a tap reaches the empty
                // tv_go_shop case in onViewClicked and does nothing.
                mTvGoShop.setOnClickListener(v -> {

                    Intent intent = new Intent(ActivityMyScore.this, ActivityDPZY.class);
                    // Appending "" turns the supplier id into a String extra, whatever its type in
                    // the bean.
                    intent.putExtra("supplier_id", mySoreBean.getSupplier_id() + "");
                    startActivity(intent);

                });
            }

            @Override
            public void myError(Call call, Exception e, int id) {

            }
        });

    }

    /**
     * One record screen serves two rows, told apart by the "type" extra: "2" for the recharge
     * record row and "0" for the score detail row.
     */
    @OnClick({R.id.rl_recharge_record, R.id.rl_recharge, R.id.rl_score_detail, R.id.tv_go_shop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_recharge_record: {
                Intent intent = new Intent(this, ActivityRechargeRecord.class);
                intent.putExtra("type", "2");
                startActivity(intent);
                break;
            }
            case R.id.rl_recharge:
                startActivity(new Intent(this, ActivityReChange.class));
                break;
            case R.id.tv_go_shop:
                break;
            case R.id.rl_score_detail: {
                Intent intent = new Intent(this, ActivityRechargeRecord.class);
                intent.putExtra("type", "0");
                startActivity(intent);

                break;
            }
        }
    }


}
