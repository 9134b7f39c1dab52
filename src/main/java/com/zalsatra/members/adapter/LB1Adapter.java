/*
 * Draws a category list in which the single row chosen by setCurrentItem is highlighted. That row
 * gets the theme colour on its name and side marker; every other row gets #222222 text and a white
 * marker.
 */
package com.zalsatra.members.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.zalsatra.members.R;
import com.zalsatra.members.bean.ApiXXDPSY;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.zalsatra.mylibrary.adapter.base.BaseViewHolder;

public class LB1Adapter extends BaseQuickAdapter<ApiXXDPSY.ListBean, BaseViewHolder> {
    /**
     * Layout position of the highlighted row; it defaults to 0, so the first row is highlighted
     * until this is set.
     */
    private int currentItem;


    public LB1Adapter() {
        super(R.layout.item_fllb1);
    }


    @Override
    protected void convert(BaseViewHolder helper, ApiXXDPSY.ListBean testBean) {
        helper.setText(R.id.tv_name,testBean.getName());
        TextView textView = helper.getView(R.id.tv_name);
        TextView tv_zhu = helper.getView(R.id.tv_zhu);
        if (currentItem == helper.getLayoutPosition()) {
            textView.setTextColor(mContext.getResources().getColor(R.color.zhuti));
            tv_zhu.setBackgroundResource(R.color.zhuti);
        } else {
            textView.setTextColor(Color.parseColor("#222222"));
            tv_zhu.setBackgroundResource(R.color.white);
        }

    }

    /**
     * Only stores the index; rows that are already bound repaint only after the caller refreshes
     * the adapter.
     */
    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
    }
}
