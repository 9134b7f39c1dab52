/*
 * Declares supplier rows on the item_sylb layout; convert writes nothing into the row, so each row
 * keeps the layout's inflated contents.
 */
package com.zalsatra.members.adapter;

import com.zalsatra.members.R;
import com.zalsatra.members.bean.ApiFLLB;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.zalsatra.mylibrary.adapter.base.BaseViewHolder;

public class SPLBDPAdapter extends BaseQuickAdapter<ApiFLLB.SupplierListBean, BaseViewHolder> {


    public SPLBDPAdapter() {
        super(R.layout.item_sylb);
    }

    @Override
    protected void convert(BaseViewHolder holder, ApiFLLB.SupplierListBean testBean) {

    }
}
