/*
 * Renders a bank card row with the bank name, a fixed debit-card label, the card number
 * reformatted by DataUtils.formatCard and a logo loaded from the CDN base.
 */
package com.zalsatra.members.adapter;

import android.widget.ImageView;

import com.zalsatra.members.R;
import com.zalsatra.members.bean.ApiYHLB;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.zalsatra.mylibrary.adapter.base.BaseViewHolder;

public class YHKLBAdapter extends BaseQuickAdapter<ApiYHLB.DataBean, BaseViewHolder> {
    public YHKLBAdapter() {
        super(R.layout.item_yhklb);
    }


    @Override
    protected void convert(BaseViewHolder helper, ApiYHLB.DataBean item) {
        helper.setText(R.id.tv_name, item.getCard_bank())
                .setText(R.id.tv_ms, "储蓄卡")
                .setText(R.id.tv_kh, DataUtils.formatCard(item.getCard_number()));
        ImageView photo = helper.getView(R.id.iv_photo);
        // The URL is built by plain concatenation, so getCardLogo must return a path relative to
        // Cofig.CDN.
        DataUtils.MyGlide(mContext, photo, Cofig.CDN + item.getCardLogo(), 2);
    }
}
