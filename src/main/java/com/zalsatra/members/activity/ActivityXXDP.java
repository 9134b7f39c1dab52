/*
 * Shows one shop's home page: a collapsing header with logo, name, hours, rating and a favourite
 * button, above three tabbed pages. onCreate hooks the app bar listener, reads merchant_id from
 * the intent, adds the initial tabs and calls initdata. initdata posts merchant_id to getMerHome;
 * on reply it stores merInfo, fills the header and only then builds the three fragments and the
 * pager. collect holds the favourite state: it is read from the reply, flipped at once by a tap,
 * and restored by toggleCollect when the request fails.
 */
package com.zalsatra.members.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.zalsatra.members.R;
import com.zalsatra.members.adapter.MyFragmentPagerAdapter;
import com.zalsatra.members.bean.ApiXXDPSY;
import com.zalsatra.members.bean.BaseBean;
import com.zalsatra.members.fragment.FragmentDD;
import com.zalsatra.members.fragment.FragmentPJ;
import com.zalsatra.members.fragment.FragmentSJXX;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MovieUtils;
import com.zalsatra.members.net.MyCallBack3;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.members.tools.PreferencesManager;
import com.zalsatra.mylibrary.view.AppBarStateChangeListener;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ActivityXXDP extends ActivityBase {


    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_gz)
    TextView tvGz;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;

    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ratingBar)
    RatingBar ratingBar;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;


    /**
     * Shop id from the launching intent, used by both the home request and the favourite toggle.
     * It always passes through DataUtils.dataIsEmpty before it is sent.
     */
    String merchant_id = "";

    /**
     * Tab titles in page order, shared by the initial tabs and the pager adapter.
     */
    List<String> listTitles;
    /**
     * Pages for the pager; the list is filled only inside the home reply.
     */
    List<Fragment> fragments;
    /**
     * 0 means not favourited and any other value means favourited. It is set from getFocus and
     * flipped by taps before the server confirms the change.
     */
    int collect = 0;

    /**
     * Null until the home reply arrives, so the collapse listener checks for null before reading
     * the name.
     */
    ApiXXDPSY.MerInfoBean merInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xxdp);
        ButterKnife.bind(this);
        // The expanded and intermediate states both use the fanhui_bs icon with an empty white
        // title. Only the fully collapsed bar shows the shop name, in black, with the fanhui icon.
        appbar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    //展开状态
                    ivBack.setImageResource(R.mipmap.fanhui_bs);
                    tvTitle.setText("");
                    tvTitle.setTextColor(getResources().getColor(R.color.white));
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    ivBack.setImageResource(R.mipmap.fanhui);
                    tvTitle.setText(merInfo == null ? "" : merInfo.getMerchant_name());
                    tvTitle.setTextColor(getResources().getColor(R.color.black));
                } else {
                    //中间状态
                    ivBack.setImageResource(R.mipmap.fanhui_bs);
                    tvTitle.setText("");
                    tvTitle.setTextColor(getResources().getColor(R.color.white));
                }
            }
        });
        merchant_id = getIntent().getStringExtra("merchant_id");
        listTitles = new ArrayList<>();
        listTitles.add("点单");
        listTitles.add("评价");
        listTitles.add("信息");
        // These tabs show before data arrives. setupWithViewPager later clears them and rebuilds
        // the tabs from the pager adapter.
        tabLayout.addTab(tabLayout.newTab().setText(listTitles.get(0)));
        tabLayout.addTab(tabLayout.newTab().setText(listTitles.get(1)));
        tabLayout.addTab(tabLayout.newTab().setText(listTitles.get(2)));
        fragments = new ArrayList<>();
        initdata();
    }

    private void initdata() {
        OkHttpUtils.post()
                .url(Cofig.url("getMerHome"))
                .addParams("token", MovieUtils.gettk()).addParams("device", MovieUtils.getDevice())
                .addParams("merchant_id", DataUtils.dataIsEmpty(merchant_id))
                .build()
                .execute(new MyCallBack3(mContext, false, false) {
                    @Override
                    public void myError(Call call, Exception e, int id) {

                    }

                    @Override
                    protected void myResponse(BaseBean bean, int id) {
                        ApiXXDPSY api = JSON.parseObject(bean.getData(), ApiXXDPSY.class);
                        merInfo = api.getMerInfo();
                        // Persists the shop's check status under the key check_status in
                        // PreferencesManager.
                        PreferencesManager.getInstance().putString("check_status",merInfo.getCheck_status());
                        tvName.setText(merInfo.getMerchant_name());
                        tvTime.setText("营业时间：" + merInfo.getMerchant_worktime_start() + "-" + merInfo.getMerchant_worktime_end());
                        // The score is applied as progress rather than as a rating, so it is read
                        // in the bar's progress units.
                        ratingBar.setProgress(merInfo.getScore());
                        DataUtils.MyGlide(mContext, ivPhoto, Cofig.CDN + merInfo.getLogo(), 2, false);
                        DataUtils.MyGlide(mContext, ivHead, Cofig.CDN + merInfo.getLogo(), 0, false);
                        collect = merInfo.getFocus();
                        // A value of 0 styles the button as not yet favourited; any other value
                        // styles it as favourited.
                        if (collect == 0) {
                            tvGz.setText("收藏");
                            tvGz.setTextColor(getResources().getColor(R.color.white));
                            tvGz.setBackgroundResource(R.drawable.yuanjiao_blue);
                        } else {
                            tvGz.setText("已收藏");
                            tvGz.setTextColor(getResources().getColor(R.color.zhuti));
                            tvGz.setBackgroundResource(R.drawable.yuanjiao_zhuti_bk);
                        }

                        // The first and third pages get the raw reply JSON to parse themselves;
                        // the review page gets only the shop id taken from the reply.
                        fragments.add(FragmentDD.newInstance(bean.getData()));
                        fragments.add(FragmentPJ.newInstance(merInfo.getMerchant_id()));
                        fragments.add(FragmentSJXX.newInstance(bean.getData()));
                        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(),
                                fragments, listTitles);
                        viewPager.setAdapter(adapter);
                        tabLayout.setupWithViewPager(viewPager);
                        tabLayout.setTabsFromPagerAdapter(adapter);
                        viewPager.setCurrentItem(0);
                        // With three pages, a limit of 3 keeps every page in memory, so switching
                        // tabs does not recreate them.
                        viewPager.setOffscreenPageLimit(3);
                    }
                });
    }

    @OnClick({R.id.iv_back, R.id.tv_gz})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_gz:
                // The state flips before the request is sent. From 0, collect becomes 1 and type 0
                // asks to add; from 1, it becomes 0 and type 1 asks to remove.
                if (collect == 0) {
                    collect = 1;
                    toggleCollect(0);
                } else {
                    collect = 0;
                    toggleCollect(1);
                }
                break;
        }
    }

    /**
     * type 0 adds the shop to favorites and 1 removes it. The button is restyled only when
     * bean.isSuccess(); otherwise collect returns to its state before the tap.
     */
    private void toggleCollect(int type) {
        // The shop id is sent as data_id with a fixed collect_type of 2, and type is sent as its
        // decimal string.
        OkHttpUtils.post()
                .url(Cofig.url("addCollect"))
                .addParams("token", MovieUtils.gettk()).addParams("device", MovieUtils.getDevice())
                .addParams("data_id", DataUtils.dataIsEmpty(merchant_id))
                .addParams("collect_type", "2")
                .addParams("type", type + "")
                .build()
                .execute(new MyCallBack3(mContext, false, false) {
                    @Override
                    public void myError(Call call, Exception e, int id) {
                        // A network error also restores collect, but it leaves the button style
                        // unchanged.
                        collect = type;
                    }

                    @Override
                    protected void myResponse(BaseBean bean, int id) {
                        if (bean.isSuccess()) {
                            if (type == 0) {
                                tvGz.setText("已收藏");
                                tvGz.setTextColor(getResources().getColor(R.color.zhuti));
                                tvGz.setBackgroundResource(R.drawable.yuanjiao_zhuti_bk);
                            } else {
                                tvGz.setText("收藏");
                                tvGz.setTextColor(getResources().getColor(R.color.white));
                                tvGz.setBackgroundResource(R.drawable.yuanjiao_blue);
                            }
                        } else {
                            collect = type;
                            // On a reply that is not a success, the reply's cmd and msg are passed
                            // to DataUtils.cmd.
                            DataUtils.cmd(mContext, bean.getCmd(), bean.getMsg());
                        }
                    }
                });
    }
}
