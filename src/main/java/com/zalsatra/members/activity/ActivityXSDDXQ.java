/*
 * Shows the detail of one dish order and lets the viewer move it through its statuses. onCreate
 * binds the views and the item adapter, then initdata posts the order key with the session token
 * and device to the order-info endpoint. The response fills the item list and text fields, and a
 * switch on the status code hides rows and relabels the action buttons. The raw code is kept in
 * mer_order_status, and onViewClicked parses it again to choose the endpoint that order() calls.
 * The buttons do nothing until the first response has stored a status, and order() only toasts the
 * server message without refreshing the fields.
 */
package com.zalsatra.members.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.zalsatra.members.R;
import com.zalsatra.members.adapter.WMDDXQAdapter;
import com.zalsatra.members.bean.ApiWMDDXQ;
import com.zalsatra.members.bean.BaseBean;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MovieUtils;
import com.zalsatra.members.net.MyCallBack3;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.members.tools.DateUtils;
import com.zalsatra.members.tools.RxToast;
import com.vondear.rxui.view.RxTitle;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

public class ActivityXSDDXQ extends ActivityBase {
    @BindView(R.id.tv_biaoti)
    TextView tvBiaoti;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sjh)
    TextView tvSjh;
    @BindView(R.id.tv_dz)
    TextView tvDz;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.rl_db)
    RelativeLayout rlDb;
    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.ll_psxx)
    LinearLayout llPsxx;
    @BindView(R.id.ll_jcxx)
    LinearLayout llJcxx;
    @BindView(R.id.tv_yh)
    TextView tvYh;
    @BindView(R.id.tv_cjsl)
    TextView tvCjsl;
    @BindView(R.id.tv_bzxx)
    TextView tvBzxx;
    @BindView(R.id.tv_shr)
    TextView tvShr;
    @BindView(R.id.tv_shrsjh)
    TextView tvShrsjh;
    @BindView(R.id.tv_ddbh)
    TextView tvDdbh;
    @BindView(R.id.tv_xdsh)
    TextView tvXdsh;
    @BindView(R.id.tv_kwxz)
    TextView tvKwxz;
    @BindView(R.id.tv_sdsj)
    TextView tvSdsj;
    @BindView(R.id.rl_sdsj)
    RelativeLayout rlSdsj;
    @BindView(R.id.tv_pssj)
    TextView tvPssj;
    @BindView(R.id.rl_pssj)
    RelativeLayout rlPssj;
    @BindView(R.id.rl_xdsj)
    RelativeLayout rlXdsj;
    @BindView(R.id.tv_tt1)
    TextView tvTt1;
    @BindView(R.id.tv_tt2)
    TextView tvTt2;

    @BindView(R.id.main_content)
    LinearLayout mainContent;
    @BindView(R.id.textView)
    TextView textView;
    /**
     * Order key taken from the launching intent in onCreate and posted as mer_order_index by both
     * initdata and order().
     */
    String mer_order_index = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wmddxq);
        ButterKnife.bind(this);
        rxTitle.setLeftFinish(mContext);
        mer_order_index = getIntent().getStringExtra("mer_order_index");
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter must exist before initdata runs, because the response callback hands the
        // item list to it with setNewData.
        mAdapter = new WMDDXQAdapter();
        recyclerview.setAdapter(mAdapter);
        initdata();
    }

    /**
     * status is the title text chosen by the response switch; mer_order_status is the raw code
     * string from the server, and onViewClicked reads it to pick an action.
     */
    String status="";
    String mer_order_status="";

    private void initdata() {
        OkHttpUtils.post()
                .url(Cofig.url("dishesOrderInfo"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("mer_order_index",mer_order_index)
                .build()
                .execute(new MyCallBack3(mContext, true, true) {

                    @Override
                    protected void myResponse(BaseBean bean, int code) {
                        // The payload in bean is parsed into ApiWMDDXQ; its list holds the order's
                        // line items for the adapter, and the other getters feed the text fields
                        // below.
                        ApiWMDDXQ apiMall = JSON.parseObject(bean.getData(), ApiWMDDXQ.class);
                        final List<ApiWMDDXQ.ListBean> list = apiMall.getList();
                        mer_order_status=apiMall.getMer_order_status();
                        // The code string is parsed as an int, and each case sets the title and
                        // hides rows that do not apply yet. For example, code 2 hides llPsxx,
                        // rlPssj and rlSdsj and relabels tv_tt2 for confirming delivery, which
                        // matches the confirmSend call onViewClicked makes for code 2. Codes
                        // outside -1 to 4 leave status as it was and hide nothing.
                        switch (Integer.parseInt(mer_order_status)){
                            // Cancelled orders hide no rows, and onViewClicked maps no action to
                            // code -1.
                            case -1:
                                status="订单已取消";
                                break;
                            // Awaiting payment hides the delivery rows and also rlDb.
                            case 0:
                                status="待支付";
                                llPsxx.setVisibility(View.GONE);
                                rlPssj.setVisibility(View.GONE);
                                rlSdsj.setVisibility(View.GONE);
                                rlDb.setVisibility(View.GONE);
                                break;
                            // Awaiting acceptance: tv_tt2 becomes the accept button
                            // (receiveOrder), and tv_tt1 stays visible, where onViewClicked maps
                            // it to cancelDishesOrder.
                            case 1:
                                status="待接单";
                                llPsxx.setVisibility(View.GONE);
                                rlPssj.setVisibility(View.GONE);
                                rlSdsj.setVisibility(View.GONE);
                                tvTt2.setText("接单");
                                break;
                            case 2:
                                status="待配送";
                                llPsxx.setVisibility(View.GONE);
                                rlPssj.setVisibility(View.GONE);
                                rlSdsj.setVisibility(View.GONE);
                                tvTt2.setText("确认配送");
                                break;
                            // In delivery, the delivery info and send time are shown and only the
                            // delivered time stays hidden. tv_tt1 is hidden because onViewClicked
                            // gives it no action for code 3, and tv_tt2 becomes the delivered
                            // button (completeOrder).
                            case 3:
                                status="配送中";
                                rlSdsj.setVisibility(View.GONE);
                                tvTt1.setVisibility(View.GONE);
                                tvTt2.setText("已送达");
                                break;
                            // Completed orders show every time row but hide rlDb.
                            case 4:
                                status="已完成";
                                rlDb.setVisibility(View.GONE);
                                break;
                        }
                        mAdapter.setNewData(list);
                        tvBiaoti.setText(status);
                        tvName.setText(apiMall.getReceive_name());
                        tvSjh.setText(apiMall.getReceive_phone());
                        tvDz.setText("配送地址："+apiMall.getReceive_addres());
                        // The discount is shown as a negative amount. Both prices pass through
                        // DataUtils.mprice before the currency sign is prepended.
                        tvYh.setText("-￥"+ DataUtils.mprice(apiMall.getPreference_price()));
                        tvPrice.setText("￥"+ DataUtils.mprice(apiMall.getMer_order_price()));
                        // The tableware count is followed by the character for persons.
                        tvCjsl.setText(apiMall.getTableware()+"人");
                        tvBzxx.setText(apiMall.getRemark());
                        tvShr.setText(apiMall.getDistribution_name());
                        tvShrsjh.setText(apiMall.getDistribution_phone());
                        tvDdbh.setText(apiMall.getMer_order_id());
                        // The order, send and complete times are all converted with
                        // DateUtils.timedate. The send and complete rows are filled even when the
                        // switch above has hidden them.
                        tvXdsh.setText(DateUtils.timedate(apiMall.getMer_order_time()));
                        tvPssj.setText(DateUtils.timedate(apiMall.getSend_time()));
                        tvSdsj.setText(DateUtils.timedate(apiMall.getComplete_time()));

                    }

                    // Failures are ignored here, so the view keeps its layout defaults and
                    // mer_order_status stays empty.
                    @Override
                    public void myError(Call call, Exception e, int code) {
                    }
                });
    }
    WMDDXQAdapter mAdapter;


    /**
     * Clicks from any view other than tv_tt1 or tv_tt2 reach neither case of the switch and do
     * nothing.
     */
    @OnClick({R.id.tv_tt2, R.id.tv_tt1, 2131297466})
    public void onViewClicked(View view) {
        // Empty until a response has stored a status, so clicks before the first load are ignored.
        if (TextUtils.isEmpty(mer_order_status)) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_tt1:
                // tv_tt1 cancels the order only for codes 1 and 2; other codes do nothing.
                switch (Integer.parseInt(mer_order_status)){
                    case 2:
                        order("cancelDishesOrder");
                        break;
                    case 1:
                        order("cancelDishesOrder");
                        break;
                }
                break;
            case R.id.tv_tt2:
                // tv_tt2 moves the order one step forward: code 1 accepts it, 2 marks it sent and
                // 3 completes it.
                switch (Integer.parseInt(mer_order_status)){
                    case 3:
                        order("completeOrder");
                        break;
                    case 2:
                        order("confirmSend");
                        break;
                    case 1:
                        order("receiveOrder");
                        break;
                }
                break;
        }
    }

    /**
     * Posts the same token, device and order key as initdata to the endpoint named by s. On
     * success only the server message is toasted, and the status and buttons on screen are not
     * reloaded here.
     */
    private void order(String s) {
        OkHttpUtils.post()
                .url(Cofig.url(s))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("mer_order_index",mer_order_index)
                .build()
                .execute(new MyCallBack3(mContext, false, true) {

                    @Override
                    protected void myResponse(BaseBean bean, int code) {
                        RxToast.info(bean.getMsg());
                    }

                    @Override
                    public void myError(Call call, Exception e, int code) {
                    }
                });
    }


}
