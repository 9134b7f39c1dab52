/*
 * Builds the app's home screen from one index request and routes taps on it to other activities.
 * After the views are bound, the four grids get their adapters and click handlers, and the
 * installed version is checked against the server. On lazy load the stored location text supplies
 * latitude, longitude and the title shown at the top, and initdata posts them to the index
 * endpoint. Its response fills the city tiles, category icons, hot stores, the two limited-time
 * goods grids, the news ticker, the banner and two activity images. Banner taps go through jump by
 * a numeric type, and scan results are routed by a text prefix. The host activity must implement
 * JumpFragment, because city tile taps call into it.
 */
package com.zalsatra.members.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.iwgang.countdownview.CountdownView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.zalsatra.members.R;
import com.zalsatra.members.activity.ActivityDPZY;
import com.zalsatra.members.activity.ActivityFLSPLB;
import com.zalsatra.members.activity.ActivityMD;
import com.zalsatra.members.activity.ActivityMS;
import com.zalsatra.members.activity.ActivityMSSPXQ;
import com.zalsatra.members.activity.ActivitySPXQ;
import com.zalsatra.members.activity.ActivitySearch;
import com.zalsatra.members.activity.ActivityStoreList;
import com.zalsatra.members.activity.ActivityWebView;
import com.zalsatra.members.activity.ActivityXPSS;
import com.zalsatra.members.activity.ActivityXXDP;
import com.zalsatra.members.activity.ActivityYSHC;
import com.zalsatra.members.adapter.RvHotStoreAdapter;
import com.zalsatra.members.adapter.SYGridAdapter;
import com.zalsatra.members.adapter.SYLBAdapter;
import com.zalsatra.members.adapter.SYMSGridAdapter;
import com.zalsatra.members.bean.ApiSY;
import com.zalsatra.members.bean.BaseBean;
import com.zalsatra.members.dialog.ShowDialogBBGX;
import com.zalsatra.members.map.ActivityDDXZ;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MovieUtils;
import com.zalsatra.members.net.MyCallBack3;
import com.zalsatra.members.pingtuan.activity.ActivityPT;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.members.tools.DataView;
import com.zalsatra.members.tools.NoDoubleClickUtils;
import com.zalsatra.members.tools.PermissionPageUtils;
import com.zalsatra.members.tools.PreferencesManager;
import com.zalsatra.members.tools.RxToast;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.vondear.rxtool.RxAppTool;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxtool.RxDeviceTool;
import com.vondear.rxui.view.RxTextViewVertical;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * description: 首页
 */
public class FragmentSY extends BaseLazyLoadFragment {


    /**
     * Category icon grid with four columns, filled from the response's icon_class list.
     */
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Second grid of limited-time goods; it shows the same list as rvFjmd but opens a different
     * detail screen.
     */
    @BindView(R.id.rv_ms)
    RecyclerView rvMs;
    @BindView(R.id.ll_ms)
    LinearLayout ll_ms;
    /**
     * Two-column grid of limited-time goods; when that list is empty it shows a placeholder view
     * instead.
     */
    @BindView(R.id.rv_fjmd)
    RecyclerView rvFjmd;
    @BindView(R.id.tv_dw)
    TextView tvDw;
    @BindView(R.id.banner)
    Banner banner;
    SYGridAdapter syGridAdapter;
    SYLBAdapter sylbAdapter;
    SYMSGridAdapter symsGridAdapter;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.tv_sousuo)
    TextView tvSousuo;
    Unbinder unbinder;
    @BindView(R.id.coundown)
    CountdownView coundown;
    @BindView(R.id.tv_istime)
    TextView tvIstime;
    @BindView(R.id.tv_gdms)
    TextView tvGdms;
    @BindView(R.id.iv_sys)
    ImageView ivSys;
    @BindView(R.id.iv_xpss)
    ImageView ivXpss;
    @BindView(R.id.iv_pt)
    ImageView ivPt;
    @BindView(R.id.iv_ys)
    ImageView ivYs;
    @BindView(R.id.tv_gggd)
    TextView tvGggd;
    @BindView(R.id.rx_text)
    RxTextViewVertical mRxVText;
    @BindView(R.id.iv_address1)
    ImageView mIvAddress1;
    @BindView(R.id.tv_address1)
    TextView mTvAddress1;
    @BindView(R.id.rl_address)
    RelativeLayout mRlAddress;
    @BindView(R.id.iv_address2)
    ImageView mIvAddress2;
    @BindView(R.id.tv_address2)
    TextView mTvAddress2;
    @BindView(R.id.rl_address2)
    RelativeLayout mRlAddress2;
    @BindView(R.id.iv_address3)
    ImageView mIvAddress3;
    @BindView(R.id.tv_address3)
    TextView mTvAddress3;
    @BindView(R.id.rl_address3)
    RelativeLayout mRlAddress3;
    @BindView(R.id.iv_address4)
    ImageView mIvAddress4;
    @BindView(R.id.tv_address4)
    TextView mTvAddress4;
    @BindView(R.id.rl_address4)
    RelativeLayout mRlAddress4;
    @BindView(R.id.iv_address5)
    ImageView mIvAddress5;
    @BindView(R.id.tv_address5)
    TextView mTvAddress5;
    @BindView(R.id.rl_address5)
    RelativeLayout mRlAddress5;

    @BindView(R.id.iv_hot_store)
    ImageView mIvHotStore;
    @BindView(R.id.rv_hot_store)
    RecyclerView mRvHotStore;
    @BindView(R.id.ll_hot_store)
    LinearLayout mLlHotStore;
    RvHotStoreAdapter mRvHotStoreAdapter;
    /**
     * Same list object that is handed to the hot store adapter, so the hot store click handler can
     * look up a supplier id by adapter position. It stays null until the first successful index
     * response.
     */
    private List<ApiSY.SupplierListBean> supplier_list;
    boolean isRefresh = false;
    /**
     * Parallel to urlList: index i of both lists belongs to the same news item, and the ticker
     * click handler reads both lists with the position it is given.
     */
    private ArrayList<String> titleList = new ArrayList<>();
    private ArrayList<String> urlList = new ArrayList<>();
    /**
     * Last parsed index response; each successful reload replaces it.
     */
    ApiSY apiSY;
    /**
     * Request code for the QR scanner. The address picker is started with request code 1, and
     * onActivityResult uses this value to tell the two results apart.
     */
    public static final int REQUEST_CODE = 111;
    /**
     * Coordinates sent with every index request, kept as strings; both are "0" when no location
     * has been stored.
     */
    String lat = "";
    String lng = "";
    /**
     * JSON text with LATITUDE, LONGITUDE and TITLE keys. It is empty until the address picker
     * returns a choice, and onLazyLoad parses it.
     */
    String location = "";
    boolean isload = false;
    List<Fragment> fragments;
    /**
     * Fragment made visible by the last switchFragment call, used as the one to hide on the next
     * switch.
     */
    private Fragment showFragment;
    /**
     * Host activity, cast in onAttach; each of the five city tiles calls it with its own index, 0
     * to 4.
     */
    private JumpFragment mJumpFragment;

    @Override
    protected int setView() {
        return R.layout.fragment_sy;
    }

    @Override
    public void initEvent(View view) {
        // Views must be bound before initview, because initview configures the bound lists and
        // ticker right away.
        ButterKnife.bind(this, view);
        initview();
        checkAppVersion();
    }

    private void checkAppVersion() {
        Log.e("cheng",""+RxAppTool.getAppVersionName(mContext));
        Log.e("cheng",""+ Cofig.url("android"));
        // Posts the installed version name. On success the response data must be a JSON object
        // with a "version" field, and that whole object is passed to the update dialog.
        OkHttpUtils.post()
                .url(Cofig.url("android"))
                .addParams("version", RxAppTool.getAppVersionName(mContext))
                .build()
                .execute(new MyCallBack3(mContext, false, false) {
                    @Override
                    protected void myResponse(BaseBean bean, int requestId) {
                        Log.e("cheng","请求成功");
                        Log.e("cheng",""+bean);
                        JSONObject jsonObject = JSON.parseObject(bean.getData());
                        if (bean.isSuccess()) {
                            Log.e("cheng","进入成功");
                            // The versions are compared part by part as numbers. For example, "2.0.1"
                            // against a server value of "2.0.3" is below zero, so the update dialog
                            // opens. Equal versions open nothing.
                            if(compareVersion(RxAppTool.getAppVersionName(mContext), jsonObject.getString("version"))<0)
                                new ShowDialogBBGX(mContext,jsonObject).show();

                        }else {
                            Log.e("cheng","进入失败");
                        }
                    }

                    @Override
                    public void myError(Call call, Exception e, int requestId) {
                        Log.e("cheng","请求失败"+e.toString());
                    }
                });
    }

    /**
     * Splits both strings on dots and compares them part by part as numbers, counting a missing
     * part as 0, and returns -1, 0 or 1. So "1.2" and "1.2.0" are equal, and "1.10" against "1.9"
     * gives 1 because 10 > 9, where a plain text comparison would give the opposite.
     */
    private static int compareVersion(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            long x = i < pa.length ? versionPart(pa[i]) : 0;
            long y = i < pb.length ? versionPart(pb[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    /**
     * Strips every non-digit before parsing, so "3-beta" counts as 3, and a part with no digits,
     * such as "rc", counts as 0.
     */
    private static long versionPart(String s) {
        String d = s.replaceAll("\\D", "");
        return d.isEmpty() ? 0 : Long.parseLong(d);
    }

    private void initview() {
        mRxVText.setText(14, 5, Color.BLACK);
        //设置View停留时长
        mRxVText.setTextStillTime(3000);
        //设置切换动画时长
        mRxVText.setAnimTime(500);
        // The category and hot store grids use four columns. setHasFixedSize tells each
        // RecyclerView that changes to the adapter's content do not change its own size.
        recyclerview.setLayoutManager(new GridLayoutManager(mContext, 4));
        mRvHotStore.setLayoutManager(new GridLayoutManager(mContext, 4));
        recyclerview.setHasFixedSize(true);
        mRvHotStore.setHasFixedSize(true);
        syGridAdapter = new SYGridAdapter();
        recyclerview.setAdapter(syGridAdapter);
        mRvHotStoreAdapter = new RvHotStoreAdapter();
        mRvHotStore.setAdapter(mRvHotStoreAdapter);
        rvFjmd.setLayoutManager(new GridLayoutManager(mContext, 2));
        rvFjmd.setHasFixedSize(true);
        sylbAdapter = new SYLBAdapter();
        rvFjmd.setAdapter(sylbAdapter);

        rvMs.setLayoutManager(new GridLayoutManager(mContext, 4));
        rvMs.setHasFixedSize(true);
        symsGridAdapter = new SYMSGridAdapter();
        rvMs.setAdapter(symsGridAdapter);

        // Reads the category id from the tapped icon's content. Only positions 0 to 3 get a fixed
        // title extra; a fifth or later icon opens the list with no title.
        syGridAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps that NoDoubleClickUtils flags are dropped here and in the other handlers
                // that make the same check.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                ApiSY.IconClassBean iconClassBean = (ApiSY.IconClassBean) adapter.getItem(position);
                Intent intent = new Intent(mContext, ActivityFLSPLB.class);
                intent.putExtra("category_id", iconClassBean.getContent());
                intent.putExtra("category_id", iconClassBean.getContent());
                switch (position) {
                    case 0:
                        intent.putExtra("title", "热销");
                        break;
                    case 1:
                        intent.putExtra("title", "好评");
                        break;
                    case 2:
                        intent.putExtra("title", "最新");
                        break;
                    case 3:
                        intent.putExtra("title", "推荐");
                        break;
                }
                startActivity(intent);
            }
        });
        mRvHotStoreAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // Indexes supplier_list by adapter position. This holds only because the same list
                // was given to mRvHotStoreAdapter in initdata.
                Intent intent = new Intent(mContext, ActivityDPZY.class);
                intent.putExtra("supplier_id", supplier_list.get(position).getSupplier_id());
                mContext.startActivity(intent);
            }
        });

        // Reloads after a one second delay. The null check covers a fragment whose views were
        // unbound in the meantime. The spinner is cleared before initdata runs, so the network
        // request itself shows no refresh indicator.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (swipeRefresh == null) {
                            return;
                        }
                        isRefresh = true;
                        swipeRefresh.setRefreshing(false);
                        initdata();
                    }
                }, 1000);
            }
        });
        // Sends the skill_goods_id under the "goods_index" key to ActivityMSSPXQ, while the rvFjmd
        // handler below sends the same bean's goods_index to ActivitySPXQ.
        symsGridAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                ApiSY.LimittimeGoodslistBean item = (ApiSY.LimittimeGoodslistBean) adapter.getItem(position);
                Intent intent = new Intent(mContext, ActivityMSSPXQ.class);
                intent.putExtra("goods_index", item.getSkill_goods_id());
                startActivity(intent);
            }
        });
        sylbAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                ApiSY.LimittimeGoodslistBean limittimeGoodslistBean = (ApiSY.LimittimeGoodslistBean) adapter.getItem(position);
                Intent intent = new Intent(mContext, ActivitySPXQ.class);
                intent.putExtra("goods_index", limittimeGoodslistBean.getGoods_index());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onLazyLoad() {
        // Posting to rvFjmd runs the work on the main thread after the view's pending layout, so
        // tvDw can be updated and the request started from there.
        rvFjmd.post(new Runnable() {
            @Override
            public void run() {
                Logger.d(location);
                if (!RxDataTool.isEmpty(location)) {
                    // The parsed object goes into the jsonObject field rather than a local, and
                    // later parses overwrite it.
                    jsonObject = JSON.parseObject(location);
                    Logger.json(jsonObject.toJSONString());
                    lat = jsonObject.getString("LATITUDE");
                    lng = jsonObject.getString("LONGITUDE");
                    tvDw.setText(jsonObject.getString("TITLE"));
                } else {
                    // With no stored location, zero coordinates are sent and the top label prompts
                    // the user to pick an address.
                    lat = "0";
                    lng = "0";
                    tvDw.setText("选择地址");
                }
                initdata();
            }
        });

    }

    JSONObject jsonObject;

    /**
     * Posts the token and the current lat and lng. Responses are used only when they succeed and
     * swipeRefresh is still bound, and errors are ignored.
     */
    private void initdata() {
        OkHttpUtils.post().url(Cofig.url("appIndex")).addParams("token", MovieUtils.gettk()).addParams("lat", lat).addParams("lng", lng).build()
                .execute(new MyCallBack3(mContext, false, false) {
                    @Override
                    protected void myResponse(BaseBean bean, int requestId) {
                        Log.d("dddsd", "myResponse: " + bean);
                        if (bean.isSuccess() && swipeRefresh != null) {
                            apiSY = JSON.parseObject(bean.getData(), ApiSY.class);
                            // activity_banner must be assigned before initBanner is called below,
                            // because initBanner and its click listener read this field.
                            activity_banner = apiSY.getActivity_banner();
                            List<ApiSY.CityListBean> city_list = apiSY.getCity_list();
                            // Tiles are filled only when the city list has at least five entries;
                            // with fewer they keep whatever they showed before. The first two
                            // tiles take getImg and the last three take getCover_img. Each tile
                            // passes its index to the host through mJumpFragment.
                            if(city_list.size()>=5){
                                DataUtils.MyGlide(mContext, mIvAddress1, Cofig.CDN + city_list.get(0).getImg(), 1, false);
                                mTvAddress1.setText("" + city_list.get(0).getName());
                                mRlAddress.setOnClickListener(view -> {
                                    mJumpFragment.jumpFragment(0);
                                });
                                DataUtils.MyGlide(mContext, mIvAddress2, Cofig.CDN + city_list.get(1).getImg(), 1, false);
                                mTvAddress2.setText("" + city_list.get(1).getName());
                                mRlAddress2.setOnClickListener(view -> {
                                    mJumpFragment.jumpFragment(1);

                                });
                                DataUtils.MyGlide(mContext, mIvAddress3, Cofig.CDN + city_list.get(2).getCover_img(), 1, false);
                                mTvAddress3.setText("" + city_list.get(2).getName());
                                mRlAddress3.setOnClickListener(view -> {
                                    mJumpFragment.jumpFragment(2);

                                });
                                DataUtils.MyGlide(mContext, mIvAddress4, Cofig.CDN + city_list.get(3).getCover_img(), 1, false);
                                mTvAddress4.setText("" + city_list.get(3).getName());
                                mRlAddress4.setOnClickListener(view -> {
                                    mJumpFragment.jumpFragment(3);
                                });
                                DataUtils.MyGlide(mContext, mIvAddress5, Cofig.CDN + city_list.get(4).getCover_img(), 1, false);
                                mTvAddress5.setText("" + city_list.get(4).getName());
                                mRlAddress5.setOnClickListener(view -> {
                                    mJumpFragment.jumpFragment(4);

                                });

                            }
                            List<ApiSY.IconClassBean> icon_class = apiSY.getIcon_class();
                            syGridAdapter.setNewData(icon_class);
                            supplier_list = apiSY.getSupplier_list();
                            // The hot store section is hidden when there are fewer than four
                            // stores, which is one full row of the 4-column grid, and shown
                            // otherwise.
                            if (supplier_list.size() < 4) {
                                mLlHotStore.setVisibility(View.GONE);
                            } else {
                                mLlHotStore.setVisibility(View.VISIBLE);
                            }
                            mRvHotStoreAdapter.setNewData(supplier_list);
                            List<ApiSY.LimittimeGoodslistBean> limittime_goodslist = apiSY.getLimittime_goodslist();
                            sylbAdapter.setNewData(limittime_goodslist);
                            // An empty limited-time list puts a placeholder into sylbAdapter only;
                            // the symsGridAdapter grid fed from the same list gets none.
                            if (limittime_goodslist.size() == 0) {
                                sylbAdapter.setEmptyView(DataView.Empty(mContext, "　", R.mipmap.icon_fjmd));
                            }
                            List<ApiSY.NewsBean> news = apiSY.getNews();
                            initBanner();

                            isload = true;
                            // Both lists are cleared before they are refilled, so a
                            // pull-to-refresh does not append the same news twice. Each URL is the
                            // news url with Cofig.CDN in front.
                            titleList.clear();
                            urlList.clear();
                            for (int i = 0; i < news.size(); i++) {
                                titleList.add(news.get(i).getTitle());
                                urlList.add(Cofig.CDN + news.get(i).getUrl());
                            }
                            Log.d("ssssss", "myResponse: " + titleList.toString());
                            //设置要显示的数据
                            mRxVText.setTextList(titleList);
                            mRxVText.setOnItemClickListener(new RxTextViewVertical.OnItemClickListener() {
                                @Override
                                public void onItemClick(int position) {
                                    if (NoDoubleClickUtils.isDoubleClick()) {
                                        return;
                                    }
                                    Intent intent = new Intent(mContext, ActivityWebView.class);
                                    intent.putExtra("URL", urlList.get(position));
                                    intent.putExtra("title", titleList.get(position));
                                    startActivity(intent);
                                }
                            });
                            //开始滚动
                            mRxVText.startAutoScroll();

                            // Same list that was already given to sylbAdapter above, so both grids
                            // show the same goods.
                            symsGridAdapter.setNewData(limittime_goodslist);
                            List<ApiSY.ActiviteListBean> activite_list = apiSY.getActivite_list();
                            // Indexes 0 and 1 are read directly, so the activity list must hold at
                            // least two entries. The first fills ivPt and the second fills ivYs,
                            // and both image paths are prefixed with Cofig.CDN.
                            DataUtils.MyGlide(mContext, ivPt, Cofig.CDN + activite_list.get(0).getImage(), 0, false);
                            DataUtils.MyGlide(mContext, ivYs, Cofig.CDN + activite_list.get(1).getImage(), 0, false);
                        }

                    }

                    @Override
                    public void myError(Call call, Exception e, int requestId) {

                    }
                });
    }


    /**
     * Hides the current fragment and then adds the target into fl_container the first time, or
     * shows it if it was already added. Nothing happens when from and to are the same. When from
     * is null, the target is only added or shown. The container is looked up in the activity's
     * layout, since the activity's fragment manager is used.
     */
    private void switchFragment(Fragment from, Fragment to) {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        if (from == to) {
            return;
        }
        if (from != null) {
            if (!to.isAdded()) {
                // 隐藏当前的fragment，add下一个到Activity中
                transaction.hide(from).add(R.id.fl_container, to).commit();
            } else {
                // 隐藏当前的fragment，显示下一个
                transaction.hide(from).show(to).commit();
            }
        } else {
            if (!to.isAdded()) {
                transaction.add(R.id.fl_container, to).commit();
            } else {
                transaction.show(to).commit();
            }
        }
        showFragment = to;
    }

    //二维码扫描获得返回值
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d(resultCode);
        // Scanner results arrive here. Any other request code that comes back with result code 1
        // is treated as an address choice.
        if (requestCode == REQUEST_CODE) {
            //处理扫描结果（在界面上显示）
            if (null != data) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                // result_type 1 carries the decoded text in result_string. result_type 2 gets the
                // same failure toast as an empty string.
                if (bundle.getInt("result_type") == 1) {
                    String result = bundle.getString("result_string");
                    if (RxDataTool.isEmpty(result)) {
                        Toast.makeText(mContext, "解析二维码失败", Toast.LENGTH_LONG).show();
                    } else {
                        // Prefixes are matched with contains, and replace removes every
                        // occurrence, so "mer_42" becomes merchant_id "42". The "suyuan_" check
                        // runs first, so text containing both markers opens the web page.
                        if (result.contains("suyuan_")) {
                            //溯源码二维码
                            DataUtils.web(mContext,result.replace("suyuan_", ""),"溯源查询");

                        } else if (result.contains("mer_")) {
                            //商家二维码
                            Logger.d(result.replace("mer_", ""));
                            Intent intent = new Intent(mContext, ActivityMD.class);
                            intent.putExtra("merchant_id", result.replace("mer_", ""));
                            startActivity(intent);

                        } else {
                            RxToast.success("非本应用的结果不予处理");
                        }
                    }


                } else if (bundle.getInt("result_type") == 2) {
                    Toast.makeText(mContext, "解析二维码失败", Toast.LENGTH_LONG).show();
                }
            }
        } else {
            // The address picker reports a new choice with result code 1. The saved location is
            // read back from preferences, and onLazyLoad shows it and reloads with its coordinates.
            if (resultCode == 1) {
                location = PreferencesManager.getInstance().getString(Cofig.LOCATION);
                onLazyLoad();
            }
        }
    }


    /**
     * Most buttons drop repeated taps. Search, address and scan start their screens with no such
     * check. The address picker uses request code 1, which reaches the address branch of
     * onActivityResult.
     */
    @OnClick({R.id.tv_gdms, R.id.iv_sys, R.id.iv_xpss, R.id.iv_pt, R.id.iv_ys, R.id.tv_gggd, R.id.tv_dw, R.id.tv_sousuo, R.id.iv_hot_store})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_hot_store:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                startActivity(new Intent(mContext, ActivityStoreList.class));
                break;
            case R.id.tv_sousuo:
                startActivity(new Intent(mContext, ActivitySearch.class));
                break;
            case R.id.tv_dw:
                startActivityForResult(new Intent(mContext, ActivityDDXZ.class), 1);
                break;
            case R.id.tv_gdms:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                startActivity(new Intent(mContext, ActivityMS.class));
                break;
            case R.id.iv_sys:
                // The scanner opens only if CAMERA is already granted. Otherwise a toast is shown
                // and the permission settings page opens; no runtime permission request is made
                // here.
                if (RxDeviceTool.checkPermission(mContext, "android.permission.CAMERA")) {
                    Intent intentCamera = new Intent(mContext, CaptureActivity.class);
                    startActivityForResult(intentCamera, REQUEST_CODE);
                } else {//没有该项权限，请先获取权限
                    RxToast.success("请手动打开拍照权限");
                    PermissionPageUtils.jumpPermissionPage(mContext);
                }

                break;
            case R.id.iv_xpss:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                startActivity(new Intent(mContext, ActivityXPSS.class));
                break;
            case R.id.iv_pt:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                startActivity(new Intent(mContext, ActivityPT.class));
                break;
            case R.id.iv_ys:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                startActivity(new Intent(mContext, ActivityYSHC.class));
                break;
            case R.id.tv_gggd:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // Opens the notice list page at Cofig.GGLB in the web view helper.
                DataUtils.web(mContext, Cofig.GGLB,"公告列表");
                break;


        }
    }

    List<ApiSY.ActivityBannerBean> activity_banner;

    /**
     * Builds the full image URLs by putting Cofig.CDN in front of each banner image path, in the
     * same order as activity_banner. That order is what lets a click index pick the matching
     * banner entry.
     */
    private void initBanner() {
        List<String> images = new ArrayList<>();
        for (int i = 0; i < activity_banner.size(); i++) {
            images.add(Cofig.CDN + activity_banner.get(i).getImage());
        }
        //圆点指示器
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new ImageLoader() { // 前者是上下文, 后者是图片的路径
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {

                // The paths handed to the loader are the String URLs built above, which is why the
                // cast holds.
                Glide.with(context).load(((String) path)).into(imageView);
            }
        });
        //设置图片集合
        banner.setImages(images);
        banner.setBannerAnimation(Transformer.Default);
        banner.setDelayTime(3000);
        banner.isAutoPlay(true);
        //指示器居中
        banner.setIndicatorGravity(6);
        // Index i points into activity_banner, because images was built from it in the same order.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int i) {
                String type = activity_banner.get(i).getType();
                String content = activity_banner.get(i).getContent();
                jump(type, content);
            }
        }).start();
    }

    // 1网页 2商品详情 3店铺主页 4商家详情 5拼团 6秒杀 7预售
    private void jump(String type, String content) {
        // type must parse as an integer: 1 opens a web URL, 2 to 4 open detail screens with
        // content as the id, and 5 to 7 open fixed list screens. Other numbers do nothing.
        switch (Integer.valueOf(type)) {
            case 1:
                DataUtils.weburl(mContext, content);
                break;
            case 2:
                Intent intent = new Intent(mContext, ActivitySPXQ.class);
                intent.putExtra("goods_index", content);
                startActivity(intent);
                break;
            case 3:
                intent = new Intent(mContext, ActivityDPZY.class);
                intent.putExtra("supplier_id", content);
                startActivity(intent);
                break;
            case 4:
                intent = new Intent(mContext, ActivityXXDP.class);
                intent.putExtra("merchant_id", content);
                startActivity(intent);
                break;
            case 5:
                startActivity(new Intent(mContext, ActivityPT.class));

                break;
            case 6:
                startActivity(new Intent(mContext, ActivityMS.class));

                break;
            case 7:
                startActivity(new Intent(mContext, ActivityYSHC.class));
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps the Unbinder from this binding so onDestroyView can release the views.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife's unbind sets the bound view fields back to null, which is why the delayed
        // refresh and the index callback check swipeRefresh for null.
        unbinder.unbind();
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        //初始化接口
        mJumpFragment = (JumpFragment) getActivity();
    }

    /**
     * 切换到指定城市页面的接口
     */
    public interface JumpFragment {

        /**
         * index is the position of the tapped city tile, 0 to 4, in the order of the index
         * response's city list.
         */
        void jumpFragment(int index);

    }
}
