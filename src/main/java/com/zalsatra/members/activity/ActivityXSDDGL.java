/*
 * Order-management screen with six tabs (all, awaiting acceptance, awaiting delivery, in delivery,
 * completed, refund), each backed by its own fragment in a ViewPager linked to a TabLayout. Titles
 * and fragments are paired by index, so both lists must keep the same order and length. The
 * "number" extra picks the starting tab, and a static field holds the most recently created
 * screen.
 */
package com.zalsatra.members.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.zalsatra.members.R;
import com.zalsatra.members.fragment.FragmentXSDJD;
import com.zalsatra.members.fragment.FragmentXSDPS;
import com.zalsatra.members.fragment.FragmentXSPSZ;
import com.zalsatra.members.fragment.FragmentXSQBDD;
import com.zalsatra.members.fragment.FragmentXSTK;
import com.zalsatra.members.fragment.FragmentXSYWC;
import com.vondear.rxui.view.RxTitle;

import java.util.ArrayList;
import java.util.List;

public class ActivityXSDDGL extends ActivityBase {
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.slidingViewPager)
    ViewPager mViewPager;
    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    private List<String> listTitles;
    private List<Fragment> fragments;
    int number;

    /**
     * onDestroy clears this only if it still refers to the screen being destroyed, so destroying
     * an older screen after a newer one was created leaves the newer reference intact.
     */
    public static ActivityXSDDGL instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ddgl);
        ButterKnife.bind(this);
        instance = this;
        rxTitle.setLeftFinish(this);
        // Index of the tab to open, which is 0, the first tab, when the extra is absent.
        number = getIntent().getIntExtra("number",0);
        initData();

    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    private void initData() {
        listTitles = new ArrayList<>();
        fragments = new ArrayList<>();
        listTitles.add("全部");
        listTitles.add("待接单");
        listTitles.add("待配送");
        listTitles.add("配送中");
        listTitles.add("已完成");
        listTitles.add("退款");
        fragments.add(new FragmentXSQBDD());
        fragments.add(new FragmentXSDJD());
        fragments.add(new FragmentXSDPS());
        fragments.add(new FragmentXSPSZ());
        fragments.add(new FragmentXSYWC());
        fragments.add(new FragmentXSTK());
        for (int i = 0; i < listTitles.size(); i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(listTitles.get(i)));
        }

        // initData fills the fragments list before the adapter is attached, because getItem and
        // getCount read that list.
        mViewPager.setAdapter(mAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(mAdapter);
        mViewPager.setCurrentItem(number);

    }

    /**
     * Built by the field initializer. Pages come straight from the two lists: getCount follows
     * fragments.size(), and getPageTitle returns the entry in listTitles at the same index.
     */
    FragmentPagerAdapter mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return listTitles.get(position);
        }
    };
}
