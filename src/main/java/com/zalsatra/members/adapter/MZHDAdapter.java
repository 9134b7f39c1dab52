/*
 * Lists full-gift offers. Each row shows a 1-based label, the threshold amount and edit and delete
 * child clicks. It also holds a nested vertical list of its gift items, bound through
 * MZHDSonAdapter.
 */
package com.zalsatra.members.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsatra.members.R;
import com.zalsatra.members.bean.ApiMZHD;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.zalsatra.mylibrary.adapter.base.BaseViewHolder;

public class MZHDAdapter extends BaseQuickAdapter<ApiMZHD.ListBean, BaseViewHolder> {
    public MZHDAdapter() {
        super(R.layout.item_mzhd);
    }


    @Override
    protected void convert(BaseViewHolder helper, ApiMZHD.ListBean testBean) {
        helper.setText(R.id.tv_index,"满赠活动"+(helper.getLayoutPosition()+1)).setText(R.id.tv_man,DataUtils.mprice(testBean.getMan_send_cash())).addOnClickListener(R.id.tv_delete).addOnClickListener(R.id.tv_updata);
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // A new layout manager and child adapter are created on every bind, so a recycled row
        // fully replaces its nested list with this item's dishes_list.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        MZHDSonAdapter adapter = new MZHDSonAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setNewData(testBean.getDishes_list());
    }
}
