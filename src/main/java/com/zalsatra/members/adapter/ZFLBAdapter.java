/*
 * Renders a selectable row named by class_name, with an icon loaded from the CDN base plus the
 * item's icon path and a check image.
 */
package com.zalsatra.members.adapter;

import android.widget.ImageView;

import com.zalsatra.members.R;
import com.zalsatra.members.bean.ApiZFLB;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.zalsatra.mylibrary.adapter.base.BaseViewHolder;

public class ZFLBAdapter extends BaseQuickAdapter<ApiZFLB, BaseViewHolder> {
    public ZFLBAdapter() {
        super(R.layout.item_zflb);
    }


    @Override
    protected void convert(BaseViewHolder helper, ApiZFLB item) {
        helper.setText(R.id.tv_name, item.getClass_name());
        ImageView iv_img = helper.getView(R.id.iv_img);
        ImageView checkBox = helper.getView(R.id.checkBox);
        // The check image reflects only the item's isSelected flag, so a change in selection
        // appears once the item is bound again, for example after the adapter is notified.
        if (item.isSelected()) {
            checkBox.setImageResource(R.mipmap.icon_check_s);
        } else {
            checkBox.setImageResource(R.mipmap.icon_check);
        }
        DataUtils.MyGlide(mContext, iv_img, Cofig.CDN + item.getIcon(), 0, false);
    }
}
