/*
 * Binds one goods line of an order detail: name, price, quantity and an icon from the CDN path.
 * ButterKnife rebinds the adapter fields to each item view before they are filled, so the fields
 * refer to the current row only during convert.
 */
package com.zalsatra.members.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalsatra.members.R;
import com.zalsatra.members.bean.ApiXXDP_DDXQ;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.zalsatra.mylibrary.adapter.base.BaseViewHolder;

public class XXDPDDXQAdapter  extends BaseQuickAdapter<ApiXXDP_DDXQ.GoodsListBean,BaseViewHolder> {

    public XXDPDDXQAdapter() {
        super(R.layout.item_xxdp_ddlb_son);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApiXXDP_DDXQ.GoodsListBean bean) {
        ButterKnife.bind(this, helper.itemView);
        String title=bean.getGoods_name();
        // The price is formatted by DataUtils.mprice before "￥" is prefixed, while the count is
        // shown as given after "X".
        String price= DataUtils.mprice(bean.getGoods_price());
        String number=bean.getGoods_count();
        tvTitle.setText(title);
        tvMoney.setText("￥"+price);
        tvNumber.setText("X"+number);
        DataUtils.MyGlide(mContext,ivImg, Cofig.CDN+bean.getGoods_icon(),1,true);
    }

    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_number)
    TextView tvNumber;
}
