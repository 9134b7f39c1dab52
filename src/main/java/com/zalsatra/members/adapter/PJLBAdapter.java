/*
 * Shows review rows in item_pjlb with the reviewer nickname, SKU text, content, time, a star
 * rating, an avatar and a three-column photo grid. On each bind, convert builds a new
 * PJLBSonAdapter for the nested RecyclerView and feeds it the photo URLs. It also attaches a click
 * listener that opens ImagePreview on the tapped photo with the whole URL list, so the preview can
 * swipe through every photo of that review.
 */
package com.zalsatra.members.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.ImagePreview;

import com.zalsatra.members.R;
import com.zalsatra.members.bean.ApiPJLB;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.members.tools.DateUtils;
import com.zalsatra.members.tools.NoDoubleClickUtils;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.zalsatra.mylibrary.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PJLBAdapter extends BaseQuickAdapter<ApiPJLB, BaseViewHolder> {

    public PJLBAdapter() {
        super(R.layout.item_pjlb);
    }

    @Override
    protected void convert(BaseViewHolder holder, ApiPJLB testBean) {
        holder.setText(R.id.tv_name, testBean.getComment_nick())
                .setText(R.id.tv_kcname, testBean.getComment_goods_sku())
                .setText(R.id.tv_content, testBean.getComment_content())
                .setText(R.id.tv_time, DateUtils.timesTwo(testBean.getComment_time()));


        RatingBar ratingBar = holder.getView(R.id.ratingBar);
        ImageView ivTx = holder.getView(R.id.iv_tx);
        // The score string is parsed as a float and used as the rating unchanged. A non-numeric
        // score throws NumberFormatException here, and a null one throws NullPointerException.
        ratingBar.setRating(Float.valueOf(testBean.getComment_score()));
        DataUtils.MyGlide(mContext, ivTx, Cofig.CDN + testBean.getIcon(),2);

        RecyclerView recyclerView = holder.getView(R.id.recyclerView);
        // A fresh layout manager and child adapter are set on every bind, so a recycled row
        // carries no grid state over from the previous review.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerView.setHasFixedSize(true);
        PJLBSonAdapter scale_jobAdapter = new PJLBSonAdapter();
        recyclerView.setAdapter(scale_jobAdapter);
        // Each image path gets the Cofig.CDN prefix, so two paths give two full addresses. The
        // same list fills the grid and is handed to the preview, which keeps grid position equal
        // to preview index.
        List<String> urllist = new ArrayList<>();
        for (int i = 0; i < testBean.getCommemt_image().size(); i++) {
            urllist.add(Cofig.CDN + testBean.getCommemt_image().get(i));
        }

        scale_jobAdapter.setNewData(urllist);
        scale_jobAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                // A quick second tap is dropped, so a double tap cannot open two previews.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }

                // Photos that fail to load show icon_zwt, and the preview can be closed by
                // dragging.
                ImagePreview.getInstance()
                        .setContext(mContext)
                        .setIndex(position)
                        .setImageList(urllist)
                        .setEnableDragClose(true)
                        .setErrorPlaceHolder(R.mipmap.icon_zwt)
                        .start();
            }
        });
    }

}
