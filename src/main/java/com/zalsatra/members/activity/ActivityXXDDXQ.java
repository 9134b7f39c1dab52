/*
 * Shows the details of one dish order and lets the merchant move the order to its next state.
 * onCreate reads the order index from the intent, sets up the item list and calls initdata.
 * initdata posts that index to dishesOrderInfo, parses the reply as ApiWMDDXQ, stores mer_status
 * in mer_order_status and fills the views. Taps on the two action buttons pick an endpoint from
 * that stored status and hand it to order, which posts the same token, device and order index and
 * shows the server message. Until the detail reply arrives, mer_order_status is empty and taps are
 * ignored.
 */
package com.zalsatra.members.activity;

import android.os.Bundle;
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

public class ActivityXXDDXQ extends ActivityBase {


    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.tv_biaoti)
    TextView tvBiaoti;
    @BindView(R.id.tv_shrsjh)
    TextView tvShrsjh;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_yh)
    TextView tvYh;
    @BindView(R.id.tv_xdsh)
    TextView tvXdsh;
    @BindView(R.id.tv_ddbh)
    TextView tvDdbh;
    @BindView(R.id.tv_sdsj)
    TextView tvSdsj;
    @BindView(R.id.tv_pssj)
    TextView tvPssj;
    @BindView(R.id.tv_cjsl)
    TextView tvCjsl;
    @BindView(R.id.tv_shr)
    TextView tvShr;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.tv_dz)
    TextView tvDz;
    @BindView(R.id.tv_sjh)
    TextView tvSjh;
    @BindView(R.id.tv_bzxx)
    TextView tvBzxx;
    @BindView(R.id.main_content)
    LinearLayout mainContent;
    @BindView(R.id.rl_db)
    RelativeLayout rlDb;
    @BindView(R.id.rl_pssj)
    RelativeLayout rlPssj;
    @BindView(R.id.rl_sdsj)
    RelativeLayout rlSdsj;
    @BindView(R.id.tv_kwxz)
    TextView tvKwxz;
    @BindView(R.id.ll_jcxx)
    LinearLayout llJcxx;
    @BindView(R.id.tv_tt2)
    TextView tvTt2;
    @BindView(R.id.tv_tt1)
    TextView tvTt1;
    @BindView(R.id.ll_psxx)
    LinearLayout llPsxx;
    @BindView(R.id.rl_xdsj)
    RelativeLayout rlXdsj;

    /**
     * Adapter for the order's dishes. It is created empty in onCreate and filled only when the
     * detail reply arrives, through setNewData with the parsed list.
     */
    WMDDXQAdapter mAdapter;

    /**
     * Order key from the launching intent. It is sent unchanged with the detail request and with
     * every action request made by order.
     */
    String mer_order_index = "";
    /**
     * Label shown in tvBiaoti, chosen by the status switch. When mer_status matches none of the
     * cases, it keeps its previous value, which starts as empty.
     */
    String status = "";
    /**
     * Raw mer_status string from the last detail reply. onViewClicked parses it to choose an
     * action, and order never refreshes it, so it always reflects the status at load time.
     */
    String mer_order_status = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wmddxq);
        ButterKnife.bind(this);
        // These two views stay hidden for the whole screen; tvDz is also set to an empty string
        // when data arrives.
        textView.setVisibility(View.GONE);
        tvDz.setVisibility(View.GONE);
        rxTitle.setLeftFinish(mContext);
        mer_order_index = getIntent().getStringExtra("mer_order_index");
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new WMDDXQAdapter();
        recyclerview.setAdapter(mAdapter);
        // Called last so that the adapter is attached before the reply can call setNewData on it.
        initdata();
    }

    private void initdata() {
        OkHttpUtils.post()
                .url(Cofig.url("dishesOrderInfo"))
                .addParams("token", MovieUtils.gettk()).addParams("device", MovieUtils.getDevice())
                .addParams("mer_order_index", mer_order_index)
                .build()
                .execute(new MyCallBack3(mContext, true, true) {
                    @Override
                    public void myError(Call call, Exception e, int id) {
                    }

                    @Override
                    protected void myResponse(BaseBean bean, int id) {
                        ApiWMDDXQ api = JSON.parseObject(bean.getData(), ApiWMDDXQ.class);

                        List<ApiWMDDXQ.ListBean> list = api.getList();

                        mer_order_status = api.getMer_status();
                        // mer_status is parsed as an integer and decides which sections show and
                        // what tvTt2 says. Example: "1" hides the delivery block and both time
                        // rows and relabels tvTt2, while "3" hides only the completion time row
                        // and tvTt1.
                        switch (Integer.parseInt(mer_order_status)) {
                            // Status 0 is the only case that also hides rlDb.
                            case 0://待支付
                                status = "待支付";
                                llPsxx.setVisibility(View.GONE);
                                rlPssj.setVisibility(View.GONE);
                                rlSdsj.setVisibility(View.GONE);
                                rlDb.setVisibility(View.GONE);
                                break;
                            case 1:
                                status = "待出餐";
                                llPsxx.setVisibility(View.GONE);
                                rlPssj.setVisibility(View.GONE);
                                rlSdsj.setVisibility(View.GONE);
                                tvTt2.setText("确认出单");
                                break;
                            case 2:
                                status = "已经出餐";
                                llPsxx.setVisibility(View.GONE);
                                rlPssj.setVisibility(View.GONE);
                                rlSdsj.setVisibility(View.GONE);
                                tvTt2.setText("确认取餐");
                                break;
                            case 3:
                                status = "订单完成";
                                rlSdsj.setVisibility(View.GONE);
                                tvTt1.setVisibility(View.GONE);
                                break;
                            // Status -1 only sets its label and leaves the layout as it is, apart
                            // from llPsxx, which is hidden below for every status.
                            case -1:
                                status = "订单取消";
                                break;
                        }

                        // Replaces the adapter's data with the item list from the reply.
                        mAdapter.setNewData(list);
                        tvBiaoti.setText(status);
                        tvName.setText(api.getReceive_name());
                        tvSjh.setText(api.getReceive_phone());
                        tvDz.setText("");
                        // Both amounts go through DataUtils.mprice before the currency sign is
                        // added, and the discount gets a leading minus.
                        tvYh.setText("-￥" + DataUtils.mprice(api.getPreference_price()));
                        tvPrice.setText("￥" + DataUtils.mprice(api.getMer_order_price()));
                        // The tableware count is followed by a unit character, so a count of 2
                        // displays as 2 and that character.
                        tvCjsl.setText(api.getTableware() + "人");
                        tvBzxx.setText(api.getRemark());
                        // This hides llPsxx for every status, including 3 and -1, which leave it
                        // visible in the switch above.
                        llPsxx.setVisibility(View.GONE);
                        tvShr.setText(api.getDistribution_name());
                        tvShrsjh.setText(api.getDistribution_phone());
                        tvDdbh.setText(api.getMer_order_id());

                        // Order, send and completion times are all formatted by
                        // DateUtils.timedate, even when the switch has hidden their rows.
                        tvXdsh.setText(DateUtils.timedate(api.getMer_order_time()));
                        tvPssj.setText(DateUtils.timedate(api.getSend_time()));
                        tvSdsj.setText(DateUtils.timedate(api.getComplete_time()));
                    }
                });
    }

    /**
     * Taps on tvTt2 and tvTt1 are routed by the stored status. The third, numeric id falls through
     * to the default branch and does nothing.
     */
    @OnClick({R.id.tv_tt2, R.id.tv_tt1, 2131297466})
    public void onViewClicked(View view) {
        // This field stays empty until the detail reply sets it, so taps made before loading
        // finishes send nothing.
        if (mer_order_status == null || mer_order_status.isEmpty()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_tt2:
                // tvTt2 advances the order: status 1 sends receiveOrder, 2 sends confirmSend and 3
                // sends completeOrder. Statuses 0 and -1 send nothing.
                switch (Integer.parseInt(mer_order_status)) {
                    case 1:
                        order("receiveOrder");
                        break;
                    case 2:
                        order("confirmSend");
                        break;
                    case 3:
                        order("completeOrder");
                        break;
                }
                break;
            case R.id.tv_tt1:
                // tvTt1 cancels through cancelDishesOrder only in status 1 or 2. In status 3,
                // initdata has already hidden it.
                switch (Integer.parseInt(mer_order_status)) {
                    case 1:
                        order("cancelDishesOrder");
                        break;
                    case 2:
                        order("cancelDishesOrder");
                        break;
                }
                break;
            default:
                break;
        }
    }


    /**
     * order_status is an endpoint name passed to Cofig.url, not a status value. Only the server
     * message is shown and the screen is not reloaded, so a second tap on the same button sends
     * the same endpoint again.
     */
    private void order(String order_status) {
        OkHttpUtils.post()
                .url(Cofig.url(order_status))
                .addParams("token", MovieUtils.gettk()).addParams("device", MovieUtils.getDevice())
                .addParams("mer_order_index", mer_order_index)
                .build()
                .execute(new MyCallBack3(mContext, false, true) {
                    @Override
                    public void myError(Call call, Exception e, int id) {
                    }

                    @Override
                    protected void myResponse(BaseBean bean, int id) {
                        RxToast.info(bean.getMsg());
                    }
                });
    }
}
