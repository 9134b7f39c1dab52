/*
 * Loads one order from the server and fills a details screen with its contact data, goods list,
 * price breakdown, time rows and status-specific action buttons. onCreate reads the order key and
 * payment extras from the launching Intent and wires the goods adapter's callbacks to after-sale,
 * review, logistics and product screens. Each onResume posts mallOrderInfo, and myResponse stores
 * the parsed order in data, goods_list, refund_button, barter_button and temp. onViewClicked, qfk
 * and the dialog flows read that shared state, so the bottom buttons act on whatever the last
 * response set. The cancel, confirm-receipt and delete flows each confirm in a dialog, post the
 * order key, then call setResult(1) and finish.
 */
package com.zalsatra.members.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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
import com.zalsatra.members.tools.NoDoubleClickUtils;
import com.zalsatra.members.tools.RxToast;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxui.view.RxTitle;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

/**
 * 订单详情
 */
public class ActivityDDXQ extends ActivityBase {
    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_biaoti)
    TextView tvBiaoti;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sjh)
    TextView tvSjh;
    @BindView(R.id.tv_dz)
    TextView tvDz;
    @BindView(R.id.tv_dpmc)
    TextView tvDpmc;
    @BindView(R.id.tv_ddbh)
    TextView tvDdbh;
    @BindView(R.id.tv_xdsh)
    TextView tvXdsh;
    @BindView(R.id.tv_bz)
    TextView tvBz;
    @BindView(R.id.tv_bznr)
    TextView tvBznr;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_spzj)
    TextView tvSpzj;
    @BindView(R.id.tv_lj)
    TextView tvLj;
    @BindView(R.id.tv_yh)
    TextView tvYh;
    @BindView(R.id.tv_yf)
    TextView tvYf;
    @BindView(R.id.tv_je)
    TextView tvJe;
    @BindView(R.id.tv_zfsj)
    TextView tvZfsj;
    @BindView(R.id.tv_wcsj)
    TextView tvWcsj;
    /**
     * Action bar holding the status buttons; hidden only for status 3 and shown for every other
     * status the switch in myResponse handles.
     */
    @BindView(R.id.rl_db)
    RelativeLayout rlDb;
    /**
     * tvTt1 and tvTt2 are the two action buttons whose label is set per order status in myResponse
     * and whose click is dispatched on the same status in onViewClicked.
     */
    @BindView(R.id.tv_tt1)
    TextView tvTt1;
    @BindView(R.id.tv_tt2)
    TextView tvTt2;
    @BindView(R.id.fl_ghdz)
    FrameLayout flGhdz;
    @BindView(R.id.fl_dp)
    FrameLayout flDp;
    /**
     * Rows for the coupon deduction, discount, freight, payment time and completion time; each is
     * hidden when its value is the string "0", and some are then overridden by the status switch.
     */
    @BindView(R.id.fl_lj)
    FrameLayout flLj;
    @BindView(R.id.fl_yh)
    FrameLayout flYh;
    @BindView(R.id.fl_yf)
    FrameLayout flYf;
    @BindView(R.id.fl_zfsj)
    FrameLayout flZfsj;
    @BindView(R.id.fl_wcsj)
    FrameLayout flWcsj;
    /**
     * Order key taken from the Intent; sent with every request here and forwarded to every screen
     * this activity opens.
     */
    String order_index;
    /**
     * Last parsed mallOrderInfo response, replaced on every resume; the click handlers and qfk
     * read it.
     */
    ApiDDXQ data;
    DDXQAdapter mAdapter;

    /**
     * Order-level after-sale flags from the response, passed to ActivitySQSH when the adapter
     * reports position 0.
     */
    private String refund_button;
    private String barter_button;
    /**
     * Same list handed to the adapter with setNewData, so an adapter position indexes straight
     * into it in onItemClick.
     */
    private List<ApiDDXQ.GoodsListBean> goods_list;
    /**
     * order_type and me start from Intent extras and are overwritten by each response; qfk
     * forwards the latest values to the payment screen.
     */
    private String order_type;
    private String me;
    /**
     * Coupon extras come only from the Intent (null if absent) and are forwarded unchanged by qfk.
     */
    private String order_coupon;
    private String user_coupon;
    @BindView(R.id.tv_pay_type)
    TextView mTvPayType;
    @BindView(R.id.tv_copy)
    TextView mTvCopy;
    @BindView(R.id.fl_send_time)
    FrameLayout mFlSendTime;
    @BindView(R.id.tv_send_time)
    TextView mTvSendTime;
    @BindView(R.id.fl_cancel_time)
    FrameLayout mFlCancelTime;
    @BindView(R.id.tv_cancel_time)
    TextView mTvCancelTime;
    @BindView(R.id.fl_receipt_time)
    FrameLayout mFlReceiptTime;
    @BindView(R.id.tv_receipt_time)
    TextView mTvReceiptTime;

    /**
     * Reads the Intent extras and sets up the goods list and its click callbacks; loading the
     * order itself is left to onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ddxq);
        ButterKnife.bind(this);
        rxTitle.setLeftFinish(mContext);
        order_index = getIntent().getStringExtra("order_index");
        user_coupon = getIntent().getStringExtra("user_coupon");
        order_coupon = getIntent().getStringExtra("order_coupon");
        order_type = getIntent().getStringExtra("order_type");
        me = getIntent().getStringExtra("me");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setHasFixedSize(true);
        mAdapter = new DDXQAdapter();

        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setMyOnClickListener(new DDXQAdapter.MyOnClickListener() {

            @Override
            public void Click(String item, int position) {
                Intent intent = new Intent(mContext, ActivitySQSH.class);
                intent.putExtra("json", item);
                Log.d("dfdfdf", "Click: " + item.toString());
                intent.putExtra("order_index", order_index);
                if (position == 0) {
                    intent.putExtra("refund_button", refund_button);
                    intent.putExtra("barter_button", barter_button);
                } else {
                    // fastjson getString returns null for a missing key, so the extra is then
                    // null.
                    JSONObject jsonObject = JSON.parseObject(item);
                    String refund_button = jsonObject.getString("after_refund_button");
                    String barter_button = jsonObject.getString("after_barter_button");
                    intent.putExtra("refund_button", refund_button);
                    intent.putExtra("barter_button", barter_button);
                }
                startActivity(intent);
            }

            @Override
            public void QPJClick(String item) {
                JSONObject jsonObject = JSON.parseObject(item);
                Intent intent = new Intent(mContext, ActivityPJSD.class);
                intent.putExtra("order_index", order_index);
                intent.putExtra("order_goods_index", jsonObject.getString("order_goods_index"));
                intent.putExtra("goods_icon", jsonObject.getString("goods_icon"));
                intent.putExtra("goods_name", jsonObject.getString("goods_name"));
                startActivity(intent);
            }

            @Override
            public void CkwlClick(String item, String cg_status) {
                Intent intent = new Intent(mContext, ActivityCKWL2.class);
                intent.putExtra("order_index", order_index);
                startActivity(intent);
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the product page only when isDoubleClick reports the tap as not a repeat,
                // so rapid taps start a single screen.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    Intent intent = new Intent(mContext, ActivitySPXQ.class);
                    intent.putExtra("goods_index", goods_list.get(position).getGoods_id());
                    mContext.startActivity(intent);
                }
            }
        });


    }

    @Override
    protected void onResume() {
        // Reloading here rather than in onCreate refreshes the order each time the screen returns
        // to the front, for example after the payment, after-sale or review screens close.
        super.onResume();
        initdata();
    }

    private void initdata() {
        // Posts token, device and order_index to mallOrderInfo; MyCallBack3 hands back a BaseBean
        // whose data string is parsed into ApiDDXQ. The myError override does nothing, so after a
        // failed request the views keep the values from the previous response.
        OkHttpUtils.post()
                .url(Cofig.url("mallOrderInfo"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("order_index", order_index)
                .build()
                .execute(new MyCallBack3(mContext, false, true) {
                    @Override
                    protected void myResponse(BaseBean bean, int id) {
                        data = JSON.parseObject(bean.getData(), ApiDDXQ.class);
                        Log.d("dddddd", "myResponse: " + bean);
                        //设置支付方式
                        switch (data.getOrder_payment()) {
                            case "0":
                                mTvPayType.setText("积分支付");
                                break;
                            case "1":
                                mTvPayType.setText("支付宝");
                                break;
                            case "2":
                                mTvPayType.setText("微信");
                                break;
                            case "3":
                                mTvPayType.setText("微信web");
                                break;
                            case "4":
                                mTvPayType.setText("微信公众号");
                                break;
                            case "5":
                                mTvPayType.setText("支付宝web");
                                break;
                            case "6":
                                mTvPayType.setText("小程序");
                                break;
                            default:
                                mTvPayType.setText("暂未付款");
                                break;
                        }

                        // Taking these from the response means qfk forwards server values instead
                        // of the Intent extras read in onCreate.
                        order_type = data.getOrder_type();

                        me = data.getMe();
                        tvName.setText(data.getOrder_contacts());
                        tvSjh.setText(data.getOrder_phone());
                        tvDz.setText(data.getOrder_address());
                        tvBznr.setText(data.getOrder_remark());
                        tvDpmc.setText(data.getSupplier_name());
                        tvDdbh.setText(data.getOrder_id());
                        tvXdsh.setText(DateUtils.timedate(data.getOrder_time()));

                        // The listener reads data when tapped, so it copies the order number of
                        // the most recent response.
                        mTvCopy.setOnClickListener(v -> {
                            DataUtils.copy(mContext, data.getOrder_id());
                        });
                        mTvSendTime.setText(DateUtils.timedate(data.getExpress_time()));
                        mTvCancelTime.setText(DateUtils.timedate(data.getCancel_time()));
                        tvZfsj.setText(DateUtils.timedate(data.getPayment_time()));
                        tvWcsj.setText(DateUtils.timedate(data.getConfirm_time()));
                        // Goods subtotal = paid total + deductions − freight. For example, total
                        // "95", deduct "10" and freight "5" give 95 + 10 − 5 = 100. Double.valueOf
                        // throws NumberFormatException on a non-numeric string.
                        double spzj = Double.valueOf(data.getOrder_total_price()) + Double.valueOf(data.getOrder_deduct_price()) - Double.valueOf(data.getOrder_freight_price());

                        tvSpzj.setText("￥" + DataUtils.mprice(spzj + ""));
                        // Deductions are shown with a leading minus and freight with a plus, so
                        // the subtotal minus deductions plus freight reads as the paid total
                        // below.
                        tvLj.setText("-￥" + DataUtils.mprice(data.getOrder_deduct_manjian()));
                        tvYh.setText("-￥" + DataUtils.mprice(data.getOrder_deduct_youhui()));
                        tvYf.setText("+￥" + DataUtils.mprice(data.getOrder_freight_price()));
                        tvJe.setText("￥" + DataUtils.mprice(data.getOrder_total_price()));
                        if (!RxDataTool.isEmpty(data.getOrder_remark())) {
                            tvBznr.setText(data.getOrder_remark());
                        }
                        refund_button = data.getRefund_button();
                        barter_button = data.getBarter_button();
                        goods_list = data.getGoods_list();
                        // The adapter is updated only for a non-empty list, so an empty list
                        // leaves the previous items on screen; setIndex receives the numeric order
                        // status.
                        if (!RxDataTool.isEmpty(goods_list)) {
                            mAdapter.setIndex(Integer.parseInt(data.getOrder_status()));
                            mAdapter.setBarter_button(data.getBarter_button());
                            mAdapter.setRefund_button(data.getRefund_button());
                            mAdapter.setNewData(goods_list);
                        }

                        //判断此订单是否有已下架的商品,该值大于0则不能支付
                        for (int i = 0; i < data.getGoods_list().size(); i++) {
                            if ("3".equals(data.getGoods_list().get(i).getStatusgoods())) {
                                temp += 1;
                                break;
                            }
                        }

                        // These checks compare strings, so a value such as "0.00" counts as
                        // non-zero and keeps its row visible.
                        flLj.setVisibility(data.getOrder_deduct_manjian().equals("0") ? View.GONE : View.VISIBLE);
                        flYh.setVisibility(data.getOrder_deduct_youhui().equals("0") ? View.GONE : View.VISIBLE);
                        flYf.setVisibility(data.getOrder_freight_price().equals("0") ? View.GONE : View.VISIBLE);
                        flZfsj.setVisibility(data.getPayment_time().equals("0") ? View.GONE : View.VISIBLE);
                        flWcsj.setVisibility(data.getConfirm_time().equals("0") ? View.GONE : View.VISIBLE);

                        // Both rows start out following confirm_time; the status switch below
                        // overrides them for statuses 0 and 2 to 6, so only status 1 keeps these
                        // defaults.
                        mFlSendTime.setVisibility(data.getConfirm_time().equals("0") ? View.GONE : View.VISIBLE);
                        mFlCancelTime.setVisibility(data.getConfirm_time().equals("0") ? View.GONE : View.VISIBLE);
                        // Sets the title, status text, action buttons and time rows per status. A
                        // status outside 0–6 matches no case and leaves the earlier settings, and
                        // Integer.parseInt throws on a non-numeric status.
                        switch (Integer.parseInt(data.getOrder_status())) {
                            // For a cancelled order tvTt2 is restyled grey and onViewClicked maps
                            // it to delete, while only the cancel-time row stays visible.
                            case 0://已取消
                                tvBiaoti.setText("已取消");
                                tvStatus.setText("已取消");
                                tvTt2.setText("已取消");
                                tvTt2.setTextColor(getResources().getColor(R.color.huise));
                                tvTt2.setBackground(getResources().getDrawable(R.drawable.yuanjiao_hui_bk));
                                tvTt1.setVisibility(View.GONE);
                                rlDb.setVisibility(View.VISIBLE);
                                //显示取消的时间
                                flZfsj.setVisibility(View.GONE);
                                mFlSendTime.setVisibility(View.GONE);
                                flWcsj.setVisibility(View.GONE);
                                mFlCancelTime.setVisibility(View.VISIBLE);
                                break;
                            // Sets only labels and leaves the time rows as set above; tvTt1 leads
                            // to payment and tvTt2 to cancellation in onViewClicked.
                            case 1://待付款
                                tvBiaoti.setText("待付款");
                                tvStatus.setText("待付款");
                                tvTt2.setText("取消订单");
                                tvTt1.setText("去付款");
                                rlDb.setVisibility(View.VISIBLE);
                                break;
                            case 2://待发货
                                tvBiaoti.setText("待发货");
                                tvStatus.setText("待发货");
                                tvTt2.setVisibility(View.GONE);
                                tvTt1.setText("退款");
                                rlDb.setVisibility(View.VISIBLE);
                                flZfsj.setVisibility(View.VISIBLE);
                                flWcsj.setVisibility(View.GONE);
                                mFlSendTime.setVisibility(View.GONE);
                                mFlCancelTime.setVisibility(View.GONE);
                                break;
                            // With the action bar hidden, this status offers no buttons at all.
                            case 3://正在出库
                                tvBiaoti.setText("正在出库");
                                tvStatus.setText("正在出库");
                                rlDb.setVisibility(View.GONE);
                                flZfsj.setVisibility(View.VISIBLE);
                                mFlSendTime.setVisibility(View.VISIBLE);
                                flWcsj.setVisibility(View.GONE);
                                mFlCancelTime.setVisibility(View.GONE);
                                break;
                            case 4://已部分发货
                                tvBiaoti.setText("已部分发货");
                                tvStatus.setText("已部分发货");
                                tvTt2.setText("查看物流");
                                tvTt2.setVisibility(View.VISIBLE);
                                tvTt1.setVisibility(View.GONE);
                                rlDb.setVisibility(View.VISIBLE);
                                flZfsj.setVisibility(View.VISIBLE);
                                mFlSendTime.setVisibility(View.VISIBLE);
                                flWcsj.setVisibility(View.GONE);
                                mFlCancelTime.setVisibility(View.GONE);
                                break;
                            case 5://待收货
                                tvBiaoti.setText("待收货");
                                tvStatus.setText("待收货");
                                tvTt2.setText("查看物流");
                                tvTt2.setVisibility(View.VISIBLE);
                                tvTt1.setVisibility(View.VISIBLE);
                                tvTt1.setText("确认收货");
                                rlDb.setVisibility(View.VISIBLE);
                                flZfsj.setVisibility(View.VISIBLE);
                                mFlSendTime.setVisibility(View.VISIBLE);
                                flWcsj.setVisibility(View.GONE);
                                mFlCancelTime.setVisibility(View.GONE);
                                break;
                            // Here tvTt1, not tvTt2, is the logistics button, matching case 6 of
                            // the tvTt1 branch in onViewClicked.
                            case 6://已完成
                                tvBiaoti.setText("已完成");
                                tvStatus.setText("已完成");
                                tvTt1.setVisibility(View.VISIBLE);
                                tvTt1.setText("查看物流");
                                tvTt2.setVisibility(View.GONE);
                                rlDb.setVisibility(View.VISIBLE);
                                flZfsj.setVisibility(View.VISIBLE);
                                mFlSendTime.setVisibility(View.VISIBLE);
                                flWcsj.setVisibility(View.VISIBLE);
                                mFlCancelTime.setVisibility(View.GONE);
                                break;
                        }

                    }

                    @Override
                    public void myError(Call call, Exception e, int id) {

                    }

                });
    }

    /**
     * Set by the goods loop in myResponse and checked before payment for status 1.
     */
    private int temp = 0;//大于0表示该订单有已下架商品

    /**
     * Dispatches on the order status parsed at click time, mirroring the labels chosen in
     * myResponse. fl_dp opens the shop page for order_supplier.
     */
    @OnClick({R.id.tv_tt1, R.id.tv_tt2, R.id.fl_dp,})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_dp:
                Intent intent = new Intent(mContext, ActivityDPZY.class);
                intent.putExtra("supplier_id", data.getOrder_supplier());
                startActivity(intent);

                break;
            case R.id.tv_tt1:
                // Status 1 pays unless temp marks a withdrawn item, 2 runs qxdd (the same cancel
                // request as tvTt2 for status 1), 5 confirms receipt, and 6 opens logistics; other
                // statuses do nothing.
                switch (Integer.parseInt(data.getOrder_status())) {
                    case 1://去付款
                        if (temp > 0) {
                            RxToast.error("此订单有已下架商品，不能支付");
                        } else {
                            qfk();
                        }
                        break;
                    case 2://退款
                        qxdd();
                        break;
                    case 5://确认收货
                        qrsh();
                        break;
                    case 6://查看物流
                        Intent intents = new Intent(mContext, ActivityCKWL2.class);
                        intents.putExtra("order_index", order_index);
                        startActivity(intents);
                        break;
                }
                break;
            case R.id.tv_tt2:
                // Status 0 deletes, 1 cancels, and 4 and 5 open logistics; other statuses do
                // nothing.
                switch (Integer.parseInt(data.getOrder_status())) {
                    case 0:
                        delete();
                        break;
                    case 1://取消订单
                        qxdd();
                        break;
                    case 4://查看物流
                    case 5://查看物流
                        Intent intents = new Intent(mContext, ActivityCKWL2.class);
                        intents.putExtra("order_index", order_index);
                        startActivity(intents);
                        break;
                }
                break;
        }
    }

    /**
     * Asks for confirmation, then posts the order key to order/del_order. On success it shows the
     * server message, sets result 1 so the caller can tell the order changed, and closes the
     * screen.
     */
    private void delete() {
        DataUtils.myDialog(mContext, "订单", "确定删除订单?", "取消", "确认", new DataUtils.MyOnClickListener() {
            @Override
            public void SureClick(SureDialog d) {
                OkHttpUtils.post()
                        .url(Cofig.url("order/del_order"))
                        .addParams("token", MovieUtils.gettk())
                        .addParams("device", MovieUtils.getDevice())
                        .addParams("order_index", order_index)
                        .build().execute(new MyCallBack3(mContext, false, true) {
                    @Override
                    protected void myResponse(BaseBean bean, int id) {
                        RxToast.info(bean.getMsg());
                        setResult(1);
                        finish();
                    }

                    @Override
                    public void myError(Call call, Exception e, int id) {

                    }
                });
                // Dismisses the dialog as soon as the request is queued; the reply arrives later
                // in myResponse.
                d.cancel();
            }

            @Override
            public void CancelClick(SureDialog d) {
                d.cancel();
            }
        });

    }

    /**
     * Same dialog-then-post pattern as delete, against confirmOrder, with a success-style toast.
     */
    private void qrsh() {
        DataUtils.myDialog(mContext, "订单", "确认收货?", "取消", "确认", new DataUtils.MyOnClickListener() {
            @Override
            public void SureClick(SureDialog d) {
                // Logs the endpoint, device and order key but not the token.
                Log.e("TAG++++", "SureClick: url=" + Cofig.url("confirmOrder") +
                        "\n device=" + MovieUtils.getDevice() +
                        "\n order_index=" + order_index);
                OkHttpUtils.post()
                        .url(Cofig.url("confirmOrder"))
                        .addParams("token", MovieUtils.gettk())
                        .addParams("device", MovieUtils.getDevice())
                        .addParams("order_index", order_index)
                        .build().execute(new MyCallBack3(mContext, false, true) {
                    @Override
                    protected void myResponse(BaseBean bean, int id) {
                        RxToast.success(bean.getMsg());
                        setResult(1);
                        finish();
                    }

                    @Override
                    public void myError(Call call, Exception e, int id) {

                    }
                });
                // The dialog closes right away and does not wait for the confirmation reply.
                d.cancel();
            }

            @Override
            public void CancelClick(SureDialog d) {
                d.cancel();
            }
        });

    }

    /**
     * Opens the payment screen. Order types 0 and 1 send type "6", 2 sends "2" and 4 sends "1",
     * while any other type sends no "type" extra. It also forwards the total formatted by mprice,
     * the coupons, order_type and me.
     */
    private void qfk() {
        Intent intent = new Intent(mContext, ActivityQRZF.class);
        switch (Integer.parseInt(data.getOrder_type())) {
            case 0:
                intent.putExtra("type", "6");
                break;
            case 1:
                intent.putExtra("type", "6");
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
        intent.putExtra("order_coupon", order_coupon);
        intent.putExtra("user_coupon", user_coupon);
        intent.putExtra("order_type", order_type);
        intent.putExtra("me", me);
        startActivity(intent);
    }

    /**
     * Cancels after confirmation by posting the order key to cancelOrder; reached from tvTt2 for
     * status 1 and tvTt1 for status 2.
     */
    private void qxdd() {
        DataUtils.myDialog(mContext, "订单", "确认取消订单?", "取消", "确认", new DataUtils.MyOnClickListener() {
            @Override
            public void SureClick(SureDialog d) {
                OkHttpUtils.post()
                        .url(Cofig.url("cancelOrder"))
                        .addParams("token", MovieUtils.gettk())
                        .addParams("device", MovieUtils.getDevice())
                        .addParams("order_index", order_index)
                        .build().execute(new MyCallBack3(mContext, false, true) {
                    @Override
                    protected void myResponse(BaseBean bean, int id) {
                        RxToast.info(bean.getMsg());
                        setResult(1);
                        finish();
                    }

                    @Override
                    public void myError(Call call, Exception e, int id) {

                    }
                });
                // As in the other flows, the dialog closes before the cancel reply arrives.
                d.cancel();
            }

            @Override
            public void CancelClick(SureDialog d) {
                d.cancel();
            }
        });
    }
}
