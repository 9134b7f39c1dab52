/*
 * Lists entries in item_spfl by their distribution name. Taps on the name and on the delete view
 * are registered as child clicks, so the owner's item-child-click listener gets both and tells
 * them apart by view id.
 */
package com.zalsatra.members.adapter;

import com.zalsatra.members.R;
import com.zalsatra.members.bean.ApiPSYLB;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.zalsatra.mylibrary.adapter.base.BaseViewHolder;

public class PSYLBAdapter extends BaseQuickAdapter<ApiPSYLB.ListBean, BaseViewHolder> {

    public PSYLBAdapter() {
        super(R.layout.item_spfl);
    }

    @Override
    protected void convert(BaseViewHolder holder, ApiPSYLB.ListBean testBean) {
        holder.setText(R.id.tv_flmc, testBean.getDistribution_name())
                .addOnClickListener(R.id.tv_flmc)
                .addOnClickListener(R.id.tv_delete);
    }

}
