/*
 * Shows the detail screen for one presale product and lets the user collect it, share it, or pay
 * the deposit or the balance. onCreate starts three independent requests: the product detail for
 * the goods_index extra, the share settings, and the user's invitation share link. When the detail
 * arrives, json fills the text, prices, timeline, store block, banner and collect state, and bit
 * sizes the description images off the main thread for the recycler. The weikuan field chooses the
 * purchase path: "0" opens the spec dialog and submits a presale order, and any other value sends
 * an order summary to the confirm screen.
 */
package com.zalsatra.members.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.zalsatra.members.R;
import com.zalsatra.members.bean.ApiShopingShare;
import com.zalsatra.members.bean.BaseBean;
import com.zalsatra.members.dialog.ListGGDialog;
import com.zalsatra.members.dialog.ListSXDialog;
import com.zalsatra.members.dialog.ShareDialog;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MovieUtils;
import com.zalsatra.members.net.MyCallBack3;
import com.zalsatra.members.pingtuan.adapter.SPXQSonAdapter;
import com.zalsatra.members.pingtuan.bean.ApiPTSPXQ;
import com.zalsatra.members.pingtuan.bean.ImgBean;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.members.tools.PreferencesManager;
import com.zalsatra.members.tools.ShareManager;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxtool.RxDeviceTool;
import com.vondear.rxtool.RxImageTool;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Keeps the parsed detail in api, which stays null until the detail request answers; the click
 * handler reads it, so clicks on it are ignored before then.
 */
public class ActivityYSSPXQ extends ActivityBase {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_share)
    ImageView ivshare;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_dj)
    TextView tvDj;
    @BindView(R.id.tv_lc)
    TextView tvLc;
    @BindView(R.id.tv_djsj)
    TextView tvDjsj;
    @BindView(R.id.tv_wksj)
    TextView tvWksj;
    @BindView(R.id.tv_dp_name)
    TextView tvDpName;
    @BindView(R.id.tv_dp_fs)
    TextView tvDpFs;
    @BindView(R.id.spxq_recycler)
    RecyclerView spxq_recycler;
    @BindView(R.id.fl_dp)
    FrameLayout flDp;
    @BindView(R.id.tv_sc)
    TextView tvSc;
    @BindView(R.id.tv_gwc)
    TextView tvGwc;
    @BindView(R.id.tv_ljgm)
    TextView tvLjgm;
    SPXQSonAdapter spxqSonAdapter;
    @BindView(R.id.iv_dp_img)
    ImageView ivDpImg;
    @BindView(R.id.ll_yx)
    LinearLayout llYx;
    @BindView(R.id.tv_yx)
    TextView tvYx;
    @BindView(R.id.ll_gg)
    LinearLayout llGg;
    @BindView(R.id.tv_gg)
    TextView tvGg;
    /**
     * Replaced in onCreate by the "goods_index" intent extra and sent as the product key to the
     * detail request.
     */
    String goods_index = "";
    ApiPTSPXQ api;
    List<String> goods_album;
    List<ImgBean> list;
    List<ApiPTSPXQ.TuanListBean> openingList;
    private ApiShopingShare apiShopingShare;
    private String url = "";
    private ShareManager instance;
    private ShareDialog shareDialog;
    /**
     * Filled by lunBoTu with full CDN URLs; the banner and the full-screen preview both read this
     * same list, so a tapped slide index maps straight to a preview index.
     */
    List<String> list_path = new ArrayList<>();
    /**
     * Set from yet_collect in json and again by tjsc on success; 0 means not collected, and its
     * value picks the type sent on the next collect tap.
     */
    int collect = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ys_spxq);
        ButterKnife.bind(this);
        goods_index = getIntent().getStringExtra("goods_index");
        spxq_recycler.setLayoutManager(new LinearLayoutManager(mContext));
        spxqSonAdapter = new SPXQSonAdapter();
        spxq_recycler.setAdapter(spxqSonAdapter);
        // The three requests run independently and may answer in any order; the share click checks
        // apiShopingShare, and url stays "" until invitation answers.
        data();
        initShare();
        invitation();
        instance = ShareManager.getInstance(mContext);
        shareDialog = new ShareDialog(mContext, 1f, Gravity.BOTTOM);
    }

    private void data() {
        // Posts token, device and goods_index; on success the data payload is parsed into
        // ApiPTSPXQ and drawn by json. The error callback is empty, so a failed load leaves api
        // null and only back and share respond.
        OkHttpUtils.post().url(Cofig.url("presell/presellGoodsInfo"))
                .addParams("token", MovieUtils.gettk()).addParams("device", MovieUtils.getDevice())
                .addParams("goods_index", goods_index)
                .build().execute(new MyCallBack3(this, true, true) {

            @Override
            protected void myResponse(BaseBean bean, int id) {
                api = JSON.parseObject(bean.getData(), ApiPTSPXQ.class);
                json(api);
            }

            @Override
            public void myError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * Expects goods_sku_price to hold at least one entry, since the first entry's name is read
     * without a size check.
     */
    private void json(ApiPTSPXQ api) {
        goods_album = api.getGoods_album();
        openingList = api.getTuan_list();

        tvGg.setText(api.getGoods_text());
        List<ApiPTSPXQ.GoodsSkuPriceBean> goods_sku_price = api.getGoods_sku_price();
        // Default spec label from the first SKU; it is replaced below when a balance is due.
        tvYx.setText(goods_sku_price.get(0).getSku_name());
        tvTitle.setText(DataUtils.getSpannableString("预售 " + api.getGoods_name(), "#0068C8", 0.8f, 3));
        tvPrice.setText("￥" + DataUtils.mprice(api.getGoods_cost()));

        ApiPTSPXQ.PresaleActivityBean presale_activity = api.getPresale_activity();

        tvDj.setText("定金￥" + DataUtils.mprice(presale_activity.getYushou_cash()));
        tvLc.setText("流程：" + presale_activity.getActivity_text());
        tvDjsj.setText("支付定金时间：" + presale_activity.getYushou_pre());
        tvWksj.setText("支付尾款时间：" + presale_activity.getYushou_end());

        // A weikuan of "0" means the deposit stage, so the button shows the deposit amount;
        // otherwise it shows the balance and the spec label becomes the already chosen SKU and
        // count, e.g. "Red   X2".
        if ("0".equals(api.getWeikuan())) {
            tvLjgm.setText("支付定金￥" + DataUtils.mprice(presale_activity.getYushou_cash()));
        } else {
            tvLjgm.setText("支付尾款￥" + DataUtils.mprice(api.getWeikuan()));
            tvYx.setText(api.getPresell_sku_name() + "   X" + api.getPresell_goods_count());
        }

        // Must run after goods_album is set above, because lunBoTu iterates it.
        lunBoTu();

        ApiPTSPXQ.SupplierInfoBean supplier_info = api.getSupplier_info();
        tvDpName.setText(supplier_info.getSupplier_name());
        tvDpFs.setText(supplier_info.getSupplier_focus() + "人收藏");
        // The supplier icon is a relative path, so the CDN prefix is added before loading.
        DataUtils.MyGlide(mContext, ivDpImg, Cofig.CDN + supplier_info.getSupplier_icon(), 2, false);

        List<String> goods_introduce = api.getGoods_introduce();
        // Skips the image thread entirely when there are no description images.
        if (!RxDataTool.isEmpty(goods_introduce)) {
            bit(goods_introduce);
        }


        // parseInt throws on text that is not an integer; any non-zero value is shown as
        // collected.
        collect = Integer.parseInt(api.getYet_collect());
        if (collect == 0) {
            tvSc.setText("收藏");
            Drawable nav_up = getResources().getDrawable(R.mipmap.icon_sc);
            tvSc.setCompoundDrawablesWithIntrinsicBounds(null, nav_up, null, null);
        } else {
            tvSc.setText("已收藏");
            Drawable nav_up = getResources().getDrawable(R.mipmap.icon_scs);
            tvSc.setCompoundDrawablesWithIntrinsicBounds(null, nav_up, null, null);
        }

    }


    /**
     * Downloads each description image on a new thread, because fetching a network bitmap blocks.
     * Null bitmaps are logged and skipped, so the list can be shorter than goods_introduce. The
     * finished list is handed to the adapter on the UI thread.
     */
    private void bit(List<String> goods_introduce) {
        new Thread(new Runnable() {

            @Override

            public void run() {
                // A fresh list per run; the adapter receives this same reference in setNewData.
                list = new ArrayList<>();
                for (int i = 0; i < goods_introduce.size(); i++) {
                    Bitmap bitm = RxImageTool.GetLocalOrNetBitmap(Cofig.CDN + goods_introduce.get(i));
                    if (!RxDataTool.isEmpty(bitm)) {
                        int weith = bitm.getWidth();
                        int heght = bitm.getHeight();

                        int bitWe = RxDeviceTool.getScreenWidth(mContext);
                        // scale the image height to the screen width
                        int bitHi = (int) (heght * ((float) (bitWe * 0.1) / (float) (weith * 0.1)));

                        ImgBean bean = new ImgBean(Cofig.CDN + goods_introduce.get(i), bitWe, bitHi);
                        list.add(bean);
                    } else {
                        Logger.d("为空");
                    }
                }

                // post runs setNewData on the UI thread, since adapters must not be changed from
                // the worker thread.
                spxq_recycler.post(new Runnable() {
                    public void run() {
                        spxqSonAdapter.setNewData(list);
                    }
                });
            }
        }).start();
    }

    /**
     * Appends full URLs to list_path and configures the banner; because list_path is a field and
     * is only appended to, calling this twice would repeat the images.
     */
    private void lunBoTu() {
        for (int i = 0; i < goods_album.size(); i++) {
            list_path.add(Cofig.CDN + goods_album.get(i));
        }

        //设置样式
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                Glide.with(context).load((String) path).into(imageView);
            }
        });
        //设置图片集合
        banner.setImages(list_path);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置轮播时间
        banner.setDelayTime(3000);
        //设置自动轮播
        banner.isAutoPlay(false);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6)
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int i) {
                        ImagePreview
                                .getInstance()
                                // 上下文
                                .setContext(mContext)
                                // 设置从第几张开始看（索引从0开始）
                                .setIndex(i)
                                .setImageList(list_path)
                                // 是否开启下拉关闭
                                .setEnableDragClose(true)
                                .setErrorPlaceHolder(R.mipmap.icon_zwt)
                                // 开启预览
                                .start();
                    }
                })
                .start();

    }

    /**
     * The dialog receives the whole detail to build its spec choices. onJRGWCClick closes it and
     * submits a presale order with the chosen SKU, goods index and count as text; onSureClick is
     * empty, so confirming that way places no order.
     */
    private void sx() {
        ListSXDialog listDialog = new ListSXDialog(mContext, 1f, Gravity.BOTTOM, api);
        listDialog.Visibility(true);
        listDialog.setOnAddressPickerSure(new ListSXDialog.OnAddressPickerSureListener() {
            @Override
            public void onJRGWCClick(String sku_index, String goods_index, long num, String name) {
                listDialog.cancel();
                presellSubmitOrder(sku_index, goods_index, num + "");
            }

            @Override
            public void onSureClick(String selectSkuIndex) {

            }
        });
        listDialog.setFullScreenWidth();
        listDialog.show();
    }


    /**
     * Posts the order and, on success, reads order_index and order_total_price from the payload
     * and opens the payment screen with type "3" and the price formatted by mprice. Errors are
     * ignored, so the dialog stays closed and nothing opens.
     */
    private void presellSubmitOrder(String sku_index, String goods_index, String num) {
        OkHttpUtils.post().url(Cofig.url("presellSubmitOrder")).addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice()).addParams("goods_index", goods_index).addParams("goods_count", num)
                .addParams("sku_index", sku_index)
                .build().execute(new MyCallBack3(mContext, false, true) {
            @Override
            protected void myResponse(BaseBean bean, int id) {
                JSONObject parseObject = JSON.parseObject(bean.getData());
                Intent intent = new Intent(mContext, ActivityQRZF.class);
                intent.putExtra("type", "3");
                intent.putExtra("order_index", parseObject.getString("order_index"));
                intent.putExtra("order_total_price", DataUtils.mprice(parseObject.getString("order_total_price")));
                startActivity(intent);
            }

            @Override
            public void myError(Call call, Exception e, int id) {
            }
        });

    }

    /**
     * Balance path: packs the supplier, goods, count, balance and presell id into one JSON string
     * under the "MSQRDD" extra with type "1". The saved address_id preference is removed before
     * the confirm screen starts.
     */
    private void ys() {
        JSONObject object = new JSONObject();
        object.put("supplier_name", api.getSupplier_info().getSupplier_name());
        object.put("goods_index", api.getGoods_index());
        object.put("goods_icon", api.getGoods_icon());
        object.put("goods_name", api.getGoods_name());
        object.put("goods_cost", api.getGoods_cost());
        object.put("goods_count", api.getPresell_goods_count());
        object.put("weikuan", api.getWeikuan());
        object.put("presell_id", api.getPresell_id());
        object.put("type", "1");
        Intent intent = new Intent(mContext, ActivityMSQRDD.class);
        PreferencesManager.getInstance().remove("address_id");
        intent.putExtra("MSQRDD", object.toJSONString());
        startActivity(intent);
    }

    @OnClick({R.id.iv_back, R.id.fl_dp, R.id.tv_sc, R.id.ll_gg, R.id.tv_ljgm, R.id.iv_share, R.id.ll_yx,R.id.tv_gwc})
    public void onViewClicked(View view) {
        // Until the detail arrives only back and share work; the other branches read api and would
        // throw on null.
        if (api == null && view.getId() != R.id.iv_back && view.getId() != R.id.iv_share) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.fl_dp:
                // Opens the store page for this product's supplier_id.
                Intent intent = new Intent(mContext, ActivityDPZY.class);
                intent.putExtra("supplier_id", api.getSupplier_info().getSupplier_id());
                startActivity(intent);
                break;
            case R.id.tv_sc:
                // collect and the label change only when tjsc succeeds.
                // Type 0 sets the label to collected, type 1 sets it back.
                if (collect == 0) {
                    tjsc(0);
                } else {
                    tjsc(1);
                }
                break;
            case R.id.ll_gg:
                // Shows the full spec text list from the detail in a bottom dialog.
                ListGGDialog listDialog = new ListGGDialog(mContext, 1f, Gravity.BOTTOM, api.getGoods_texts());
                listDialog.setFullScreenWidth();
                listDialog.show();
                break;
            case R.id.tv_ljgm:
                // Same weikuan rule as the button label in json, so the button text always matches
                // the action taken.
                if ("0".equals(api.getWeikuan())) {
                    //定金
                    sx();
                } else {
                    //尾款
                    ys();
                }
                break;
            case R.id.iv_share:
                // Without share settings the tap does nothing; the two listeners are reset on
                // every tap and use whatever url holds at click time.
                if (apiShopingShare == null) break;
                shareDialog.show();
                shareDialog.setWXListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //微信
                        instance.shareWebUrlImage(url, apiShopingShare.getShare_title(), apiShopingShare.getShare_desc(), 0, Cofig.cdn() + apiShopingShare.getShare_image());
                    }
                });
                shareDialog.setWXPYQListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //微信朋友圈
                        instance.shareWebUrlImage(url, apiShopingShare.getShare_title(), apiShopingShare.getShare_desc(), 1, Cofig.cdn() + apiShopingShare.getShare_image());
                    }
                });
                break;
            case R.id.ll_yx:
            // The spec row opens the dialog only in the deposit stage; once a balance is due the
            // spec is fixed and the tap is ignored.
            if ("0".equals(api.getWeikuan())) {
                sx();
            }
            break;
        }
        // Runs after every click, including back; shareDialog is created in onCreate, so it is set
        // before any click.
        shareDialog.setFullScreenWidth();

    }

    /**
     * Posts data_id as the goods index with collect_type "0". collect and the icon are updated
     * only when bean.isSuccess(), so a failed or errored call leaves both unchanged and the next
     * tap sends the same type again.
     */
    private void tjsc(final int type) {
        OkHttpUtils.post().url(Cofig.url("addCollect"))
                .addParams("token", MovieUtils.gettk()).addParams("device", MovieUtils.getDevice())
                .addParams("data_id", api.getGoods_index()).addParams("collect_type", "0")
                .addParams("type", type + "").build().execute(new MyCallBack3(mContext, false, true) {
            @Override
            protected void myResponse(BaseBean bean, int id) {
                if (bean.isSuccess()) {
                    if (type == 0) {
                        collect = 1;
                        tvSc.setText("已收藏");
                        Drawable nav_up = getResources().getDrawable(R.mipmap.icon_scs);
                        tvSc.setCompoundDrawablesWithIntrinsicBounds(null, nav_up, null, null);
                    } else {
                        collect = 0;
                        tvSc.setText("收藏");
                        Drawable nav_up = getResources().getDrawable(R.mipmap.icon_sc);
                        tvSc.setCompoundDrawablesWithIntrinsicBounds(null, nav_up, null, null);
                    }
                }
            }

            @Override
            public void myError(Call call, Exception e, int id) {

            }
        });

    }

    /**
     * 得到分享设置
     */
    public void initShare() {
        // Fetches share settings with type "1" and no token; the share icon is shown only when
        // share_button equals "1", though apiShopingShare is stored either way, so a share tap
        // still works if the icon was hidden.
        OkHttpUtils.get().url(Cofig.url("set/getShareSet"))
                .addParams("type", "1").build().
                execute(new MyCallBack3(mContext, false, false) {
                    @Override
                    protected void myResponse(BaseBean bean, int id) {
                        apiShopingShare = JSON.parseObject(bean.getData(), ApiShopingShare.class);
                        if (apiShopingShare.getShare_button().equals("1")) {
                            ivshare.setVisibility(View.VISIBLE);
                        } else {
                            ivshare.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void myError(Call call, Exception e, int id) {

                    }
                });
    }

    /**
     * Stores share_url from the payload as the link for both share targets; until this answers url
     * stays "".
     */
    private void invitation() {
        OkHttpUtils.get().url(Cofig.url("personal/getInvitation"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .build().execute(new MyCallBack3(mContext, false, true) {
            @Override
            protected void myResponse(BaseBean bean, int id) {
                JSONObject jsonObject = JSON.parseObject(bean.getData());
                // Overwrites url on each success; an absent key gives null from getString.
                url = jsonObject.getString("share_url");
            }

            @Override
            public void myError(Call call, Exception e, int id) {

            }
        });

    }

}
