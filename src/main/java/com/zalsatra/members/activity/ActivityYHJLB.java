/*
 * Shows the user's coupons in three swipeable tabs (unused, used and expired), each backed by a
 * FragmentYHJLB created with status code "0", "1" or "2". onCreate binds the views, stores the
 * activity in the static instance field and reads the starting tab from the "number" intent extra.
 * It then calls initData, which builds the titles, the fragments and the pager adapter. onDestroy
 * releases the static reference.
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
import com.zalsatra.members.fragment.FragmentYHJLB;
import com.vondear.rxui.view.RxTitle;

import java.util.ArrayList;
import java.util.List;

//优惠券
public class ActivityYHJLB extends ActivityBase {

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.slidingViewPager)
    ViewPager mViewPager;
    private List<Fragment> fragments;
    private List<String> listTitles;
    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    int number;
    public static ActivityYHJLB instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ddlb);
        ButterKnife.bind(this);
        rxTitle.setTitle("优惠券");
        instance = this;
        rxTitle.setLeftFinish(this);
        // Index of the tab to open first; it is 0 (unused) when the caller passes no extra, and
        // for example 2 opens the expired tab once initData has set the adapter.
        number = getIntent().getIntExtra("number", 0);
        initData();
    }

    @Override
    protected void onDestroy() {
        // The handle is cleared only if it still points here, so a newer instance created before
        // this one is destroyed keeps its reference.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    private void initData() {
        listTitles = new ArrayList<>();
        fragments = new ArrayList<>();
        listTitles.add("未使用");
        listTitles.add("已使用");
        listTitles.add("已过期");
        // Fragment order must match the order of listTitles, since both lists go to the adapter in
        // parallel and index i pairs title i with fragment i.
        fragments.add(FragmentYHJLB.newInstance("0"));
        fragments.add(FragmentYHJLB.newInstance("1"));
        fragments.add(FragmentYHJLB.newInstance("2"));

        for (int i = 0; i < listTitles.size(); i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(listTitles.get(i)));
        }
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(),
                fragments, listTitles);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(adapter);
        // This runs after the adapter is attached, so the pager has pages to select when it moves
        // to the requested tab.
        mViewPager.setCurrentItem(number);
    }
}
