/*
 * Does the same name/value row binding as ListGGAdapter, but over ApiPTSPXQ2 GoodsTextsEntity
 * items, reusing the item_list_gg layout.
 */
package com.zalsatra.members.adapter;

import com.zalsatra.members.R;
import com.zalsatra.members.pingtuan.bean.ApiPTSPXQ2;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.zalsatra.mylibrary.adapter.base.BaseViewHolder;

public class ListGGAdapter2 extends BaseQuickAdapter<ApiPTSPXQ2.GoodsTextsEntity, BaseViewHolder> {
    public ListGGAdapter2() {
        super(R.layout.item_list_gg);
    }


    @Override
    protected void convert(BaseViewHolder helper, ApiPTSPXQ2.GoodsTextsEntity testBean) {
        helper.setText(R.id.tv_name,testBean.getName()).setText(R.id.tv_value,testBean.getValue());

    }
}
