/*
 * Binds ApiDPYHJ coupon entries into item_dp_yhjlb rows. The chained setters fill the amount, the
 * validity range and the minimum-spend text, then the coupon's status picks the row background and
 * the state label. Taps on ll are registered through addOnClickListener, so the screen that owns
 * this adapter handles them.
 */
package com.zalsatra.members.adapter;

import android.widget.LinearLayout;

import com.zalsatra.members.R;
import com.zalsatra.members.bean.ApiDPYHJ;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.members.tools.DateUtils;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.zalsatra.mylibrary.adapter.base.BaseViewHolder;

public class DPYHJAdapter extends BaseQuickAdapter<ApiDPYHJ, BaseViewHolder> {

    public DPYHJAdapter() {
        super(R.layout.item_dp_yhjlb);

    }

    @Override
    protected void convert(BaseViewHolder helper, ApiDPYHJ item) {
        helper.setText(R.id.tv_price, DataUtils.mprice(item.getYouhui_cash())).setText(R.id.tv_time, "有效期" + DateUtils.times2(item.getYouhui_start_time()) + "-" + DateUtils.times2(item.getYouhui_end_time()))
                .setText(R.id.tv_ms, "满" + DataUtils.mprice(item.getYouhui_man_cash()) + "使用").setText(R.id.tv_state, "领取")
                .addOnClickListener(R.id.ll);
        LinearLayout ll = (LinearLayout) helper.getView(R.id.ll);
        // Only the exact string "0" takes the unclaimed branch; null or any other status shows
        // icon_yhjs and 已领. Both branches set the background and the label because a recycled row
        // may still hold the other state.
        if ("0".equals(item.getStatus())) {
            //未领取
            ll.setBackgroundResource(R.mipmap.icon_yhj);
            helper.setText(R.id.tv_state, "领取");
        } else {
            //已领取
            ll.setBackgroundResource(R.mipmap.icon_yhjs);
            helper.setText(R.id.tv_state, "已领");
        }

    }
}
