/*
 * Shows the detail page of one timed-sale product and lets the user buy it, collect it or share
 * it. onCreate reads the sale id from the intent and starts three independent requests. The
 * skillGoodsInfo response is stored in api and drawn by json(); the other two responses fill the
 * share settings and the invitation url. json() chooses a preview, live or ended phase from the
 * server timestamps and starts a countdown whose end calls data() again, so the whole page is
 * redrawn. Taps go through onViewClicked, which ignores most views until api is set, and purchases
 * go through the SKU dialog to one of two order-confirmation screens.
 */
package com.zalsatra.members.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import cn.iwgang.countdownview.CountdownView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.zalsatra.members.R;
import com.zalsatra.members.adapter.PJLBSonAdapter;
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
import com.zalsatra.members.tools.DateUtils;
import com.zalsatra.members.tools.NoDoubleClickUtils;
import com.zalsatra.members.tools.PreferencesManager;
import com.zalsatra.members.tools.RxToast;
import com.zalsatra.members.tools.ShareManager;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import okhttp3.Call;

/**
 * mContext is not declared here, so it is inherited from ActivityBase; every request, dialog and
 * image load below uses it.
 */
public class ActivityMSSPXQ extends ActivityBase {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_kcname)
    TextView tvKcname;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_label)
    TextView tvLabel;
    @BindView(R.id.coundown)
    CountdownView coundown;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_dp_name)
    TextView tvDpName;
    @BindView(R.id.tv_dp_fs)
    TextView tvDpFs;
    @BindView(R.id.fl_dp)
    FrameLayout flDp;
    @BindView(R.id.tv_time_type)
    TextView tvTimeType;
    @BindView(R.id.tv_price_ms)
    TextView tvPriceMs;
    @BindView(R.id.tv_yx)
    TextView tvYx;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_ljgm)
    TextView tvLjgm;
    @BindView(R.id.ratingBar)
    RatingBar ratingBar;
    @BindView(R.id.tv_hp)
    TextView tvHp;
    @BindView(R.id.iv_tx)
    ImageView ivTx;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_pj)
    LinearLayout llPj;
    @BindView(R.id.iv_dp_img)
    ImageView ivDpImg;
    @BindView(R.id.spxq_recycler)
    RecyclerView spxq_recycler;
    @BindView(R.id.ll_yx)
    LinearLayout llYx;
    @BindView(R.id.ll_mssk)
    LinearLayout llMssk;
    @BindView(R.id.ll_msyg)
    LinearLayout llMsyg;
    @BindView(R.id.tv_cost)
    TextView tvCost;
    @BindView(R.id.tv_msyg)
    TextView tvMsyg;
    @BindView(R.id.tv_gdpl)
    TextView tvGdpl;
    @BindView(R.id.tv_sc)
    TextView tvSc;
    @BindView(R.id.tv_gwc)
    TextView tvGwc;
    @BindView(R.id.tv_jrgwc)
    TextView tvJrgwc;
    @BindView(R.id.fl_zwpj)
    FrameLayout flZwpj;
    @BindView(R.id.tv_gg)
    TextView tvGg;
    @BindView(R.id.ll_gg)
    LinearLayout llGg;
    @BindView(R.id.iv_share)
    ImageView ivshare;


    /**
     * Stays null until the first skillGoodsInfo response arrives and is replaced on each reload;
     * onViewClicked relies on that null to ignore taps that need product data.
     */
    ApiPTSPXQ api;
    SPXQSonAdapter spxqSonAdapter;
    List<ApiPTSPXQ.TuanListBean> openingList;
    PJLBSonAdapter mAdapter;
    List<String> goods_album;
    List<ImgBean> list;
    ApiPTSPXQ.SupplierInfoBean supplier_info;
    /**
     * Holds the intent extra, which is sent as skill_goods_id; it is a different value from
     * api.getGoods_index(), the product index used for reviews, collecting and regular orders.
     */
    String goods_index = "";
    String tuan_id = "";
    /**
     * The review grid's tap handler previews this list at the tapped position, so it must keep the
     * same order as the data given to mAdapter.
     */
    List<String> urllist = new ArrayList<>();
    private ShareDialog shareDialog;
    private ApiShopingShare apiShopingShare;
    /**
     * Filled by invitation(); until that response arrives it stays empty, and the share buttons
     * send whatever it holds when they are tapped.
     */
    private String url = "";
    private ShareManager instance;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ms_spxq);
        ButterKnife.bind(this);
        // Read before data() is called below, because that request sends this value.
        goods_index = getIntent().getStringExtra("goods_index");

        spxq_recycler.setLayoutManager(new LinearLayoutManager(mContext));
        spxqSonAdapter = new SPXQSonAdapter();
        spxq_recycler.setAdapter(spxqSonAdapter);

        // Review thumbnails are laid out three per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRecyclerView.setHasFixedSize(true);
        mAdapter = new PJLBSonAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The preview opens only when NoDoubleClickUtils does not report a repeated tap.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    ImagePreview.getInstance()
                            .setContext(mContext)
                            .setIndex(position)
                            .setImageList(urllist)
                            .setEnableDragClose(true)
                            .setErrorPlaceHolder(R.mipmap.icon_zwt)
                            .start();
                }
            }
        });
        // When the countdown reaches zero, the details are fetched again so json() picks the next
        // phase, for example moving from preview to live once spike_start has passed.
        coundown.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                data();
            }
        });
        // The three requests run independently, and their responses set api, apiShopingShare and
        // url in whatever order they come back.
        data();
        initShare();
        invitation();
        instance = ShareManager.getInstance(mContext);
        shareDialog = new ShareDialog(mContext, 1.0F, Gravity.BOTTOM);
    }

    /**
     * Posts token, device and the sale id. A successful response is parsed into api and drawn by
     * json(); errors are ignored, so the page keeps whatever it showed before.
     */
    private void data() {
        OkHttpUtils.post()
                .url(Cofig.url("skillGoodsInfo"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("skill_goods_id", goods_index)
                .build()
                .execute(new MyCallBack3(ActivityMSSPXQ.this, true, true) {
                    @Override
                    protected void myResponse(BaseBean response, int id) {
                        api = JSON.parseObject(response.getData(), ApiPTSPXQ.class);

                        json(api);
                    }

                    @Override
                    public void myError(Call call, Exception e, int id) {

                    }
                });
    }

    /**
     * Redraws every section from one response. It runs again after each countdown end, which is
     * why the lists it fills are cleared before they are refilled.
     */
    private void json(ApiPTSPXQ data) {
        goods_album = data.getGoods_album();
        openingList = data.getTuan_list();
        tvGg.setText(data.getGoods_text());
        // Shows the first SKU's name, so the response must contain at least one SKU price entry.
        tvYx.setText(data.getGoods_sku_price().get(0).getSku_name());
        // For example, a comment_ratio of "98" is shown as 好评度98％.
        tvHp.setText("好评度" + data.getComment_ratio() + "％");
        tvTitle.setText(data.getGoods_name());
        lunBoTu();









        long timer;
        // Used only in the preview phase, where the countdown length is start_time itself; the
        // live phase instead subtracts the current time from spike_end.
        long sTime = Long.parseLong(data.getStart_time());
        Logger.d(data.getStart_time());
        // Formats start_time as milliseconds of a UTC day; the result is only logged.
        Logger.d(getTime(Long.valueOf(data.getStart_time())));
        Logger.d(DateUtils.getSecondTimestampTwo());
        Logger.d(data.getSpike_start());
        Logger.d(data.getSpike_end());


        // Both timestamps are whole seconds parsed as int. Before spike_start the page shows the
        // preview state; from spike_start until spike_end it shows the live sale, and from
        // spike_end on the ended state. The final else is not reached.
        if (Integer.valueOf(DateUtils.getSecondTimestampTwo()) < Integer.valueOf(data.getSpike_start())) {
            // Preview phase: the headline price is goods_cost, skill_text stands where the
            // struck-through price goes, and the preview row is shown instead of the live-sale
            // row.
            tvTimeType.setText("距离开始");
            tvLabel.setTextColor(getResources().getColor(R.color.hong));
            tvLabel.setBackgroundResource(R.drawable.yuanjiao_hong_bk);
            tvLabel.setText("秒杀预告");
            tvPriceMs.setText("￥" + DataUtils.mprice(data.getGoods_cost()));
            tvPrice.setText(data.getSkill_text());
            tvPrice.setTextColor(getResources().getColor(R.color.hong));
            llMssk.setVisibility(View.GONE);
            tvCost.setVisibility(View.VISIBLE);
            llMsyg.setVisibility(View.VISIBLE);
            tvCost.setText("￥" + DataUtils.mprice(data.getGoods_cost()));
            tvMsyg.setText(data.getSkill_text());
            timer = sTime;

        } else if (Integer.valueOf(DateUtils.getSecondTimestampTwo()) < Integer.valueOf(data.getSpike_end())) {
            tvTimeType.setText("距离结束");
            tvPriceMs.setText("￥" + DataUtils.mprice(data.getSkill_price()));
            tvLabel.setTextColor(getResources().getColor(R.color.white));
            tvLabel.setBackgroundResource(R.drawable.yuanjiao_bs_bk);
            tvLabel.setText("限时秒杀");
            tvPrice.setText("￥" + DataUtils.mprice(data.getGoods_cost()));
            tvPrice.setTextColor(getResources().getColor(R.color.white));
            // The strike-through flag is added to the flags this paint already has.
            tvPrice.getPaint().setFlags(tvPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            llMssk.setVisibility(View.VISIBLE);
            tvCost.setVisibility(View.GONE);
            llMsyg.setVisibility(View.GONE);


            // setClickable(false) stops tv_ljgm taps from reaching onViewClicked. ll_yx still
            // opens the SKU dialog, where onJRGWCClick checks stock again.
            if (!data.isGoods_inventory()) {
                tvLjgm.setText("已售完");
                tvLjgm.setBackgroundResource(R.drawable.yuanjiao_999999);
                tvLjgm.setClickable(false);
            }

            timer = Long.valueOf(data.getSpike_end()) - Long.valueOf(DateUtils.getSecondTimestampTwo());

        } else if (Integer.valueOf(DateUtils.getSecondTimestampTwo()) >= Integer.valueOf(data.getSpike_end())) {
            tvTimeType.setText("已结束");
            tvPriceMs.setText("￥" + DataUtils.mprice(data.getSkill_price()));
            tvLabel.setTextColor(getResources().getColor(R.color.white));
            tvLabel.setBackgroundResource(R.drawable.yuanjiao_bs_bk);
            tvLabel.setText("限时秒杀");
            tvPrice.setText("￥" + DataUtils.mprice(data.getGoods_cost()));
            tvPrice.setTextColor(getResources().getColor(R.color.white));
            tvPrice.getPaint().setFlags(tvPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            llMssk.setVisibility(View.VISIBLE);
            tvCost.setVisibility(View.GONE);
            llMsyg.setVisibility(View.GONE);
            coundown.setVisibility(View.GONE);
            if (!data.isGoods_inventory()) {
                tvLjgm.setText("已售完");
                tvLjgm.setBackgroundResource(R.drawable.yuanjiao_999999);
                tvLjgm.setClickable(false);
            }
            timer = Long.valueOf(data.getSpike_end()) - Long.valueOf(DateUtils.getSecondTimestampTwo());

        } else {
            timer = sTime;

        }
        // timer is in seconds and CountdownView takes milliseconds, so 3600 becomes 3,600,000.
        coundown.start(timer * 1000);


        // Kept in a field so the fl_dp tap can open the shop page after this method returns.
        supplier_info = data.getSupplier_info();
        tvDpName.setText(supplier_info.getSupplier_name());
        tvDpFs.setText(supplier_info.getSupplier_focus() + "人收藏");
        DataUtils.MyGlide(mContext, ivDpImg, Cofig.CDN + supplier_info.getSupplier_icon(), 2, false);

        ApiPTSPXQ.ScoreInfoBean score_info = data.getScore_info();

        // With a review present, the review block and rating are shown; without one, the no-review
        // placeholder replaces both.
        if (!RxDataTool.isEmpty(score_info)) {
            flZwpj.setVisibility(View.GONE);
            llPj.setVisibility(View.VISIBLE);
            tvHp.setVisibility(View.VISIBLE);
            tvName.setText(DataUtils.dataIsEmpty(score_info.getComment_nick()));
            tvContent.setText(score_info.getComment_content());
            tvTime.setText(DataUtils.dataIsEmpty(DateUtils.timesTwo(score_info.getComment_time())));
            tvKcname.setText(DataUtils.dataIsEmpty(score_info.getComment_content()));
            // comment_score arrives as a string and is parsed to a float for the star bar.
            ratingBar.setRating(Float.valueOf(score_info.getComment_score()));
            DataUtils.MyGlide(mContext, ivTx, Cofig.CDN + score_info.getComment_head(), 2);
            List<String> comment_images = score_info.getComment_images();
            // Cleared first so a reload does not append duplicates. For example, images "a.jpg"
            // and "b.jpg" become two entries, each with Cofig.CDN prepended.
            urllist.clear();
            for (int i = 0; i < comment_images.size(); i++) {
                urllist.add(Cofig.CDN + comment_images.get(i));
            }

            mAdapter.setNewData(urllist);
        } else {
            flZwpj.setVisibility(View.VISIBLE);
            llPj.setVisibility(View.GONE);
            tvHp.setVisibility(View.GONE);
        }

        // Introduction images are only measured when the list is non-empty, and the measuring runs
        // off the main thread in bit().
        List<String> img = data.getGoods_introduce();
        if (!RxDataTool.isEmpty(img)) {
            bit(img);
        }

        // A yet_collect of 0 means not collected, and any other number means collected. The value
        // seeds the toggle that tv_sc flips.
        collect = Integer.parseInt(data.getYet_collect());
        if (collect == 0) {
            tvSc.setText("收藏");
            Drawable no = getResources().getDrawable(R.mipmap.icon_sc);
            tvSc.setCompoundDrawablesWithIntrinsicBounds(null, no, null, null);
        } else {
            tvSc.setText("已收藏");
            Drawable no = getResources().getDrawable(R.mipmap.icon_scs);
            tvSc.setCompoundDrawablesWithIntrinsicBounds(null, no, null, null);

        }
    }

    /**
     * Formats a millisecond count as hours, minutes and seconds in GMT, wrapping every 24 hours.
     * For example, 3,723,000 ms gives 01:02:03.
     */
    public String getTime(long mss) {

        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
//指定时区
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        return sdf.format(mss);
    }

    /**
     * On a background thread, each introduction image is downloaded and given a height scaled to
     * the screen width. Images that fail to load are logged and skipped. The finished list is
     * handed to the adapter on the main thread.
     */
    private void bit(List<String> goods_introduce) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<ImgBean> imgs = new ArrayList<>();

                for (int i = 0; i < goods_introduce.size(); i++) {
                    Bitmap bitmap = RxImageTool.GetLocalOrNetBitmap(Cofig.CDN + goods_introduce.get(i));
                    if (!RxDataTool.isEmpty(bitmap)) {
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        int screenWidth = RxDeviceTool.getScreenWidth(mContext);

                        // The 0.1 factors cancel out, so the scale is screen width over image
                        // width. For example, a 540×800 image on a 1080-pixel screen gives a scale
                        // of 2.0 and a height of 1600.
                        float mScale = (float) (screenWidth * 0.1) / (float) (width * 0.1);
                        int newHeight = (int) (height * mScale);
                        ImgBean bean = new ImgBean(Cofig.CDN + goods_introduce.get(i), screenWidth, newHeight);
                        imgs.add(bean);
                    } else {
                        Logger.d("为空");
                    }


                }
                // The adapter must be updated on the main thread, so the result is posted through
                // the RecyclerView's queue.
                spxq_recycler.post(new Runnable() {
                    @Override
                    public void run() {
                        list = imgs;
                        spxqSonAdapter.setNewData(list);
                    }
                });
            }
        }).start();


    }

    /**
     * Full image URLs for the banner; the same list feeds the full-screen preview so banner
     * positions match preview indexes.
     */
    List<String> list_path = new ArrayList<>();

    /**
     * Rebuilds the banner from goods_album on each load. Autoplay is turned off, and tapping a
     * slide opens the preview at that slide.
     */
    private void lunBoTu() {
        list_path.clear();
        for (int i = 0; i < goods_album.size(); i++) {
            list_path.add(Cofig.CDN + goods_album.get(i));
        }
        banner.setBannerStyle(1);
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                Glide.with(context).load(((String) path)).into(imageView);
            }
        });
        banner.setImages(list_path);
        banner.setBannerAnimation(Transformer.Default);
        banner.setDelayTime(3000);
        banner.isAutoPlay(false);
        banner.setIndicatorGravity(BannerConfig.CENTER)
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {

                        ImagePreview.getInstance()
                                .setContext(mContext)
                                .setIndex(position)
                                .setImageList(list_path)
                                .setEnableDragClose(true)
                                .setErrorPlaceHolder(R.mipmap.icon_zwt)
                                .start();
                    }
                })
                .start();
    }


    /**
     * Opens the SKU picker with the whole response. The confirm callback does nothing; the
     * add-to-cart callback either reports the item sold out or starts an order.
     */
    private void sx() {
        ListSXDialog dialog = new ListSXDialog(mContext, 1.0F, Gravity.BOTTOM, api);
        dialog.setOnAddressPickerSure(new ListSXDialog.OnAddressPickerSureListener() {
            @Override
            public void onSureClick(String type) {

            }

            @Override
            public void onJRGWCClick(String sku_index, String goods_cost, long count, String isYxg) {
                if (api.isGoods_inventory()) {
                    // When is_start is true the order goes through the timed-sale confirmation
                    // screen (ms); otherwise it goes through the regular one (pt).
                    if (api.isIs_start()) {
                        ms(sku_index, count + "");
                    } else {
                        pt(sku_index, count + "");
                    }

                } else {
                    RxToast.success("已售完");
                }

            }


        });
        dialog.setFullScreenWidth();
        dialog.show();

    }

    /**
     * Sends the product index, the chosen SKU and the count to ActivityQRDD2 as one JSON string,
     * after removing the stored address_id.
     */
    private void pt(String sku_index, String goods_count) {
        JSONObject map = new JSONObject();
        map.put("goods_index", api.getGoods_index());
        map.put("sku_index", sku_index);
        map.put("goods_count", goods_count);
        Intent intent1 = new Intent(mContext, ActivityQRDD2.class);
        PreferencesManager.getInstance().remove("address_id");
        intent1.putExtra("QRDD2", map.toJSONString());
        startActivity(intent1);

    }

    /**
     * The timed-sale order carries skill_price under goods_cost, the sale id under skill_goods_id
     * and the product index under goods_index, with type fixed at "0".
     */
    private void ms(String sku_index, String goods_count) {
        JSONObject map = new JSONObject();

        map.put("supplier_name", api.getSupplier_info().getSupplier_name());
        map.put("goods_index", api.getGoods_index());
        map.put("goods_icon", api.getGoods_icon());
        map.put("goods_name", api.getGoods_name());
        map.put("goods_cost", api.getSkill_price());
        map.put("skill_goods_id", goods_index);
        map.put("sku_index", sku_index);
        map.put("goods_count", goods_count);
        map.put("type", "0");
        Intent intent = new Intent(mContext, ActivityMSQRDD.class);
        PreferencesManager.getInstance().remove("address_id");
        intent.putExtra("MSQRDD", map.toJSONString());
        startActivity(intent);
    }

    /**
     * 0 means not collected and any other value means collected. json() sets it, a tv_sc tap flips
     * it, and tjsc restores it on failure.
     */
    int collect = 0;

    @OnClick({R.id.tv_gdpl, R.id.iv_back, R.id.tv_ljgm, R.id.tv_sc, R.id.fl_dp, R.id.tv_jrgwc,
            R.id.ll_yx, R.id.ll_gg, R.id.iv_share, 2131297317})
    public void onViewClicked(View view) {
        // Before the details load, only back and share respond; share has its own check on the
        // share settings.
        if (api == null && view.getId() != R.id.iv_back && view.getId() != R.id.iv_share) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_gdpl:
                Intent intent1 = new Intent(mContext, ActivityPJLB.class);
                intent1.putExtra("goods_index", api.getGoods_index());
                startActivity(intent1);
                break;
            case R.id.tv_sc:
                // collect flips as soon as the user taps. The label only changes once the server
                // reports success; a failed request sets collect back.
                // tjsc type 0 adds the item and type 1 removes it.
                if (collect == 0) {
                    collect = 1;
                    tjsc(0);
                } else {
                    collect = 0;
                    tjsc(1);
                }
                break;
            case R.id.fl_dp:
                // Returning here also skips the setFullScreenWidth call after the switch.
                if (supplier_info == null) {
                    return;
                }
                Intent intent = new Intent(mContext, ActivityDPZY.class);
                intent.putExtra("supplier_id", supplier_info.getSupplier_id());
                startActivity(intent);

                break;
            // The buy button and the SKU row both open the same picker.
            case R.id.tv_ljgm:
                sx();
                break;
            case R.id.ll_yx:
                sx();
                break;
            case R.id.ll_gg:
                // Opens the specification list built from getGoods_texts().
                ListGGDialog dialog = new ListGGDialog(mContext, 1.0F, Gravity.BOTTOM, api.getGoods_texts());
                dialog.setFullScreenWidth();
                dialog.show();
                break;
            case R.id.iv_share:
                // Share does nothing until initShare() has returned. The listeners are set again
                // on each tap and read url and apiShopingShare at the moment of the click.
                if (apiShopingShare == null) break;
                shareDialog.show();
                shareDialog.setWXListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes 0 as the fourth argument for this button and 1 for the
                        // setWXPYQListener button below.
                        instance.shareWebUrlImage(url, apiShopingShare.getShare_title(), apiShopingShare.getShare_desc(), 0,
                                Cofig.cdn() + apiShopingShare.getShare_image());
                    }
                });
                shareDialog.setWXPYQListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        instance.shareWebUrlImage(url, apiShopingShare.getShare_title(), apiShopingShare.getShare_desc(), 1,
                                Cofig.cdn() + apiShopingShare.getShare_image());
                    }
                });
                break;
        }
        // Runs after every case that reaches break, including back.
        shareDialog.setFullScreenWidth();
    }

    /**
     * Sends the product index with collect_type fixed at "0". On success the label follows type.
     * On failure the server message is shown and collect is set to type, which equals its value
     * before the tap: collect 0, a tap makes it 1 and calls tjsc(0), and a failure sets it back to
     * 0.
     */
    private void tjsc(int type) {
        OkHttpUtils.post()
                .url(Cofig.url("addCollect"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("data_id", api.getGoods_index())
                .addParams("collect_type", "0")
                .addParams("type", type + "")
                .build()
                .execute(new MyCallBack3(mContext, false, false) {
                    @Override
                    protected void myResponse(BaseBean response, int id) {

                        if (response.isSuccess()) {
                            if (type == 0) {
                                tvSc.setText("已收藏");

                                Drawable no = getResources().getDrawable(R.mipmap.icon_scs);
                                tvSc.setCompoundDrawablesWithIntrinsicBounds(null, no, null, null);
                            } else {
                                tvSc.setText("收藏");
                                Drawable no = getResources().getDrawable(R.mipmap.icon_sc);
                                tvSc.setCompoundDrawablesWithIntrinsicBounds(null, no, null, null);
                            }
                        } else {
                            DataUtils.cmd(mContext, response.getCmd(), response.getMsg());
                            collect = type;
                        }


                    }

                    @Override
                    public void myError(Call call, Exception e, int id) {
                        collect = type;
                    }
                });
    }

    /**
     * Fetches share settings of type 1. A share_button of "1" shows the share icon; any other
     * value hides it. The parsed object is kept for the share buttons.
     */
    public void initShare() {

        OkHttpUtils.get()
                .url(Cofig.url("set/getShareSet"))
                .addParams("type", "1")
                .build()
                .execute(new MyCallBack3(mContext, false, false) {
                    @Override
                    protected void myResponse(BaseBean response, int id) {
                        apiShopingShare = JSON.parseObject(response.getData(), ApiShopingShare.class);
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
     * Fetches the user's invitation link; share_url from the response becomes the link the share
     * buttons send.
     */
    private void invitation() {//获取邀请链接

        OkHttpUtils.get()
                .url(Cofig.url("personal/getInvitation"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .build()
                .execute(new MyCallBack3(mContext, false, true) {
                    @Override
                    protected void myResponse(BaseBean response, int id) {
                        JSONObject jsonObject = JSON.parseObject(response.getData());
                        url = jsonObject.getString("share_url");

                    }

                    @Override
                    public void myError(Call call, Exception e, int id) {

                    }
                });
    }
}
