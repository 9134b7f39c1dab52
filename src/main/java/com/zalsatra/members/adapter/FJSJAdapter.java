package com.zalsatra.members.adapter;

import com.zalsatra.members.R;
import com.zalsatra.members.bean.ApiFJSJ;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.zalsatra.mylibrary.adapter.base.BaseViewHolder;

/**
 * Reuses the item_sylb row layout that DPZYLBAdapter and FLLBAdapter also use.
 */
public class FJSJAdapter extends BaseQuickAdapter<ApiFJSJ, BaseViewHolder> {


    public FJSJAdapter() {
        super(R.layout.item_sylb);

    }

    @Override
    protected void convert(BaseViewHolder helper, ApiFJSJ item) {

    }
}
