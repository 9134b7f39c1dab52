/*
 * Shows the detail of one order, chosen by the "order_index" intent extra, and lets the user act
 * on it. onCreate binds the views and routes the goods list adapter's callbacks to other screens.
 * It then calls initdata, which posts the index to "mallOrderInfo", parses the reply into the data
 * field, fills the text rows and passes the numeric order status to statu. statu sets the title,
 * the status label and which bottom buttons show. onViewClicked later reads the same status from
 * data to route button taps to cancel, pay, delete or confirm-receipt. Each server-changing action
 * asks for confirmation first and closes the screen once its request reaches myResponse.
 */
package com.zalsatra.members.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalsatra.members.R;
import com.zalsatra.members.adapter.DDXQAdapter;
import com.zalsatra.members.bean.ApiDDXQ;
import com.zalsatra.members.bean.BaseBean;
import com.zalsatra.members.dialog.SureDialog;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MovieUtils;
import com.zalsatra.members.net.MyCallBack3;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.members.tools.DateUtils;
import com.zalsatra.members.tools.RxToast;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxui.view.RxTitle;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

public class ActivityYSDDXQ extends ActivityBase {

    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.tv_tt1)
    TextView tvTt1;
    @BindView(R.id.tv_tt2)
    TextView tvTt2;
    @BindView(R.id.rl_db)
    RelativeLayout rlDb;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.fl_lj)
    FrameLayout flLj;
    @BindView(R.id.fl_zfsj)
    FrameLayout flZfsj;
    @BindView(R.id.fl_ghdz)
    FrameLayout flGhdz;
    @BindView(R.id.fl_wcsj)
    FrameLayout flWcsj;
    @BindView(R.id.tv_xdsh)
    TextView tvXdsh;
    @BindView(R.id.tv_zfsj)
    TextView tvZfsj;
    @BindView(R.id.tv_wcsj)
    TextView tvWcsj;
    @BindView(R.id.tv_spzj)
    TextView tvSpzj;
    @BindView(R.id.tv_lj)
    TextView tvLj;
    @BindView(R.id.tv_yf)
    TextView tvYf;
    @BindView(R.id.tv_je)
    TextView tvJe;
    @BindView(R.id.tv_ddbh)
    TextView tvDdbh;
    @BindView(R.id.tv_dpmc)
    TextView tvDpmc;
    @BindView(R.id.tv_bz)
    TextView tvBz;
    @BindView(R.id.tv_bznr)
    TextView tvBznr;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_dz)
    TextView tvDz;
    @BindView(R.id.tv_sjh)
    TextView tvSjh;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_yh)
    TextView tvYh;
    @BindView(R.id.fl_yh)
    FrameLayout flYh;
    @BindView(R.id.fl_yf)
    FrameLayout flYf;
    @BindView(R.id.tv_biaoti)
    TextView tvBiaoti;


    /**
     * Last order detail parsed in initdata; onViewClicked and qfk read its status, type and total
     * from here, so it is null until the first response is handled.
     */
    ApiDDXQ data;
    /**
     * Order key taken from the launching intent; it is sent with every request here and forwarded
     * to each screen opened from this one.
     */
    String order_index;
    DDXQAdapter mAdapter;
    /**
     * Points at the most recently created instance. It is set in onCreate and cleared in onDestroy
     * when it still points at the instance being destroyed.
     */
    public static ActivityYSDDXQ instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ddxq);
        ButterKnife.bind(this);
        instance = this;
        rxTitle.setLeftFinish(mContext);
        order_index = getIntent().getStringExtra("order_index");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setHasFixedSize(true);
        mAdapter = new DDXQAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // Each adapter callback opens another screen and adds this order's index so that screen
        // addresses the same order.
        mAdapter.setMyOnClickListener(new DDXQAdapter.MyOnClickListener() {
            @Override
            public void Click(String s, int index) {
                // The item's string is passed on unchanged as the "json" extra.
                Intent intent = new Intent(mContext, ActivitySQSH.class);
                intent.putExtra("json",s);
                intent.putExtra("order_index", order_index);
                startActivity(intent);
            }

            @Override
            public void QPJClick(String s) {
                // The item string is parsed as JSON and only three keys are forwarded; a key
                // absent from it yields a null extra.
                JSONObject jsonObject = JSON.parseObject(s);
                Intent intent = new Intent(mContext, ActivityPJSD.class);
                intent.putExtra("order_index", order_index);
                intent.putExtra("order_goods_index", jsonObject.getString("order_goods_index"));
                intent.putExtra("goods_icon", jsonObject.getString("goods_icon"));
                intent.putExtra("goods_name", jsonObject.getString("goods_name"));
                startActivity(intent);
            }

            @Override
            public void CkwlClick(String data1, String data2) {
                // The two strings from the adapter are forwarded as "kdgs" and "kddh" in the order
                // received.
                Intent intent = new Intent(mContext, ActivityCKWL.class);
                intent.putExtra("kdgs", data1);
                intent.putExtra("kddh", data2);
                intent.putExtra("order_index", order_index);
                startActivity(intent);
            }
        });
        // Loading starts only after the adapter exists, since the response handler fills it.
        initdata();
    }

    @Override
    protected void onDestroy() {
        // Clears the shared reference only if no newer instance has replaced it, so destroying an
        // older screen does not wipe a live one.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * Maps the server status code to the title, the status label and the bottom bar. Codes 3, 4
     * and 6 hide the bar. Codes 0, 1, 2 and 5 show it, labelled for the actions onViewClicked
     * takes under that code. Any other value leaves the views as laid out. Each case touches only
     * the views it names; for example, code 2 hides tvTt2, while code 1 sets its text without
     * changing its visibility.
     */
    private void statu(int position) {
        switch (position) {
            case 0:
                tvBiaoti.setText("已取消");
                tvStatus.setText("已取消");
                tvTt2.setText("删除订单");
                tvTt1.setVisibility(View.GONE);
                rlDb.setVisibility(View.VISIBLE);
                break;
            case 6:
                tvBiaoti.setText("已完成");
                tvStatus.setText("已完成");
                rlDb.setVisibility(View.GONE);
                break;
            case 3:
                tvBiaoti.setText("正在出库");
                tvStatus.setText("正在出库");
                rlDb.setVisibility(View.GONE);
                break;
            case 5:
                tvBiaoti.setText("待收货");
                tvStatus.setText("待收货");
                tvTt2.setText("确认收货");
                tvTt1.setVisibility(View.GONE);
                rlDb.setVisibility(View.VISIBLE);
                break;
            case 4:
                tvBiaoti.setText("部分发货");
                tvStatus.setText("部分发货");
                rlDb.setVisibility(View.GONE);
                break;
            case 1:
                tvBiaoti.setText("待付款");
                tvStatus.setText("待付款");
                tvTt2.setText("去付款");
                tvTt1.setText("取消订单");
                rlDb.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvBiaoti.setText("待出库");
                tvStatus.setText("待出库");
                tvTt2.setVisibility(View.GONE);
                tvTt1.setText("取消订单");
                rlDb.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Fetches the order with the session token and device id. On response it fills every text row,
     * hides money and time rows that are "0", applies the status and loads the goods list.
     */
    private void initdata() {
        OkHttpUtils.post().url(Cofig.url("mallOrderInfo"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("order_index", order_index)
                .build().execute(new MyCallBack3(mContext, false, true) {
            @Override
            protected void myResponse(BaseBean date, int id) {
                // The reply's data string is parsed into ApiDDXQ and kept in the field for the
                // button handlers.
                data = JSON.parseObject(date.getData(), ApiDDXQ.class);
                tvName.setText(data.getOrder_contacts());
                tvSjh.setText(data.getOrder_phone());
                tvDz.setText(data.getOrder_address());
                tvBznr.setText(data.getOrder_remark());
                tvDpmc.setText(data.getSupplier_name());
                tvDdbh.setText(data.getOrder_id());
                // Timestamps go through DateUtils.timedate; the payment and completion rows are
                // hidden further down when their raw value is "0".
                tvXdsh.setText(DateUtils.timedate(data.getOrder_time()));
                tvZfsj.setText(DateUtils.timedate(data.getPayment_time()));
                tvWcsj.setText(DateUtils.timedate(data.getConfirm_time()));
                // The goods subtotal is rebuilt from the paid total by adding back the deduction
                // and removing freight: a total of 90 with 15 deducted and 5 freight shows 100.
                double spzj = Double.valueOf(data.getOrder_total_price()) + Double.valueOf(data.getOrder_deduct_price()) - Double.valueOf(data.getOrder_freight_price());
                tvSpzj.setText("￥" + DataUtils.mprice(spzj + ""));
                tvLj.setText("-￥" + DataUtils.mprice(data.getOrder_deduct_manjian()));
                tvYf.setText("+￥" + DataUtils.mprice(data.getOrder_freight_price()));
                tvYh.setText("-￥" + DataUtils.mprice(data.getOrder_deduct_youhui()));
                tvJe.setText("￥" + DataUtils.mprice(data.getOrder_total_price()));
                if (!RxDataTool.isEmpty(data.getOrder_remark())) {
                    tvBznr.setText(data.getOrder_remark());
                }

                // Each optional row is hidden only when the server string is exactly "0"; any
                // other text, such as "0.00", keeps the row visible.
                flLj.setVisibility(data.getOrder_deduct_manjian().equals("0") ? View.GONE : View.VISIBLE);
                flYh.setVisibility(data.getOrder_deduct_youhui().equals("0") ? View.GONE : View.VISIBLE);
                flYf.setVisibility(data.getOrder_freight_price().equals("0") ? View.GONE : View.VISIBLE);
                flZfsj.setVisibility(data.getPayment_time().equals("0") ? View.GONE : View.VISIBLE);
                flWcsj.setVisibility(data.getConfirm_time().equals("0") ? View.GONE : View.VISIBLE);
                // The status string is parsed to int here and again in onViewClicked, so the
                // labels and the click routing follow the same code.
                statu(Integer.valueOf(data.getOrder_status()));

                List<ApiDDXQ.GoodsListBean> list = data.getGoods_list();
                if (!RxDataTool.isEmpty(list)) {
                    // The status is handed to the adapter before the goods; when the goods list is
                    // null or empty neither call runs and the adapter keeps its earlier content.
                    mAdapter.setIndex(Integer.valueOf(data.getOrder_status()));
                    mAdapter.setNewData(list);
                }

            }

            // The override adds no handling of its own, so after a failed load the views keep
            // their layout values.
            @Override
            public void myError(Call call, Exception e, int id) {

            }
        });
    }


    /**
     * Routes the two bottom buttons by the current status code, matching the labels statu gave
     * them. tvTt1 cancels for codes 1 and 2. tvTt2 pays for 1, deletes for 0 and confirms receipt
     * for 5. Taps under any other code do nothing.
     */
    @OnClick({R.id.tv_tt1, R.id.tv_tt2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_tt1:
                int index = Integer.valueOf(data.getOrder_status());
                switch (index) {
                    case 2:
                        //取消订单
                        qxdd();
                        break;
                    case 1:
                        //取消订单
                        qxdd();
                        break;
                }
                break;
            case R.id.tv_tt2:
                int index1 = Integer.valueOf(data.getOrder_status());
                switch (index1) {
                    case 1:
                        //去付款
                        qfk();
                        break;
                    case 0:
                        //删除订单
                        delete();
                        break;
                    case 5:
                        //确认收货
                        qrsh();
                        break;
                }
                break;

        }
    }

    /**
     * Asks for confirmation, then posts the order index to "order/del_order" and closes this
     * screen when the reply reaches myResponse, after showing the server message.
     */
    private void delete() {
        DataUtils.myDialog(mContext, "订单", "确定删除订单?", "取消", "确认", new DataUtils.MyOnClickListener() {
            @Override
            public void SureClick(SureDialog dialog) {
                OkHttpUtils.post().url(Cofig.url("order/del_order"))
                        .addParams("token", MovieUtils.gettk())
                        .addParams("device", MovieUtils.getDevice())
                        .addParams("order_index", order_index)
                        .build().execute(new MyCallBack3(mContext, false, true) {
                    @Override
                    protected void myResponse(BaseBean date, int id) {
                        RxToast.info(date.getMsg());
                        finish();
                    }

                    @Override
                    public void myError(Call call, Exception e, int id) {

                    }
                });
                // The dialog closes right after the request is queued, without waiting for the
                // reply.
                dialog.cancel();
            }

            @Override
            public void CancelClick(SureDialog dialog) {
                dialog.cancel();
            }
        });

    }

    /**
     * Same confirm-then-post flow as delete, against "confirmOrder", showing the server message as
     * a success toast before closing.
     */
    private void qrsh() {
        DataUtils.myDialog(mContext, "订单", "确认收货?", "取消", "确认", new DataUtils.MyOnClickListener() {
            @Override
            public void SureClick(SureDialog dialog) {
                OkHttpUtils.post().url(Cofig.url("confirmOrder"))
                        .addParams("token", MovieUtils.gettk())
                        .addParams("device", MovieUtils.getDevice())
                        .addParams("order_index", order_index)
                        .build().execute(new MyCallBack3(mContext, false, true) {
                    @Override
                    protected void myResponse(BaseBean date, int id) {
                        RxToast.success(date.getMsg());
                        finish();
                    }

                    @Override
                    public void myError(Call call, Exception e, int id) {

                    }
                });
                dialog.cancel();
            }

            @Override
            public void CancelClick(SureDialog dialog) {
                dialog.cancel();
            }
        });
    }

    /**
     * Opens the payment screen with a type code derived from the order type, plus the order index
     * and the formatted total; no network call is made here.
     */
    private void qfk() {
        Intent intent = new Intent(mContext, ActivityQRZF.class);
        // map the order type to the payment page's type
        switch (Integer.parseInt(data.getOrder_type())) {
            case 0:
                intent.putExtra("type", "6");
                break;
            case 1:
                intent.putExtra("type", "5");
                break;
            case 2:
                intent.putExtra("type", "2");
                break;
            case 4:
                intent.putExtra("type", "1");
                break;
        }
        intent.putExtra("order_index", order_index);
        intent.putExtra("order_total_price", DataUtils.mprice(data.getOrder_total_price()));
        startActivity(intent);
    }

    /**
     * Same confirm-then-post flow as delete, against "cancelOrder"; the server's message is shown
     * before the screen closes.
     */
    private void qxdd() {
        DataUtils.myDialog(mContext, "订单", "确认取消订单?", "取消", "确认", new DataUtils.MyOnClickListener() {
            @Override
            public void SureClick(SureDialog dialog) {
                OkHttpUtils.post().url(Cofig.url("cancelOrder"))
                        .addParams("token", MovieUtils.gettk())
                        .addParams("device", MovieUtils.getDevice())
                        .addParams("order_index", order_index)
                        .build().execute(new MyCallBack3(mContext, false, true) {
                    @Override
                    protected void myResponse(BaseBean date, int id) {
                        RxToast.info(date.getMsg());
                        finish();
                    }

                    @Override
                    public void myError(Call call, Exception e, int id) {

                    }
                });
                dialog.cancel();
            }

            @Override
            public void CancelClick(SureDialog dialog) {
                dialog.cancel();
            }
        });
    }

}
