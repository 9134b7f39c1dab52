/*
 * Binds one message entry: message text, time converted by DateUtils.timeslashData, goods name,
 * order number and goods icon. ButterKnife rebinds the adapter fields to each item view on every
 * convert, so the fields are valid only while that call runs.
 */
package com.zalsatra.members.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalsatra.members.R;
import com.zalsatra.members.bean.ApiXXLB;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.members.tools.DateUtils;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.zalsatra.mylibrary.adapter.base.BaseViewHolder;

public class XXLBAdapter extends BaseQuickAdapter<ApiXXLB.ListBean,BaseViewHolder> {
    public XXLBAdapter(){
        super(R.layout.item_xxlb);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApiXXLB.ListBean bean) {
        ButterKnife.bind(this,helper.itemView);
        tvStatu.setText(bean.getMessage_text());
        tvTime.setText(DateUtils.timeslashData(bean.getMessage_time()));
        tvName.setText(bean.getGoods_name());
        // The order number follows the label directly, with no separator added.
        tvDdbh.setText("订单编号"+bean.getOrder_id());
        DataUtils.MyGlide(mContext,ivImg, Cofig.CDN+bean.getGoods_icon(),1,false);
    }

    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_statu)
    TextView tvStatu;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_ddbh)
    TextView tvDdbh;

}
