/*
 * Hosts the store list screen: it gives the title bar its back action and places a
 * FragmentStoreListToActivty, created with the argument "s", into the container.
 */
package com.zalsatra.members.activity;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalsatra.members.R;
import com.zalsatra.members.fragment.FragmentStoreListToActivty;
import com.vondear.rxui.view.RxTitle;

/**
 * 店铺列表
 */
public class ActivityStoreList extends ActivityBase {

    @BindView(R.id.rx_title)
    RxTitle rxTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_list);
        ButterKnife.bind(this);
        rxTitle.setLeftFinish(mContext);
        // On recreation the fragment manager restores the fragment, so adding it only when there
        // is no saved state avoids a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, FragmentStoreListToActivty.newInstance("s")).commit();
        }
    }


}
