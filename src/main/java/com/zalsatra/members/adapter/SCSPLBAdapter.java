package com.zalsatra.members.adapter;

import com.zalsatra.members.R;
import com.zalsatra.members.bean.ApiXXDPDDLB;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.zalsatra.mylibrary.adapter.base.BaseViewHolder;

/**
 * Rows use item_spsc. convert binds no data, so each row shows the layout as inflated.
 */
public class SCSPLBAdapter extends BaseQuickAdapter<ApiXXDPDDLB, BaseViewHolder> {



    public SCSPLBAdapter() {
        super(R.layout.item_spsc);
    }

    @Override
    protected void convert(BaseViewHolder holder, ApiXXDPDDLB testBean) {

    }
}
