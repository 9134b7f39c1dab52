/*
 * Confirms a group-buy order before payment. onCreate parses the "PTQRDD" JSON extra into
 * jsonObject and shows the shop and goods fields. Each onResume re-reads the saved address id and
 * calls address(). When that request returns at least one address, it takes the first one and
 * chains goodsExpress, which stores the shipping fee in yf and shows the totals. The submit button
 * sends address_id, the remark and yf to one of two order endpoints, and on success opens
 * ActivityQRZF with the order index and total.
 */
package com.zalsatra.members.pingtuan.activity;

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
import com.zalsatra.members.R;
import com.zalsatra.members.activity.ActivityBase;
import com.zalsatra.members.activity.ActivityQRZF;
import com.zalsatra.members.activity.ActivitySHDZ;
import com.zalsatra.members.activity.ActivitySHDZSZ;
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

public class ActivityPTQRDD extends ActivityBase {

    List<ApiJHQDLB.CartListBean> cartList;
    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.fl_ghdz)
    FrameLayout flGhdz;
    @BindView(R.id.tv_dpmc)
    TextView tvDpmc;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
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
    @BindView(R.id.tv_ddzj)
    TextView tvDdzj;
    @BindView(R.id.tv_sub)
    TextView tvSub;
    @BindView(R.id.tv_price)
    TextView tvPrice;

    String id;
    @BindView(R.id.tv_hj)
    TextView tvHj;
    /**
     * Empty until a preference or the address list supplies an id; it is sent as user_address_id
     * on both submit paths.
     */
    String address_id = "";
    /**
     * Goods and order data passed in by the caller; the submit methods read keys such as type,
     * sku_index and goods_index from it.
     */
    JSONObject jsonObject;
    /**
     * Goods price and shipping fee as doubles, set only when goodsExpress succeeds. Until then yf
     * stays 0 and that value is what the submit methods send.
     */
    double price = 0;
    double yf = 0.00;
    String cart_index="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pt_qrqd);
        ButterKnife.bind(this);
        rxTitle.setLeftFinish(mContext);

        jsonObject = JSON.parseObject(getIntent().getStringExtra("PTQRDD"));
        tvDpmc.setText(jsonObject.getString("supplier_name"));
        tvSpmc.setText(jsonObject.getString("goods_name"));
        tvSpjg.setText("￥" + DataUtils.mprice(jsonObject.getString("goods_cost")));
        tvSpzj.setText("￥" + DataUtils.mprice(jsonObject.getString("goods_cost")));
        DataUtils.MyGlide(mContext, ivImg, Cofig.CDN + jsonObject.getString("goods_icon"), 0, false);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen returns to the foreground, such as after the address screens
        // opened from tv_add or fl_ghdz. It reloads the saved id and refreshes the address and
        // shipping fee.
        address_id = PreferencesManager.getInstance().getString("address_id");
        address();


    }

    @OnClick({R.id.tv_add, R.id.fl_ghdz, R.id.tv_sub})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add:
                // Records under the "address" key which of the two address screens was opened:
                // SHDZSZ here, SHDZ for fl_ghdz.
                PreferencesManager.getInstance().putString("address", "SHDZSZ");
                startActivity(new Intent(mContext, ActivitySHDZSZ.class));
                break;
            case R.id.fl_ghdz:
                startActivity(new Intent(mContext, ActivitySHDZ.class));
                PreferencesManager.getInstance().putString("address", "SHDZ");

                break;
            case R.id.tv_sub:
                // Comparing from the literal avoids a null pointer when "type" is absent. Only "2"
                // goes to submitOrder; every other value, missing included, joins a group through
                // submitMerOrder.
                if ("2".equals(jsonObject.getString("type"))) {
                    submitOrder();
                } else {
                    submitMerOrder();
                }

                break;
        }
    }


    private void submitMerOrder() {
        // Joins a group via joinNewGroup, passing master_id, tuan_id and type from the intent
        // data. On success it opens payment with type "1".
        OkHttpUtils.post()
                .url(Cofig.url("joinNewGroup"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("master_id", jsonObject.getString("master_id"))
                .addParams("tuan_id", jsonObject.getString("tuan_id"))
                .addParams("sku_index", jsonObject.getString("sku_index"))
                .addParams("user_address_id", address_id)
                .addParams("remarks", etInput.getText().toString())
                .addParams("express_price", DataUtils.mul100("" + yf))
                .addParams("type", jsonObject.getString("type"))
                .build()
                .execute(new MyCallBack3(mContext, false, true) {
                    @Override
                    protected void myResponse(BaseBean response, int id) {
                        // This local jsonObject holds the response data and hides the field of the
                        // same name inside the callback.
                        JSONObject jsonObject = JSON.parseObject(response.getData());
                        Intent intent = new Intent(ActivityPTQRDD.this.mContext, ActivityQRZF.class);
                        intent.putExtra("type", "1");
                        intent.putExtra("order_index", jsonObject.getString("order_index"));
                        // The total is formatted with DataUtils.mprice before being passed on, so
                        // the payment screen receives display text.
                        intent.putExtra("order_total_price", DataUtils.mprice(jsonObject.getString("order_total_price")));
                        startActivity(intent);
                    }

                    @Override
                    public void myError(Call call, Exception e, int id) {

                    }
                });
    }


    /**
     * Places an ordinary order via submitOrder, using the goods_count and goods_index from the
     * intent data. On success it opens payment with type "6".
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
                .addParams("express_price", DataUtils.mul100("" + yf))
                .build()
                .execute(new MyCallBack3(mContext, false, true) {
                    @Override
                    protected void myResponse(BaseBean response, int id) {
                        JSONObject jsonObject = JSON.parseObject(response.getData());
                        Intent intent = new Intent(ActivityPTQRDD.this.mContext, ActivityQRZF.class);
                        intent.putExtra("type", "6");
                        intent.putExtra("order_index", jsonObject.getString("order_index"));
                        intent.putExtra("order_total_price", DataUtils.mprice(jsonObject.getString("order_total_price")));
                        startActivity(intent);
                    }

                    @Override
                    public void myError(Call call, Exception e, int id) {

                    }
                });
    }

    private void address() {
        // The request is filtered by address_id passed through DataUtils.dataIsEmpty; the result
        // then decides both the shown address and the value address_id holds from then on.
        OkHttpUtils.post().url(Cofig.url("personal/user_address_list"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("address_id", DataUtils.dataIsEmpty(address_id))
                .build()
                .execute(new MyCallBack3(mContext, true, true) {

                    @Override
                    protected void myResponse(BaseBean response, int id) {
                        List<ApiDZLB.ListBean> list = JSON.parseObject(response.getData(), ApiDZLB.class).getList();
                        // With no address, the add prompt appears, the id and contact fields are
                        // cleared and goodsExpress is skipped, so yf keeps whatever value it last
                        // had.
                        if (list.size() == 0) {
                            tvAdd.setVisibility(View.VISIBLE);
                            address_id = "";
                            tvName.setText("");
                            tvPhone.setText("");
                            tvAddress.setText("");
                        } else {
                            // The first entry wins; its id replaces the field value but is not
                            // written back to preferences.
                            address_id = list.get(0).getAddress_id();
                            tvAdd.setVisibility(View.GONE);
                            tvName.setText(list.get(0).getContacts());
                            tvPhone.setText(list.get(0).getPhone());
                            // Province, city, county and street are joined with no separator.
                            tvAddress.setText(list.get(0).getProvince_name() + list.get(0).getCity_name() + list.get(0).getCounty_name() + list.get(0).getAddress());
                            goodsExpress();
                        }
                    }

                    @Override
                    public void myError(Call call, Exception e, int id) {

                    }
                });
    }


    private void goodsExpress() {
        OkHttpUtils.post().url(Cofig.url("goodsExpress"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("goods_index", jsonObject.getString("goods_index"))
                .addParams("address_id", address_id)
                .addParams("goods_count", "1")
                .build()
                .execute(new MyCallBack3(mContext, true, true) {
                    @Override
                    protected void myResponse(BaseBean response, int id) {
                        // Both values pass through DataUtils.mprice and then Double.parseDouble,
                        // which throws if the formatted text is not numeric. For example, yf 3.0
                        // and price 12.5 give an Arith.add sum of 15.5, which mprice3 formats for
                        // both tvPrice and tvDdzj.
                        yf = Double.parseDouble(DataUtils.mprice(response.getData()));
                        price = Double.parseDouble(DataUtils.mprice(jsonObject.getString("goods_cost")));
                        tvYf.setText("￥" + DataUtils.mprice3("" + yf));
                        tvPrice.setText("￥" + DataUtils.mprice3("" + Arith.add(price, yf)));
                        tvDdzj.setText("￥" + DataUtils.mprice3("" + Arith.add(price, yf)));
                    }

                    @Override
                    public void myError(Call call, Exception e, int id) {

                    }
                });
    }
}
