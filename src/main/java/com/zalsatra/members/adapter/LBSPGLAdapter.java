/*
 * Lists a category's goods in item_spgl rows showing name, a stock-labelled value, formatted price
 * and CDN icon.
 */
package com.zalsatra.members.adapter;

import android.widget.ImageView;

import com.zalsatra.members.R;
import com.zalsatra.members.bean.ApiFL;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.zalsatra.mylibrary.adapter.base.BaseViewHolder;

public class LBSPGLAdapter extends BaseQuickAdapter<ApiFL.ListBean.GoodsListBean, BaseViewHolder> {
    public LBSPGLAdapter() {
        super(R.layout.item_spgl);
    }


    @Override
    protected void convert(BaseViewHolder helper, ApiFL.ListBean.GoodsListBean testBean) {
        // goods_intro is shown after the 库存 label; if it is null, string concatenation makes the
        // text read "库存：null".
        helper.setText(R.id.tv_title, testBean.getGoods_name()).setText(R.id.tv_kc,"库存："+ testBean.getGoods_intro()).setText(R.id.tv_price, "￥" + DataUtils.mprice(testBean.getGoods_price()));

        ImageView iv_photo = helper.getView(R.id.iv_photo);
        DataUtils.MyGlide(mContext, iv_photo, Cofig.CDN + testBean.getGoods_icon(), 0);

    }
}
