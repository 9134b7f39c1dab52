/*
 * Shows one merchant's goods in two linked lists, categories in LB1Adapter and the chosen
 * category's goods in LB2Adapter, parsed from the JSON given to newInstance. Tapping a goods row
 * opens its detail activity, and tapping a child view opens ListSXGGDialog, whose choice is posted
 * to addMerGoodsCart and followed by purchase(). purchase() reloads this merchant's cart to update
 * tvPrice and isInventory, and sets folg so that onResume refreshes the cart after the first load.
 * The cart view opens SureQDLBDialog, and both checkout paths open ActivityXXDPTJDD unless the
 * stored check_status is "3" or the total is 0.
 */
package com.zalsatra.members.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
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
import com.zalsatra.members.activity.ActivityXXDPSPXQ;
import com.zalsatra.members.activity.ActivityXXDPTJDD;
import com.zalsatra.members.adapter.LB1Adapter;
import com.zalsatra.members.adapter.LB2Adapter;
import com.zalsatra.members.bean.ApiJHQDLB;
import com.zalsatra.members.bean.ApiXXDPSY;
import com.zalsatra.members.bean.BaseBean;
import com.zalsatra.members.dialog.ListSXGGDialog;
import com.zalsatra.members.dialog.SureQDLBDialog;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MovieUtils;
import com.zalsatra.members.net.MyCallBack3;
import com.zalsatra.members.tools.Arith;
import com.zalsatra.members.tools.DataView;
import com.zalsatra.members.tools.NoDoubleClickUtils;
import com.zalsatra.members.tools.PreferencesManager;
import com.zalsatra.members.tools.RxToast;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.vondear.rxtool.RxDataTool;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

public class FragmentDD extends BaseLazyLoadFragment {


    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.recyclerview2)
    RecyclerView mRecyclerView2;
    @BindView(R.id.fl_qd)
    FrameLayout flQd;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.ll_js)
    FrameLayout llJs;


    LB1Adapter mAdapter;
    LB2Adapter mLBAdapter;
    ApiXXDPSY apiXXDPSY;
    ListSXGGDialog listDialog;
    /**
     * Stays false until purchase() first runs; onResume checks it because purchase() reads
     * apiXXDPSY, which is only parsed in onLazyLoad.
     */
    boolean folg = false;
    /**
     * Updated by each cart response; false once any cart line reports zero inventory, which blocks
     * checkout from ll_js.
     */
    boolean isInventory = true ;


    List<ApiJHQDLB.CartListBean> cartList;
    /**
     * Reset to 0 in each cart response and then rebuilt in place by price().
     */
    double price = 0 ;

    /**
     * The JSON is only stored here under the "type" key; it is parsed later in onLazyLoad.
     */
    public static FragmentDD newInstance(String json) {

        FragmentDD fragmentMessage = new FragmentDD();
        Bundle arguments = new Bundle();
        arguments.putString("type", json);
        fragmentMessage.setArguments(arguments);
        return fragmentMessage;
    }

    List<ApiXXDPSY.ListBean> list;

    @Override
    public void onLazyLoad() {

        // Without arguments nothing loads, purchase() is never called and folg stays false, so
        // onResume also skips the cart request.
        if (getArguments() != null) {
            apiXXDPSY = JSON.parseObject(getArguments().getString("type"), ApiXXDPSY.class);
            list = apiXXDPSY.getList();
            // When categories exist the first one's goods are shown at once, or an empty view if
            // it has none; with no categories the goods list is hidden.
            if ( list.size() != 0 ){
                mAdapter.setNewData(list);
                if ( list.get(0).getGoods_list().size() == 0 ){
                    mLBAdapter.setEmptyView(DataView.Empty(mContext,""));
                }else{
                    mLBAdapter.setNewData(list.get(0).getGoods_list());
                }
            }else{
                mAdapter.setEmptyView(DataView.Empty(mContext,""));
                mRecyclerView2.setVisibility(View.GONE);
            }
            purchase() ;
        }
    }


    @Override
    public void onResume() {
        super.onResume();


        if ( folg ){
            purchase();
        }
    }

    @Override
    public void initEvent(View view) {

        ButterKnife.bind(this, view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setHasFixedSize(true);
        mAdapter = new LB1Adapter();
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView2.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView2.setHasFixedSize(true);

        mLBAdapter = new LB2Adapter();
        mRecyclerView2.setAdapter(mLBAdapter);
        // Selecting a category marks it as current and redraws the whole list so the highlight
        // moves, then swaps in that category's goods or an empty view.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ApiXXDPSY.ListBean bean = (ApiXXDPSY.ListBean) adapter.getItem(position);
                List<ApiXXDPSY.ListBean.GoodsListBean> goodsList = bean.getGoods_list();
                mAdapter.setCurrentItem(position);
                mLBAdapter.setNewData(goodsList);
                mAdapter.notifyDataSetChanged();
                if (RxDataTool.isEmpty(goodsList)) {
                    mLBAdapter.setEmptyView(DataView.Empty(mContext,""));
                }
            }
        });
        mLBAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The double-click guard stops repeated taps from starting several detail screens;
                // the detail screen gets the goods id and the merchant info as JSON.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    ApiXXDPSY.ListBean.GoodsListBean bean = (ApiXXDPSY.ListBean.GoodsListBean) adapter.getItem(position);
                    Intent intent = new Intent(mContext, ActivityXXDPSPXQ.class);
                    intent.putExtra("goods_id", bean.getMerchant_goods_id());
                    intent.putExtra("merinfo", JSON.toJSONString(apiXXDPSY.getMerInfo()));
                    startActivity(intent);
                }
            }
        });

        mLBAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ApiXXDPSY.ListBean.GoodsListBean bean = (ApiXXDPSY.ListBean.GoodsListBean) adapter.getItem(position);

                showSpecDialog(bean);

            }
        });

    }


    private void showSpecDialog(ApiXXDPSY.ListBean.GoodsListBean bean) {
        // Kept in a field so the addToCart response can close it after a successful add.
        listDialog = new ListSXGGDialog(mContext, 1f, Gravity.CENTER, bean);
        listDialog.setOnAddressPickerSure(new ListSXGGDialog.OnAddressPickerSureListener() {
            @Override
            public void onClick(JSONObject jsonObject) {
                Logger.json(jsonObject.toJSONString());
                // The dialog's loss_number value is sent to the server as goods_count.
                addToCart(jsonObject.getString("sku_index"), jsonObject.getString("goods_index"), jsonObject.getString("loss_number"));
            }
        });
        listDialog.setFullScreenWidth();
        listDialog.show();
    }

    /**
     * 加入购物车
     */
    private void addToCart(String sku_index, String goods_index, String goods_count) {
        OkHttpUtils.post()
                .url(Cofig.url("addMerGoodsCart"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("goods_index", goods_index)
                .addParams("sku_index", sku_index)
                .addParams("goods_count", goods_count)
                .build()
                .execute(new MyCallBack3(mContext, false, true) {
                    @Override
                    protected void myResponse(BaseBean bean, int requestId) {
                        // On an unsuccessful response the spec dialog stays open and the cart is
                        // not reloaded.
                        if (bean.isSuccess()) {
                            purchase();
                            listDialog.cancel();
                        }
                    }

                    @Override
                    public void myError(Call call, Exception e, int requestId) {

                    }
                });
    }

    private void purchase() {
        // Set before the request is sent, so even a failed request turns on the onResume refresh.
        folg = true ;
        OkHttpUtils.post()
                .url(Cofig.url("merCartList"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("merchant_id", apiXXDPSY.getMerInfo().getMerchant_id())
                .build()
                .execute(new MyCallBack3(mContext, false, false) {
                    @Override
                    protected void myResponse(BaseBean bean, int requestId) {
                        price = 0 ;
                        isInventory = true ;
                        ApiJHQDLB jhqdlb = JSON.parseObject(bean.getData(), ApiJHQDLB.class);
                        cartList = jhqdlb.getCartList();
                        // The else branch relies on price having been reset to 0 above, because
                        // price() adds onto the field.
                        if ( cartList.size() == 0){
                            price = 0 ;
                            tvPrice.setText("￥0.0");
                        }else{
                            tvPrice.setText(price());
                        }
                        for ( int j  = 0 ; j < cartList.size() ; j ++ ){
                            if ( Long.valueOf(cartList.get(j).getGoods_inventory()) == 0 ){
                                isInventory = false ;
                                break;
                            }
                        }
                    }

                    @Override
                    public void myError(Call call, Exception e, int requestId) {

                    }
                });
    }


    /**
     * Adds goods_cost divided by 100 times goods_count for each line onto the price field and
     * returns it with the yuan sign; a total of 25.0 gives "￥25.0". Called twice without a reset,
     * it would count every line twice.
     */
    private String price() {
        for (int j = 0; j < cartList.size(); j++) {

            double mul = Arith.mul(Arith.div(Double.valueOf(cartList.get(j).getGoods_cost()), 100), Double.valueOf(cartList.get(j).getGoods_count()));
            price += mul;
        }
        return "￥" + price;
    }

    @Override
    protected int setView() {
        return R.layout.fragment_dd;
    }


    @OnClick({R.id.fl_qd, R.id.ll_js})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_qd:
                // The dialog opens only after a cart response with at least one line.
                if ( cartList != null && cartList.size() != 0 ){
                    // The merchant id is passed so the dialog fetches this same cart itself.
                    SureQDLBDialog dialog = new SureQDLBDialog(mContext ,1f , Gravity.BOTTOM, apiXXDPSY.getMerInfo().getMerchant_id());
                    dialog.setFullScreenWidth();
                    dialog.show();
                    isInventory = dialog.isInventory ;
                    Logger.d(isInventory);
                    // Reloads the cart when the dialog closes, so the price and stock flag here
                    // reflect edits made inside it.
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            purchase();
                        }
                    });
                    dialog.setOnSure(new SureQDLBDialog.OnSureListener() {
                        @Override
                        public void onClick(double prices) {
                            // When the stored check_status is "3" the toast says the shop is
                            // closed and checkout is refused; a zero total also returns silently.
                            if ("3".equals(PreferencesManager.getInstance().getString("check_status"))){
                                RxToast.success("店铺已打烊");
                            }else{
                                if (prices == 0) return;
                                Intent i = new Intent(mContext, ActivityXXDPTJDD.class);
                                i.putExtra("merinfo", JSON.toJSONString(apiXXDPSY.getMerInfo()));
                                startActivity(i);
                            }


                        }
                    });
                }


                break;
            case R.id.ll_js:
                // Same closed-shop rule as the dialog path; this path also requires isInventory
                // and a nonzero price before it opens the order screen, and otherwise shows a
                // toast saying some goods lack stock.
                if ("3".equals(PreferencesManager.getInstance().getString("check_status"))){
                    RxToast.success("店铺已打烊");
                }else{
                    if (isInventory) {
                        if (price == 0) return;
                        Intent intent = new Intent(mContext, ActivityXXDPTJDD.class);
                        intent.putExtra("merinfo", JSON.toJSONString(apiXXDPSY.getMerInfo()));
                        startActivity(intent);
                    } else {
                        RxToast.success("有库存不足的商品");
                    }
                }

                break;
        }
    }
}
