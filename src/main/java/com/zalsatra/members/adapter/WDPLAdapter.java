/*
 * Binds each review row: reviewer nickname, text, formatted time, star score and avatar, a nested
 * three-column grid of the review's images, and a summary of the first entry in its comment_list.
 * Image URLs are built by prefixing Cofig.cdn() to each relative path. The same prefixed list
 * feeds both the grid adapter and the full-screen preview opened by tapping a grid cell. The goods
 * status controls two things: whether iv_img_xj is shown, and where a tap on fl_sp leads. Status
 * "3" opens ActivityShopNoExists, and any other status opens ActivitySPXQ with the goods id.
 */
package com.zalsatra.members.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.ImagePreview;

import com.zalsatra.members.R;
import com.zalsatra.members.activity.ActivitySPXQ;
import com.zalsatra.members.activity.ActivityShopNoExists;
import com.zalsatra.members.bean.ApiWDPL;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.members.tools.DateUtils;
import com.zalsatra.members.tools.NoDoubleClickUtils;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.zalsatra.mylibrary.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class WDPLAdapter extends BaseQuickAdapter<ApiWDPL.ListBean, BaseViewHolder> {

    public WDPLAdapter() {
        super(R.layout.item_wdpl);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ApiWDPL.ListBean testBean) {

        helper.setText(R.id.tv_name, testBean.getComment_nick())
                .setText(R.id.tv_content, testBean.getComment_content())
                .setText(R.id.tv_time, DateUtils.timesTwo(testBean.getComment_time()));

        RatingBar ratingBar = helper.getView(R.id.ratingBar);
        ImageView ivTx = helper.getView(R.id.iv_tx);
        FrameLayout fl_sp = helper.getView(R.id.fl_sp);
        // Float.valueOf converts the stored score to the float value the rating bar displays.
        ratingBar.setRating(Float.valueOf(testBean.getComment_score()));

        DataUtils.MyGlide(mContext, ivTx, Cofig.cdn() + testBean.getIcon(), 2, false);
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // A new layout manager and child adapter are created on every bind, so a recycled row
        // never keeps the previous review's images or click handler.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerView.setHasFixedSize(true);
        PJLBSonAdapter pjlbSonAdapter = new PJLBSonAdapter();
        recyclerView.setAdapter(pjlbSonAdapter);
        //处理多图源
        final List<String> strings = DataUtils.splitString(testBean.getComment_images());
        final List<String> stringFinals = new ArrayList<>();
        for (int j = 0; j < strings.size(); j++) {
            stringFinals.add(Cofig.cdn() + strings.get(j));
        }

        ImageView iv_img_xj = helper.getView(R.id.iv_img_xj);
        // Comparing from the literal side means a null status just hides the overlay instead of
        // throwing.
        if ("3".equals(testBean.getGoods_status())) {

            iv_img_xj.setVisibility(View.VISIBLE);

        } else {

            iv_img_xj.setVisibility(View.GONE);
        }
        pjlbSonAdapter.setNewData(stringFinals);
        //设置item点击事件
        pjlbSonAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // When isDoubleClick reports a repeat tap, the preview is not opened again.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // The preview starts at the tapped cell; for example, position 1 in a grid of
                // three images opens the second URL of stringFinals and lets the user swipe
                // through all three.
                ImagePreview.getInstance()
                        // 上下文
                        .setContext(mContext)
                        .setIndex(position)
                        // 多个图片使用此方法
                        .setImageList(stringFinals)
                        // 启用拖拽关闭
                        .setEnableDragClose(true)
                        // 自定义加载图片失败的显示的图片
                        .setErrorPlaceHolder(R.mipmap.icon_zwt)
                        // 开启预览
                        .start();
            }
        });

        //得到商品List，显示第一个商品
        List<ApiWDPL.ListBean.CommentListBean> commentList = testBean.getComment_list();
        // Only the first goods entry is shown; when the list is empty, the title, count, price and
        // photo views are not touched.
        if (commentList.size() != 0) {
            helper.setText(R.id.tv_title, commentList.get(0).getGoods_name())
                    .setText(R.id.tv_count, "X" + commentList.get(0).getGoods_count())
                    .setText(R.id.tv_price, "￥" + DataUtils.mprice(commentList.get(0).getGoods_cost()));
            ImageView ivPhoto = helper.getView(R.id.iv_photo);
            DataUtils.MyGlide(mContext, ivPhoto, Cofig.cdn() + commentList.get(0).getGoods_icon(), 1, false);

        }
        //进入商品详情的判断
        fl_sp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Status "3" sends the user to ActivityShopNoExists with no extras; every other
                // status opens the detail screen for this goods id.
                if ( testBean.getGoods_status().equals("3") ) {
                    Intent intent = new Intent(mContext, ActivityShopNoExists.class);
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, ActivitySPXQ.class);
                    // Concatenating onto an empty string stores the extra as a String whatever
                    // type the id getter returns.
                    intent.putExtra("goods_index", "" + testBean.getComment_goods_id());
                    mContext.startActivity(intent);
                }
            }
        });


    }

}
