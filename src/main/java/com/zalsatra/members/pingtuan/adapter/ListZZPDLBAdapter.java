/*
 * Binds each ApiPDLB.ListBean to one row of item_pd_list. It fills the same views with the same
 * values as ListPDAdapter: name, the num line, a CDN photo and a countdown.
 */
package com.zalsatra.members.pingtuan.adapter;

import android.widget.ImageView;

import cn.iwgang.countdownview.CountdownView;

import com.zalsatra.members.R;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.pingtuan.bean.ApiPDLB;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.zalsatra.mylibrary.adapter.base.BaseViewHolder;

public class ListZZPDLBAdapter extends BaseQuickAdapter<ApiPDLB.ListBean, BaseViewHolder> {
    public ListZZPDLBAdapter() {
        super(R.layout.item_pd_list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ApiPDLB.ListBean listBean) {
        baseViewHolder.setText(R.id.tv1, listBean.getName())
                .setText(R.id.tv_hcrs, "还差" + listBean.getNum() + "人拼成");
        ImageView iv1 = baseViewHolder.getView(R.id.iv1);
        CountdownView coundown = baseViewHolder.getView(R.id.coundown);
        DataUtils.MyGlide(mContext, iv1, Cofig.CDN + listBean.getPhoto(), 2);
        // remain_time in seconds becomes milliseconds here. Multiplying as long keeps any value
        // above 2,147,483 seconds from wrapping negative.
        coundown.start(listBean.getRemain_time() * 1000L);
    }
}
