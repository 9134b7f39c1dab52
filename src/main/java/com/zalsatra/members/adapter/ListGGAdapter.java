/*
 * Shows product specification pairs from ApiPTSPXQ, writing each entry's name and value into the
 * two text views of an item_list_gg row.
 */
package com.zalsatra.members.adapter;

import com.zalsatra.members.R;
import com.zalsatra.members.pingtuan.bean.ApiPTSPXQ;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.zalsatra.mylibrary.adapter.base.BaseViewHolder;

public class ListGGAdapter extends BaseQuickAdapter<ApiPTSPXQ.GoodsTextsBean, BaseViewHolder> {
    public ListGGAdapter() {
        super(R.layout.item_list_gg);
    }


    @Override
    protected void convert(BaseViewHolder helper, ApiPTSPXQ.GoodsTextsBean testBean) {
        helper.setText(R.id.tv_name,testBean.getName()).setText(R.id.tv_value,testBean.getValue());

    }
}
