/*
 * Shows the same review row as PJLBAdapter on the same item_pjlb layout, but binds it from
 * ApiPJLB2.ListEntity. The SKU text comes from getSku_name, and the score is scaled down by ten
 * before it reaches the RatingBar. Each row gets its own PJLBSonAdapter photo grid, and tapping a
 * photo opens ImagePreview on that review's full URL list.
 */
package com.zalsatra.members.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.ImagePreview;

import com.zalsatra.members.R;
import com.zalsatra.members.bean.ApiPJLB2;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.members.tools.DateUtils;
import com.zalsatra.members.tools.NoDoubleClickUtils;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.zalsatra.mylibrary.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PJLBAdapter2 extends BaseQuickAdapter<ApiPJLB2.ListEntity, BaseViewHolder> {

    public PJLBAdapter2() {
        super(R.layout.item_pjlb);
    }

    @Override
    protected void convert(BaseViewHolder holder, ApiPJLB2.ListEntity testBean) {
        holder.setText(R.id.tv_name, testBean.getComment_nick())
                .setText(R.id.tv_kcname, testBean.getSku_name())
                .setText(R.id.tv_content, testBean.getComment_content())
                .setText(R.id.tv_time, DateUtils.timesTwo(testBean.getComment_time()));


        RatingBar ratingBar = holder.getView(R.id.ratingBar);
        ImageView ivTx = holder.getView(R.id.iv_tx);
        // The score is divided by 10, so a stored 45 shows as 4.5 stars and 50 as 5.0. A null or
        // non-numeric score makes the parse throw.
        ratingBar.setRating(Float.valueOf(testBean.getComment_score())/10f);
        DataUtils.MyGlide(mContext, ivTx, Cofig.CDN + testBean.getIcon(),2);

        RecyclerView recyclerView = holder.getView(R.id.recyclerView);
        // The layout manager and child adapter are recreated on each bind, so recycled rows never
        // keep the previous review's photos.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerView.setHasFixedSize(true);
        PJLBSonAdapter scale_jobAdapter = new PJLBSonAdapter();
        recyclerView.setAdapter(scale_jobAdapter);
        // The CDN-prefixed list both fills the grid and is passed to the preview, so a tap at grid
        // position 2 opens the preview at image index 2.
        List<String> urllist = new ArrayList<>();
        for (int i = 0; i < testBean.getCommemt_image().size(); i++) {
            urllist.add(Cofig.CDN + testBean.getCommemt_image().get(i));
        }

        scale_jobAdapter.setNewData(urllist);
        scale_jobAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                // A second tap inside the double-click window is ignored, which keeps one preview
                // per tap burst.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }

                // The preview gets this row's list captured at bind time, uses icon_zwt for failed
                // images and allows drag-to-close.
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
