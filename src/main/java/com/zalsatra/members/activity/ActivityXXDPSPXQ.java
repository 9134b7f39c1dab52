/*
 * Shows a merchant goods detail page and lets the user add a chosen spec to the merchant cart and
 * move on to ordering. onCreate reads goods_id and merinfo, then initdata fetches merGoodsInfo,
 * fills the name, price, sales, banner and info list, and only then calls purchase, which needs
 * the merchant id from that reply. purchase reloads the merchant's cart list, sums its total into
 * price and clears isInventory when any line has zero stock; both fields gate the checkout tap. It
 * is rerun after a successful add and after the cart dialog closes, so the total follows the
 * server.
 */
package com.zalsatra.members.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.zalsatra.members.R;
import com.zalsatra.members.adapter.SPXQLBAdapter;
import com.zalsatra.members.bean.ApiJHQDLB;
import com.zalsatra.members.bean.ApiXXDPSPXQ;
import com.zalsatra.members.bean.BaseBean;
import com.zalsatra.members.dialog.ListSPXQSXGGDialog;
import com.zalsatra.members.dialog.SureQDLBDialog;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MovieUtils;
import com.zalsatra.members.net.MyCallBack3;
import com.zalsatra.members.tools.Arith;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.members.tools.PreferencesManager;
import com.zalsatra.members.tools.RxToast;
import com.vondear.rxui.view.RxTitle;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ActivityXXDPSPXQ extends ActivityBase {

    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_dj)
    TextView tvDj;
    @BindView(R.id.tv_xl)
    TextView tvXl;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.fl_qd)
    FrameLayout flQd;
    @BindView(R.id.ll_js)
    FrameLayout llJs;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    /**
     * Defaults are replaced by the intent extras in onCreate.
     */
    String goods_id = "";
    List<String> imgs;
    List<ApiXXDPSPXQ.SkuListBean> sku_list;
    /**
     * Set by initdata's reply; purchase, the spec dialog and the cart dialog all read it, so they
     * rely on that request having finished.
     */
    ApiXXDPSPXQ apiSPXQ;
    SPXQLBAdapter mAdapter;
    String merinfo = "";
    /**
     * Null until the first purchase reply, which is why the cart click checks for null before
     * opening the dialog.
     */
    List<ApiJHQDLB.CartListBean> cartList;
    /**
     * Cart total after dividing each cost by 100; 0 means an empty cart and stops checkout.
     */
    double price = 0;
    ListSPXQSXGGDialog listDialog;
    /**
     * Reset to true at the start of each purchase call and cleared by its reply when a line has no
     * stock.
     */
    boolean isInventory = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xxdp_spxq);
        ButterKnife.bind(this);
        rxTitle.setLeftFinish(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new SPXQLBAdapter();
        recyclerView.setAdapter(mAdapter);


        goods_id = getIntent().getStringExtra("goods_id");
        merinfo = getIntent().getStringExtra("merinfo");
        initdata();
    }

    private void initdata() {
        OkHttpUtils.post()
                .url(Cofig.url("merGoodsInfo"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("merchant_goods_id", goods_id)
                .build()
                .execute(new MyCallBack3(mContext, false, false) {
                    @Override
                    protected void myResponse(BaseBean response, int id) {
                        // The data string is parsed into ApiXXDPSPXQ; album and sku list are kept
                        // in fields, and the info list goes straight to the adapter.
                        apiSPXQ = JSON.parseObject(response.getData(), ApiXXDPSPXQ.class);
                        imgs = apiSPXQ.getGoods_album();
                        List<ApiXXDPSPXQ.InfoBean> info = apiSPXQ.getInfo();
                        sku_list = apiSPXQ.getSku_list();

                        tvName.setText(apiSPXQ.getMerchant_goods_name());
                        tvDj.setText("￥" + DataUtils.mprice(apiSPXQ.getGoods_cost()));
                        tvXl.setText("销量" + apiSPXQ.getMerchant_goods_sale());

                        initBanner();
                        mAdapter.setNewData(info);
                        purchase();
                    }

                    @Override
                    public void myError(Call call, Exception e, int id) {

                    }
                });
    }


    /**
     * 进货清单列表
     */
    private void purchase() {


        // Reset before the request, so until the reply arrives the stock check lets checkout
        // through.
        isInventory = true;
        OkHttpUtils.post()
                .url(Cofig.url("merCartList"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("merchant_id", apiSPXQ.getMerchant_id())
                .build()
                .execute(new MyCallBack3(mContext, false, false) {
                    @Override
                    protected void myResponse(BaseBean response, int id) {

                        // The total is rebuilt from zero on each reply so repeated calls do not
                        // add up.
                        price = 0.0;
                        ApiJHQDLB purchaseList = JSON.parseObject(response.getData(), ApiJHQDLB.class);
                        cartList = purchaseList.getCartList();

                        if (cartList.size() == 0) {
                            price = 0;
                            tvPrice.setText("￥0.0");

                        } else {
                            for (int i = 0; i < cartList.size(); i++) {
                                // Each line adds goods_cost / 100 * goods_count using Arith; e.g.
                                // a cost of "1250" and a count of "2" give 12.5 * 2 = 25.0.
                                double a = Arith.mul(Arith.div(Double.valueOf(cartList.get(i).getGoods_cost()), 100), Double.valueOf(cartList.get(i).getGoods_count()));
                                price = price + a;

                            }
                            // The sum is shown with plain double formatting, e.g. 25.0 prints as
                            // ￥25.0.
                            tvPrice.setText("￥" + price);
                        }


                        // One line with a stock of 0 is enough to block checkout; the loop stops
                        // at the first one.
                        for (int i = 0; i < cartList.size(); i++) {
                            if (Long.valueOf(cartList.get(i).getGoods_inventory()) == 0) {
                                isInventory = false;
                                break;
                            }
                        }


                    }

                    @Override
                    public void myError(Call call, Exception e, int id) {

                    }
                });


    }

    private void initBanner() {
        // Each album path is prefixed with the CDN base before being given to the banner.
        List<String> mList = new ArrayList<>();
        for (int i = 0; i < imgs.size(); i++) {
            mList.add(Cofig.CDN + imgs.get(i));
        }
        //设置内置样式
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置图片加载器
        banner.setImageLoader(new ImageLoader() {
            // The banner passes back the strings given to setImages, so the cast to String holds.
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {

                Glide.with(context)
                        .load((String) path)
                        .into(imageView);
            }
        });
        //设置图片网址或地址的集合
        banner.setImages(mList);
        //设置轮播的动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置轮播间隔时间
        banner.setDelayTime(3000);
        //关闭自动轮播
        banner.isAutoPlay(false);
        //设置指示器的位置
        banner.setIndicatorGravity(BannerConfig.CENTER)
                //轮播图的点击监听
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                    }
                })
                //启动轮播图
                .start();
    }

    /**
     * tv_add opens the spec picker, ll_js tries checkout, fl_qd shows the cart dialog.
     */
    @OnClick({R.id.ll_js, R.id.fl_qd, R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add:

                showSpecDialog();

                break;
            case R.id.ll_js:
                // Checkout checks in order: a stored check_status of "3" shows the shop-closed
                // toast, then any out-of-stock line, then the total; only a nonzero total starts
                // ActivityXXDPTJDD with merinfo, and a zero total does nothing visible.
                if ("3".equals(PreferencesManager.getInstance().getString("check_status"))) {
                    RxToast.success("店铺已打烊");
                } else if (!isInventory) {
                    RxToast.success("有库存不足的商品");
                } else {
                    if (price != 0) {
                        Intent intent = new Intent(mContext, ActivityXXDPTJDD.class);
                        intent.putExtra("merinfo", merinfo);
                        startActivity(intent);
                    }


                }

                break;
            case R.id.fl_qd:

                // The cart dialog opens only when the last purchase reply had lines.
                if (cartList != null && cartList.size() != 0) {
                    SureQDLBDialog dialog = new SureQDLBDialog(mContext, 1.0f, Gravity.BOTTOM, apiSPXQ.getMerchant_id());
                    dialog.setFullScreenWidth();
                    dialog.show();
                    isInventory = dialog.isInventory;
                    // Closing the dialog always reloads the cart, so price and isInventory reflect
                    // whatever changed inside it.
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {

                            purchase();
                        }
                    });

                    dialog.setOnSure(new SureQDLBDialog.OnSureListener() {
                        @Override
                        public void onClick(double price) {
                            if ("3".equals(PreferencesManager.getInstance().getString("check_status"))) {
                                RxToast.success("店铺已打烊");
                            } else {

                                if (price != 0) {
                                    Intent intent = new Intent(mContext, ActivityXXDPTJDD.class);
                                    intent.putExtra("merinfo", merinfo);
                                    startActivity(intent);

                                }


                            }
                        }
                    });


                }


                break;
        }
    }

    /**
     * 点击商品属性
     * */
    private void showSpecDialog() {
        // A new dialog is built on each tap from the loaded detail and kept in listDialog so
        // addToCart can close it after success.
        listDialog = new ListSPXQSXGGDialog(mContext, 1.0f, Gravity.CENTER, apiSPXQ);

        listDialog.setOnAddressPickerSure(new ListSPXQSXGGDialog.OnAddressPickerSureListener() {

            @Override
            public void onClick(JSONObject jsonObject) {

                Logger.json(jsonObject.toJSONString());
                // The picked spec arrives as JSON; its loss_number is what addToCart sends as the
                // goods count.
                addToCart(jsonObject.getString("sku_index"), jsonObject.getString("goods_index"),jsonObject.getString("loss_number"));


            }
        });

        listDialog.setFullScreenWidth();
        listDialog.show();
    }

    /**
     * 直接加入到购物车
     */
    private void addToCart(String sku_index, String goods_index,String loss_number) {
        // Adds the spec to the cart; only when the response reports success is the cart reloaded
        // and the spec dialog cancelled, so a failed add keeps the dialog open.
        OkHttpUtils.post()
                .url(Cofig.url("addMerGoodsCart"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("goods_index", goods_index)
                .addParams("sku_index", sku_index)
                .addParams("goods_count", loss_number)
                .build()
                .execute(new MyCallBack3(mContext, false, true) {
                    @Override
                    protected void myResponse(BaseBean response, int id) {
                        if (response.isSuccess()) {
                           purchase();
                           listDialog.cancel();
                        }
                    }

                    @Override
                    public void myError(Call call, Exception e, int id) {

                    }
                });
    }
}
