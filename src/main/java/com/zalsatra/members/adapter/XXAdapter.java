/*
 * Binds each message row: a name, the time formatted by DateUtils.timeslashData, the message text
 * and a goods icon from Cofig.CDN. The views are ButterKnife-bound fields of the adapter itself,
 * so convert rebinds them to the current row's itemView before writing. Message type "0" shows a
 * fixed order-message title, and any other type shows the goods name.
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

public class XXAdapter extends BaseQuickAdapter<ApiXXLB.ListBean, BaseViewHolder> {

    /**
     * These fields point at one row's views at a time and are valid only right after the bind in
     * convert.
     */
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_img)
    ImageView ivImg;

    public XXAdapter() {
        super(R.layout.item_xx);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ApiXXLB.ListBean testBean) {
        // This must run before the writes below; otherwise the fields would still point at the
        // previously bound row's views.
        ButterKnife.bind(this, helper.itemView);

        //设置name
        if ("0".equals(testBean.getMessage_type())) {
            tvName.setText("订单消息");

        } else {
            tvName.setText(testBean.getGoods_name());

        }
        tvTime.setText(DateUtils.timeslashData(testBean.getMessage_time()));
        tvContent.setText(testBean.getMessage_text());
        DataUtils.MyGlide(mContext, ivImg, Cofig.CDN + testBean.getGoods_icon(), 1, false);


    }

}
