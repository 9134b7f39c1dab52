/*
 * Shows the confirmation screen for an order built from several cart lines, and submits it.
 * onCreate loads the lines for the cart indexes passed in the intent. Each onResume reloads the
 * delivery address, and finding an address triggers a shipping request for it. The shipping reply
 * and the line list can arrive in either order, so expressPending lets the line response rerun the
 * shipping request when shipping came back first. Totals live in shared double fields that
 * goodsExpress resets and recomputes. Submitting sends the cart indexes, address, remarks and
 * shipping, then opens the payment screen.
 */
package com.zalsatra.members.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.zalsatra.members.R;
import com.zalsatra.members.adapter.QRDDAdapter;
import com.zalsatra.members.bean.ApiDZLB;
import com.zalsatra.members.bean.ApiJHQDLB;
import com.zalsatra.members.bean.ApiQRDDLB;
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

public class ActivityQRDD extends ActivityBase {

    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_ddzj)
    TextView tvDdzj;
    @BindView(R.id.tv_spzj)
    TextView tvSpzj;
    @BindView(R.id.fl_yh)
    FrameLayout flYh;
    @BindView(R.id.fl_mj)
    FrameLayout flMj;
    @BindView(R.id.fl_ghdz)
    FrameLayout flGhdz;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_sub)
    TextView tvSub;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.tv_hj)
    TextView tvHj;
    QRDDAdapter mAdapter;
    @BindView(R.id.tv_yh)
    TextView tvYh;
    @BindView(R.id.tv_mj)
    TextView tvMj;
    @BindView(R.id.tv_yf)
    TextView tvYf;
    String id;
    JSONObject jsonObject;
    /**
     * Starts empty. onResume replaces it with the stored preference, and address() then overwrites
     * it with the first address the server returns, or clears it when that list is empty. It is
     * sent with cartExpress and, as user_address_id, on submit.
     */
    String address_id = "";
    String goods_cost;
    /**
     * Null until cartOrder answers. goodsExpress treats null as the sign that the lines are not
     * loaded yet.
     */
    List<ApiQRDDLB> apiQRDDLBS;
    /**
     * Set when a cartExpress response arrived before the lines were loaded.
     */
    boolean expressPending = false;
    String cart_indexs;
    List<ApiJHQDLB.CartListBean> cartList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrdd);
        ButterKnife.bind(this);
        rxTitle.setLeftFinish(mContext);
        goods_cost = getIntent().getStringExtra("goods_cost");
        // Sent unchanged as cart_index to cartOrder, cartExpress and submitOrderFromCart, so all
        // three requests refer to the same cart selection.
        cart_indexs = getIntent().getStringExtra("cart_indexs");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setHasFixedSize(true);
        mAdapter = new QRDDAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // Runs once per creation. The address and shipping chain starts from onResume, which
        // follows onCreate, so the two chains race.
        ddlb();
    }

    /**
     * Posts cartOrder and hands the parsed lines to the adapter. If a shipping reply was deferred,
     * this calls goodsExpress again, which resets the totals and requests shipping anew instead of
     * reusing the earlier reply.
     */
    private void ddlb() {
        OkHttpUtils.post()
                .url(Cofig.url("cartOrder"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("cart_index", cart_indexs)
                .build()
                .execute(new MyCallBack3(mContext, false, true) {
                    @Override
                    protected void myResponse(BaseBean bean, int code) {
                        apiQRDDLBS = JSON.parseArray(bean.getData(), ApiQRDDLB.class);
                        mAdapter.setNewData(apiQRDDLBS);
                        // The flag is cleared only once a list exists; otherwise goodsExpress
                        // would simply defer again.
                        if (expressPending && apiQRDDLBS != null) {
                            expressPending = false;
                            goodsExpress();
                        }
                    }

                    @Override
                    public void myError(Call call, Exception e, int code) {

                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reread on every resume, so a value stored while another screen was in front is picked up
        // on return.
        address_id = PreferencesManager.getInstance().getString("address_id");
        address();
    }

    @OnClick({R.id.fl_ghdz, R.id.tv_add, R.id.tv_sub})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_ghdz:
                startActivity(new Intent(mContext, ActivitySHDZ.class));
                // Stores a marker under the "address" key naming which address screen was opened;
                // the add button stores a different value.
                PreferencesManager.getInstance().putString("address", "SHDZ");
                break;
            case R.id.tv_add:
                PreferencesManager.getInstance().putString("address", "SHDZSZ");
                startActivity(new Intent(mContext, ActivitySHDZSZ.class));
                break;
            case R.id.tv_sub:
                submitOrderFromCart();
                break;
        }
    }

    /**
     * Sends the adapter's remarks JSON and the shipping fee converted by DataUtils.mul100. yf must
     * already hold the last cartExpress value. If no reply has come since the last goodsExpress
     * call, yf is 0 and 0 is sent. On success, every returned order's order_index is joined into
     * one comma-separated string. The payment screen then opens with type "6" and the total and
     * coupon fields from the response.
     */
    private void submitOrderFromCart() {
        Log.d("dfdfdfdfd", "submitOrderFromCart: ddd");
        String requestJson = mAdapter.getRequestJson().toString();

        Logger.d(requestJson);
        OkHttpUtils.post()
                .url(Cofig.url("submitOrderFromCart"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("cart_index", cart_indexs)
                .addParams("user_address_id", address_id)
                .addParams("order_remark", requestJson)
                .addParams("express_price", DataUtils.mul100(yf + ""))
                .build()
                .execute(new MyCallBack3(mContext, false, true) {
                    @Override
                    protected void myResponse(BaseBean bean, int code) {
                        Logger.d("data" + bean.toString());
                        Log.d("ssssff", "data: " + bean.toString());
                        JSONObject object = JSON.parseObject(bean.getData());
                        JSONArray jsonArray = object.getJSONArray("list");
                        String order_index = "";
                        // Two orders "A1" and "B2" build "A1,B2,"; the substring below drops the
                        // trailing comma.
                        for (int i = 0; i < jsonArray.size(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            order_index += jsonObject.getString("order_index") + ",";

                        }
                        Intent intent = new Intent(mContext, ActivityQRZF.class);
                        intent.putExtra("type", "6");
                        intent.putExtra("order_index", order_index.substring(0, order_index.length() - 1));
                        intent.putExtra("order_total_price", DataUtils.mprice(object.getString("order_total_price")));
                        intent.putExtra("user_coupon", object.getString("user_coupon"));
                        intent.putExtra("order_coupon", object.getString("order_coupon"));
                        intent.putExtra("order_type", object.getString("order_type"));
                        intent.putExtra("me", object.getString("me"));
                        startActivity(intent);
                    }

                    @Override
                    public void myError(Call call, Exception e, int code) {
                        Log.d("dfdfdfdfd", "Exception: " + e.toString());
                    }
                });

    }

    /**
     * Fetches the user's addresses and uses only the first entry. With an entry, it fills the
     * contact views, hides the add button and requests shipping for that address. With none, it
     * clears address_id and the views and shows the add button, making no shipping request, so
     * earlier totals stay on screen.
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
    double total_price = 0;
    double yf = 0;
    double yh = 0;
    double lj = 0;

    /**
     * The totals are cleared before each request because the response adds into them with +=.
     * Without this reset, every return from the address screens would add the lines again.
     */
    private void goodsExpress() {
        price = 0;
        total_price = 0;
        yf = 0;
        yh = 0;
        lj = 0;
        OkHttpUtils.post()
                .url(Cofig.url("cartExpress"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("cart_index", cart_indexs)
                .addParams("address_id", address_id)
                .build()
                .execute(new MyCallBack3(mContext, true, true) {
                    @Override
                    protected void myResponse(BaseBean bean, int code) {
                        // The lines have not loaded yet, so this only records that the reply came
                        // early. ddlb then calls this method again and this reply's shipping value
                        // is dropped.
                        if (apiQRDDLBS == null) {
                            expressPending = true;
                            return;
                        }
                        // Per-line amounts are summed as sent, then divided by 100 with Arith.div.
                        // Example: total_price 1500 and 2500, manjian 500 and 0, and youhui 0 and
                        // 0 give 40.0, 5.0 and 0.0. With yf 8.0, price is 40.0 + 8.0 - 5.0 - 0.0 =
                        // 43.0.
                        for (int i = 0; i < apiQRDDLBS.size(); i++) {
                            total_price += Double.valueOf(apiQRDDLBS.get(i).getTotal_price());
                            lj += Double.valueOf(apiQRDDLBS.get(i).getOrder_deduct_manjian());
                            yh += Double.valueOf(apiQRDDLBS.get(i).getOrder_deduct_youhui());
                        }
                        total_price = Arith.div(total_price, 100);
                        lj = Arith.div(lj, 100);
                        yh = Arith.div(yh, 100);
                        yf = Double.parseDouble(DataUtils.mprice(bean.getData()));
                        // goods total plus shipping, minus both kinds of discount
                        price = total_price + yf - lj - yh;
                        tvSpzj.setText("￥" + total_price);
                        tvYf.setText("+￥" + DataUtils.mprice3(yf + ""));
                        tvMj.setText("-￥" + DataUtils.mprice3(lj + ""));
                        tvYh.setText("-￥" + DataUtils.mprice3(yh + ""));
                        tvPrice.setText("￥" + DataUtils.mprice3(price + ""));
                        tvDdzj.setText("￥" + DataUtils.mprice3(price + ""));
                        // A discount row is hidden when its sum is exactly zero, as youhui is in
                        // the example above.
                        flYh.setVisibility(yh == 0 ? View.GONE : View.VISIBLE);
                        flMj.setVisibility(lj == 0 ? View.GONE : View.VISIBLE);
                    }

                    @Override
                    public void myError(Call call, Exception e, int code) {
                    }
                });
    }
}
