/*
 * Binds goods entries of an ApiFLLB list into item_sylb rows. Each row gets the name, cost and
 * sales count, an optional second price inside fl, a marker for items whose me flag is "1", and an
 * icon from the CDN.
 */
package com.zalsatra.members.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsatra.members.R;
import com.zalsatra.members.bean.ApiFLLB;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.zalsatra.mylibrary.adapter.base.BaseViewHolder;

public class FLLBAdapter extends BaseQuickAdapter<ApiFLLB.ListBean, BaseViewHolder> {

    public FLLBAdapter() {
        super(R.layout.item_sylb);

    }

    @Override
    protected void convert(BaseViewHolder helper, ApiFLLB.ListBean item) {
        // A null entry returns before any view is touched, so a recycled row keeps what its
        // previous item set.
        if (item==null){
            return;
        }
        TextView tv_me = helper.getView(R.id.tv_me);
        TextView tv_d = helper.getView(R.id.tv_d_price);
        FrameLayout fl = helper.getView(R.id.fl);

        // Only the exact value "1" shows tv_me; the GONE branch resets rows reused from a marked
        // item.
        if (item.getMe().equals("1")) {
            tv_me.setVisibility(View.VISIBLE);
        } else {
            tv_me.setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_name, item.getGoods_name());
        helper.setText(R.id.tv_price, "￥" + DataUtils.mprice(item.getGoods_cost()))
                .setText(R.id.tv_qgm, "销量" + item.getGoods_sale());
        // fl is shown and tv_d_price set only when goods_price is non-empty; null counts as empty.
        if (!TextUtils.isEmpty(item.getGoods_price())) {
            fl.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_d_price, "￥" + DataUtils.mprice(item.getGoods_price()));
        } else {
            fl.setVisibility(View.GONE);
            helper.setText(R.id.tv_d_price, "");
        }
        ImageView iv_img = helper.getView(R.id.iv_img);
        // goods_icon is appended unchanged to Cofig.cdn(), with no separator added.
        DataUtils.MyGlide(mContext, iv_img, Cofig.cdn() + item.getGoods_icon(), 1, false);

    }
}
