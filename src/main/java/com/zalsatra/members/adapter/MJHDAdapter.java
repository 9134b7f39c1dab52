/*
 * Lists full-reduction offers. Each row shows the threshold and deduction amounts formatted by
 * DataUtils.mprice and a 活动 label, and edit and delete taps are reported as child clicks.
 */
package com.zalsatra.members.adapter;

import com.zalsatra.members.R;
import com.zalsatra.members.bean.ApiMJHDLB;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.zalsatra.mylibrary.adapter.base.BaseViewHolder;

public class MJHDAdapter extends BaseQuickAdapter<ApiMJHDLB.ListBean, BaseViewHolder> {
    public MJHDAdapter() {
        super(R.layout.item_mjhd);
    }


    @Override
    protected void convert(BaseViewHolder helper, ApiMJHDLB.ListBean testBean) {
        // The label is 1-based: adapter position 0 gives 活动1.
        int i=helper.getAdapterPosition()+1;
        helper.setText(R.id.tv_m, DataUtils.mprice(testBean.getMan_cash())).setText(R.id.tv_j, DataUtils.mprice(testBean.getDeduct_cash())).setText(R.id.tv_hdxh,"活动"+i).addOnClickListener(R.id.ll_bj).addOnClickListener(R.id.delete);

    }
}
