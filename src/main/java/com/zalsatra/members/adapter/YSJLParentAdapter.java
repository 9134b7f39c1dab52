/*
 * Renders one group of records: the group's time string as a heading, then a nested RecyclerView
 * that lists the group's records through YSJLAdapter.
 */
package com.zalsatra.members.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsatra.members.R;
import com.zalsatra.members.bean.ApiTJLB;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.zalsatra.mylibrary.adapter.base.BaseViewHolder;

public class YSJLParentAdapter extends BaseQuickAdapter<ApiTJLB, BaseViewHolder> {
    public YSJLParentAdapter() {
        super(R.layout.item_ysjl_parent);
    }


    @Override
    protected void convert(BaseViewHolder helper, ApiTJLB item) {
        helper.setText(R.id.tv_title, item.getTime());

        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // Each bind builds a fresh layout manager and child adapter, so the nested list shows only
        // this group's records.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        YSJLAdapter ysjlAdapter = new YSJLAdapter();
        recyclerView.setAdapter(ysjlAdapter);
        ysjlAdapter.setNewData(item.getList());
    }
}
