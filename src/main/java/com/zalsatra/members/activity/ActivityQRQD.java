/*
 * Shows a checkout screen for the cart. On creation it fetches the cart from "merCartList", totals
 * the price and item count, and joins the cart indexes. On each resume it fetches the address
 * list, filtered by the stored address_id, and shows the first entry. Submitting posts the joined
 * cart indexes, the remark and address_id to "submitMerOrder", then opens ActivityQRZF with the
 * returned order indexes and total. The submit request sends whatever values the loading callbacks
 * last stored in address_id and cart_index.
 */
package com.zalsatra.members.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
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
import com.vondear.rxui.view.RxTitle;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

public class ActivityQRQD extends ActivityBase {

    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.fl_ghdz)
    FrameLayout flGhdz;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_hj)
    TextView tvHj;
    @BindView(R.id.tv_sub)
    TextView tvSub;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    /**
     * Receives the cart lines once merCartList has answered; it holds no data before then.
     */
    QDLBAdapter qdlbAdapter;
    /**
     * Set by the merCartList callback and read by price(), so price() must run after it is
     * assigned.
     */
    List<ApiJHQDLB.CartListBean> cartList;
    /**
     * Starts empty, is reloaded from preferences on resume, is then replaced by the first server
     * address, and is sent as user_address_id on submit.
     */
    String address_id = "";
    /**
     * Running totals that price() adds to, one cart line at a time.
     */
    double price = 0;
    int count = 0;
    /**
     * Comma-joined cart indexes built by price(), e.g. "12,15", and sent as cart_index on submit.
     */
    String cart_index = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrqd);
        ButterKnife.bind(this);
        rxTitle.setLeftFinish(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setHasFixedSize(true);
        qdlbAdapter = new QDLBAdapter();
        recyclerView.setAdapter(qdlbAdapter);
        // The cart is requested only once, here, while the address is requested in onResume, which
        // also runs right after onCreate.
        merCartList();
    }

    /**
     * Reloads the address on every resume, the one chosen in ActivitySHDZ (address_id) first, as
     * ActivityQRDD2 does.
     */
    @Override
    protected void onResume() {
        super.onResume();
        address_id = PreferencesManager.getInstance().getString("address_id");
        address();
    }

    @OnClick({R.id.tv_add, R.id.fl_ghdz, R.id.tv_sub})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add:
                // Records under the "address" preference which address screen was opened: "SHDZSZ"
                // for adding an address.
                PreferencesManager.getInstance().putString("address", "SHDZSZ");
                startActivity(new Intent(mContext, ActivitySHDZSZ.class));
                break;
            case R.id.fl_ghdz:
                startActivity(new Intent(mContext, ActivitySHDZ.class));
                // Records "SHDZ" under the same "address" key when the address list screen is
                // opened.
                PreferencesManager.getInstance().putString("address", "SHDZ");
                break;
            case R.id.tv_sub:
                submitMerOrder();
                break;
        }
    }

    private void submitMerOrder() {
        OkHttpUtils.post()
                .url(Cofig.url("submitMerOrder"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("cart_index", cart_index)
                .addParams("order_remark", etInput.getText().toString())
                .addParams("user_address_id", address_id)
                .build()
                .execute(new MyCallBack3(mContext, false, true) {
                    @Override
                    protected void myResponse(BaseBean o, int id) {
                        // The response data holds "list", an array of objects with order_index,
                        // plus order_total_price at the top level.
                        JSONObject jsonObject = JSON.parseObject(o.getData());
                        JSONArray jsonArray = jsonObject.getJSONArray("list");
                        String string = "";
                        // Joins each order_index with a trailing comma, e.g. "A1" and "A2" give
                        // "A1,A2,", which the extra below trims to "A1,A2".
                        for (int i = 0; i < jsonArray.size(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            String orderIndex = jsonObject1.getString("order_index");
                            string += orderIndex + ",";
                        }
                        Logger.d(string);
                        Intent intent = new Intent(mContext, ActivityQRZF.class);
                        // ActivityQRZF receives type "0" together with the order indexes and the
                        // total passed through DataUtils.mprice.
                        intent.putExtra("type", "0");
                        intent.putExtra("order_index", string.substring(0, string.length() - 1));
                        intent.putExtra("order_total_price",DataUtils.mprice(jsonObject.getString("order_total_price")));
                        startActivity(intent);
                    }

                    @Override
                    public void myError(Call call, Exception e, int id) {
                    }
                });
    }

    private void merCartList() {
        OkHttpUtils.post()
                .url(Cofig.url("merCartList"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .build()
                .execute(new MyCallBack3(mContext, false, true) {
                    @Override
                    protected void myResponse(BaseBean o, int id) {
                        ApiJHQDLB apiJHQDLB = JSON.parseObject(o.getData(), ApiJHQDLB.class);
                        cartList = apiJHQDLB.getCartList();
                        // The totals are computed before the adapter gets the list, so the labels
                        // and the rows come from the same cartList.
                        price();
                        qdlbAdapter.setNewData(cartList);
                    }

                    @Override
                    public void myError(Call call, Exception e, int id) {
                    }
                });
    }

    private void price() {
        for (int i = 0; i < cartList.size(); i++) {
            // goods_price is read as hundredths and divided by 100 through Arith. For example,
            // price "1250" and count "2" give 12.5 × 2 = 25.0, shown as "￥25.0", and count grows
            // by 2.
            double div = Arith.div(Double.valueOf(cartList.get(i).getGoods_price()), 100.0);
            double mul = Arith.mul(div, Double.valueOf(cartList.get(i).getGoods_count()));
            price += mul;
            // goods_count is parsed twice, once as a double for the amount and once as an int for
            // the piece total.
            count += Integer.parseInt(cartList.get(i).getGoods_count());
            cart_index += (cartList.get(i).getCart_index() + ",");
        }
        // Drops the trailing comma left by the loop, so "12,15," becomes "12,15".
        cart_index = cart_index.substring(0, cart_index.length() - 1);
        tvPrice.setText("￥" + price);
        // Shows the number of cart lines and the total pieces, e.g. 3 lines and 5 pieces give
        // "3种共5件,合计：".
        tvHj.setText(cartList.size() + "种共" + count + "件,合计：");
    }

    private void address() {
        OkHttpUtils.post()
                .url(Cofig.url("address/user_address_list"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("address_id", DataUtils.dataIsEmpty(address_id))
                .build()
                .execute(new MyCallBack3(mContext, true, true) {
                    @Override
                    protected void myResponse(BaseBean o, int id) {
                        ApiDZLB apiDZLB = JSON.parseObject(o.getData(), ApiDZLB.class);
                        List<ApiDZLB.ListBean> list = apiDZLB.getList();
                        // When no address comes back, only the add button is shown, and the name,
                        // phone, address text and address_id keep their earlier values.
                        if (list.size() == 0) {
                            tvAdd.setVisibility(View.VISIBLE);
                        } else {
                            // The first address in the server list (the chosen one, else the
                            // default) is taken as the delivery address, and the add button is hidden.
                            address_id = list.get(0).getAddress_id();
                            tvAdd.setVisibility(View.GONE);
                            tvName.setText(list.get(0).getContacts());
                            tvPhone.setText(list.get(0).getPhone());
                            // Province, city, county and street are joined with no separator.
                            tvAddress.setText(list.get(0).getProvince_name() + list.get(0).getCity_name() + list.get(0).getCounty_name() + list.get(0).getAddress());
                        }
                    }

                    @Override
                    public void myError(Call call, Exception e, int id) {
                    }
                });
    }
}
