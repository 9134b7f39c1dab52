/*
 * Renders coupon rows for one coupon state at a time. The state comes from the constructor, not
 * from each item, so every row in one adapter instance gets the same background and label. Amount,
 * validity window and minimum-spend text come from each item through DataUtils and DateUtils.
 */
package com.zalsatra.members.adapter;

import android.widget.LinearLayout;

import com.zalsatra.members.R;
import com.zalsatra.members.bean.ApiYHJLB;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.members.tools.DateUtils;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.zalsatra.mylibrary.adapter.base.BaseViewHolder;

public class YHJAdapter extends BaseQuickAdapter<ApiYHJLB, BaseViewHolder> {
    private String type;//0未使用 1已使用 2已过期

    public YHJAdapter(String type) {
        super(R.layout.item_yhjlb);
        this.type = type;
    }


    @Override
    protected void convert(BaseViewHolder helper, ApiYHJLB item) {
        // The state label set here is only a default, because the branch below always overwrites
        // it.
        helper.setText(R.id.tv_price, DataUtils.mprice(item.getYouhui_cash()))
                .setText(R.id.tv_time, "有效期" + DateUtils.times2(item.getYouhui_start_time()) + "-" + DateUtils.times2(item.getYouhui_end_time()))
                .setText(R.id.tv_ms, "满" + DataUtils.mprice(item.getYouhui_man_cash()) + "使用")
                .setText(R.id.tv_state, "立刻使用");

        LinearLayout ll = helper.getView(R.id.ll);
        if ("0".equals(type)) {
            ll.setBackgroundResource(R.mipmap.icon_yhj);
            helper.setText(R.id.tv_state, "立刻使用");
        } else if ("1".equals(type)) {
            ll.setBackgroundResource(R.mipmap.icon_yhjs);
            helper.setText(R.id.tv_state, "已使用");
        } else {
            ll.setBackgroundResource(R.mipmap.icon_yhjs);
            helper.setText(R.id.tv_state, "已过期");
        }

    }
}
