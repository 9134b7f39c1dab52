/*
 * Shows favourite goods in a ViewPager holding one FragmentSCLB page created with "0". A tab strip
 * is built and wired to the pager but stays hidden. The "number" extra, which defaults to 0, picks
 * the starting page, and the static instance field exposes the live activity to other code.
 */
package com.zalsatra.members.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.zalsatra.members.R;
import com.zalsatra.members.adapter.MyFragmentPagerAdapter;
import com.zalsatra.members.fragment.FragmentSCLB;
import com.vondear.rxui.view.RxTitle;

import java.util.ArrayList;
import java.util.List;

public class ActivitySCLB extends ActivityBase {

    /**
     * Set in onCreate to the most recently created instance, and cleared in onDestroy.
     */
    public static ActivitySCLB instance;
    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.slidingViewPager)
    ViewPager mViewPager;
    private List<Fragment> fragments;
    private List<String> listTitles;
    /**
     * Starting page index; with a single page, 0 is the only existing page.
     */
    int number;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ddlb);
        ButterKnife.bind(this);
        instance = this;
        rxTitle.setLeftFinish(this);
        rxTitle.setTitle("收藏商品");
        mTabLayout.setVisibility(View.GONE);
        number = getIntent().getIntExtra("number", 0);
        initData();
    }

    @Override
    protected void onDestroy() {
        // Cleared only if this is still the recorded instance, so a newer instance created first
        // keeps its reference.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    private void initData() {
        listTitles = new ArrayList<>();
        fragments = new ArrayList<>();
        listTitles.add("商品");
        fragments.add(FragmentSCLB.newInstance("0"));
        // Adds one tab per title, one tab here.
        for (int i = 0; i < listTitles.size(); i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(listTitles.get(i)));
        }
        MyFragmentPagerAdapter mAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments, listTitles);
        mViewPager.setAdapter(mAdapter);
        // The tabs are then linked to the pager and rebuilt from the adapter's titles.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(mAdapter);
        mViewPager.setCurrentItem(number);//设置当前显示的标签页
        // Keeps up to three pages on each side alive; with a single page this changes nothing.
        mViewPager.setOffscreenPageLimit(3);
    }
}
