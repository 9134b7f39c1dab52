/*
 * Binds each ApiPDLB.ListBean to one row of item_ptlb. It fills in the name and a line built from
 * num, loads the photo from Cofig.CDN plus its path, and starts a countdown from remain_time.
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

public class ListPDAdapter extends BaseQuickAdapter<ApiPDLB.ListBean, BaseViewHolder> {

    public ListPDAdapter() {
        super(R.layout.item_ptlb);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ApiPDLB.ListBean listBean) {
        baseViewHolder.setText(R.id.tv1, listBean.getName())
                .setText(R.id.tv_hcrs, "还差" + listBean.getNum() + "人拼成");
        ImageView iv1 = baseViewHolder.getView(R.id.iv1);
        CountdownView coundown = baseViewHolder.getView(R.id.coundown);
        DataUtils.MyGlide(mContext, iv1, Cofig.CDN + listBean.getPhoto(), 2);
        // CountdownView.start takes milliseconds, so remain_time is treated as seconds. The 1000L
        // long literal keeps large values from overflowing int: 3,000,000 s gives 3,000,000,000
        // ms, which is past the int limit.
        coundown.start(listBean.getRemain_time() * 1000L);
    }
}
