/*
 * Shows time-limited goods in grid cells with the name, a struck-through price from goods_price,
 * and the image from the Cofig.CDN base.
 */
package com.zalsatra.members.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.zalsatra.members.R;
import com.zalsatra.members.bean.ApiSY;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.zalsatra.mylibrary.adapter.base.BaseViewHolder;

import android.graphics.Paint;

public class SYMSGridAdapter extends BaseQuickAdapter<ApiSY.LimittimeGoodslistBean, BaseViewHolder> {
    public SYMSGridAdapter() {
        super(R.layout.item_symsgrid);
    }

    @Override
    protected void convert(BaseViewHolder holder, ApiSY.LimittimeGoodslistBean testBean) {
        holder.setText(R.id.tv_name, testBean.getGoods_name())
                .setText(R.id.tv_price, "￥" + DataUtils.mprice(testBean.getGoods_price()));
        // The flag is never cleared, and every cell in this grid is struck through, so a recycled
        // cell already carries it and OR-ing it again changes nothing.
        TextView tv_price = (TextView) holder.getView(R.id.tv_price);
        // Strike-through is added to the paint's existing flags.
        tv_price.getPaint().setFlags(tv_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        ImageView iv_img = holder.getView(R.id.iv_img);
        // Uses the Cofig.CDN field rather than cdn(), as SYGridAdapter does.
        DataUtils.MyGlide(mContext, iv_img, Cofig.CDN
                + testBean.getGoods_icon(), 0, false);
    }
}
