/*
 * Shows one product's detail screen: it posts the goods index from the starting intent to the
 * "goodsInfo" endpoint and fills every section of the page from the parsed response. The response
 * handler `json` stores the result in `api`, then builds the media pager (a video page plus an
 * image page, or the image page alone), the banner carousel, the first review, the supplier card,
 * the introduction image list and the favourite state. Until `api` is set, `onViewClicked` ignores
 * every button except back and home, because those handlers read from it. Purchase, add-to-cart
 * and favourite actions open SKU dialogs or send further POST requests. `onResume` and `onPause`
 * change the player library's static orientation settings for as long as this screen is in front.
 */
package com.zalsatra.members.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import cn.jzvd.Jzvd;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.zalsatra.members.R;
import com.zalsatra.members.adapter.PJLBSonAdapter;
import com.zalsatra.members.bean.BaseBean;
import com.zalsatra.members.dialog.ListGGDialog2;
import com.zalsatra.members.dialog.ListMSDialog;
import com.zalsatra.members.dialog.ListSXDialogTWO;
import com.zalsatra.members.dialog.ShareDialog;
import com.zalsatra.members.dialog.SureDialogKF;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MovieUtils;
import com.zalsatra.members.net.MyCallBack3;
import com.zalsatra.members.pingtuan.adapter.SPXQSonAdapter;
import com.zalsatra.members.pingtuan.bean.ApiPTSPXQ2;
import com.zalsatra.members.pingtuan.bean.ImgBean;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.members.tools.DateUtils;
import com.zalsatra.members.tools.NoDoubleClickUtils;
import com.zalsatra.members.tools.PreferencesManager;
import com.zalsatra.members.tools.RxToast;
import com.zalsatra.members.tools.ShareManager;
import com.zalsatra.members.video.FragmentSP;
import com.zalsatra.members.video.FragmentTP;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxtool.RxDeviceTool;
import com.vondear.rxtool.RxImageTool;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Views are injected by ButterKnife in `onCreate`, so no field below may be touched before `bind`
 * runs. All network results are applied on callbacks to these same fields.
 */
public class ActivitySPXQ extends ActivityBase {
    @BindView(R.id.iv_tx)
    ImageView ivTx;
    @BindView(R.id.ratingBar)
    RatingBar ratingBar;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_kcname)
    TextView tvKcname;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_dp_name)
    TextView tvDpName;
    @BindView(R.id.tv_dp_fs)
    TextView tvDpFs;
    @BindView(R.id.tv_xl)
    TextView tvXl;
    @BindView(R.id.tv_ljgm)
    TextView tvLjgm;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_cost)
    TextView tvCost;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_dz)
    TextView tvDz;
    @BindView(R.id.tv_fq)
    TextView tvFq;
    @BindView(R.id.tv_mz)
    TextView tvMz;
    @BindView(R.id.tv_yf)
    TextView tvYf;
    @BindView(R.id.tv_yx)
    TextView tvYx;
    @BindView(R.id.tv_gg)
    TextView tvGg;
    @BindView(R.id.tv_yh)
    TextView tvYh;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sp)
    TextView tvSp;
    @BindView(R.id.tv_tp)
    TextView tvTp;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.iv_dp_img)
    ImageView ivDpImg;
    @BindView(R.id.ll_pj)
    LinearLayout llPj;
    @BindView(R.id.tv_gdpl)
    TextView tvGdpl;
    @BindView(R.id.tv_sc)
    TextView tvSc;
    @BindView(R.id.tv_jrgwc)
    TextView tvJrgwc;
    @BindView(R.id.ll_yh)
    LinearLayout llYh;
    @BindView(R.id.ll_mz)
    LinearLayout llMz;
    @BindView(R.id.ll_fq)
    LinearLayout llFq;
    @BindView(R.id.ll_dz)
    LinearLayout llDz;
    @BindView(R.id.tv_dzlc)
    TextView tvDzlc;
    @BindView(R.id.tv_dzsm)
    TextView tvDzsm;
    @BindView(R.id.ll_yx)
    LinearLayout llYx;
    @BindView(R.id.ll_mj)
    LinearLayout llMj;
    @BindView(R.id.fl_zwpj)
    FrameLayout flZwpj;
    @BindView(R.id.tv_hp)
    TextView tvHp;
    @BindView(R.id.ll_gg)
    LinearLayout llGg;
    @BindView(R.id.spxq_recycler)
    RecyclerView spxq_recycler;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.fl_dp)
    FrameLayout flDp;
    @BindView(R.id.fl_hd)
    FrameLayout flHd;
    @BindView(R.id.tv_kf)
    TextView tvKf;
    /**
     * Read from the launching intent's "goods_index" extra and sent with the detail request and
     * the direct-purchase payload.
     */
    String goods_index = "";
    List<String> goods_album;
    /**
     * Review image URLs with the CDN prefix added; the same list feeds the three-column grid
     * adapter and the image preview, so a grid position is also a valid preview index.
     */
    List<String> urllist = new ArrayList<>();
    /**
     * Banner image URLs with the CDN prefix added; `lunBoTu` appends to it, and the banner click
     * preview uses it so its indices match the banner's slides.
     */
    List<String> list_path = new ArrayList<>();
    /**
     * Pages for `viewPager`, filled once in `json`: index 0 is the video page when a video exists,
     * otherwise the only page is the image page.
     */
    private ArrayList<Fragment> fragments;
    MyAdapter myAdapter;
    PJLBSonAdapter mAdapter;
    SPXQSonAdapter spxqSonAdapter;
    /**
     * Favourite state: 0 means not collected, any other value means collected. The tap handler
     * flips it before the request, and `tjsc` flips it back if the request fails.
     */
    int collect = 0;
    //分享
    ShareDialog shareDialog;
    /**
     * Read only when a share button is tapped, so it holds the response's share data by the time
     * the share icon can be used.
     */
    private ApiPTSPXQ2.ShareInfoEntity share_info;
    /**
     * Null until the detail response arrives; `onViewClicked` checks this null to block actions
     * that read from it.
     */
    ApiPTSPXQ2 api;
    private ApiPTSPXQ2.SupplierInfoEntity supplier_info;
    /**
     * Null until loaded; the customer-service tap returns early while it is null and shows a toast
     * when it is empty.
     */
    List<ApiPTSPXQ2.ServiceInfoBean> service_info;
    /**
     * 商品介绍图片
     */
    List<ImgBean> list;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spxq);
        ButterKnife.bind(this);
        goods_index = getIntent().getStringExtra("goods_index");
        String json2 = PreferencesManager.getInstance().getString("JSON");
        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(json2);

        ShareManager shareManager = ShareManager.getInstance(mContext);
        shareDialog = new ShareDialog(mContext, 1f, Gravity.BOTTOM);
        shareDialog.setFullScreenWidth();
        //微信
        shareDialog.setWXListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.cancel();
                Log.d("dddddd", "onClick: " + (Cofig.cdn() + share_info.getShare_image()));
                shareManager.shareWebUrlImage(Cofig.SHAREURL, share_info.getShare_title(), share_info.getShare_desc(), 0, Cofig.cdn() + share_info.getShare_image());

            }
        });
        //朋友圈
        shareDialog.setWXPYQListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.cancel();
                shareManager.shareWebUrlImage(Cofig.SHAREURL, share_info.getShare_title(), share_info.getShare_desc(), 1, Cofig.cdn() + share_info.getShare_image());
            }
        });

        fragments = new ArrayList<>();
        // Keeps the two tab labels in sync with the pager: selecting page 0 highlights `tvSp`, and
        // any other page highlights `tvTp`.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // 切换页面停止播放视频
                Jzvd.releaseAllVideos();
                if (i == 0) {
                    tvSp.setTextColor(getResources().getColor(R.color.white));
                    tvSp.setBackgroundResource(R.drawable.yuanjiao_blue);
                    tvTp.setTextColor(getResources().getColor(R.color.black));
                    tvTp.setBackgroundResource(R.drawable.yuanjiao_hui);
                } else {
                    tvTp.setTextColor(getResources().getColor(R.color.white));
                    tvTp.setBackgroundResource(R.drawable.yuanjiao_blue);
                    tvSp.setTextColor(getResources().getColor(R.color.black));
                    tvSp.setBackgroundResource(R.drawable.yuanjiao_hui);
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Vertical list for the product introduction images, filled later by `bit`.
        spxq_recycler.setLayoutManager(new LinearLayoutManager(mContext));
        spxqSonAdapter = new SPXQSonAdapter();
        spxq_recycler.setAdapter(spxqSonAdapter);

        // 评论 里面的图片
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRecyclerView.setHasFixedSize(true);
        mAdapter = new PJLBSonAdapter();
        mRecyclerView.setAdapter(mAdapter);

        // Opens a full-screen preview of the review images starting at the tapped one; the
        // double-click guard drops a second tap that arrives too quickly, so two previews do not
        // open.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                ImagePreview.getInstance()
                        .setContext(mContext)
                        .setIndex(position)
                        .setImageList(urllist)
                        .setEnableDragClose(true)// 启用上拉/下拉关闭
                        .setErrorPlaceHolder(R.mipmap.icon_zwt)//设置错误图片，即加载失败展示的图片
                        .start();
            }
        });

        data();
    }

    /**
     * Posts the token, device and goods index. On success the data payload is parsed into
     * `ApiPTSPXQ2` and stored in `api` before `json` runs, which is what unlocks the click
     * handlers. The error callback does nothing, so after a failure `api` stays null and only back
     * and home respond.
     */
    private void data() {
        Logger.d("get数据+++goodsInfo:" + Cofig.url("goodsInfo") + ",MovieUtils.getDevice():" + MovieUtils.getDevice() + ",goods_index:" + goods_index);
        OkHttpUtils
                .post()
                .url(Cofig.url("goodsInfo"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("goods_index", goods_index)
                .build()
                .execute(new MyCallBack3(this, true, true) {
                    @Override
                    protected void myResponse(BaseBean bean, int id) {
                        api = JSON.parseObject(bean.getData(), ApiPTSPXQ2.class);
                        json(api);
                    }

                    @Override
                    public void myError(Call call, Exception e, int id) {

                    }
                });
    }

    /**
     * Copies the response into the views in a fixed order. `goods_album` must be assigned first
     * because both the image page list and `lunBoTu` read it.
     */
    private void json(ApiPTSPXQ2 api2) {
        Log.d("fdfd", "json: " + api2);
        goods_album = api2.getGoods_album();
        share_info = api2.getShare_info();
        // A share button flag of "0" hides the share icon; any other value shows it.
        if (share_info.getShare_button().equals("0")) {
            ivShare.setVisibility(View.GONE);
        } else {
            ivShare.setVisibility(View.VISIBLE);
        }
        tvGg.setText(api2.getGoods_text());
        // Reads the first SKU entry, so the response must carry at least one SKU or `get(0)`
        // throws.
        tvYx.setText(api2.getGoods_sku_price().get(0).getSku_name());
        tvYf.setText(api2.getFreight_fee());
        tvTitle.setText(api2.getGoods_name());
        tvPrice.setText("￥" + DataUtils.mprice(api2.getGoods_price()));
        tvCost.setText("￥" + DataUtils.mprice(api2.getGoods_cost()));
        // ORs the strike-through flag into the existing paint flags, so `tvPrice` keeps its other
        // paint settings and shows `goods_price` crossed out beside `goods_cost`.
        tvPrice.getPaint().setFlags(tvPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tvXl.setText("销量" + api2.getGoods_sale());
        tvDz.setText(api2.getSend_area());
        // Replaces the freight text set a few lines above with the supplier's freight description,
        // so this value is the one shown.
        tvYf.setText(api2.getSupplier_info().getGoods_freight_desc());
        // Hides the specification row when there are no spec texts; nothing shows it again because
        // the data loads once.
        if (api2.getGoods_texts().size() == 0) {
            llGg.setVisibility(View.GONE);
        }

        // CDN-prefixed album URLs for the image page, built separately from `list_path`, which the
        // banner uses.
        List<String> list_p = new ArrayList<>();
        for (int i = 0; i < goods_album.size(); i++) {
            list_p.add(Cofig.cdn() + goods_album.get(i));
        }
        Log.e("cheng", "json: " + list_p);

        /**
         * 有视频 则展示 无视频则 不展示 视频
         */
        if (RxDataTool.isEmpty(api2.getGoods_video())) {
            tvSp.setVisibility(View.GONE);
            tvTp.setVisibility(View.GONE);
            fragments.add(new FragmentTP(list_p));
        } else {
            tvSp.setVisibility(View.VISIBLE);
            tvTp.setVisibility(View.VISIBLE);
            /**
             * 视频地址
             */
            fragments.add(new FragmentSP(api2.getGoods_video(), api2.getGoods_video_cover()));
            fragments.add(new FragmentTP(list_p));
        }

        // The adapter is created only after `fragments` is filled, because it keeps a reference to
        // that list and reports its size as the page count.
        myAdapter = new MyAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(myAdapter);

        lunBoTu();
        //评论的内容
        if (api2.getScore_info().size() > 0) {
            ApiPTSPXQ2.ScoreInfoBean scoreInfoBean = api2.getScore_info().get(0);
            if (!RxDataTool.isEmpty(scoreInfoBean)) {
                flZwpj.setVisibility(View.GONE);
                llPj.setVisibility(View.VISIBLE);
                tvName.setText(DataUtils.dataIsEmpty(scoreInfoBean.getComment_nick()));
                tvContent.setText(scoreInfoBean.getComment_content());
                tvTime.setText(DataUtils.dataIsEmpty(DateUtils.timesTwo(scoreInfoBean.getComment_time())));
                tvKcname.setText(DataUtils.dataIsEmpty(scoreInfoBean.getSku_name()));
                ratingBar.setRating(Float.valueOf(scoreInfoBean.getComment_score()));
                DataUtils.MyGlide(mContext, ivTx, Cofig.cdn() + scoreInfoBean.getComment_head(), 2);
                //评论的图片
                List<String> comment_images = scoreInfoBean.getComment_images();
                // Appends the review's image URLs with the CDN prefix, then passes the same list
                // to the grid adapter, so the grid and the preview see identical entries.
                for (int j = 0; j < comment_images.size(); j++) {
                    urllist.add(Cofig.cdn() + comment_images.get(j));
                }
                mAdapter.setNewData(urllist);
            } else {
                flZwpj.setVisibility(View.VISIBLE);
                llPj.setVisibility(View.GONE);
                tvHp.setVisibility(View.GONE);
            }

        } else {
            flZwpj.setVisibility(View.VISIBLE);
            llPj.setVisibility(View.GONE);
            tvHp.setVisibility(View.GONE);
        }

        //供应商
        supplier_info = api2.getSupplier_info();
        tvDpName.setText(supplier_info.getSupplier_name());
        tvDpFs.setText(supplier_info.getSupplier_focus() + "人收藏");//收藏的人数
        DataUtils.MyGlide(mContext, ivDpImg, Cofig.cdn() + supplier_info.getSupplier_icon(), 1, false);

        //下面的图片
        final List<String> goods_introduce = api2.getGoods_introduce();
        // The introduction images are fetched only when the list is non-empty, which avoids
        // starting a thread that has nothing to do.
        if (!RxDataTool.isEmpty(goods_introduce)) {
            bit(goods_introduce);
        }

        // A `yet_collect` of 0 shows the "收藏" label; any other value shows "已收藏". The icon is
        // passed as the top drawable, so it sits above the text.
        collect = api2.getYet_collect();
        if (collect == 0) {
            tvSc.setText("收藏");
            Drawable left = getResources().getDrawable(R.mipmap.icon_start);
            tvSc.setCompoundDrawablesWithIntrinsicBounds(null, left, null, null);
        } else {
            tvSc.setText("已收藏");
            Drawable left = getResources().getDrawable(R.mipmap.icon_start_s);
            tvSc.setCompoundDrawablesWithIntrinsicBounds(null, left, null, null);
        }
        service_info = api2.getService_info();

    }

    /**
     * Fetches each introduction image on a new thread only to learn its size, then records the URL
     * with the screen width and a height scaled to keep the aspect ratio. Images whose bitmap
     * comes back empty are skipped, so the result can be shorter than the input.
     */
    private void bit(List<String> goods_introduce) {
        new Thread(new Runnable() {
            @Override
            public void run() {

                list = new ArrayList<>();
                for (int i = 0; i < goods_introduce.size(); i++) {

                    Bitmap bitmap = RxImageTool.GetLocalOrNetBitmap(Cofig.cdn() + goods_introduce.get(i));

                    if (!RxDataTool.isEmpty(bitmap)) {
                        int bitmapWidth = bitmap.getWidth();
                        int bitmapHeight = bitmap.getHeight();

                        int screenWidth = RxDeviceTool.getScreenWidth(mContext);

                        // The two 0.1 factors cancel out. For example, with a 1080 px screen and a
                        // 750×1500 bitmap: width = 108, scaleWidth = 108 / 75 = 1.44, and height =
                        // 1.44 × 1500 = 2160.
                        float width = ((float) (screenWidth * 0.1)); // 要缩小或放大的宽度
                        float scaleWidth = width / ((float) (bitmapWidth * 0.1));
//宽度的缩放比例
                        float scaleHeight = scaleWidth * bitmapHeight;
//按同一比例缩放高度
                        int v = (int) scaleHeight;
                        ImgBean imgBean = new ImgBean(Cofig.cdn() + goods_introduce.get(i), screenWidth, v);
                        list.add(imgBean);
                    } else {
                        Logger.d("为空");
                    }
                }

                // The adapter is updated through `post` because this code runs off the UI thread,
                // and RecyclerView adapters must be changed on the UI thread.
                spxq_recycler.post(new Runnable() {
                    @Override
                    public void run() {
                        spxqSonAdapter.setNewData(list);

                    }
                });

            }
        }).start();


    }

    /**
     * Must run after `goods_album` is set; it appends to `list_path`, so each call adds the album
     * again.
     */
    private void lunBoTu() {
        for (int i = 0; i < goods_album.size(); i++) {
            list_path.add(Cofig.cdn() + goods_album.get(i));
        }

        //设置banner样式
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置图片加载器
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context applicationContext, Object path, ImageView imageView) {
                //Glide 加载图片简单用法
                Glide.with(applicationContext).load((String) path).into(imageView);

            }
        });
        //设置图片集合
        banner.setImages(list_path);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置轮播时间
        banner.setDelayTime(3000);
        //关闭自动轮播
        banner.isAutoPlay(false);

        //设置指示器位置
        banner.setIndicatorGravity(BannerConfig.CENTER)

                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {


                        // Previews the banner's own URL list starting at the tapped position, so
                        // the preview and the banner show the same images in the same order.
                        ImagePreview.getInstance()
                                .setContext(mContext)
                                .setIndex(position)
                                .setImageList(list_path)
                                .setEnableDragClose(true)// 启用上拉/下拉关闭
                                .setErrorPlaceHolder(R.mipmap.icon_zwt)//设置错误图片，即加载失败展示的图片
                                .start();



                    }
                })
                //启动轮播图
                .start();
    }


    // 规格
    private void sx() {
        // Opens the SKU picker built from the full response. On confirm the picked SKU, quantity
        // and SKU name go to `pt`; the callback's goods index is ignored in favour of the field.
        ListSXDialogTWO listDialog = new ListSXDialogTWO(mContext, 1f, Gravity.BOTTOM, api);
        listDialog.setOnAddressPickerSure(new ListSXDialogTWO.OnAddressPickerSureListener() {
            @Override
            public void onJRGWCClick(String sku_index, String goods_index, long number, String skuname) {
                pt(sku_index, number + "", skuname);

            }
        });
        listDialog.setFullScreenWidth();
        listDialog.show();
    }

    //普通--订单直接购买
    private void pt(String sku_index, String number, String skuname) {
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
        jsonObject.put("goods_index", goods_index);
        jsonObject.put("sku_index", sku_index);
        jsonObject.put("goods_count", number);
        jsonObject.put("sku_name", skuname);
        jsonObject.put("type", "3");
        Log.d("dfdfdfd", "pt: " + jsonObject);

        String token = PreferencesManager.getInstance().getString(Cofig.TOKEN);
        if (!RxDataTool.isEmpty(token)) {
            Intent intent = new Intent(mContext, ActivityQRDD2.class);
            //清空地址
            PreferencesManager.getInstance().remove("address_id");
            intent.putExtra("QRDD2", jsonObject.toJSONString());
            startActivity(intent);
        } else {
            startActivity(new Intent(mContext, ActivityHYHL.class));
        }
    }

    //定制
    private void dz(String sku_index, String number) {
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
        jsonObject.put("supplier_name", api.getSupplier_info().getSupplier_name());
        jsonObject.put("goods_icon", api.getGoods_icon());
        jsonObject.put("goods_name", api.getGoods_name());
        jsonObject.put("goods_cost", api.getGoods_cost());
        jsonObject.put("goods_index", api.getGoods_index());
        jsonObject.put("sku_index", sku_index);
        jsonObject.put("goods_count", number);
        jsonObject.put("type", "2");
        String token = PreferencesManager.getInstance().getString(Cofig.TOKEN);
        if (!RxDataTool.isEmpty(token)) {
            Intent intent = new Intent(mContext, ActivityDZXX.class);
            intent.putExtra("json", jsonObject.toJSONString());
            startActivity(intent);
        } else {
            startActivity(new Intent(mContext, ActivityHYHL.class));
        }
    }

    //加入购物车
    private void addCart() {
        // `final` so the response callback can close this dialog. On success it shows the server
        // message and closes the picker; on error the picker stays open.
        final ListSXDialogTWO listDialog = new ListSXDialogTWO(mContext, 1f, Gravity.BOTTOM, api);
        listDialog.setOnAddressPickerSure(new ListSXDialogTWO.OnAddressPickerSureListener() {
            @Override
            public void onJRGWCClick(String sku_index, String goods_index, long v, String skuname) {
                // Uses the goods index passed back by the dialog and sends the quantity as a
                // decimal string.
                OkHttpUtils
                        .post()
                        .url(Cofig.url("addCart"))
                        .addParams("token", MovieUtils.gettk())
                        .addParams("device", MovieUtils.getDevice())
                        .addParams("goods_index", goods_index)
                        .addParams("sku_index", sku_index)
                        .addParams("goods_count", v + "")
                        .build()
                        .execute(new MyCallBack3(mContext, true, true) {
                            @Override
                            protected void myResponse(BaseBean bean, int id) {

                                RxToast.success(bean.getMsg());
                                listDialog.cancel();

                            }

                            @Override
                            public void myError(Call call, Exception e, int id) {

                            }
                        });

            }
        });

        listDialog.setFullScreenWidth();
        listDialog.show();
    }


    @OnClick({R.id.iv_back, R.id.tv_sp, R.id.tv_tp, R.id.tv_gdpl, R.id.tv_kf, R.id.tv_sc, R.id.fl_dp, R.id.ll_fq, R.id.tv_ljgm, R.id.tv_jrgwc, R.id.ll_yx, R.id.ll_gg, R.id.ll_yf, R.id.tv_first_page, R.id.iv_share, R.id.fl_hd})
    public void onViewClicked(View view) {
        // While `api` is null, only back and home do anything, because every other branch reads
        // response data.
        if (api == null && view.getId() != R.id.iv_back && view.getId() != R.id.tv_first_page) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            //视频
            case R.id.tv_sp:
                viewPager.setCurrentItem(0);
                break;
            //图片
            case R.id.tv_tp:
                // Selecting page 1 works only when the video page exists; the tab is hidden
                // otherwise.
                viewPager.setCurrentItem(1);
                break;
            //评论
            case R.id.tv_gdpl:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                Intent intent1 = new Intent(mContext, ActivityPJLB2.class);
                intent1.putExtra("goods_index", api.getGoods_index());
                startActivity(intent1);
                break;
            //收藏
            case R.id.tv_sc:
                String tk = PreferencesManager.getInstance().getString(Cofig.TOKEN);
                if (!RxDataTool.isEmpty(tk)) {
                    // 收藏
                    if (collect == 0) {
                        collect = 1;
                        tjsc(0);

                    } else {
                        collect = 0;
                        tjsc(1);
                    }
                } else {
                    startActivity(new Intent(mContext, ActivityHYHL.class));
                }
                break;

            // Opens MainActivity with "main" set to 0 and closes this screen, so pressing back
            // from there does not return here.
            case R.id.tv_first_page: {
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("main", 0);
                intent.putExtra("ssss", "sdsds");
                startActivity(intent);
                finish();
                break;
            }

            // 供货商
            case R.id.fl_dp: {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // Returns early when the supplier info was not loaded, so no intent is sent
                // without a supplier id.
                if (supplier_info == null) {
                    return;
                }
                Intent intent = new Intent(mContext, ActivityDPZY.class);
                intent.putExtra("supplier_id", supplier_info.getSupplier_id());
                startActivity(intent);
                break;
            }
            //立即购买
            case R.id.tv_ljgm:
                // Direct purchase and the `ll_yx` row open the same SKU picker, and both lead to
                // `pt`.
                sx();
                break;
            //加入购物车
            case R.id.tv_jrgwc:
                addCart();
                break;
            //其他
            case R.id.ll_yx:
                sx();
                break;
            //规格
            case R.id.ll_gg:
                ListGGDialog2 listGGDialog2 = new ListGGDialog2(mContext, 1f, Gravity.BOTTOM, api.getGoods_texts());
                listGGDialog2.setFullScreenWidth();
                listGGDialog2.show();
                break;
            //运费
            case R.id.ll_yf:
                // Shows the supplier's freight description in a bottom dialog titled "运费说明".
                ListMSDialog listMSDialog = new ListMSDialog(mContext, 1f, Gravity.BOTTOM);
                listMSDialog.getTvTitle().setText("运费说明");
                listMSDialog.getTvMs().setText(api.getSupplier_info().getGoods_freight_desc());
                listMSDialog.setFullScreenWidth();
                listMSDialog.show();

                break;
            //在线客服
            case R.id.tv_kf:
                if (service_info == null) {
                    return;
                }
                // An empty list shows a toast instead of the dialog, so the dialog always receives
                // at least one entry.
                if (service_info.size() != 0) {
                    SureDialogKF sureDialogKF = new SureDialogKF(mContext, service_info);
                    sureDialogKF.show();
                } else {
                    RxToast.success("此商品还未设置客服");
                }

                break;
            case R.id.iv_share:
                shareDialog.show();
                break;
        }
    }

    /**
     * A type of 0 adds the favourite and 1 removes it. The label and icon change only when the
     * server reports success. A failure reply restores `collect` and passes the reply's cmd and
     * message to `DataUtils.cmd`; a network error only restores `collect`.
     */
    private void tjsc(final int type) {
        OkHttpUtils
                .post()
                .url(Cofig.url("addCollect"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("data_id", api.getGoods_index())
                .addParams("collect_type", "0")//收藏的类型
                .addParams("type", type + "")//0 收藏，1 取消收藏
                .build()
                .execute(new MyCallBack3(mContext, false, false) {
                    @Override
                    protected void myResponse(BaseBean bean, int id) {
                        if (bean.isSuccess()) {
                            if (type == 0) {
                                tvSc.setText("已收藏");
                                Drawable left = getResources().getDrawable(R.mipmap.icon_start_s);
                                tvSc.setCompoundDrawablesWithIntrinsicBounds(null, left, null, null);
                            } else {
                                tvSc.setText("收藏");
                                Drawable left = getResources().getDrawable(R.mipmap.icon_start);
                                tvSc.setCompoundDrawablesWithIntrinsicBounds(null, left, null, null);
                            }
                        } else {
                            // Reverses the flip made in the tap handler: a failed add (type 0)
                            // returns to 0, and a failed removal returns to 1.
                            collect = type == 0 ? 0 : 1;
                            DataUtils.cmd(mContext, bean.getCmd(), bean.getMsg());
                        }
                    }

                    @Override
                    public void myError(Call call, Exception e, int id) {
                        collect = type == 0 ? 0 : 1;
                    }
                });
    }

    /**
     * Serves pages straight from the list it is given, which is the activity's `fragments` list,
     * so the page count follows that list's size.
     */
    class MyAdapter extends FragmentPagerAdapter {

        private final List<Fragment> fragments;

        public MyAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    /**
     * While this screen is in front, both of the player's static orientation settings are
     * portrait, so a video on this page also goes full screen in portrait.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //竖屏播放视频
        Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    }

    /**
     * Stops all video playback and sets the full-screen orientation back to sensor landscape.
     * These are static fields, so the change also applies to players on other screens.
     */
    @Override
    public void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
        Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }
}
