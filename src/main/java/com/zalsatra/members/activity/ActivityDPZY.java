/*
 * Shows a supplier's shop page: the header, a coupon grid, a paged two-column product grid, a
 * video/picture pager and an image banner. onCreate binds views and wires the app bar, both grids
 * and refresh/load-more through initAdapter, then sends the coupon request and, once the refresh
 * spinner is posted, the shop-home request in initdata. Each shop-home response rebuilds the
 * header, the collect button, the description dialog, the pager and the banner, and adds or
 * replaces product rows. Sort taps, pull-to-refresh and load-more set page, isRefresh, goods_price
 * and goods_sale and then call initdata, so together those fields define each request. The collect
 * button flips collect before tjsc answers, and tjsc changes the shown count only on success.
 */
package com.zalsatra.members.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zalsatra.members.R;
import com.zalsatra.members.adapter.DPYHJAdapter;
import com.zalsatra.members.adapter.DPZYLBAdapter;
import com.zalsatra.members.bean.ApiDPYHJ;
import com.zalsatra.members.bean.ApiDPZY;
import com.zalsatra.members.bean.BaseBean;
import com.zalsatra.members.dialog.ShopDialog;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MovieUtils;
import com.zalsatra.members.net.MyCallBack3;
import com.zalsatra.members.pingtuan.activity.ActivityPTSPXQ;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.members.tools.DataView;
import com.zalsatra.members.tools.NoDoubleClickUtils;
import com.zalsatra.members.video.FragmentSP;
import com.zalsatra.members.video.FragmentTP;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.zalsatra.mylibrary.view.AppBarStateChangeListener;
import com.vondear.rxtool.RxDataTool;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 店铺主页
 */
public class ActivityDPZY extends ActivityBase implements OnBannerListener {

    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.iv_banner)
    Banner ivBanner;
    @BindView(R.id.fl_banner)
    FrameLayout mFlBanner;
    @BindView(R.id.frame_banner)
    FrameLayout mFrameBanner;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.rb_zh)
    RadioButton rbZh;
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.rb_jg)
    RadioButton rbJg;
    @BindView(R.id.rb_xl)
    RadioButton rbXl;
    /**
     * Product rows, created in initAdapter; setData and setDataFail drive its load-more and empty
     * states.
     */
    DPZYLBAdapter mAdapter;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.shop)
    LinearLayout mShop;
    @BindView(R.id.im_brief)
    ImageView mImBrief;
    @BindView(R.id.tv_me)
    TextView mTvMe;
    @BindView(R.id.tv_dp_gd)
    TextView tvDpGd;
    @BindView(R.id.rv_yhj)
    RecyclerView rvYhj;
    /**
     * Coupon cards, filled by getMerCouponList; getDiscount redraws one card in place after a
     * claim.
     */
    DPYHJAdapter YHJAdapter;
    @BindView(R.id.yaoping_sousuo)
    RelativeLayout yaopingSousuo;
    @BindView(R.id.tv_sp)
    TextView mTvSp;
    @BindView(R.id.tv_tp)
    TextView mTvTp;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.tv_gzs)
    TextView tvGzs;
    @BindView(R.id.guanchu)
    TextView guanchu;
    @BindView(R.id.ll)
    LinearLayout mLl;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout mCollapsingToolbar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.main_content)
    CoordinatorLayout mMainContent;
    @BindView(R.id.text_name)
    TextView textName;
    @BindView(R.id.ll_yhj)
    LinearLayout llYhj;
    @BindView(R.id.rl_layout)
    RelativeLayout mRlLayout;
    @BindView(R.id.rl_layout_sum)
    RelativeLayout mRlLayoutSum;
    /**
     * Null until the first shop-home response builds it, so a tap on mShop before then does
     * nothing.
     */
    private ShopDialog shopDialog;
    /**
     * Zero-based page index sent with every product request. Refresh and sort taps reset it to 0,
     * load-more increments it, and setDataFail steps it back after a failed load-more.
     */
    int page = 0;
    /**
     * 0 means not collected, otherwise collected; seeded from getAttention on each response and
     * flipped by the button before the server replies.
     */
    int collect = 0;
    private String brand_desc;
    String supplier_id;
    /**
     * Null until the first shop-home response; the collapse listener checks for that before
     * reading the name.
     */
    ApiDPZY.SupplierInfoBean supplierInfo;
    Drawable drawable;
    /**
     * Sort values sent as they are; an empty string leaves that sort off. After any sort tap, at
     * most one of these two is non-empty.
     */
    String goods_price = "";
    String goods_sale = "";
    int type = 1;
    /**
     * Picks the next price sort: true sends goods_price "2" with the jiage icon, false sends "1"
     * with jiage1. The sales and combined tabs flip it too.
     */
    boolean flog = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dpzy);
        // Binding must come before initAdapter, which attaches listeners and adapters to the bound
        // views.
        ButterKnife.bind(this);
        initAdapter();
        // Read before any request is sent, because all requests for shop data pass it as
        // supplier_id.
        supplier_id = getIntent().getStringExtra("supplier_id");
        Log.d("ddsss", "myResponsess: " + supplier_id);
        // check only sets the radio state and does not run onViewClicked, so no extra product
        // request is sent here.
        rg.check(R.id.rb_zh);
        getMerCouponList();
        //刷新等待框
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                // Posting waits until the layout is attached so the spinner can appear. isRefresh
                // still holds its initial true, so the first response replaces the list.
                mSwipeRefreshLayout.setRefreshing(true);
                initdata();
            }
        });
        mShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shopDialog != null) {
                    shopDialog.show();
                }
            }
        });
        // Must exist before any response arrives, because the shop-home handler clears and refills
        // this list.
        fragments = new ArrayList<>();
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Stops any video started in FragmentSP when the user swipes between pages.
                Jzvd.releaseAllVideos();
                // Page 0 is the video page only when a video exists; without one the pager holds
                // just the pictures and both tab labels are hidden.
                if (position == 0) {
                    mTvSp.setTextColor(getResources().getColor(R.color.white));
                    mTvSp.setBackgroundResource(R.drawable.yuanjiao_blue);
                    mTvTp.setTextColor(getResources().getColor(R.color.black));
                    mTvTp.setBackgroundResource(R.drawable.yuanjiao_hui);
                } else {
                    mTvTp.setTextColor(getResources().getColor(R.color.white));
                    mTvTp.setBackgroundResource(R.drawable.yuanjiao_blue);
                    mTvSp.setTextColor(getResources().getColor(R.color.black));
                    mTvSp.setBackgroundResource(R.drawable.yuanjiao_hui);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Loads the shop's coupons. Errors are ignored, so the coupon block keeps whatever visibility
     * it already has.
     */
    private void getMerCouponList() {
        OkHttpUtils.post().url(Cofig.url("merchant/getMerCouponList"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("supplier_id", supplier_id)
                .build().execute(new MyCallBack3(mContext, false, true) {
            @Override
            protected void myResponse(BaseBean baseBean, int id) {
                List<ApiDPYHJ> apiDPYHJ = JSON.parseArray(baseBean.getData(), ApiDPYHJ.class);
                // An empty array hides the whole coupon block instead of showing an empty grid.
                if (apiDPYHJ.size() == 0) {
                    llYhj.setVisibility(View.GONE);
                } else {
                    YHJAdapter.setNewData(apiDPYHJ);
                    llYhj.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void myError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * Requests one product page together with shop info, sending page, supplier_id, a fixed zonghe
     * of "2" and the current sort strings. Every response, load-more pages included, rebuilds the
     * header, the dialog, the pager and the banner as well as the rows.
     */
    private void initdata() {
        // isRefresh is a field that a later tap or load-more can change before this response
        // arrives. This copy keeps the response tied to the mode of the request that produced it.
        final boolean refresh = isRefresh;
        OkHttpUtils.post().url(Cofig.url("merchant/onlineShopHome"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("page", page + "")
                .addParams("supplier_id", supplier_id)
                .addParams("zonghe", "2")
                .addParams("goods_price", goods_price)
                .addParams("goods_sale", goods_sale)
                .build().execute(new MyCallBack3(mContext, false, true) {
            @Override
            protected void myResponse(BaseBean baseBean, int id) {
                ApiDPZY dpzy = JSON.parseObject(baseBean.getData(), ApiDPZY.class);
                supplierInfo = dpzy.getSupplierInfo();
                // Only the string "1" shows mTvMe; any other value hides it.
                if (supplierInfo.getMe().equals("1")) {
                    mTvMe.setVisibility(View.VISIBLE);
                } else {
                    mTvMe.setVisibility(View.GONE);
                }
                textName.setText(supplierInfo.getSupplier_name());
                // The server count is read once per response; after that, tjsc moves it up or down
                // locally.
                muserCollect = Integer.valueOf(supplierInfo.getUser_collect());
                tvGzs.setText(muserCollect + "人收藏");
                brand_desc = dpzy.getSupplierInfo().getSupplier_desp();
                // Rebuilt on every response so the shop row always opens the latest description.
                shopDialog = new ShopDialog(mContext, 1.0f, Gravity.CENTER, brand_desc);
                collect = Integer.valueOf(supplierInfo.getAttention());
                // These two styles match the ones tjsc applies after a successful collect or
                // uncollect.
                if (supplierInfo.getAttention() == 0) {
                    guanchu.setText("收藏");
                    guanchu.setTextSize(12);
                    guanchu.setTextColor(getResources().getColor(R.color.white));
                    guanchu.setBackgroundResource(R.drawable.yuanjiao_blue);
                } else {
                    guanchu.setText("已收藏");
                    guanchu.setTextSize(9);
                    guanchu.setTextColor(getResources().getColor(R.color.list_divider));
                    guanchu.setBackgroundResource(R.drawable.collected_true);
                }
                List<ApiDPZY.ListBean> list = dpzy.getList();
                // Uses the isRefresh value captured when the request was sent.
                setData(refresh, list);
                // CDN-prefixed picture URLs for the picture page; initHomeBanner builds the same
                // list again for the banner.
                List<String> imageUrls = new ArrayList<>();
                for (int i = 0; i < supplierInfo.getSupplier_banner().size(); i++) {
                    imageUrls.add(Cofig.CDN + supplierInfo.getSupplier_banner().get(i));
                }
                // The pager is rebuilt from scratch on each response: with a video it has two
                // pages (video, then pictures), otherwise one.
                fragments.clear();
                if (RxDataTool.isEmpty(supplierInfo.getVideo())) {
                    mTvSp.setVisibility(View.GONE);
                    mTvTp.setVisibility(View.GONE);
                } else {
                    mTvSp.setVisibility(View.VISIBLE);
                    mTvTp.setVisibility(View.VISIBLE);
                    fragments.add(new FragmentSP(supplierInfo.getVideo(), supplierInfo.getVideo_cover()));
                }
                fragments.add(new FragmentTP(imageUrls));
                myAdapter = new MyAdapter(getSupportFragmentManager(), fragments);
                mViewPager.setAdapter(myAdapter);
                initHomeBanner();
                DataUtils.MyGlide(mContext, img, Cofig.CDN + supplierInfo.getSupplier_icon(), 1, false);
            }

            @Override
            public void myError(Call call, Exception e, int id) {
                // Failures go through the captured flag so setDataFail either shows the empty view
                // or steps page back.
                setDataFail(refresh);
            }
        });
    }


    /**
     * Claims one coupon with a fixed type of "0". On success the item's status becomes "1" and
     * only that row is redrawn at the captured position. Failures change nothing.
     */
    private void getDiscount(ApiDPYHJ item, int position) {
        OkHttpUtils.post().url(Cofig.url("activity/getDiscount"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("type", "0")
                .addParams("supplier_id", item.getSupplier_id())
                .addParams("activity_id", item.getActivity_id())
                .build().execute(new MyCallBack3(mContext, false, true) {
            @Override
            protected void myResponse(BaseBean baseBean, int id) {
                item.setStatus("1");
                YHJAdapter.setData(position, item);
            }

            @Override
            public void myError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * Called from onCreate after binding. It sets the app-bar title behaviour, the coupon grid,
     * the product grid, refresh, load-more and the product click routing.
     */
    private void initAdapter() {
        appbar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Expanded and in-between states use the light back icon and a blank white title.
                // Collapsed uses the dark icon and, once loaded, the shop name in black.
                if (state == State.EXPANDED) {
                    //展开状态
                    ivBack.setImageResource(R.mipmap.fanhui_bs);
                    tvTitle.setText("");
                    tvTitle.setTextColor(getResources().getColor(R.color.white));
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    ivBack.setImageResource(R.mipmap.fanhui);
                    if (supplierInfo != null) {
                        tvTitle.setText(supplierInfo.getSupplier_name());
                        Log.d("supplier", "onStateChanged: " + supplierInfo.getSupplier_name());
                    }
                    tvTitle.setTextColor(getResources().getColor(R.color.black));
                } else {
                    //中间状态
                    ivBack.setImageResource(R.mipmap.fanhui_bs);
                    tvTitle.setText("");
                    tvTitle.setTextColor(getResources().getColor(R.color.white));

                }
            }

        });
        // Two-column coupon grid; a card's child views claim the coupon through getDiscount.
        rvYhj.setLayoutManager(new GridLayoutManager(mContext, 2));
        YHJAdapter = new DPYHJAdapter();
        rvYhj.setAdapter(YHJAdapter);
        YHJAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ApiDPYHJ item = (ApiDPYHJ) adapter.getItem(position);
                getDiscount(item, position);
            }
        });

        mAdapter = new DPZYLBAdapter();
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh returns to page 0 in replace mode. Load-more is disabled so it
                // cannot run during the refresh, and setData or setDataFail turns it back on.
                page = 0;
                isRefresh = true;
                mAdapter.setEnableLoadMore(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initdata();
                    }
                }, 1000);
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more asks for the next page in append mode after 500 ms. For example, a
                // failed request for page 1 is stepped back to 0 by setDataFail, so the next
                // load-more asks for page 1 again.
                page++;
                isRefresh = false;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initdata();
                    }
                }, 500);
            }
        });
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ApiDPZY.ListBean listBean = (ApiDPZY.ListBean) adapter.getItem(position);
                // activity_type is parsed as an integer, and Integer.valueOf throws on a
                // non-numeric string. Types 3, 5 and 6 open their own detail screens with
                // activity_id as goods_index. Type 4 opens nothing, and any other type opens
                // ActivitySPXQ with goods_index.
                int ac_type = Integer.valueOf(listBean.getActivity_type());
                switch (ac_type) {
                    case 3:
                        // Each branch skips the launch when NoDoubleClickUtils reports a repeated
                        // tap, so one tap opens only one detail screen.
                        if (!NoDoubleClickUtils.isDoubleClick()) {
                            Intent intent = new Intent(mContext, ActivityYSSPXQ.class);
                            intent.putExtra("goods_index", listBean.getActivity_id());
                            mContext.startActivity(intent);
                        }
                        break;
                    case 4:
                        break;
                    case 5:
                        if (!NoDoubleClickUtils.isDoubleClick()) {
                            Intent intent = new Intent(mContext, ActivityPTSPXQ.class);
                            intent.putExtra("goods_index", listBean.getActivity_id());
                            mContext.startActivity(intent);
                        }
                        break;
                    case 6:
                        if (!NoDoubleClickUtils.isDoubleClick()) {
                            Intent intent = new Intent(mContext, ActivityMSSPXQ.class);
                            intent.putExtra("goods_index", listBean.getActivity_id());
                            mContext.startActivity(intent);
                        }
                        break;
                    default:
                        if (!NoDoubleClickUtils.isDoubleClick()) {
                            Intent intent = new Intent(mContext, ActivitySPXQ.class);
                            intent.putExtra("goods_index", listBean.getGoods_index());
                            mContext.startActivity(intent);
                        }
                        break;
                }
            }
        });
    }

    private int muserCollect;

    /**
     * A null list counts as size 0. In refresh mode the rows are replaced and the spinner stops; a
     * non-empty page turns load-more on, and an empty one shows a view whose tap calls initdata
     * again. In append mode only non-empty pages are added.
     */
    private void setData(boolean isRefresh, List<ApiDPZY.ListBean> data) {
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            mAdapter.setNewData(data);
            mSwipeRefreshLayout.setRefreshing(false);
            if (size > 0) {
                mAdapter.setEnableLoadMore(true);
            } else {
                mAdapter.setEmptyView(DataView.Empty(mContext, new DataView.MyOnClickListener() {
                    @Override
                    public void onClick() {
                        initdata();
                    }
                }));
            }
        } else {
            if (size > 0) {
                mAdapter.addData(data);
            }
        }
        // For example, with PAGE_SIZE 20, a refresh returning 12 rows calls loadMoreEnd(true). A
        // load-more returning 20 calls loadMoreComplete so another page can be asked for, and one
        // returning 0 calls loadMoreEnd(false).
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    /**
     * A failed refresh turns load-more back on, stops the spinner and shows the retry view. A
     * failed load-more steps page back so the retry asks for the same page, and shows the
     * adapter's failure state.
     */
    private void setDataFail(boolean isRefresh) {
        if (isRefresh) {
            mAdapter.setEnableLoadMore(true);
            mSwipeRefreshLayout.setRefreshing(false);
            mAdapter.setEmptyView(DataView.Empty(mContext, new DataView.MyOnClickListener() {
                @Override
                public void onClick() {
                    initdata();
                }
            }));
        } else {
            page--;
            mAdapter.loadMoreFail();
        }
    }

    /**
     * Starts true so the first initdata from onCreate replaces the list; refresh and sort taps set
     * it true, load-more sets it false.
     */
    boolean isRefresh = true;

    /**
     * No page size is sent with the request; this value only decides whether a returned page
     * counts as the last one.
     */
    int PAGE_SIZE = 20;// 每一页加载的数量

    @OnClick({R.id.rb_jg, R.id.tv_tp, R.id.guanchu, R.id.tv_sp, R.id.rb_xl, R.id.rb_zh, R.id.iv_back, R.id.tv_dp_gd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sp:
                // Index 1 exists only when the video page is present, and both tabs are hidden
                // when it is not.
                mViewPager.setCurrentItem(0);
                break;
            case R.id.tv_tp:
                mViewPager.setCurrentItem(1);

                break;
            case R.id.guanchu:
                // collect flips before the request. From 0 it becomes 1 and sends type 0; from 1
                // it becomes 0 and sends type 1. tjsc restores the old value if the call does not
                // succeed.
                if (collect == 0) {
                    collect = 1;
                    Log.d("shoucang", "onViewClicked: " + muserCollect + "+++");
                    tjsc(0);
                } else {
                    collect = 0;
                    Log.d("shoucang", "onViewClicked: " + muserCollect + "--");
                    tjsc(1);
                }
                break;
            case R.id.rb_jg:
                // Each price tap alternates direction through flog and clears the sales sort. Page
                // and isRefresh are reset so the response replaces the list from the first page.
                if (flog) {
                    drawable = getResources().getDrawable(R.mipmap.jiage);
                    rbJg.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    rg.check(R.id.rb_jg);
                    flog = !flog;
                    goods_sale = "";
                    goods_price = "2";
                    page = 0;
                    isRefresh = true;
                    initdata();
                } else {
                    drawable = getResources().getDrawable(R.mipmap.jiage1);
                    rbJg.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    rg.check(R.id.rb_jg);
                    flog = !flog;
                    goods_sale = "";
                    goods_price = "1";
                    page = 0;
                    isRefresh = true;
                    initdata();
                }
                break;
            case R.id.rb_xl:
                // The sales tab resets the price icon to jiage2 and alternates goods_sale "2"/"1"
                // through flog3 with matching icons on rbXl. It also flips flog, so the next price
                // tap's direction depends on how many other sort taps came before it.
                drawable = getResources().getDrawable(R.mipmap.jiage2);
                rbJg.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                rg.check(R.id.rb_xl);
                if (flog3) {
                    flog3 = !flog3;
                    drawable = getResources().getDrawable(R.mipmap.jiage);
                    goods_sale = "2";
                } else {
                    flog3 = !flog3;
                    drawable = getResources().getDrawable(R.mipmap.jiage1);
                    goods_sale = "1";
                }
                rbXl.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                flog = !flog;
                goods_price = "";
                page = 0;
                isRefresh = true;
                initdata();
                break;
            case R.id.rb_zh:
                // The combined tab clears both sort strings and resets the price icon, then
                // reloads from page 0.
                drawable = getResources().getDrawable(R.mipmap.jiage2);
                rbJg.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                rg.check(R.id.rb_zh);
                flog = !flog;
                goods_sale = "";
                goods_price = "";
                page = 0;
                isRefresh = true;
                initdata();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_dp_gd:
                // Opens the coupon list screen for the same supplier.
                Intent intent = new Intent(mContext, ActivityYHJ.class);
                intent.putExtra("supplier_id", supplier_id);
                startActivity(intent);
                break;
        }
    }

    /**
     * Picks the next sales sort: true sends goods_sale "2" with the jiage icon, false sends "1"
     * with jiage1.
     */
    private boolean flog3 = true;

    /**
     * 收藏
     */
    private void tjsc(int type) {
        // On success, muserCollect and the button style follow type. On a non-success reply,
        // DataUtils.cmd handles the server's cmd and msg. On that reply or a network error,
        // collect is set back to type, which equals its value before the tap: for example, collect
        // 1 is flipped to 0, type 1 is sent, and a failure restores 1.
        OkHttpUtils.post().url(Cofig.url("addCollect"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("data_id", supplier_id)
                .addParams("collect_type", "1")//收藏类型：1店铺
                .addParams("type", type + "")//1取消收藏
                .build().execute(new MyCallBack3(mContext, false, false) {
            @Override
            protected void myResponse(BaseBean baseBean, int id) {
                // Only a success reply changes the shown count. For example, a count of 5 with
                // type 0 becomes 6 and shows "6人收藏"; with type 1 it becomes 4.
                if (baseBean.isSuccess()) {
                    if (type == 0) {
                        muserCollect++;
                        guanchu.setText("已收藏");
                        tvGzs.setText(muserCollect + "人收藏");
                        guanchu.setTextSize(9);
                        guanchu.setTextColor(getResources().getColor(R.color.list_divider));
                        guanchu.setBackgroundResource(R.drawable.collected_true);
                    } else {
                        muserCollect--;
                        tvGzs.setText(muserCollect + "人收藏");
                        guanchu.setText("收藏");
                        guanchu.setTextSize(12);
                        guanchu.setTextColor(getResources().getColor(R.color.white));
                        guanchu.setBackgroundResource(R.drawable.yuanjiao_blue);
                    }
                } else {
                    DataUtils.cmd(mContext, baseBean.getCmd(), baseBean.getMsg());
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
     * Banner taps have no effect. The interface is there so initHomeBanner can pass this activity
     * as the listener.
     */
    @Override
    public void OnBannerClick(int position) {

    }

    /**
     * Reads supplierInfo, so it can run only after a shop-home response has set it, and it is
     * rebuilt on every response. Pictures auto-advance every 3000 ms using MyLoader.
     */
    public void initHomeBanner() {
        List<String> imageUrls = new ArrayList<>();
        for (int i = 0; i < supplierInfo.getSupplier_banner().size(); i++) {
            imageUrls.add(Cofig.CDN + supplierInfo.getSupplier_banner().get(i));
        }
        ivBanner.setBannerStyle(1);
        //设置图片加载器
        ivBanner.setImageLoader(new MyLoader());
        //设置图片集合
        ivBanner.setImages(imageUrls);
        //设置banner动画效果
        ivBanner.setBannerAnimation(Transformer.Default);
        //设置Banner滚动的时间间隔
        ivBanner.setDelayTime(3000);
        //设置是否自动轮播
        ivBanner.isAutoPlay(true);
        ivBanner.setIndicatorGravity(6)
                .setOnBannerListener(this)
                .start();
    }

    /**
     * Banner passes each entry from setImages as path. The entries are URL strings, which Glide
     * loads into the slide.
     */
    private class MyLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load((String) path).into(imageView);
        }

    }

    MyAdapter myAdapter;
    /**
     * Shared with MyAdapter: each shop-home response clears and refills this list, then builds a
     * new adapter around it.
     */
    private ArrayList<Fragment> fragments;

    /**
     * Pages come straight from the list it is given, so getCount and getItem reflect that list's
     * current size and order.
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
}
