/*
 * Builds a tabbed pager of order lists, using the "type" argument stored by newInstance. initEvent
 * reads the argument and creates empty title and fragment lists. onLazyLoad fills those lists in
 * matching order and hands them to the pager adapter, with each tab a FragmentXXDP_PS_DDLB.
 */
package com.zalsatra.members.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.zalsatra.members.R;
import com.zalsatra.members.adapter.MyFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentXXDPDDLB extends BaseLazyLoadFragment {


    /**
     * Stays "" when no arguments are set; getString returns null if the key is absent, and the
     * "0".equals check below handles both.
     */
    String type = "";

    @Override
    protected int setView() {
        return R.layout.fragment_xxdp_ddlb;
    }

    @Override
    public void initEvent(View view) {
        ButterKnife.bind(this, view);
        if (getArguments() != null) {
            type = getArguments().getString("type");
        }
        listTitles = new ArrayList<>();
        fragments = new ArrayList<>();
    }

    @Override
    public void onLazyLoad() {

        // Type "0" gives four tabs whose fragments get "0" as the second argument; any other
        // value, including null or "", gives three tabs that get "1".
        if ("0".equals(type)) {
            listTitles.add("全部");
            listTitles.add("待配送");
            listTitles.add("配送中");
            listTitles.add("已完成");
            fragments.add(FragmentXXDP_PS_DDLB.newInstance("0", "0"));
            fragments.add(FragmentXXDP_PS_DDLB.newInstance("3", "0"));
            fragments.add(FragmentXXDP_PS_DDLB.newInstance("4", "0"));
            fragments.add(FragmentXXDP_PS_DDLB.newInstance("5", "0"));
        } else {
            listTitles.add("全部");
            listTitles.add("待自取");
            listTitles.add("已完成");
            fragments.add(FragmentXXDP_PS_DDLB.newInstance("0", "1"));
            fragments.add(FragmentXXDP_PS_DDLB.newInstance("3", "1"));
            fragments.add(FragmentXXDP_PS_DDLB.newInstance("5", "1"));
        }

        // titles and fragments must be the same length and in the same order, because index i of
        // each list forms one tab.
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getChildFragmentManager(), fragments, listTitles);
        // The TabLayout is linked to the ViewPager before the adapter is set, so the tabs follow
        // the adapter set just below.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(adapter);
        mViewPager.setAdapter(adapter);
        // number is never assigned in this class, so it stays 0 and the first tab is shown.
        mViewPager.setCurrentItem(number);
    }

    private List<String> listTitles;
    private List<Fragment> fragments;
    int number;

    /**
     * The type is passed through the arguments Bundle and read back in initEvent.
     */
    public static FragmentXXDPDDLB newInstance(String type) {
        FragmentXXDPDDLB fragmentXXDPDDLB = new FragmentXXDPDDLB();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragmentXXDPDDLB.setArguments(bundle);
        return fragmentXXDPDDLB;
    }

    @BindView(R.id.slidingViewPager)
    ViewPager mViewPager;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;

}
