/*
 * Shows home-page icon categories in a grid; each cell gets the entry's name and an image from the
 * Cofig.CDN base plus the image path.
 */
package com.zalsatra.members.adapter;

import android.widget.ImageView;

import com.zalsatra.members.R;
import com.zalsatra.members.bean.ApiSY;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.zalsatra.mylibrary.adapter.base.BaseViewHolder;

public class SYGridAdapter extends BaseQuickAdapter<ApiSY.IconClassBean, BaseViewHolder> {
    public SYGridAdapter() {
        super(R.layout.item_sygrid);
    }

    @Override
    protected void convert(BaseViewHolder holder, ApiSY.IconClassBean testBean) {

        holder.setText(R.id.tv_name, testBean.getName());

        ImageView iv_img = holder.getView(R.id.iv_img);
        // Passes 0 and true to MyGlide, where the goods list adapters here pass 1 and false.
        DataUtils.MyGlide(mContext, iv_img, Cofig.CDN
                + testBean.getImage(), 0, true);
    }
}
