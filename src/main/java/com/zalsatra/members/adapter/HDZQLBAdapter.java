/*
 * Binds a goods tile showing the name, the cost with a ￥ prefix from DataUtils.mprice, and an icon
 * loaded from Cofig.CDN plus goods_icon; unlike GWCCNXHAdapter it sets no click listener.
 */
package com.zalsatra.members.adapter;

import android.widget.ImageView;

import com.zalsatra.members.R;
import com.zalsatra.members.bean.ApiHDZQLB;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.zalsatra.mylibrary.adapter.base.BaseViewHolder;

public class HDZQLBAdapter extends BaseQuickAdapter<ApiHDZQLB.ListBean.Sort2Bean, BaseViewHolder> {

    public HDZQLBAdapter() {
        super(R.layout.item_hdzq);
    }

    @Override
    protected void convert(BaseViewHolder holder, ApiHDZQLB.ListBean.Sort2Bean bean) {

        holder.setText(R.id.tv_name, bean.getGoods_name())
                .setText(R.id.tv_price, "￥" + DataUtils.mprice(bean.getGoods_cost()));
        ImageView iv_img = holder.getView(R.id.iv_img);
        // Cofig.CDN is read as a field here, while GWCCNXHAdapter calls Cofig.cdn().
        DataUtils.MyGlide(mContext, iv_img, Cofig.CDN + bean.getGoods_icon(), 1, false);

    }


}
