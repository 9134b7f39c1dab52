/*
 * Binds each goods item into the item_hdzq row layout: the name, the price from DataUtils.mprice
 * with no currency prefix, and an icon loaded from Cofig.CDN plus the goods' relative icon path.
 */
package com.zalsatra.members.adapter;

import android.widget.ImageView;

import com.zalsatra.members.R;
import com.zalsatra.members.bean.ApiXPSSLB;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.zalsatra.mylibrary.adapter.base.BaseViewHolder;

public class XPSSLBAdapter extends BaseQuickAdapter<ApiXPSSLB.ListBean, BaseViewHolder> {

    public XPSSLBAdapter() {
        // This reuses item_hdzq, so that layout must keep the tv_name, tv_price and iv_img ids
        // used below.
        super(R.layout.item_hdzq);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ApiXPSSLB.ListBean testBean) {

        helper.setText(R.id.tv_name, testBean.getGoods_name())
                .setText(R.id.tv_price, DataUtils.mprice(testBean.getGoods_cost()));


        ImageView imageView = helper.getView(R.id.iv_img);
        DataUtils.MyGlide(mContext, imageView, Cofig.CDN + testBean.getGoods_icon(), 1, false);


    }
}
