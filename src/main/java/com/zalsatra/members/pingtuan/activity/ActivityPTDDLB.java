/*
 * Tabbed order list for group-buys: four FragmentPTDDLB pages, one per status, shown in a
 * ViewPager linked to a TabLayout. The intent extra number picks the tab to open, defaulting to 0.
 * The static instance field lets other code reach the live screen while it exists.
 */
package com.zalsatra.members.pingtuan.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.zalsatra.members.R;
import com.zalsatra.members.activity.ActivityBase;
import com.zalsatra.members.adapter.MyFragmentPagerAdapter;
import com.zalsatra.members.pingtuan.fragment.FragmentPTDDLB;
import com.vondear.rxui.view.RxTitle;

import java.util.ArrayList;
import java.util.List;

public class ActivityPTDDLB extends ActivityBase {

    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.slidingViewPager)
    ViewPager mViewPager;

    private List<Fragment> fragments;
    private List<String> listTitles;

    /**
     * Set on every onCreate and cleared in onDestroy while it still points at the destroyed instance.
     */
    public static ActivityPTDDLB instance;
    /**
     * Index of the starting page; values 0 to 3 match the four tabs in order.
     */
    int number;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ddlb);
        ButterKnife.bind(this);
        instance = this;
        rxTitle.setLeftFinish(this);
        number = getIntent().getIntExtra("number", 0);
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }

    private void initData() {
        listTitles = new ArrayList<>();
        fragments = new ArrayList<>();
        // Titles and status arguments are paired by position, so an entry added to one list needs
        // a matching entry at the same index in the other.
        listTitles.add("全部");
        listTitles.add("正在拼团");
        listTitles.add("拼团成功");
        listTitles.add("拼团失败");

        // Status values 0 to 3 follow the title order: all, in progress, succeeded, failed.
        fragments.add(FragmentPTDDLB.newInstance("0"));
        fragments.add(FragmentPTDDLB.newInstance("1"));
        fragments.add(FragmentPTDDLB.newInstance("2"));
        fragments.add(FragmentPTDDLB.newInstance("3"));
        for (int i = 0; i < listTitles.size(); i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(listTitles.get(i)));
        }
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments, listTitles);
        //给ViewPager设置适配器
        mViewPager.setAdapter(adapter);
        //将TabLayout和ViewPager关联起来。
        mTabLayout.setupWithViewPager(mViewPager);
        //给Tabs设置适配器
        mTabLayout.setTabsFromPagerAdapter(adapter);
        mViewPager.setCurrentItem(number);
        // Keeps all four fragments alive, since no page is more than three positions away from
        // another.
        mViewPager.setOffscreenPageLimit(4);
    }
}
