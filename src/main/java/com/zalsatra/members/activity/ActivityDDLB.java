/*
 * Hosts the order list as five tabs over a ViewPager, one FragmentDDLB per status argument from
 * "0" to "4", and decides where back navigation goes. The pager and its fragments are rebuilt in
 * initData on every onResume. number carries the selected page across those rebuilds: it starts
 * from the launching intent and is updated whenever the user swipes to another page.
 */
package com.zalsatra.members.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.zalsatra.members.R;
import com.zalsatra.members.adapter.MyFragmentPagerAdapter;
import com.zalsatra.members.fragment.FragmentDDLB;
import com.vondear.rxui.view.RxTitle;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表
 */
public class ActivityDDLB extends ActivityBase {


    public static ActivityDDLB instance;
    @BindView(R.id.rx_title)
    RxTitle rxTitle;

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.slidingViewPager)
    ViewPager mViewPager;
    private List<Fragment> fragments;
    private List<String> listTitles;
    /**
     * Index of the page to show, from 0 for all orders to 4 for completed; an intent without it
     * opens the first tab.
     */
    int number;
    /**
     * Intent flag; the value 1 sends back navigation to MainActivity instead of the previous
     * screen.
     */
    private int sss;

    private String TAG = "ActivityDDLB";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ddlb);
        ButterKnife.bind(this);
        /**
         * 如果从订单回到我的页面
         */
        rxTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title's back button goes through onBackPressed, so it follows the same sss
                // rule as the system back key.
                onBackPressed();
            }
        });
        number = (int) getIntent().getIntExtra("number", 0);
        sss = (int) getIntent().getIntExtra("sss", 0);
        Log.e(TAG, "onCreate: sss == " + sss);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                number = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.d("fdfdfdf", "onActivityResult: ");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("fdfdfdf", "onResume: ");
        initData();
    }

    private void initData() {
        listTitles = new ArrayList<>();
        fragments = new ArrayList<>();
        listTitles.add("全部");
        listTitles.add("待付款");
        listTitles.add("待发货");
        listTitles.add("待收货");
        listTitles.add("已完成");
        fragments.add(FragmentDDLB.newInstance("0"));
        fragments.add(FragmentDDLB.newInstance("1"));
        fragments.add(FragmentDDLB.newInstance("2"));
        fragments.add(FragmentDDLB.newInstance("3"));
        fragments.add(FragmentDDLB.newInstance("4"));
        // The titles and fragments lists are filled in the same order, so tab i's title matches
        // the fragment at position i.
        for (int i = 0; i < listTitles.size(); i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(listTitles.get(i)));
        }
        MyFragmentPagerAdapter myFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments, listTitles);
        mViewPager.setAdapter(myFragmentPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // Selecting number last restores the page the user was on before the screen was left and
        // resumed.
        mViewPager.setCurrentItem(number);
    }

    @Override
    public void onBackPressed() {
        Log.e(TAG, "onCreate: 返回 == ");
        // Only sss equal to 1 replaces the default back behaviour; any other value, including the
        // default 0, pops this screen normally.
        if (sss == 1) {
            Intent intent = new Intent(mContext, MainActivity.class);
            intent.putExtra("main", 4);
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
