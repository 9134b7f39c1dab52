/*
 * Shows a group-buy product page. onCreate binds the views, sets up the review image grid and the
 * open-group list dialog, then starts three independent network requests. The product-detail
 * response is handed to json(), which fills the banner, the two-per-page rolling list of open
 * groups, the single review preview and the seller card, and starts a background thread that sizes
 * the description images. Order clicks end in pt(), which packs the loaded product into a JSON
 * string for ActivityPTQRDD. The share-settings response decides whether the share icon shows, and
 * the invitation response supplies the link that sharing sends.
 */
package com.zalsatra.members.pingtuan.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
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
import com.zalsatra.members.activity.ActivityBase;
import com.zalsatra.members.activity.ActivityDPZY;
import com.zalsatra.members.adapter.PJLBSonAdapter;
import com.zalsatra.members.bean.ApiShopingShare;
import com.zalsatra.members.bean.BaseBean;
import com.zalsatra.members.dialog.ListGGDialog;
import com.zalsatra.members.dialog.ListPDDialog;
import com.zalsatra.members.dialog.ShareDialog;
import com.zalsatra.members.dialog.SureCYPDDialog;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MovieUtils;
import com.zalsatra.members.net.MyCallBack3;
import com.zalsatra.members.pingtuan.adapter.SPXQSonAdapter;
import com.zalsatra.members.pingtuan.bean.ApiPDLB;
import com.zalsatra.members.pingtuan.bean.ApiPTSPXQ;
import com.zalsatra.members.pingtuan.bean.ImgBean;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.members.tools.DateUtils;
import com.zalsatra.members.tools.NoDoubleClickUtils;
import com.zalsatra.members.tools.PreferencesManager;
import com.zalsatra.members.tools.ShareManager;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxtool.RxDeviceTool;
import com.vondear.rxtool.RxImageTool;
import com.vondear.rxui.view.RxTextViewVerticalMore;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ActivityPTSPXQ extends ActivityBase {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_gg)
    TextView tvGg;
    @BindView(R.id.tv_yx)
    TextView tvYx;
    @BindView(R.id.tv_hp)
    TextView tvHp;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_cost)
    TextView tvCost;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.iv_dp_img)
    ImageView ivDpImg;
    @BindView(R.id.tv_dp_name)
    TextView tvDpName;
    @BindView(R.id.tv_dp_fs)
    TextView tvDpFs;
    @BindView(R.id.fl_dp)
    FrameLayout flDp;
    @BindView(R.id.tv_ddjg)
    TextView tvDdjg;
    @BindView(R.id.tv_ptjg)
    TextView tvPtjg;
    @BindView(R.id.ll_ddgm)
    LinearLayout llDdgm;
    @BindView(R.id.ll_fqpt)
    LinearLayout llFqpt;
    @BindView(R.id.tv_jrpt)
    TextView tvJrpt;
    @BindView(R.id.upview1)
    RxTextViewVerticalMore upview1;
    @BindView(R.id.rl_ckgd)
    RelativeLayout rlCkgd;
    @BindView(R.id.fl_zwpj)
    FrameLayout flZwpj;
    @BindView(R.id.iv_tx)
    ImageView ivTx;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ratingBar)
    RatingBar ratingBar;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_kcname)
    TextView tvKcname;
    @BindView(R.id.ll_yx)
    LinearLayout llYx;
    @BindView(R.id.ll_gg)
    LinearLayout llGg;
    @BindView(R.id.ll_pj)
    LinearLayout llPj;
    @BindView(R.id.tv_nopt)
    TextView tvNopt;
    @BindView(R.id.spxq_recycler)
    RecyclerView spxq_recycler;
    @BindView(R.id.tv_ckgd)
    TextView tvCkgd;
    @BindView(R.id.tv_gdpl)
    TextView tvGdpl;
    @BindView(R.id.iv_share)
    ImageView ivshare;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    /**
     * Created at the end of onCreate; onViewClicked calls setFullScreenWidth on it after every
     * click that passes its early returns.
     */
    private ShareDialog shareDialog;

    /**
     * Product id taken from the launching Intent extra "goods_index"; sent as the id of the detail
     * request and passed to ListPDDialog.
     */
    String goods_index = "";
    /**
     * Parsed detail response. It stays null until data() succeeds, and onViewClicked drops every
     * click except back and share while it is null.
     */
    ApiPTSPXQ api;
    List<String> goods_album;
    /**
     * Open groups from the detail response; positions in this list are the indexes the rolling
     * list passes to cypd.
     */
    List<ApiPTSPXQ.TuanListBean> openingList;
    ApiPTSPXQ.SupplierInfoBean supplier_info;
    ListPDDialog listPDDialog;
    /**
     * Group to join, sent as "tuan_id" by pt. It is set to the chosen group before pt(1) and
     * cleared to "" before pt(0) and pt(2).
     */
    String tuan_id = "";
    SPXQSonAdapter spxqSonAdapter;
    /**
     * Written by the background thread in bit, then handed to the adapter on the UI thread through
     * post.
     */
    List<ImgBean> list;
    /**
     * Share link set by invitation(); it stays "" if that request fails or has not yet returned
     * when a share target is tapped.
     */
    private String url="";
    private ShareManager instance;
    /**
     * Null until initShare succeeds; the share click does nothing while it is null.
     */
    private ApiShopingShare apiShopingShare;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ptspxq);
        ButterKnife.bind(this);
        goods_index = getIntent().getStringExtra("goods_index");
        Logger.d(goods_index);
        spxq_recycler.setLayoutManager(new LinearLayoutManager(mContext));
        spxqSonAdapter = new SPXQSonAdapter();
        spxq_recycler.setAdapter(spxqSonAdapter);

        // Picking a group in this list closes the list and shows a SureCYPDDialog for that group.
        // Only a confirmed choice stores the group id and places a join order through pt(1).
        listPDDialog = new ListPDDialog(mContext, goods_index);
        listPDDialog.setOnAddressPickerSure(new ListPDDialog.OnAddressPickerSureListener() {
            @Override
            public void onSureClick(final ApiPDLB.ListBean data) {
                SureCYPDDialog dialog = new SureCYPDDialog(mContext, data.getTuan_id());
                listPDDialog.cancel();
                dialog.show();
                dialog.setMyOnClickListener(new SureCYPDDialog.MyOnClickListener() {
                    @Override
                    public void Click() {
                        tuan_id = data.getTuan_id();
                        pt(1);
                    }
                });

            }
        });
        //商品评论recycler
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRecyclerView.setHasFixedSize(true);
        mAdapter = new PJLBSonAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // urllist holds the same full URLs the grid shows, so the tapped position opens the
        // matching image in the preview. isDoubleClick stops rapid taps from opening the preview
        // twice.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    ImagePreview
                            .getInstance()
                            .setContext(mContext)
                            .setIndex(position)
                            .setImageList(urllist)
                            .setEnableDragClose(true)
                            .setErrorPlaceHolder(R.mipmap.icon_zwt)
                            .start();
                }

            }
        });
        // The three requests run independently and may return in any order; only data() sets api,
        // which the click handlers and pt depend on.
        data();
        initShare();
        invitation();
        // Used by both share targets in onViewClicked.
        instance=ShareManager.getInstance(mContext);
        shareDialog = new ShareDialog(mContext, 1f, Gravity.BOTTOM);

    }

    private void data() {
        // Sends token, device and the product id. On success the data payload is parsed into
        // ApiPTSPXQ and rendered by json; myError does nothing, so api stays null and most clicks
        // keep being ignored.
        OkHttpUtils.post().url(Cofig.url("groupGoodsInfo"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("id", DataUtils.dataIsEmpty(goods_index))
                .build()
                .execute(new MyCallBack3(this, true, true) {
                    @Override
                    protected void myResponse(BaseBean bean, int i) {
                        api = JSON.parseObject(bean.getData(), ApiPTSPXQ.class);
                        json(api);
                    }

                    @Override
                    public void myError(Call call, Exception e, int i) {

                    }
                });
    }

    /**
     * Reads the response directly. It expects at least one entry in the SKU price list (index 0
     * supplies the SKU name) and a supplier object.
     */
    private void json(ApiPTSPXQ api) {
        goods_album = api.getGoods_album();
        openingList = api.getTuan_list();
        tvGg.setText(api.getGoods_text());
        tvYx.setText(api.getGoods_sku_price().get(0).getSku_name());
        if (!RxDataTool.isEmpty(api.getComment_ratio())) {
            tvHp.setText("好评度" + api.getComment_ratio() + "％");
        }
        tvTitle.setText(DataUtils.getSpannableString("拼团 "+api.getGoods_name(),"#0068C8",0.8f,3));
        tvPrice.setText("￥" + DataUtils.mprice(api.getGroup_price()));
        tvCost.setText("￥" + DataUtils.mprice(api.getGoods_cost()));
        // OR-ing the strike-through flag keeps the paint's existing flags while crossing out the
        // original cost shown beside the group price.
        tvCost.getPaint().setFlags(tvCost.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        tvDdjg.setText("￥" + DataUtils.mprice(api.getGoods_cost()));
        tvPtjg.setText("￥" + DataUtils.mprice(api.getGroup_price()));
        // Tuan_count is parsed from a string. For example, "0" shows the start-a-group prompt, and
        // "3" shows "3人在拼单，可直接参与".
        if (Integer.valueOf(api.getTuan_count()) == 0) {
            tvJrpt.setText("0人在拼团，请直接发起拼团");
        } else {
            tvJrpt.setText(api.getTuan_count() + "人在拼单，可直接参与");
        }
        lunBoTu();
        // With 5 open groups, setUPMarqueeView builds 3 pages (groups 0–1, 2–3 and 4). With none,
        // the empty notice shows and the "see more" row is made unclickable, so listPDDialog
        // cannot be opened from it.
        if (!RxDataTool.isEmpty(openingList)) {
            List<View> views = new ArrayList<>();
            //每个视图显示两条拼团
            setUPMarqueeView(views, openingList.size());
            upview1.setViews(views);
        } else {
            tvNopt.setVisibility(View.VISIBLE);
            tvCkgd.setText("");
            rlCkgd.setClickable(false);
        }

        //评论
        ApiPTSPXQ.ScoreInfoBean score_info = api.getScore_info();
        // The review preview replaces the placeholder only when score_info is present. The comment
        // score arrives as a string and is parsed with Float.valueOf.
        if (!RxDataTool.isEmpty(score_info)) {
            flZwpj.setVisibility(View.GONE);
            llPj.setVisibility(View.VISIBLE);
            tvHp.setVisibility(View.VISIBLE);
            tvName.setText(DataUtils.dataIsEmpty(score_info.getComment_nick()));
            tvContent.setText(score_info.getComment_content());
            tvTime.setText(DataUtils.dataIsEmpty(DateUtils.timesTwo(score_info.getComment_time())));
            tvKcname.setText(DataUtils.dataIsEmpty(score_info.getComment_content()));
            ratingBar.setRating(Float.valueOf(score_info.getComment_score()));
            DataUtils.MyGlide(mContext, ivTx, Cofig.CDN + score_info.getComment_head(), 2);

            List<String> imags = score_info.getComment_images();

            // Each image gets the CDN prefix here. urllist is also the list ImagePreview pages
            // through, so a grid position equals a preview index.
            for (int i = 0; i < imags.size(); i++) {
                urllist.add(Cofig.CDN + imags.get(i));
            }
            mAdapter.setNewData(urllist);

        } else {
            flZwpj.setVisibility(View.VISIBLE);
            llPj.setVisibility(View.GONE);
            tvHp.setVisibility(View.GONE);
        }
        //店铺信息
        supplier_info = api.getSupplier_info();
        tvDpName.setText(supplier_info.getSupplier_name());
        tvDpFs.setText(supplier_info.getSupplier_focus() + "人收藏");
        DataUtils.MyGlide(mContext, ivDpImg, Cofig.CDN + supplier_info.getSupplier_icon(), 2, false);

        // bit downloads every image, so it is started only when there are description images.
        List<String> goods_introduce = api.getGoods_introduce();
        if (!RxDataTool.isEmpty(goods_introduce)) {
            bit(goods_introduce);
        }

    }

    /**
     * Downloads each description image off the main thread to learn its size, then records it at
     * screen width with the height scaled by the same ratio. For example, a 750×1500 image on a
     * 1080-pixel screen gives 1500 × (108 / 75) = 2160; the 0.1 factors cancel out. Images that
     * fail to load are skipped, so the result can be shorter than goods_introduce.
     */
    private void bit(final List<String> goods_introduce) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                list = new ArrayList<>();
                for (int i = 0; i < goods_introduce.size(); i++) {
                    Bitmap mBitMap = RxImageTool.GetLocalOrNetBitmap(Cofig.CDN + goods_introduce.get(i));//获取的这个Bitmap不要在主线程获取
                    if (!RxDataTool.isEmpty(mBitMap)) {
                        int mHeight = mBitMap.getHeight();
                        int mWidth = mBitMap.getWidth();
                        int screenWidth = RxDeviceTool.getScreenWidth(mContext);
                        ImgBean img = new ImgBean(Cofig.CDN + goods_introduce.get(i), screenWidth, (int) (mHeight * ((float) (screenWidth * 0.1) / (float) (mWidth * 0.1))));
                        list.add(img);
                    } else {
                        Logger.d("为空");
                    }

                }

                // The adapter must be updated on the UI thread, so setNewData is queued on the
                // RecyclerView with post.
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
     * 轮播拼团数据
     *
     * @param views
     */
    private void setUPMarqueeView(List<View> views, int size) {

        // Each inflated page shows two groups, at i and i + 1, so the loop steps by 2. When the
        // size is odd, the last page hides its second slot.
        for (int i = 0; i < size; i += 2) {

            final LinearLayout moreView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_view_ptlb, null);

            TextView tv1 = (TextView) moreView.findViewById(R.id.tv1);
            TextView tv2 = (TextView) moreView.findViewById(R.id.tv2);
            TextView tv_hcrs1 = (TextView) moreView.findViewById(R.id.tv_hcrs);
            TextView tv_hcrs2 = (TextView) moreView.findViewById(R.id.tv_hcrs2);
            ImageView icon1 = (ImageView) moreView.findViewById(R.id.iv1);
            ImageView icon2 = (ImageView) moreView.findViewById(R.id.iv2);
            CountdownView mCvCountdownView = (CountdownView) moreView.findViewById(R.id.coundown);
            CountdownView mCustomCdView = (CountdownView) moreView.findViewById(R.id.coundown2);

            // Copied into a final local so each listener captures this page's first index; the
            // second slot joins shunxu + 1.
            final int shunxu = i;
            moreView.findViewById(R.id.rl).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cypd(shunxu);
                }
            });
            moreView.findViewById(R.id.rl2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cypd(shunxu + 1);
                }
            });
            //绑定元素
            tv1.setText(openingList.get(i).getName());
            tv_hcrs1.setText("还差" + openingList.get(i).getNum() + "人拼成");
            DataUtils.MyGlide(mContext, icon1, Cofig.CDN + openingList.get(i).getPhoto(), 2);
            // The remaining time is multiplied by 1000 to give the milliseconds that
            // CountdownView.start counts down. The 1000L keeps the product in long arithmetic.
            mCvCountdownView.start(openingList.get(i).getSurplus_time() * 1000L);

            if (size > i + 1) {
                tv2.setText(openingList.get(i + 1).getName());
                tv_hcrs2.setText("还差" + openingList.get(i + 1).getNum() + "人拼成");
                DataUtils.MyGlide(mContext, icon2, Cofig.CDN + openingList.get(i + 1).getPhoto(), 2);
                mCustomCdView.start(openingList.get(i + 1).getSurplus_time() * 1000L);
            } else {
                moreView.findViewById(R.id.rl2).setVisibility(View.GONE);
            }
            // 添加视图
            views.add(moreView);
        }

    }

    /**
     * 参与拼单弹窗
     */
    private void cypd(final int shunxu) {
        // Asks for confirmation for the group at position shunxu. tuan_id is set and pt(1) called
        // only if the user confirms.
        SureCYPDDialog dialog = new SureCYPDDialog(mContext, openingList.get(shunxu).getTuan_id());
        dialog.show();
        dialog.setMyOnClickListener(new SureCYPDDialog.MyOnClickListener() {
            @Override
            public void Click() {

                tuan_id = openingList.get(shunxu).getTuan_id();
                pt(1);
            }
        });
    }

    /**
     * 轮播图
     */
    private void lunBoTu() {
        // Builds full URLs from the album. The same list feeds the banner and the preview, so a
        // clicked banner position opens the same image.
        for (int i = 0; i < goods_album.size(); i++) {
            list_path.add(Cofig.CDN + goods_album.get(i));
        }

        //设置banner样式
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // The cast holds because setImages is given list_path, a list of Strings.
                Glide.with(context).load((String) path).into(imageView);
            }
        });
        //设置图片集合
        banner.setImages(list_path);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        // A delay is set, but autoplay is switched off on the next line, so slides change only
        // when swiped.
        banner.setDelayTime(3000);
        banner.isAutoPlay(false);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6)
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        ImagePreview
                                .getInstance()
                                .setContext(mContext)
                                .setIndex(position)
                                .setImageList(list_path)
                                .setEnableDragClose(true)
                                .setErrorPlaceHolder(R.mipmap.icon_zwt)
                                .start();
                    }
                })
                //banner设置方法全部调用完毕时最后调用
                .start();
    }


    /**
     * Before the detail data arrives, only back and share respond. The seller card also needs
     * supplier_info. Starting a group and buying alone both clear tuan_id: type 0 orders at the
     * group price and type 2 at the original cost.
     */
    @OnClick({R.id.fl_dp, R.id.ll_gg, R.id.ll_fqpt, R.id.ll_ddgm, R.id.rl_ckgd, R.id.iv_back, R.id.iv_share, 2131296992})
    public void onViewClicked(View view) {
        if (api == null && view.getId() != R.id.iv_back && view.getId() != R.id.iv_share) {
            return;
        }
        switch (view.getId()) {
            case R.id.fl_dp:
                if (supplier_info == null) {
                    return;
                }
                Intent intent = new Intent(mContext, ActivityDPZY.class);
                intent.putExtra("supplier_id", supplier_info.getSupplier_id());
                startActivity(intent);
                break;
            case R.id.ll_gg:
                // Opens the spec list built from the goods_texts field of the detail response.
                ListGGDialog listPhotoDialog = new ListGGDialog(mContext, 1, Gravity.BOTTOM, api.getGoods_texts());
                listPhotoDialog.setFullScreenWidth();
                listPhotoDialog.show();
                break;
            case R.id.ll_fqpt:
                tuan_id = "";
                pt(0);
                break;
            case R.id.ll_ddgm:
                tuan_id = "";
                pt(2);
                break;
            case R.id.rl_ckgd:
                listPDDialog.show();

                break;

            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                if (apiShopingShare == null) break;
                shareDialog.show();
                // Both share targets send the invitation url with the title, description and CDN
                // image from the share settings. They differ only in the fourth argument, 0 here
                // and 1 below. The listeners are replaced on every tap.
                shareDialog.setWXListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.d("logoimageuuuuu", "myResponse: " + Cofig.cdn() + apiShopingShare.getShare_image());
                        instance.shareWebUrlImage(url, apiShopingShare.getShare_title(), apiShopingShare.getShare_desc(), 0, Cofig.cdn() + apiShopingShare.getShare_image());
                    }
                });
                shareDialog.setWXPYQListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        instance.shareWebUrlImage(url, apiShopingShare.getShare_title(), apiShopingShare.getShare_desc(), 1, Cofig.cdn() + apiShopingShare.getShare_image());
                    }
                });
                break;
        }
        // Reached after any click that passes the early returns, including back.
        shareDialog.setFullScreenWidth();
    }


    /**
     * 下单
     */
    private void pt(int type) {
        // Packs the order into the "PTQRDD" extra. It always uses the first SKU and a count of
        // "1". Type 2 sends the original cost; types 0 and 1 send the group price. For example,
        // pt(2) sends goods_cost, while pt(1) sends group_price along with the chosen tuan_id. It
        // needs api to be non-null; every caller is reachable only after the detail response has
        // been rendered.
        JSONObject json = new JSONObject();
        json.put("supplier_name", api.getSupplier_info().getSupplier_name());
        json.put("goods_index", api.getGoods_index());
        json.put("goods_icon", api.getGoods_icon());
        json.put("goods_name", api.getGoods_name());
        json.put("goods_cost", type == 2 ? api.getGoods_cost() : api.getGroup_price());
        json.put("sku_index", api.getGoods_sku_price().get(0).getSku_index());
        json.put("master_id", api.getMaster_id());
        json.put("tuan_id", tuan_id);
        json.put("goods_count", "1");
        json.put("type", type + "");
        Intent intent = new Intent(mContext, ActivityPTQRDD.class);
        PreferencesManager.getInstance().remove("address_id");//清除已选地址
        intent.putExtra("PTQRDD", json.toJSONString());
        startActivity(intent);

    }
    /**
     * Fetches share settings with type "1" and no token. A share_button of "1" shows the share
     * icon; any other value hides it. A failed request leaves apiShopingShare null, so share
     * clicks do nothing.
     */
    public void initShare() {
        OkHttpUtils
                .get()
                .url(Cofig.url("set/getShareSet"))
                .addParams("type", "1")
                .build()
                .execute(new MyCallBack3(mContext, false, false) {

                    @Override
                    protected void myResponse(BaseBean bean, int i) {
                        apiShopingShare = JSON.parseObject(bean.getData(), ApiShopingShare.class);
                        Log.d("logoimageuuuuu", "myResponse: " + apiShopingShare.getShare_image());
                        if (apiShopingShare.getShare_button().equals("1")) {
                            ivshare.setVisibility(View.VISIBLE);
                        } else {
                            ivshare.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void myError(Call call, Exception e, int i) {

                    }
                });
    }
    /**
     * Sends token and device and keeps only share_url from the response; failure leaves url as "".
     */
    private void invitation() {
        OkHttpUtils
                .get()
                .url(Cofig.url("personal/getInvitation"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .build()
                .execute(new MyCallBack3(mContext,false, true) {

                    @Override
                    protected void myResponse(BaseBean bean, int i) {
                        JSONObject json = JSON.parseObject(bean.getData());
                         url = json.getString("share_url");

                    }

                    @Override
                    public void myError(Call call, Exception e, int i) {

                    }
                });
    }

    /**
     * Full banner image URLs, appended in lunBoTu and passed to ImagePreview so that a banner
     * position equals a preview index.
     */
    List<String> list_path=new ArrayList<>();

    //评论列表
    PJLBSonAdapter mAdapter;
    /**
     * Full review image URLs shared by the grid adapter and the preview opened from it.
     */
    List<String> urllist=new ArrayList<>();



}
