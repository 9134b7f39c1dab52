/*
 * Lazy-load fragment that only inflates the activity_cpgl layout; it binds no views and loads no
 * data.
 */
package com.zalsatra.members.fragment;

import android.view.View;

import com.zalsatra.members.R;

public class FragmentDDXF extends BaseLazyLoadFragment {

    @Override
    protected int setView() {
        return R.layout.activity_cpgl;
    }

    @Override
    public void initEvent(View view) {

    }

    @Override
    public void onLazyLoad() {
    }

}
