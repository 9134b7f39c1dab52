/*
 * Serves a fixed list of fragments as pager pages, takes their titles from a parallel list, and
 * builds a custom tab view for each position from item_header_ys.
 */
package com.zalsatra.members.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zalsatra.members.R;

import java.util.List;

public class TABYSFragmentPagerAdapter extends FragmentPagerAdapter {

    Context mContext;
    List<String> listTitles;
    private List<Fragment> fragments;

    public TABYSFragmentPagerAdapter(Context mContext, FragmentManager fm, List<Fragment> fragments,
                                     List<String> listTitles) {
        super(fm);
        this.mContext = mContext;
        this.fragments = fragments;
        this.listTitles = listTitles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from fragments alone, so listTitles needs at least as many entries
        // for getPageTitle and getTabView.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return listTitles.get(position);
    }

    public View getTabView(int position) {
        // Inflated with a null root, so the view is returned unattached for the caller to place.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_header_ys, null);
        TextView tvTitle = (TextView) inflate.findViewById(R.id.tv_title);
        tvTitle.setText(listTitles.get(position));
        return inflate;
    }
}
