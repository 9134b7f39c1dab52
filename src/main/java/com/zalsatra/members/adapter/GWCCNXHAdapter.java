/*
 * Binds goods cards showing the name, formatted cost, sales count, a second price shown only when
 * goods_price is present, and an icon loaded from the CDN base plus goods_icon. A debounced tap
 * opens ActivitySPXQ with the item's goods_index.
 */
package com.zalsatra.members.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsatra.members.R;
import com.zalsatra.members.activity.ActivitySPXQ;
import com.zalsatra.members.bean.ApiGWCCNXH;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.members.tools.NoDoubleClickUtils;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.zalsatra.mylibrary.adapter.base.BaseViewHolder;

public class GWCCNXHAdapter extends BaseQuickAdapter<ApiGWCCNXH.ListBean, BaseViewHolder> {

    public GWCCNXHAdapter() {
        super(R.layout.item_sylb);
    }

    @Override
    protected void convert(BaseViewHolder holder, ApiGWCCNXH.ListBean testBean) {
        TextView tv_me = holder.getView(R.id.tv_me);
        TextView tv_d_price = holder.getView(R.id.tv_d_price);
        FrameLayout fl = holder.getView(R.id.fl);
        // getMe() must not be null here, as equals is called on it; only the exact string "1"
        // shows tv_me, and every other value hides it, clearing a visibility left by a recycled
        // row.
        if (testBean.getMe().equals("1")) {
            tv_me.setVisibility(View.VISIBLE);
        } else {
            tv_me.setVisibility(View.GONE);
        }
        holder.setText(R.id.tv_name, testBean.getGoods_name());
        // Both prices pass through DataUtils.mprice and get a ￥ prefix, while the sales count is
        // shown raw after its label.
        holder.setText(R.id.tv_price, "￥" + DataUtils.mprice(testBean.getGoods_cost()))
                .setText(R.id.tv_qgm, "销量" + testBean.getGoods_sale());
        // TextUtils.isEmpty treats null as empty too, so a missing goods_price hides fl and clears
        // tv_d_price.
        if (!TextUtils.isEmpty(testBean.getGoods_price())) {
            fl.setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_d_price, "￥" + DataUtils.mprice(testBean.getGoods_price()));
        } else {
            fl.setVisibility(View.GONE);
            holder.setText(R.id.tv_d_price, "");
        }

        ImageView iv_img = holder.getView(R.id.iv_img);

        DataUtils.MyGlide(mContext, iv_img, Cofig.cdn() + testBean.getGoods_icon(), 1, false);

        // The click listener is set on every bind, replacing the one a recycled row carried, so a
        // tap always opens the item now shown.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    Intent intent = new Intent(mContext, ActivitySPXQ.class);
                    intent.putExtra("goods_index", testBean.getGoods_index());
                    mContext.startActivity(intent);
                }
            }
        });
    }
}
