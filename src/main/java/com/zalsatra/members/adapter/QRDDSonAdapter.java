/*
 * Lists one supplier's goods in item_ddlb_son with the name, a yuan-prefixed cost, an "X" count,
 * the norms text and the icon. ButterKnife binds the annotated view fields of the adapter to the
 * row being converted, so the fields point at whichever row was converted last.
 */
package com.zalsatra.members.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalsatra.members.R;
import com.zalsatra.members.bean.ApiQRDDLB;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.zalsatra.mylibrary.adapter.base.BaseViewHolder;

public class QRDDSonAdapter extends BaseQuickAdapter<ApiQRDDLB.ListBean, BaseViewHolder> {

    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_gg)
    TextView tvGg;

    public QRDDSonAdapter() {
        super(R.layout.item_ddlb_son);
    }

    @Override
    protected void convert(BaseViewHolder holder, ApiQRDDLB.ListBean testBean) {
        // The bind has to run on every convert because the fields belong to the adapter, not to a
        // holder. Each call repoints all five fields at this row's views before they are written.
        ButterKnife.bind(this, holder.itemView);

        tvTitle.setText(testBean.getGoods_name());
        tvMoney.setText("￥" + DataUtils.mprice(testBean.getGoods_cost()));
        tvNumber.setText("X" + testBean.getGoods_count());
        tvGg.setText(testBean.getGoods_norms());
        DataUtils.MyGlide(mContext, ivImg, Cofig.CDN + testBean.getGoods_icon(),0,false);
    }


}
