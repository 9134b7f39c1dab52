/*
 * Builds an order-confirmation screen for one merchant's cart. The merchant JSON passed in the
 * intent drives three requests, each posted with token and device: the cart list, the user's
 * address lookup and, once an address is known, a delivery fee. The cart and fee responses can
 * arrive in either order, so both callbacks lead into price(), which sums the cart and adds the
 * fee only in delivery mode. order_type, switched by statu(), decides which rows are shown, which
 * hint appears and whether submitting needs an address or a typed phone. The submit response's
 * data, plus the mode and hint, is handed to the next screen.
 */
package com.zalsatra.members.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.zalsatra.members.R;
import com.zalsatra.members.adapter.QDLBAdapter;
import com.zalsatra.members.bean.ApiDZLB;
import com.zalsatra.members.bean.ApiJHQDLB;
import com.zalsatra.members.bean.BaseBean;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MovieUtils;
import com.zalsatra.members.net.MyCallBack3;
import com.zalsatra.members.tools.Arith;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.members.tools.PreferencesManager;
import com.zalsatra.members.tools.RxToast;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxui.view.RxTitle;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

/** 提交订单 */
public class ActivityXXDPTJDD extends ActivityBase {
    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.iv_dt)
    ImageView ivDt;
    @BindView(R.id.fl_zj)
    FrameLayout flZj;
    @BindView(R.id.fl_qd)
    FrameLayout flQd;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.fl_ghdz)
    FrameLayout flGhdz;
    @BindView(R.id.fl_psf)
    FrameLayout flPsf;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_zj)
    TextView tvZj;
    @BindView(R.id.ll_tjdd)
    FrameLayout llTjdd;
    @BindView(R.id.tv_ps)
    TextView tvPs;
    @BindView(R.id.tv_zq)
    TextView tvZq;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_psf)
    TextView tvPsf;
    @BindView(R.id.tv_fs)
    TextView tvFs;
    @BindView(R.id.tv_ts)
    TextView tvTs;
    @BindView(R.id.fl_dt)
    LinearLayout flDt;
    @BindView(R.id.tv_zqdd)
    TextView tvZqdd;
    @BindView(R.id.tv_dpmc)
    TextView tvDpmc;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_input)
    EditText etInput;
    String order_type = "0"; // 0 不自取 1自取
    /**
     * Filled from the fee response and sent back unchanged with the order.
     */
    String origin_id = "";
    /**
     * Starts from the stored preference, then is replaced by the first entry the address lookup
     * returns, or cleared when that list is empty.
     */
    String address_id = "";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    QDLBAdapter qdlbAdapter;
    /**
     * Null until merCartList answers; price() and the request ordering depend on that null.
     */
    List<ApiJHQDLB.CartListBean> cartList;
    double price = 0;
    int count = 0;
    /**
     * Comma-joined cart_index values of the lines, built inside price().
     */
    String cart_index = "";
    /**
     * Parsed once in onCreate from the "merinfo" extra; merchant_id is read from it by every
     * request.
     */
    JSONObject merinfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xxdp_tjdd);
        ButterKnife.bind(this);
        rxTitle.setLeftFinish(mContext);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setHasFixedSize(true);
        qdlbAdapter = new QDLBAdapter();
        recyclerView.setAdapter(qdlbAdapter);


        // The extra is a JSON string; merchant fields below are read by key, not through a bean.
        merinfo = JSON.parseObject(getIntent().getStringExtra("merinfo"));


        tvZqdd.setText(merinfo.getString("merchant_address"));
        tvDpmc.setText(merinfo.getString("merchant_name"));
        // The map image URL is built from the merchant's longitude and latitude and shown in ivDt,
        // which sits in the pickup section.
        String dtUrl = DataUtils.getDTUrl(merinfo.getString("merchant_longitude"), merinfo.getString("merchant_latitude"));
        DataUtils.MyGlide(mContext, ivDt, dtUrl, 0);

        // Only the cart is requested here; the address lookup and fee follow from onResume, which
        // runs after onCreate.
        merCartList();




    }

    /**
     * Last successful fee response. It is read by statu() for the hint text and by price() for
     * express_price in delivery mode.
     */
    JSONObject jsonObject;

    /**
     * Posts merchant and address ids; on success it stores the response, shows the fee and
     * recomputes totals.
     */
    private void merExpressPrice() {
        OkHttpUtils.post()
                .url(Cofig.url("merExpressPrice"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("merchant_id", DataUtils.dataIsEmpty(merinfo.getString("merchant_id")))
                .addParams("user_address_id", DataUtils.dataIsEmpty(address_id))
                .build()
                .execute(new MyCallBack3(mContext, true, true) {
                    @Override
                    protected void myResponse(BaseBean bean, int id) {
                        if (bean.isSuccess()) {
                            jsonObject = JSON.parseObject(bean.getData());

                            origin_id = jsonObject.getString("origin_id");
                            tvPsf.setText(jsonObject.getString("express_price"));

                            price();
                        } else {
                            tvPrice.setText("￥0.0");
                            tvZj.setText("￥0.0");
                        }
                        // The current mode is re-applied even when the fee request fails. In that
                        // case the totals were just set to zero.
                        statu("0".equals(order_type));

                    }

                    @Override
                    public void myError(Call call, Exception e, int id) {

                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume, so a change made on the address screens opened below is picked
        // up on return.
        address_id = PreferencesManager.getInstance().getString("address_id");
        address();
    }

    /**
     * One handler for the address entries, the submit button and the two mode tabs.
     */
    @OnClick({R.id.fl_ghdz, R.id.tv_add, R.id.ll_tjdd, R.id.tv_ps, R.id.tv_zq})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.fl_ghdz:
                startActivity(new Intent(mContext, ActivitySHDZ.class));
                // The "address" preference records which address screen was opened: "SHDZ" here,
                // "SHDZSZ" for the add button.
                PreferencesManager.getInstance().putString("address", "SHDZ");
                break;

            case R.id.tv_add:
                PreferencesManager.getInstance().putString("address", "SHDZSZ");
                startActivity(new Intent(mContext, ActivitySHDZSZ.class));
                break;
            case R.id.ll_tjdd:

                // Delivery needs a resolved address id, pickup needs a typed phone; otherwise a
                // toast is shown and nothing is posted.
                if ("0".equals(order_type)) {//快递
                    if (!RxDataTool.isEmpty(address_id)) {
                        submitMerOrder();
                    } else {
                        RxToast.success("请先添加地址");
                    }
                } else {//到店取

                    if (!RxDataTool.isEmpty(etPhone.getText().toString())) {
                        submitMerOrder();
                    } else {
                        RxToast.success("请输入手机号");
                    }
                }

                break;
            case R.id.tv_ps:
                // Switching to delivery refetches the fee, whose callback recomputes the totals
                // with it.
                statu(true);
                merExpressPrice();
                break;
            case R.id.tv_zq:
                statu(false);
                // Pickup totals need no fee, so they are recomputed at once.
                price();
                break;
        }
    }

    /**
     * b true selects delivery (order_type "0"), false selects pickup ("1"); each branch swaps tab
     * colours and backgrounds and shows either the address and fee rows or the pickup map section.
     */
    private void statu(boolean b) {
        if (b) {
            order_type = "0";
            tvFs.setText("UU跑腿");
            tvPs.setTextColor(getResources().getColor(R.color.zhuti));
            tvZq.setTextColor(getResources().getColor(R.color.black));

            tvPs.setBackgroundResource(R.drawable.yuanjiao_bs_tl_5);
            tvZq.setBackgroundResource(R.drawable.yuanjiao_qhs_tr_5);

            flDt.setVisibility(View.GONE);

            flGhdz.setVisibility(View.VISIBLE);
            flPsf.setVisibility(View.VISIBLE);

            // Both branches read jsonObject, which stays null until a merExpressPrice response
            // fills it, so the hint stays empty until then.
            tvTs.setText(jsonObject == null ? "" : jsonObject.getString("uu_message"));
        } else {
            order_type = "1";
            tvFs.setText("自取");
            tvZq.setTextColor(getResources().getColor(R.color.zhuti));
            tvPs.setTextColor(getResources().getColor(R.color.black));


            tvPs.setBackgroundResource(R.drawable.yuanjiao_qhs_tl_5);
            tvZq.setBackgroundResource(R.drawable.yuanjiao_bs_tr_5);


            flDt.setVisibility(View.VISIBLE);

            flGhdz.setVisibility(View.GONE);
            flPsf.setVisibility(View.GONE);

            tvTs.setText(jsonObject == null ? "" : jsonObject.getString("self_message"));
        }
    }

    /**
     * Both the address id and the typed phone are sent in either mode; order_type tells the server
     * which applies.
     */
    private void submitMerOrder() {
        OkHttpUtils.post()
                .url(Cofig.url("submitMerGoodsOrder"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("merchant_id", merinfo.getString("merchant_id"))
                .addParams("order_remark", etInput.getText().toString())
                .addParams("take_phone", etPhone.getText().toString())
                .addParams("user_address_id", DataUtils.dataIsEmpty(address_id))
                .addParams("origin_id", DataUtils.dataIsEmpty(origin_id))
                .addParams("order_type", order_type)
                .build()
                .execute(new MyCallBack3(mContext, false, true) {
                    @Override
                    protected void myResponse(BaseBean bean, int id) {
                        JSONObject data = JSON.parseObject(bean.getData());
                        // The next screen receives the hint currently shown and the mode alongside
                        // the server's data, as one JSON string in the "data" extra.
                        data.put("ms",tvTs.getText().toString());
                        data.put("type",order_type);
                        Logger.json(data.toJSONString());
                        Intent intent = new Intent(mContext, ActivityXXSJSPZFCG.class);
                        intent.putExtra("data", data.toJSONString());
                        startActivity(intent);

                    }

                    @Override
                    public void myError(Call call, Exception e, int id) {


                    }
                });
    }


    /**
     * Loads the cart into the adapter, then fills the totals if the fee they need is already
     * known.
     */
    private void merCartList() {
        OkHttpUtils.post()
                .url(Cofig.url("merCartList"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("merchant_id", DataUtils.dataIsEmpty(merinfo.getString("merchant_id")))
                .build()
                .execute(new MyCallBack3(mContext, false, true) {
                    @Override
                    protected void myResponse(BaseBean bean, int id) {
                        ApiJHQDLB jhqdlb = JSON.parseObject(bean.getData(), ApiJHQDLB.class);
                        cartList = jhqdlb.getCartList();

                        qdlbAdapter.setNewData(cartList);
                        // Delivery totals need jsonObject for the fee; if the fee response has not
                        // arrived yet, its own callback will call price() instead.
                        if (jsonObject != null || "1".equals(order_type)) {
                            price();
                        }

                    }

                    @Override
                    public void myError(Call call, Exception e, int id) {


                    }
                });
    }


    //计算总价
    private void price() {
        // Only price is reset to zero before the loop; count and cart_index are added to.
        price = 0;
        // Until merCartList has filled cartList there is nothing to sum; merCartList calls price() then.
        if (cartList == null) {
            return;
        }
        for (int i = 0; i < cartList.size(); i++) {
            // goods_cost is divided by 100.0 and multiplied by goods_count. For example, cost
            // "1250" and count "2" give 12.5 × 2 = 25.0.
            double v = Arith.mul(Arith.div(Double.valueOf(cartList.get(i).getGoods_cost()), 100.0), Double.valueOf(cartList.get(i).getGoods_count()));
            price = price + v;
            count = count + Integer.parseInt(cartList.get(i).getGoods_count());
            cart_index = cart_index + cartList.get(i).getCart_index() + ",";
        }
        // Drops the trailing comma, so "3,7," becomes "3,7".
        cart_index = cart_index.substring(0, cart_index.length() - 1);

        if ("0".equals(order_type)) {
            // Delivery adds the fee: a 25.0 cart with express_price "5" shows "￥30.0" in both
            // total labels.
            tvPrice.setText("￥" + Arith.add(price, Double.valueOf(jsonObject.getString("express_price"))));
            tvZj.setText("￥" + Arith.add(price, Double.valueOf(jsonObject.getString("express_price"))));
        } else {
            tvPrice.setText("￥" + price);
            tvZj.setText("￥" + price);
        }
    }


    /**
     * Looks up the user's address for address_id, and on a result starts the fee request that
     * delivery totals depend on.
     */
    private void address() {
        Logger.d(address_id);
        OkHttpUtils.post()
                .url(Cofig.url("personal/user_address_list"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("address_id", DataUtils.dataIsEmpty(address_id))
                .build()
                .execute(new MyCallBack3(mContext, true, true) {
                    @Override
                    protected void myResponse(BaseBean bean, int id) {
                        ApiDZLB apiDZLB = JSON.parseObject(bean.getData(), ApiDZLB.class);
                        List<ApiDZLB.ListBean> list = apiDZLB.getList();
                        // With no address the add button shows and no fee is requested, so
                        // delivery totals keep their last values.
                        if (list.size() == 0) {
                            address_id = "";
                            tvAdd.setVisibility(View.VISIBLE);
                        } else {
                            // The first returned entry becomes the order's address, and its id
                            // replaces the one read from preferences.
                            address_id = list.get(0).getAddress_id();
                            tvAdd.setVisibility(View.GONE);
                            tvName.setText(list.get(0).getContacts());
                            tvPhone.setText(list.get(0).getPhone());
                            tvAddress.setText(list.get(0).getProvince_name()
                                    + list.get(0).getCity_name()
                                    + list.get(0).getCounty_name()
                                    + list.get(0).getAddress());
                            // The fee is requested only after an address id is known, because it
                            // is sent as user_address_id.
                            merExpressPrice();
                        }

                    }

                    @Override
                    public void myError(Call call, Exception e, int id) {


                    }
                });
    }


}
