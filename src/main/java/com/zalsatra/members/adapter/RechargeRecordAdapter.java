/*
 * Shows balance records in item_recharge_record with a message label, payment type, formatted
 * time, a signed amount and, when a payment type exists, the paid cash. The type code picks the
 * sign and colour of the amount. An empty payment type hides both the type and the cash line.
 */
package com.zalsatra.members.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zalsatra.members.R;
import com.zalsatra.members.bean.RechargeRecordBean;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.members.tools.DateUtils;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.zalsatra.mylibrary.adapter.base.BaseViewHolder;

public class RechargeRecordAdapter extends BaseQuickAdapter<RechargeRecordBean.ListEntity, BaseViewHolder> {

    public RechargeRecordAdapter() {
        super(R.layout.item_recharge_record);
    }

    @Override
    protected void convert(BaseViewHolder holder, RechargeRecordBean.ListEntity item) {
        // A null entry leaves the row showing whatever it was bound to before.
        if (item == null) {
            return;
        }
        holder.setText(R.id.tv_label, item.getMsg());
        holder.setText(R.id.tv_type, item.getPay_type());
        holder.setText(R.id.tv_time, DateUtils.timedate(item.getTime()));

        TextView score = holder.itemView.findViewById(R.id.score);
        TextView price = holder.itemView.findViewById(R.id.price);
        TextView type = holder.itemView.findViewById(R.id.tv_type);
        // INVISIBLE rather than GONE keeps the view's space, so the row layout stays the same
        // whether or not a payment type is present.
        if (TextUtils.isEmpty(item.getPay_type())) {
            type.setVisibility(View.INVISIBLE);
        } else {
            type.setVisibility(View.VISIBLE);
        }

        // The type must parse as an integer or NumberFormatException is thrown. Codes above 100
        // show a red "-" amount, so 101 reads as a deduction, while 100 or less, such as 1, shows
        // "+" in the zhuti2 colour.
        int scoresss = Integer.parseInt(item.getType());
        if (scoresss > 100) {
            score.setTextColor(Color.RED);
            holder.setText(R.id.score, "-" + DataUtils.mprice(item.getAmount()));
        } else {
            score.setTextColor(mContext.getResources().getColor(R.color.zhuti2));
            holder.setText(R.id.score, "+" + DataUtils.mprice(item.getAmount()));
        }

        // The cash text is written only when the view is shown; a hidden view may keep stale text
        // but stays invisible.
        if (TextUtils.isEmpty(item.getPay_type())) {
            price.setVisibility(View.INVISIBLE);
        } else {
            price.setVisibility(View.VISIBLE);
            price.setText("金额：￥" + DataUtils.mprice(item.getPay_cash()));
        }

    }
}
