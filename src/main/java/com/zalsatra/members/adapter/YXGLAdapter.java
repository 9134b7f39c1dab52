/*
 * Renders an activity row with its name as the title and its image loaded from the CDN base joined
 * with the item's activity_url.
 */
package com.zalsatra.members.adapter;

import android.widget.ImageView;

import com.zalsatra.members.R;
import com.zalsatra.members.bean.ApiHDLB;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.zalsatra.mylibrary.adapter.base.BaseViewHolder;

public class YXGLAdapter extends BaseQuickAdapter<ApiHDLB.ListBean, BaseViewHolder> {
    public YXGLAdapter() {
        super(R.layout.item_yxgl);
    }


    @Override
    protected void convert(BaseViewHolder helper, ApiHDLB.ListBean item) {
        helper.setText(R.id.tv_title, item.getActivity_name());
        ImageView photo = helper.getView(R.id.iv_photo);
        // activity_url must be a relative path, since it is appended directly to Cofig.CDN.
        DataUtils.MyGlide(mContext, photo, Cofig.CDN + item.getActivity_url(), 1);
    }
}
