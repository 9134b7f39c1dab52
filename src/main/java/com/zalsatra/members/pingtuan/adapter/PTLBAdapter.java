/*
 * Binds each ApiPTLB.GroupListBean to one item_ptlb row. The name is prefixed with 拼团 and passed
 * with a colour to DataUtils.getSpannableString. The group price and the struck-through cost are
 * formatted by DataUtils.mprice, and the goods icon is loaded from Cofig.CDN.
 */
package com.zalsatra.members.pingtuan.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsatra.members.R;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.pingtuan.bean.ApiPTLB;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.zalsatra.mylibrary.adapter.base.BaseViewHolder;

public class PTLBAdapter extends BaseQuickAdapter<ApiPTLB.GroupListBean, BaseViewHolder> {

    public PTLBAdapter() {
        super(R.layout.item_ptlb);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ApiPTLB.GroupListBean listBean) {
        // The prices go to mprice exactly as the getters return them, without the "" +
        // concatenation that PTDDLBAdapter applies.
        baseViewHolder.setText(R.id.tv_name, DataUtils.getSpannableString("拼团 " + listBean.getGroup_goods_name(), "#0068C8"))
                .setText(R.id.tv_price, "￥" + DataUtils.mprice(listBean.getGroup_price()));
        ImageView ivImg = baseViewHolder.getView(R.id.iv_img);
        TextView tv_cost = baseViewHolder.getView(R.id.tv_cost);
        tv_cost.setText("￥" + DataUtils.mprice(listBean.getGoods_cost()));
        // Strike-through is added to the paint's existing flags. It runs on every
        // bind, so recycled rows keep the line.
        tv_cost.getPaint().setFlags(tv_cost.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        DataUtils.MyGlide(mContext, ivImg, Cofig.CDN + listBean.getGoods_icon(), 1, false);
    }
}
