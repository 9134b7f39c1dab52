/*
 * Hosts four in-store order lists behind a tab bar and a ViewPager, opening on the tab given by
 * the number intent extra (default 0). initData fills two parallel lists, listTitles and
 * fragments, and the pager adapter reads them by position, so both must keep the same order and
 * length. The static instance points to the live screen between onCreate and onDestroy.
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
import com.zalsatra.members.fragment.FragmentXXDCD;
import com.zalsatra.members.fragment.FragmentXXQBDD;
import com.zalsatra.members.fragment.FragmentXXTK;
import com.zalsatra.members.fragment.FragmentXXYWC;
import com.vondear.rxui.view.RxTitle;

import java.util.ArrayList;
import java.util.List;

public class ActivityXXDDGL extends ActivityBase {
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
     * Static reference set to the most recently created instance in onCreate, cleared in onDestroy.
     */
    public static ActivityXXDDGL instance = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ddgl);
        ButterKnife.bind(this);
        instance = ActivityXXDDGL.this;
        rxTitle.setLeftFinish(ActivityXXDDGL.this);
        rxTitle.setTitle("到店订单");
        number = getIntent().getIntExtra("number", 0);
        initData();
    }

    @Override
    protected void onDestroy() {
        // The field is cleared only when it still points to this object, so destroying an older
        // instance does not wipe the reference held by a newer one.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    private void initData() {
        listTitles = new ArrayList<>();
        fragments = new ArrayList<>();

        listTitles.add("全部");
        listTitles.add("待出单");
        listTitles.add("已完成");
        listTitles.add("退款");

        fragments.add(new FragmentXXQBDD());
        fragments.add(new FragmentXXDCD());
        fragments.add(new FragmentXXYWC());
        fragments.add(new FragmentXXTK());

        // setupWithViewPager replaces these tabs with ones built from the adapter's page titles,
        // which come from the same listTitles.
        for (int i = 0; i < listTitles.size(); i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(listTitles.get(i)));
        }

        mViewPager.setAdapter(mAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(mAdapter);
        // ViewPager clamps an out-of-range number into 0 to 3.
        mViewPager.setCurrentItem(number);
    }

    /**
     * Created together with the activity object, before onCreate runs. getItem, getCount and
     * getPageTitle read the lists only when called, which works because initData fills them before
     * setAdapter.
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
