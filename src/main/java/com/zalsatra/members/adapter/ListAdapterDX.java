/*
 * Multi-select list rows: each TestBean shows its name and a checkbox image chosen from its
 * selected flag.
 */
package com.zalsatra.members.adapter;

import android.widget.ImageView;

import com.zalsatra.members.R;
import com.zalsatra.members.bean.TestBean;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.zalsatra.mylibrary.adapter.base.BaseViewHolder;

public class ListAdapterDX extends BaseQuickAdapter<TestBean, BaseViewHolder> {
    public ListAdapterDX() {
        super(R.layout.item_list_dx);
    }




    @Override
    protected void convert(BaseViewHolder helper, TestBean testBean) {
        helper.setText(R.id.tv_name,testBean.getName());
        ImageView ivCheck = helper.getView(R.id.checkBox);

        // Both branches set an image, so a recycled row never keeps the previous item's check
        // state. A change to isSelected shows only after the row is rebound.
        if (testBean.isSelected()) {
            ivCheck.setImageResource(R.mipmap.icon_check_s);
        } else {
            ivCheck.setImageResource(R.drawable.checkbox_false);

        }



    }
}
