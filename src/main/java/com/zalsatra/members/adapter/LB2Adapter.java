/*
 * Shows the goods within a category: name, a blank spec line, price and CDN image. Taps on the add
 * button are reported through the base adapter's child-click listener.
 */
package com.zalsatra.members.adapter;

import android.view.View;
import android.widget.ImageView;

import com.zalsatra.members.R;
import com.zalsatra.members.bean.ApiXXDPSY;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.zalsatra.mylibrary.adapter.base.BaseViewHolder;

public class LB2Adapter extends BaseQuickAdapter<ApiXXDPSY.ListBean.GoodsListBean, BaseViewHolder> {
    public LB2Adapter() {
        super(R.layout.item_fllb2);
    }


    @Override
    protected void convert(BaseViewHolder helper, ApiXXDPSY.ListBean.GoodsListBean testBean) {
        // Spec text is cleared on every bind, so a recycled row does not keep an earlier value.
        helper.setText(R.id.tv_title, testBean.getMerchant_goods_name()).setText(R.id.tv_gg, "").setText(R.id.tv_price, "￥" + DataUtils.mprice(testBean.getMerchant_goods_cost())).addOnClickListener(R.id.iv_add);

        ImageView iv_photo = helper.getView(R.id.iv_photo);
        DataUtils.MyGlide(mContext, iv_photo, Cofig.CDN + testBean.getMerchant_sku_pic(), 0);

        ImageView ivKc = helper.getView(R.id.iv_kc);
        // Stock acts as a flag: the stock-out marker is hidden only when stock parses to 1 and
        // shown for any other number, such as 0 or 2.
        ivKc.setVisibility(Integer.valueOf(testBean.getStock())==1?View.GONE:View.VISIBLE);

    }
}
