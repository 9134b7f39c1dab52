/*
 * Lists withdrawal records: the bank name, the amount with a leading minus, the withdrawal time,
 * and a state label chosen by payment_status.
 */
package com.zalsatra.members.adapter;

import android.widget.TextView;

import com.zalsatra.members.R;
import com.zalsatra.members.bean.ApiTXJL;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.members.tools.DateUtils;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.zalsatra.mylibrary.adapter.base.BaseViewHolder;

public class TXJLAdapter extends BaseQuickAdapter<ApiTXJL.ListBean, BaseViewHolder> {

    public TXJLAdapter() {
        super(R.layout.item_txjl);
    }

    @Override
    protected void convert(BaseViewHolder holder, ApiTXJL.ListBean testBean) {
        // The minus sign is put in front of mprice's result, so each amount reads as money taken
        // out.
        holder.setText(R.id.tv_name, testBean.getBank_name())
                .setText(R.id.tv_money, "-" + DataUtils.mprice(testBean.getExtract_money()))
                .setText(R.id.tv_time, DateUtils.timedate(testBean.getExtract_time()));

        TextView tvState = (TextView) holder.getView(R.id.tv_state);

        //0待打款1成功2驳回
        if (Integer.parseInt(testBean.getPayment_status()) == 0) {
            tvState.setText("待打款");
        } else if (Integer.parseInt(testBean.getPayment_status()) == 1) {
            tvState.setText("已完成");
        } else if (Integer.parseInt(testBean.getPayment_status()) == 2) {
            tvState.setText("已驳回");
        }
    }
}
