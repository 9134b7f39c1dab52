/*
 * Shows each goods category's name in an item_spfl row and reports taps on the name and on the
 * delete view.
 */
package com.zalsatra.members.adapter;

import com.zalsatra.members.R;
import com.zalsatra.members.bean.ApiSPFL;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.zalsatra.mylibrary.adapter.base.BaseViewHolder;

public class SPFLAdapter extends BaseQuickAdapter<ApiSPFL.ListBean, BaseViewHolder> {


    public SPFLAdapter() {
        super(R.layout.item_spfl);
    }

    @Override
    protected void convert(BaseViewHolder holder, ApiSPFL.ListBean testBean) {
        // Both ids are registered as child click targets, so one child-click listener receives
        // both taps and tells them apart by the clicked view's id.
        holder.setText(R.id.tv_flmc, testBean.getDishes_classify_name())
                .addOnClickListener(R.id.tv_flmc)
                .addOnClickListener(R.id.tv_delete);
    }
}
