/*
 * Renders the coupons nested in an ApiPTSPXQ activity. Each row's look is chosen by that item's
 * own status rather than by an adapter-wide type. Taps on the row container go through the
 * adapter's child-click mechanism, so the hosting screen decides what claiming does.
 */
package com.zalsatra.members.adapter;

import android.widget.LinearLayout;

import com.zalsatra.members.R;
import com.zalsatra.members.pingtuan.bean.ApiPTSPXQ;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.members.tools.DateUtils;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.zalsatra.mylibrary.adapter.base.BaseViewHolder;

public class YHJLBAdapter extends BaseQuickAdapter<ApiPTSPXQ.ActivityNameBean.YouhuiBean, BaseViewHolder> {
    public YHJLBAdapter() {
        super(R.layout.item_yhjlb);
    }


    @Override
    protected void convert(BaseViewHolder helper, ApiPTSPXQ.ActivityNameBean.YouhuiBean item) {
        helper.setText(R.id.tv_price, DataUtils.mprice(item.getYouhui_cash()))
                .setText(R.id.tv_time, "有效期" + DateUtils.times2(item.getYouhui_start_time()) + "-" + DateUtils.times2(item.getYouhui_end_time()))
                .setText(R.id.tv_ms, "满" + DataUtils.mprice(item.getYouhui_man_cash()) + "使用")
                .setText(R.id.tv_state, "立刻领取").addOnClickListener(R.id.ll);
        LinearLayout ll = helper.getView(R.id.ll);
        // Only status "0" counts as not yet claimed. Any other value, including null, shows the
        // claimed label and the dimmed background.
        if ("0".equals(item.getYouhui_status())) {
            ll.setBackgroundResource(R.mipmap.icon_yhj);
            helper.setText(R.id.tv_state, "立刻领取");
        } else {
            ll.setBackgroundResource(R.mipmap.icon_yhjs);
            helper.setText(R.id.tv_state, "已领取");
        }

    }
}
