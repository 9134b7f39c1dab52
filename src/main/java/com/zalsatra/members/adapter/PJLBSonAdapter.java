/*
 * Shows one review photo per item_pjlb_son cell; each item is already a full image address, built
 * by the review adapters, and goes to DataUtils.MyGlide unchanged.
 */
package com.zalsatra.members.adapter;

import android.widget.ImageView;

import com.zalsatra.members.R;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.zalsatra.mylibrary.adapter.base.BaseViewHolder;

public class PJLBSonAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public PJLBSonAdapter() {
        super(R.layout.item_pjlb_son);
    }

    @Override
    protected void convert(BaseViewHolder holder, String testBean) {
        ImageView imageView = holder.getView(R.id.iv_img);
        DataUtils.MyGlide(mContext, imageView, testBean, 0);
    }


}
