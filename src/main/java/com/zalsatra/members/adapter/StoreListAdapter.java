/*
 * Binds one supplier per row: its name, its icon, a horizontal strip of its goods in a nested
 * RecyclerView, and an enter button. Each bind builds a new StoreListChildAdapter for the row's
 * goods. Tapping a goods item opens ActivitySPXQ with its goods_index, and the button opens
 * ActivityDPZY with the supplier_id.
 */
package com.zalsatra.members.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsatra.members.R;
import com.zalsatra.members.activity.ActivityDPZY;
import com.zalsatra.members.activity.ActivitySPXQ;
import com.zalsatra.members.bean.ApiFLLB;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.members.tools.NoDoubleClickUtils;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.zalsatra.mylibrary.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class StoreListAdapter extends BaseQuickAdapter<ApiFLLB.SupplierListBean, BaseViewHolder> {

    /**
     * Overwritten on each bind, so it refers to the child adapter of the row bound most recently,
     * not to any particular row.
     */
    private StoreListChildAdapter mListChildAdapter;

    public StoreListAdapter() {
        super(R.layout.item_store_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, ApiFLLB.SupplierListBean testBean) {
        holder.setText(R.id.tv_name, testBean.getSupplier_name());

        ImageView ivIcon = (ImageView) holder.getView(R.id.iv_icon);
        Button btnEnter = (Button) holder.getView(R.id.btn_enter);
        RecyclerView recyclerView = ((RecyclerView) holder.getView(R.id.recyclerView));
        // A new horizontal layout manager per bind lets the goods scroll sideways inside the
        // vertical store list.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));

        mListChildAdapter = new StoreListChildAdapter();
        List<ApiFLLB.SupplierListBean.GoodsListBean> mGoodsListBeans = new ArrayList<>();
        // Captured by the click listener below, so a position from the child adapter indexes this
        // supplier's goods list.
        List<ApiFLLB.SupplierListBean.GoodsListBean> finalMGoodsListBeans = testBean.getGoods_list();


        recyclerView.setAdapter(mListChildAdapter);
        mListChildAdapter.setNewData(finalMGoodsListBeans);

        mListChildAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //防重复提交
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                //商品详情
                Intent mIntent = new Intent(mContext, ActivitySPXQ.class);
                mIntent.putExtra("goods_index", finalMGoodsListBeans.get(position)
                        .getGoods_index());
                mContext.startActivity(mIntent);
            }
        });


        // The icon URL is the cdn() base plus the supplier icon path.
        DataUtils.MyGlide(mContext, ivIcon, Cofig.cdn()
                + testBean.getSupplier_icon(), 1, false);

        // Replaced on each bind, so the button opens the store of the supplier currently shown in
        // the row.
        btnEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ActivityDPZY.class);
                intent.putExtra("supplier_id", testBean.getSupplier_id());
                mContext.startActivity(intent);

            }
        });
    }
}
