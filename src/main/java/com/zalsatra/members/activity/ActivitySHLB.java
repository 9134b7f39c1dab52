/*
 * Builds an after-sales list screen whose tabs depend on two intent extras, "refund_button" and
 * "barter_button". Each tab is a FragmentSHLB_HH page: "1" is used for the return tab and "2" for
 * the exchange tab. The tabs are paged through a ViewPager. The page that opens first comes from
 * the "number" extra. While the activity is alive, the static instance field points to it.
 */
package com.zalsatra.members.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.zalsatra.members.R;
import com.zalsatra.members.adapter.MyFragmentPagerAdapter;
import com.zalsatra.members.fragment.FragmentSHLB_HH;
import com.vondear.rxui.view.RxTitle;

import java.util.ArrayList;
import java.util.List;

/**
 * 售后列表
 *
 */

public class ActivitySHLB extends ActivityBase {
    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.slidingViewPager)
    ViewPager mViewPager;
    private List<String> listTitles;
    private List<Fragment> fragments;
    int number;

    public static ActivitySHLB instance = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ddlb);
        ButterKnife.bind(this);
        instance = this;
        rxTitle.setLeftFinish(this);
        rxTitle.setTitle("售后列表");
        // This is the index of the page shown first and defaults to 0. Since at most two tabs
        // exist, only 0 or 1 selects a real page.
        number = getIntent().getIntExtra("number", 0);
        initData();
    }

    private void initData() {
        String refund_button = getIntent().getStringExtra("refund_button");
        String barter_button = getIntent().getStringExtra("barter_button");
        listTitles = new ArrayList<>();
        fragments = new ArrayList<>();
        // The first two branches need one flag to be "1" and the other "0". If both flags are "0",
        // or either has any other value, no tab or fragment is added and the pager stays empty.
        if (refund_button.equals("1") && barter_button.equals("0")) {
            listTitles.add("退货");
            fragments.add(FragmentSHLB_HH.newInstance("1"));
        } else if (barter_button.equals("1") && refund_button.equals("0")) {
            listTitles.add("换货");
            fragments.add(FragmentSHLB_HH.newInstance("2"));
        } else if (barter_button.equals("1") && refund_button.equals("1")) {
            // When both flags are "1", exchange comes first, so number 0 opens exchange and 1
            // opens return. The titles and fragments must be added in the same order to stay
            // paired.
            listTitles.add("换货");
            listTitles.add("退货");
            fragments.add(FragmentSHLB_HH.newInstance("2"));
            fragments.add(FragmentSHLB_HH.newInstance("1"));
        }
        //添加选项卡
        for (int i = 0; i < listTitles.size(); i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(listTitles.get(i)));
        }

        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments, listTitles);
        mViewPager.setAdapter(adapter);
        // This links the tabs to the pager so that tapping and swiping select the same page.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(adapter);
        //设置默认显示
        mViewPager.setCurrentItem(number);
    }

    @Override
    protected void onDestroy() {
        // The field is cleared only if it still refers to this activity, so a newer instance that
        // replaced it is not wiped.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
