package com.zalsatra.members.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager over a fixed fragment list with one tab title per page. listTitles must be at least as
 * long as fragments, since titles are read by the same position.
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private List<String> listTitles;

    public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> listTitles) {
        super(fm);
        this.fragments = fragments;
        this.listTitles = listTitles;
    }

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
}
