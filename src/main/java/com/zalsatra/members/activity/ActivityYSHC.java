/*
 * Hosts three pages of FragmentYSLB, created with the arguments "0", "1" and "2", under a tab
 * strip with custom tab views. onCreate binds the views, makes the status bar translucent, wires
 * the title's back action and creates the lists. initview fills them in matching order, so title i
 * belongs to fragment i. Selection is shown by swapping the background of each tab's tv_title
 * view.
 */
package com.zalsatra.members.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.jaeger.library.StatusBarUtil;
import com.zalsatra.members.R;
import com.zalsatra.members.adapter.TABYSFragmentPagerAdapter;
import com.zalsatra.members.fragment.FragmentYSLB;
import com.vondear.rxui.view.RxTitle;

import java.util.ArrayList;
import java.util.List;

public class ActivityYSHC extends ActivityBase {
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.slidingViewPager)
    ViewPager mViewPager;
    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    String type = "";
    private List<String> listTitles;
    private List<Fragment> fragments;
    /**
     * Starting page; nothing here assigns it, so the pager opens on page 0.
     */
    int number;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yshc);
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucent(mContext, 0);
        rxTitle.setLeftFinish(mContext);
        listTitles = new ArrayList<>();
        fragments = new ArrayList<>();
        initview();
    }

    private void initview() {
        listTitles.add("预售");
        listTitles.add("已预订");
        listTitles.add("预定记录");
        fragments.add(FragmentYSLB.newInstance("0"));
        fragments.add(FragmentYSLB.newInstance("1"));
        fragments.add(FragmentYSLB.newInstance("2"));
        TABYSFragmentPagerAdapter mAdapter = new TABYSFragmentPagerAdapter(mContext, getSupportFragmentManager(), fragments,
                listTitles);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(mAdapter);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(number);
        // A limit of 3 with three pages keeps every fragment alive while switching tabs.
        mViewPager.setOffscreenPageLimit(3);
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            //获得每一个tab
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            //给每一个tab设置view
            if (tab != null) {
                tab.setCustomView(mAdapter.getTabView(i));
            }
        }
        // Tab 0 is highlighted by hand because it is already selected before the listener below is
        // attached, so onTabSelected will not fire for it.
        TextView textView = mTabLayout.getTabAt(0).getCustomView().findViewById(R.id.tv_title);
        textView.setBackgroundResource(R.drawable.yuanjiao_zhuti3);
        // A newly selected tab gets the highlight background and the tab it replaces gets a
        // transparent one.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView tv = tab.getCustomView().findViewById(R.id.tv_title);
                tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.yuanjiao_zhuti3));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tv = tab.getCustomView().findViewById(R.id.tv_title);
                tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.transparent_bg));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
}
