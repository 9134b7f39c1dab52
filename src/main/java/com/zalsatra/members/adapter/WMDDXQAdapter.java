/*
 * Binds each dish line of an order detail: the name, the price formatted by DataUtils.mprice with
 * a ¥ prefix, an "X"-prefixed count, and a photo loaded from Cofig.CDN plus the dish's relative
 * URL.
 */
package com.zalsatra.members.adapter;

import android.widget.ImageView;

import com.zalsatra.members.R;
import com.zalsatra.members.bean.ApiWMDDXQ;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.zalsatra.mylibrary.adapter.base.BaseViewHolder;

public class WMDDXQAdapter extends BaseQuickAdapter<ApiWMDDXQ.ListBean, BaseViewHolder> {

    public WMDDXQAdapter() {
        super(R.layout.item_wmddxq);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ApiWMDDXQ.ListBean itemBean) {

        helper.setText(R.id.tv_name, itemBean.getDishes_name())
                .setText(R.id.tv_price, "￥" + DataUtils.mprice(itemBean.getDishes_price()))
                .setText(R.id.tv_count, "X" + itemBean.getDishes_count());
        ImageView iv_photo = helper.getView(R.id.iv_photo);
        // This uses the Cofig.CDN constant and the four-argument MyGlide overload, unlike the
        // adapters that call Cofig.cdn().
        DataUtils.MyGlide(mContext, iv_photo, Cofig.CDN + itemBean.getDishes_url(), 1);


    }
}
