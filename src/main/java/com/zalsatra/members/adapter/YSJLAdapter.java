/*
 * Renders one record inside a grouped history list, with its message, formatted time and signed
 * amount. Tapping the row opens ActivityYSJLXQ and passes the record's order_index as an intent
 * extra.
 */
package com.zalsatra.members.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalsatra.members.R;
import com.zalsatra.members.activity.ActivityYSJLXQ;
import com.zalsatra.members.bean.ApiTJLB;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.members.tools.DateUtils;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.zalsatra.mylibrary.adapter.base.BaseViewHolder;

public class YSJLAdapter extends BaseQuickAdapter<ApiTJLB.ListBean, BaseViewHolder> {
    public YSJLAdapter() {
        super(R.layout.item_ysjl);
    }


    @Override
    protected void convert(BaseViewHolder helper, ApiTJLB.ListBean testBean) {
        helper.setText(R.id.tv_type, testBean.getMsg())
                .setText(R.id.tv_time, DateUtils.timedate(testBean.getTime()));
        TextView tv_money = helper.getView(R.id.tv_money);

        RelativeLayout rl = helper.getView(R.id.rl);
        // Each bind attaches a new listener that replaces the previous one, so a recycled view
        // always opens the record it currently shows.
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ActivityYSJLXQ.class);
                intent.putExtra("order_index", testBean.getOrder_index());
                mContext.startActivity(intent);
            }
        });
        // The sign comes from the numeric type code. For example, type "12" is below 100 and gets
        // "+", while "105" gets "-". getType must hold an integer string, or parseInt throws.
        if (Integer.parseInt(testBean.getType()) < 100) {
            tv_money.setText("+" + DataUtils.mprice(testBean.getAmount()));
        } else {
            tv_money.setText("-" + DataUtils.mprice(testBean.getAmount()));
        }
    }
}
