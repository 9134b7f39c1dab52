/*
 * Shows the goods detail info entries as item_list_gg rows, one name and value pair per row.
 */
package com.zalsatra.members.adapter;

import com.zalsatra.members.R;
import com.zalsatra.members.bean.ApiXXDPSPXQ;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.zalsatra.mylibrary.adapter.base.BaseViewHolder;

public class SPXQLBAdapter extends BaseQuickAdapter<ApiXXDPSPXQ.InfoBean, BaseViewHolder> {


    public SPXQLBAdapter() {
        super(R.layout.item_list_gg);
    }

    @Override
    protected void convert(BaseViewHolder holder, ApiXXDPSPXQ.InfoBean testBean) {
        // Name and value go to their text views as received, with no formatting.
        holder.setText(R.id.tv_name, testBean.getName())
                .setText(R.id.tv_value, testBean.getValue());
    }
}
