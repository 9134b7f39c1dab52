/*
 * Fills an item_sylb goods card from a home-page time-limited goods bean, using the same steps as
 * SPLBAdapter. It sets the name, price and sales, a badge from the me flag, the optional second
 * price in fl, and the image from the cdn() base.
 */
package com.zalsatra.members.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsatra.members.R;
import com.zalsatra.members.bean.ApiSY;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.zalsatra.mylibrary.adapter.base.BaseViewHolder;

public class SYLBAdapter extends BaseQuickAdapter<ApiSY.LimittimeGoodslistBean, BaseViewHolder> {


    public SYLBAdapter() {
        super(R.layout.item_sylb);
    }

    @Override
    protected void convert(BaseViewHolder holder, ApiSY.LimittimeGoodslistBean testBean) {

        TextView tv_me = (TextView) holder.getView(R.id.tv_me);
        TextView tv_d_price = (TextView) holder.getView(R.id.tv_d_price);
        FrameLayout fl = (FrameLayout) holder.getView(R.id.fl);

        // Only "1" shows the badge; both branches run so recycled cards are reset, and getMe()
        // must be non-null.
        if (testBean.getMe().equals("1")) {
            tv_me.setVisibility(View.VISIBLE);
        } else {
            tv_me.setVisibility(View.GONE);
        }
        holder.setText(R.id.tv_name, testBean.getGoods_name());

        holder.setText(R.id.tv_price, "￥" + DataUtils.mprice(testBean.getGoods_cost()))
                .setText(R.id.tv_qgm, "销量" + testBean.getGoods_sale());

        // TextUtils.isEmpty covers both null and "", and either one hides fl and blanks
        // tv_d_price; any other value, e.g. "12", shows its mprice-formatted price.
        if (!TextUtils.isEmpty(testBean.getGoods_price())) {
            fl.setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_d_price, "￥" + DataUtils.mprice(testBean.getGoods_price()));
        } else {
            fl.setVisibility(View.GONE);
            holder.setText(R.id.tv_d_price, "");
        }

        ImageView iv_img = holder.getView(R.id.iv_img);
        DataUtils.MyGlide(mContext, iv_img, Cofig.cdn()
                + testBean.getGoods_icon(), 1, false);

    }
}
