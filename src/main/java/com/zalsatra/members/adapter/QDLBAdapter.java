/*
 * Lists cart entries in item_qdlb, one goods per row, with its name, norms text, an "X" count, a
 * yuan-prefixed cost from DataUtils.mprice and an icon loaded from Cofig.CDN plus its path.
 */
package com.zalsatra.members.adapter;

import android.widget.ImageView;

import com.zalsatra.members.R;
import com.zalsatra.members.bean.ApiJHQDLB;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.zalsatra.mylibrary.adapter.base.BaseViewHolder;

public class QDLBAdapter extends BaseQuickAdapter<ApiJHQDLB.CartListBean, BaseViewHolder> {

    public QDLBAdapter() {
        super(R.layout.item_qdlb);
    }

    @Override
    protected void convert(BaseViewHolder holder, ApiJHQDLB.CartListBean testBean) {
        holder.setText(R.id.tv_title, testBean.getGoods_name())
                .setText(R.id.tv_gg, testBean.getGoods_norms())
                .setText(R.id.tv_count, "X"+testBean.getGoods_count())
                .setText(R.id.tv_price, "￥"+DataUtils.mprice(testBean.getGoods_cost()));
        ImageView imageView = holder.getView(R.id.iv_photo);
        DataUtils.MyGlide(mContext, imageView, Cofig.CDN+testBean.getGoods_icon(), 0);
    }


}
