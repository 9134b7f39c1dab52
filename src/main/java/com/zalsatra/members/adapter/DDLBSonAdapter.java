/*
 * Binds one goods line inside an order row, which DDLBAdapter creates afresh for each order. Each
 * bind rebinds the view fields to the current row, then shows the product name, the off-shelf
 * marker when statusgoods is "3", the formatted cost, spec, count as "X" followed by the number,
 * and the CDN icon.
 */
package com.zalsatra.members.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalsatra.members.R;
import com.zalsatra.members.bean.ApiDDLB;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.zalsatra.mylibrary.adapter.base.BaseViewHolder;

public class DDLBSonAdapter extends BaseQuickAdapter<ApiDDLB.ListBean.GoodsListBean, BaseViewHolder> {
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.iv_img_xj)
    ImageView mIvImgXj;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_gg)
    TextView tvGg;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_qpj)
    TextView mTvQpj;
    @BindView(R.id.tv_ckwl)
    TextView mTvCkwl;
    @BindView(R.id.tv_sqsh)
    TextView mTvSqsh;

    public DDLBSonAdapter() {
        super(R.layout.item_ddlb_son);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApiDDLB.ListBean.GoodsListBean item) {
        // The fields are shared by the whole adapter, so they must be rebound to this row's views
        // before any setter runs. Otherwise they would point at an earlier row.
        ButterKnife.bind(this, helper.itemView);
        tvTitle.setText(item.getGoods_name());
        if ("3".equals(item.getStatusgoods())){
            mIvImgXj.setVisibility(View.VISIBLE);
        }else{
            mIvImgXj.setVisibility(View.GONE);
        }
        tvMoney.setText("￥" + DataUtils.mprice(item.getGoods_cost() + ""));
        tvGg.setText(item.getGoods_norms());
        tvNumber.setText("X" + item.getGoods_count());
        DataUtils.MyGlide(mContext, ivImg, Cofig.CDN + item.getGoods_icon(), 1, false);
    }
}
