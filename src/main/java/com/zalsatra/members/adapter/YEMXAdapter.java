/*
 * Binds one balance record: message, time formatted by DateUtils.timedate, and a signed amount.
 * Type codes below 100 get a "+" and all others a "-". For example, type "20" shows "+" and type
 * "100" shows "-".
 */
package com.zalsatra.members.adapter;

import android.widget.TextView;

import com.zalsatra.members.R;
import com.zalsatra.members.bean.ApiYEMX;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.members.tools.DateUtils;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.zalsatra.mylibrary.adapter.base.BaseViewHolder;

public class YEMXAdapter  extends BaseQuickAdapter<ApiYEMX.ListBean,BaseViewHolder> {
    public YEMXAdapter(){
        super(R.layout.item_yemx);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApiYEMX.ListBean bean) {
        String msg=bean.getMsg();
        String time=DateUtils.timedate(bean.getTime());
        helper.setText(R.id.tv_type,msg).setText(R.id.tv_time,time) ;
        TextView tv_money=helper.getView(R.id.tv_money);
        // A non-numeric type throws from parseInt here. The sign comes only from the type; the
        // amount itself goes to mprice unchanged.
        if(Integer.parseInt(bean.getType()) <100){
            tv_money.setText("+"+DataUtils.mprice(bean.getAmount()));
        }else {
            tv_money.setText("-"+DataUtils.mprice(bean.getAmount()));
        }
    }
}
