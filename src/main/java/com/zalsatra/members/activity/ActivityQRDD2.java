/*
 * Shows the confirmation screen for buying a single goods item directly, and submits it. The
 * intent extra QRDD2 is parsed into goods_index, sku_index and goods_count, and onCreate sends
 * them to getOrderInfo to fill the item and price views. Each onResume reloads the delivery
 * address, and finding one requests shipping. That reply can arrive before the order info, so
 * goodsExpress stores the fee and sets expressPending, and the order-info response then reruns the
 * shipping request. Prices and discounts come from the order-info JSON; only shipping is added on
 * the client.
 */
package com.zalsatra.members.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalsatra.members.R;
import com.zalsatra.members.bean.ApiDZLB;
import com.zalsatra.members.bean.ApiJHQDLB;
import com.zalsatra.members.bean.BaseBean;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MovieUtils;
import com.zalsatra.members.net.MyCallBack3;
import com.zalsatra.members.tools.Arith;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.members.tools.PreferencesManager;
import com.vondear.rxui.view.RxTitle;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

public class ActivityQRDD2 extends ActivityBase {

    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_dpmc)
    TextView tvDpmc;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_spmc)
    TextView tvSpmc;
    @BindView(R.id.tv_spjg)
    TextView tvSpjg;
    @BindView(R.id.tv_spsl)
    TextView tvSpsl;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.tv_spzj)
    TextView tvSpzj;
    @BindView(R.id.fl_yh)
    FrameLayout flYh;
    @BindView(R.id.fl_mj)
    FrameLayout flMj;
    @BindView(R.id.fl_ghdz)
    FrameLayout flGhdz;
    @BindView(R.id.tv_hj)
    TextView tvHj;
    @BindView(R.id.tv_ddzj)
    TextView tvDdzj;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_sub)
    TextView tvSub;
    @BindView(R.id.tv_yh)
    TextView tvYh;
    @BindView(R.id.tv_mj)
    TextView tvMj;
    @BindView(R.id.tv_yf)
    TextView tvYf;
    String id;
    /**
     * Parsed once from the QRDD2 extra. Its goods_index, sku_index and goods_count are read by the
     * order-info, shipping and submit requests.
     */
    JSONObject jsonObject;
    /**
     * Order info from getOrderInfo. It stays null until a successful response, and goodsExpress
     * treats null as not ready.
     */
    JSONObject json;
    /**
     * Set when a goodsExpress response arrived before the order info.
     */
    boolean expressPending = false;
    String address_id = "";
    List<ApiJHQDLB.CartListBean> cartList;
    @BindView(R.id.tv_add)
    TextView tvAdd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrqd2);
        ButterKnife.bind(this);
        rxTitle.setLeftFinish(mContext);
        // Parsed before initdata, because that request and every later shipping and submit request
        // read goods fields from it.
        jsonObject = JSON.parseObject(getIntent().getStringExtra("QRDD2"));
        initdata();
    }

    @Override
    protected void onResume() {
        super.onResume();
        address_id = PreferencesManager.getInstance().getString("address_id");
        address();
    }

    @OnClick({R.id.fl_ghdz, R.id.tv_add, R.id.tv_sub})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_ghdz:
                startActivity(new Intent(mContext, ActivitySHDZ.class));
                PreferencesManager.getInstance().putString("address", "SHDZ");
                break;
            case R.id.tv_add:
                PreferencesManager.getInstance().putString("address", "SHDZSZ");
                startActivity(new Intent(mContext, ActivitySHDZSZ.class));
                break;
            case R.id.tv_sub:
                submitOrder();
                break;
        }
    }

    /**
     * Submits the item with the typed remark and the last shipping fee converted by
     * DataUtils.mul100. The response holds a single order, so its order_index goes to the payment
     * screen as is, with type "6" and the total and coupon fields.
     */
    private void submitOrder() {
        OkHttpUtils.post()
                .url(Cofig.url("submitOrder"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("goods_count", jsonObject.getString("goods_count"))
                .addParams("goods_index", jsonObject.getString("goods_index"))
                .addParams("sku_index", jsonObject.getString("sku_index"))
                .addParams("user_address_id", address_id)
                .addParams("order_remark", etInput.getText().toString())
                .addParams("express_price", DataUtils.mul100(yf + ""))
                .build()
                .execute(new MyCallBack3(mContext, false, true) {
                    @Override
                    protected void myResponse(BaseBean bean, int code) {
                        Log.d("sssss", "odder_coupon: " + bean.toString());
                        JSONObject object = JSON.parseObject(bean.getData());
                        Intent intent = new Intent(mContext, ActivityQRZF.class);
                        intent.putExtra("type", "6");
                        intent.putExtra("order_index", object.getString("order_index"));
                        intent.putExtra("order_total_price", DataUtils.mprice(object.getString("order_total_price")));
                        intent.putExtra("user_coupon", object.getString("user_coupon"));
                        intent.putExtra("order_coupon", object.getString("order_coupon"));
                        intent.putExtra("order_type", object.getString("order_type"));
                        intent.putExtra("me", object.getString("me"));
                        Log.d("dddfdfdf", "onCreate3: " + object.getString("order_type"));
                        startActivity(intent);
                    }

                    @Override
                    public void myError(Call call, Exception e, int code) {

                    }
                });

    }

    /**
     * Loads the shop name, item name, image and unit cost, and keeps the price fields in json. A
     * response that is not isSuccess leaves json null. The deferred shipping step then never runs,
     * so the totals are never filled.
     */
    private void initdata() {
        OkHttpUtils.post()
                .url(Cofig.url("getOrderInfo"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("goods_index", jsonObject.getString("goods_index"))
                .addParams("sku_index", jsonObject.getString("sku_index"))
                .addParams("goods_count", jsonObject.getString("goods_count"))
                .build()
                .execute(new MyCallBack3(mContext, true, true) {
                    @Override
                    protected void myResponse(BaseBean bean, int code) {
                        Log.d("ddfdfdf", "myResponse: " + bean.toString());
                        if (bean.isSuccess()) {
                            json = JSON.parseObject(bean.getData());
                            tvDpmc.setText(json.getString("supplier_name"));
                            tvSpmc.setText(json.getString("goods_name"));
                            tvSpsl.setText("X" + jsonObject.getString("goods_count"));
                            tvSpjg.setText("￥" + DataUtils.mprice(json.getString("goods_cost")));
                            DataUtils.MyGlide(mContext, ivImg, Cofig.CDN + json.getString("goods_icon"), 0, false);
                            // Reruns the shipping request instead of reusing yf, so the totals
                            // come from a reply for the current address_id.
                            if (expressPending) {
                                expressPending = false;
                                goodsExpress();
                            }
                        }
                    }

                    @Override
                    public void myError(Call call, Exception e, int code) {

                    }
                });

    }

    /**
     * Same rule as the cart screen: only the first returned address is used, and finding one
     * triggers a shipping request.
     */
    private void address() {
        OkHttpUtils.post()
                .url(Cofig.url("personal/user_address_list"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("address_id", DataUtils.dataIsEmpty(address_id))
                .build()
                .execute(new MyCallBack3(mContext, true, true) {
                    @Override
                    protected void myResponse(BaseBean bean, int code) {


                        ApiDZLB apiDZLB = JSON.parseObject(bean.getData(), ApiDZLB.class);
                        List<ApiDZLB.ListBean> list = apiDZLB.getList();
                        // An empty list clears address_id, so a submit sends an empty
                        // user_address_id, and no shipping request is made.
                        if (list.size() == 0) {
                            tvAdd.setVisibility(View.VISIBLE);
                            address_id = "";
                            tvName.setText("");
                            tvPhone.setText("");
                            tvAddress.setText("");
                        } else {

                            address_id = list.get(0).getAddress_id();
                            tvAdd.setVisibility(View.GONE);
                            tvName.setText(list.get(0).getContacts());
                            tvPhone.setText(list.get(0).getPhone());
                            tvAddress.setText(list.get(0).getProvince_name() + list.get(0).getCity_name() +
                                    list.get(0).getCounty_name() + list.get(0).getAddress());
                            goodsExpress();
                        }

                    }

                    @Override
                    public void myError(Call call, Exception e, int code) {

                    }
                });

    }

    double price = 0;
    double yf = 0;

    /**
     * Requests shipping for the item, count and current address. There are no accumulators here,
     * so no reset is needed; yf and price are simply overwritten.
     */
    private void goodsExpress() {
        OkHttpUtils.post()
                .url(Cofig.url("goodsExpress"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("goods_index", jsonObject.getString("goods_index"))
                .addParams("address_id", address_id)
                .addParams("goods_count", jsonObject.getString("goods_count"))
                .build()
                .execute(new MyCallBack3(mContext, true, true) {
                    @Override
                    protected void myResponse(BaseBean bean, int code) {
                        // yf is stored before the readiness check, so a submit made while the
                        // order info is still loading sends this fee.
                        yf = Double.parseDouble(DataUtils.mprice(bean.getData()));
                        if (json == null) {
                            expressPending = true;
                            return;
                        }
                        // order_total_price is divided by 100, and shipping is added only for
                        // display. Example: "4300" gives 43.0, and with yf 8.0, Arith.add gives
                        // 51.0, which mprice3 formats for both total views.
                        price = Arith.div(Double.valueOf(json.getString("order_total_price")), 100);
                        tvSpzj.setText("￥" + DataUtils.mprice(json.getString("order_goods_price")));
                        tvMj.setText("-￥" + DataUtils.mprice(json.getString("order_deduct_manjian")));
                        tvYh.setText("-￥" + DataUtils.mprice(json.getString("order_deduct_youhui")));
                        tvYf.setText("+￥" + DataUtils.mprice3(yf + ""));
                        tvPrice.setText("￥" + DataUtils.mprice3(Arith.add(price, yf) + ""));
                        tvDdzj.setText("￥" + DataUtils.mprice3(Arith.add(price, yf) + ""));
                        // Each discount row is hidden when its raw value parses to exactly zero.
                        flYh.setVisibility(Double.valueOf(json.getString("order_deduct_youhui")) == 0 ? View.GONE : View.VISIBLE);
                        flMj.setVisibility(Double.valueOf(json.getString("order_deduct_manjian")) == 0 ? View.GONE : View.VISIBLE);
                    }

                    @Override
                    public void myError(Call call, Exception e, int code) {
                    }
                });
    }
}
