package com.zalsatra.members.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager that starts with no pages; setData supplies them later. It has no titles, so callers that
 * use it build their tabs by hand.
 */
public class TABFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments = new ArrayList<>();

    public TABFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Keeps the caller's list itself, not a copy, and redraws the pager.
     */
    public void setData(List<Fragment> fragments) {
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
