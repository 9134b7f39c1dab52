/*
 * Binds one goods line inside an order row: name, price, spec text, quantity and an icon loaded
 * from the CDN path. ButterKnife binds the views into adapter fields on each bind, so those fields
 * point at the current row only while convert runs.
 */
package com.zalsatra.members.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalsatra.members.R;
import com.zalsatra.members.bean.ApiXXDPDDLB;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.zalsatra.mylibrary.adapter.base.BaseViewHolder;

public class XXDPDDLBSonAdapter extends BaseQuickAdapter<ApiXXDPDDLB.ListBean.GoodsListBean,BaseViewHolder> {
    public XXDPDDLBSonAdapter() {
        super(R.layout.item_ddlb_son);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApiXXDPDDLB.ListBean.GoodsListBean bean) {
        // Binding must come first, since until it runs the fields are null or still point at the
        // previously bound row.
        ButterKnife.bind(this,helper.itemView);
        tvTitle.setText(bean.getGoods_name());
        tvMoney.setText("￥"+ DataUtils.mprice(bean.getGoods_price()+""));
        tvGg.setText(bean.getGoods_norms());
        tvNumber.setText("X"+bean.getGoods_count());
        // Passes false as the last argument, where XXDPDDXQAdapter passes true for the same kind
        // of icon.
        DataUtils.MyGlide(mContext,ivImg,Cofig.CDN+bean.getGoods_icon(),1,false);
    }

    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_gg)
    TextView tvGg;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_number)
    TextView tvNumber;
}
