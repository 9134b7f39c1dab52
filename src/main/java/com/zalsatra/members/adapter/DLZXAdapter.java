/*
 * Binds each merchant entry of an ApiDLZX list into an item_dlzx row, filling tv_dpmc with its
 * merchant_county value and setting nothing else in the row.
 */
package com.zalsatra.members.adapter;

import com.zalsatra.members.R;
import com.zalsatra.members.bean.ApiDLZX;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.zalsatra.mylibrary.adapter.base.BaseViewHolder;

public class DLZXAdapter extends BaseQuickAdapter<ApiDLZX.MerListBean, BaseViewHolder> {

    public DLZXAdapter() {
        super(R.layout.item_dlzx);

    }

    @Override
    protected void convert(BaseViewHolder helper, ApiDLZX.MerListBean item) {
        helper.setText(R.id.tv_dpmc, item.getMerchant_county());

    }
}
