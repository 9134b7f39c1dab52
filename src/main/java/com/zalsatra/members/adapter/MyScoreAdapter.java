/*
 * Renders recharge options as tiles in item_myscore, showing the recharge cash as the price and a
 * "获得…积分" line for the points given. Each entity's selected flag decides the styling, so a change
 * to isSelected shows only after the row is bound again.
 */
package com.zalsatra.members.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalsatra.members.R;
import com.zalsatra.members.bean.ScoreRechargeList;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.zalsatra.mylibrary.adapter.base.BaseViewHolder;

public class MyScoreAdapter extends BaseQuickAdapter<ScoreRechargeList.ListEntity, BaseViewHolder> {

    public MyScoreAdapter() {
        super(R.layout.item_myscore);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ScoreRechargeList.ListEntity item) {
        helper.setText(R.id.price, DataUtils.mprice(item.getRecharge_cash()));
        helper.setText(R.id.score, "获得" + DataUtils.mprice(item.getGive_cash()) + "积分");

        LinearLayout linearLayout = helper.getView(R.id.ll);
        TextView tv_price = helper.getView(R.id.price);
        TextView tv_score = helper.getView(R.id.score);
        // Both branches set the background and both text colours because a recycled row keeps the
        // previous row's styling. Selected tiles get yuanjiao_zhuti_2 with white text; the others
        // get yuanjiao_zhuti_bk with black text.
        if (item.isSelected()) {
            linearLayout.setBackground(mContext.getResources().getDrawable(R.drawable.yuanjiao_zhuti_2));
            tv_price.setTextColor(0xFFFFFFFF);
            tv_score.setTextColor(0xFFFFFFFF);
        } else {
            linearLayout.setBackground(mContext.getResources().getDrawable(R.drawable.yuanjiao_zhuti_bk));
            tv_price.setTextColor(0xFF000000);
            tv_score.setTextColor(0xFF000000);
        }

    }
}
