/*
 * Confirms an order for a single item whose details arrive as a JSON string in the "MSQRDD" intent
 * extra. onCreate fills in the shop name, goods name, unit price, count and subtotal from that
 * JSON. On every resume it reloads the stored address_id and fetches that address; if one is
 * returned, it requests the shipping cost, which then updates the freight and total labels.
 * Submitting picks one of four endpoints by the JSON's "type" ("0", "1", "2" or anything else),
 * sends the address, remark and freight, and opens ActivityQRZF with the returned order index, the
 * total and a type code. The fields price, yf and address_id are shared state that these steps
 * write and submission reads.
 */
package com.zalsatra.members.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.orhanobut.logger.Logger;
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

public class ActivityMSQRDD extends ActivityBase {
    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.fl_ghdz)
    FrameLayout flGhdz;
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
    @BindView(R.id.tv_spzj)
    TextView tvSpzj;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.tv_yf)
    TextView tvYf;
    @BindView(R.id.tv_hj)
    TextView tvHj;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_ddzj)
    TextView tvDdzj;
    @BindView(R.id.tv_sub)
    TextView tvSub;
    /**
     * Address used for the order; read from preferences in onResume, then replaced by the first
     * address the server returns, or "" when it returns none.
     */
    String address_id = "";
    /**
     * The parsed intent extra; every goods field, the submit parameters and the "type" switch are
     * read from it.
     */
    JSONObject jsonObject;
    /**
     * price is the goods subtotal set in onCreate; yf is the freight set by goodsExpress and stays
     * 0 until that request answers, so an earlier submit sends zero freight.
     */
    double price = 0, yf = 0;
    String id;
    List<ApiJHQDLB.CartListBean> cartList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pt_qrqd);
        ButterKnife.bind(this);
        rxTitle.setLeftFinish(mContext);
        // Every later read depends on this object, so the extra must hold a JSON object.
        jsonObject = JSON.parseObject(getIntent().getStringExtra("MSQRDD"));
        Logger.json(jsonObject.toString());
        tvDpmc.setText(jsonObject.getString("supplier_name"));
        tvSpmc.setText(jsonObject.getString("goods_name"));
        tvSpsl.setText("X" + jsonObject.getString("goods_count"));
        tvSpjg.setText("￥" + DataUtils.mprice(jsonObject.getString("goods_cost")));
        // Type "1" uses the "weikuan" amount as the subtotal; otherwise it is unit cost times
        // count through Arith.mul, e.g. if mprice yields 12.5 and the count is 3, price is 37.5.
        if("1".equals(jsonObject.getString("type"))){
            price = Double.parseDouble(DataUtils.mprice(jsonObject.getString("weikuan")));
        } else {
            price = Arith.mul(Double.parseDouble(DataUtils.mprice(jsonObject.getString("goods_cost"))), Double.parseDouble(jsonObject.getString("goods_count")));
        }
        // Shows the raw double, e.g. "￥37.5", without the mprice3 formatting used for the totals.
        tvSpzj.setText("￥" + price);
        DataUtils.MyGlide(mContext, ivImg, Cofig.CDN + jsonObject.getString("goods_icon"), 0, false);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume so an address picked on the address screens takes effect on
        // return.
        address_id = PreferencesManager.getInstance().getString("address_id");
        address();
    }
    @OnClick({R.id.tv_sub,R.id.tv_add,R.id.fl_ghdz})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_ghdz:
                // Both address branches store a marker under "address" whose value differs by the
                // screen being opened.
                startActivity(new Intent(mContext, ActivitySHDZ.class));
                PreferencesManager.getInstance().putString("address", "SHDZ");
                break;
            case R.id.tv_add:
                PreferencesManager.getInstance().putString("address", "SHDZSZ");
                startActivity(new Intent(mContext, ActivitySHDZSZ.class));
                break;
            case R.id.tv_sub:
                // Each order type has its own endpoint and its own payment type code: "0" sends
                // "2", "1" sends "4", "2" sends "5", and any other value falls through to
                // submitOrder, which sends "6".
                if("0".equals(jsonObject.getString("type"))){
                    skillSubmitOrder();
                }else if("1".equals(jsonObject.getString("type"))){
                    presellSubmitWeiOrder();
                }else if("2".equals(jsonObject.getString("type"))){
                    submitCustomOrder();
                }else {
                    submitOrder();
                }
                break;
        }
    }
    private void skillSubmitOrder() {
        // Sends skill_goods_id, count and sku_index; the freight goes through DataUtils.mul100
        // applied to the string form of yf.
        OkHttpUtils.post().url(Cofig.url("skillSubmitOrder"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("skill_goods_id", jsonObject.getString("skill_goods_id"))
                .addParams("goods_count", jsonObject.getString("goods_count"))
                .addParams("sku_index", jsonObject.getString("sku_index"))
                .addParams("user_address_id", address_id)
                .addParams("order_remark", etInput.getText().toString())
                .addParams("express_price", DataUtils.mul100("" + yf))
                .build()
                .execute(new MyCallBack3(mContext, false, true) {
                    @Override
                    protected void myResponse(BaseBean baseBean, int i) {
                        JSONObject jsonObject1 = JSON.parseObject(baseBean.getData());
                        Intent intent = new Intent(mContext, ActivityQRZF.class);
                        intent.putExtra("type","2");
                        intent.putExtra("order_index",jsonObject1.getString("order_index"));
                        // The total passed on to payment comes from the server response, not from
                        // the locally computed price plus yf.
                        intent.putExtra("order_total_price",DataUtils.mprice(jsonObject1.getString("order_total_price")));
                        startActivity(intent);
                    }
                    @Override
                    public void myError(Call call, Exception e, int i) {
                    }
                });
    }
    /**
     *  提交预售订单
     */
    private void presellSubmitWeiOrder(){
        // Sends only presell_id for the goods; unlike the other three, the response total is read
        // from "total_price" instead of "order_total_price".
        OkHttpUtils.post().url(Cofig.url("presellSubmitWeiOrder"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("presell_id", jsonObject.getString("presell_id"))
                .addParams("user_address_id", address_id)
                .addParams("order_remark", etInput.getText().toString())
                .addParams("express_price", DataUtils.mul100("" + yf))
                .build()
                .execute(new MyCallBack3(mContext, false, true) {
                    @Override
                    protected void myResponse(BaseBean baseBean, int i) {
                        JSONObject jsonObject1 = JSON.parseObject(baseBean.getData());
                        Intent intent = new Intent(mContext, ActivityQRZF.class);
                        intent.putExtra("type","4");
                        intent.putExtra("order_index",jsonObject1.getString("order_index"));
                        intent.putExtra("order_total_price",DataUtils.mprice(jsonObject1.getString("total_price")));
                        startActivity(intent);
                    }
                    @Override
                    public void myError(Call call, Exception e, int i) {
                    }
                });
    }
    /**
     *定制订单提交
     */
    private void submitCustomOrder() {
        // Sends custom_id for the goods, along with the same address, remark and freight
        // parameters as the other submissions.
        OkHttpUtils.post().url(Cofig.url("submitCustomOrder"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("custom_id", jsonObject.getString("custom_id"))
                .addParams("user_address_id", address_id)
                .addParams("order_remark", etInput.getText().toString())
                .addParams("express_price", DataUtils.mul100("" + yf))
                .build()
                .execute(new MyCallBack3(mContext, false, true) {
                    @Override
                    protected void myResponse(BaseBean baseBean, int i) {
                        JSONObject jsonObject1 = JSON.parseObject(baseBean.getData());
                        Intent intent = new Intent(mContext, ActivityQRZF.class);
                        intent.putExtra("type","5");
                        intent.putExtra("order_index",jsonObject1.getString("order_index"));
                        intent.putExtra("order_total_price",DataUtils.mprice(jsonObject1.getString("order_total_price")));
                        startActivity(intent);
                    }
                    @Override
                    public void myError(Call call, Exception e, int i) {

                    }
                });
    }

    /**
     * 提交订单
     */
    private void submitOrder() {
        // Default submission, keyed by goods_index and sku_index, used for any type other than
        // "0", "1" or "2".
        OkHttpUtils.post().url(Cofig.url("submitOrder"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("goods_count", jsonObject.getString("goods_count"))
                .addParams("goods_index", jsonObject.getString("goods_index"))
                .addParams("sku_index", jsonObject.getString("sku_index"))
                .addParams("user_address_id", address_id)
                .addParams("order_remark", etInput.getText().toString())
                .addParams("express_price", DataUtils.mul100("" + yf))
                .build()
                .execute(new MyCallBack3(mContext, false, true) {
                    @Override
                    protected void myResponse(BaseBean baseBean, int i) {
                        JSONObject jsonObject1 = JSON.parseObject(baseBean.getData());
                        Intent intent = new Intent(mContext, ActivityQRZF.class);
                        intent.putExtra("type","6");
                        intent.putExtra("order_index",jsonObject1.getString("order_index"));
                        intent.putExtra("order_total_price",DataUtils.mprice(jsonObject1.getString("order_total_price")));
                        startActivity(intent);
                    }
                    @Override
                    public void myError(Call call, Exception e, int i) {
                    }
                });
    }

    /**
     * 地址
     */
    private void address() {
        // The stored address_id goes through DataUtils.dataIsEmpty first; only the first entry of
        // the returned list is used.
        OkHttpUtils.post().url(Cofig.url("personal/user_address_list"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("address_id", DataUtils.dataIsEmpty(address_id))
                .build()
                .execute(new MyCallBack3(mContext, true, true) {
                    @Override
                    protected void myResponse(BaseBean baseBean, int i) {
                        List<ApiDZLB.ListBean> list = JSON.parseObject(baseBean.getData(), ApiDZLB.class).getList();
                        // With no address, the add button shows and the labels clear; freight is
                        // not requested, so yf and the totals keep their previous values.
                        if (list.size() == 0) {
                            tvAdd.setVisibility(View.VISIBLE);
                            address_id = "";
                            tvName.setText("");
                            tvPhone.setText("");
                            tvAddress.setText("");
                        } else {
                            // Overwrites the stored id with the server's first address so that
                            // submission uses the address actually shown.
                            address_id = list.get(0).getAddress_id();
                            tvAdd.setVisibility(View.GONE);
                            tvName.setText(list.get(0).getContacts());
                            tvPhone.setText(list.get(0).getPhone());
                            // Province, city, county and street are joined with no separators.
                            tvAddress.setText(list.get(0).getProvince_name()+list.get(0).getCity_name()+list.get(0).getCounty_name()+list.get(0).getAddress());
                            // Freight is requested only once an address is known, because the
                            // request needs address_id.
                            goodsExpress();
                        }
                    }
                    @Override
                    public void myError(Call call, Exception e, int i) {
                    }
                });
    }
    /**
     * 计算运费
     */
    private void goodsExpress() {
        // Freight depends on goods_index, the chosen address and the count from the intent JSON.
        OkHttpUtils.post().url(Cofig.url("goodsExpress"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("goods_index", jsonObject.getString("goods_index"))
                .addParams("address_id", address_id)
                .addParams("goods_count", jsonObject.getString("goods_count"))
                .build()
                .execute(new MyCallBack3(mContext, true, true) {
                    @Override
                    protected void myResponse(BaseBean baseBean, int i) {
                        // The response data is the freight amount itself, passed through
                        // DataUtils.mprice before being parsed to a double.
                        yf = Double.parseDouble(DataUtils.mprice(baseBean.getData()));
                        //设置金额
                        tvYf.setText("￥" + DataUtils.mprice3("" + yf));
                        // Total = price + yf through Arith.add, e.g. 37.5 + 8 = 45.5, shown in
                        // both the price and the order-total labels.
                        tvPrice.setText("￥" +  DataUtils.mprice3("" + Arith.add(price, yf)));
                        tvDdzj.setText("￥" + DataUtils.mprice3("" + Arith.add(price, yf)));
                    }
                    @Override
                    public void myError(Call call, Exception e, int i) {
                    }
                });
    }
}
