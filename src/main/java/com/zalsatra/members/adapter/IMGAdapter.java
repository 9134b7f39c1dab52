/*
 * Binds each string in the list, a relative image path, to one item_img row by loading the
 * Cofig.CDN-prefixed URL into its ImageView through DataUtils.MyGlide.
 */
package com.zalsatra.members.adapter;

import android.widget.ImageView;

import com.zalsatra.members.R;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.zalsatra.mylibrary.adapter.base.BaseViewHolder;

public class IMGAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public IMGAdapter() {
        super(R.layout.item_img);
    }


    @Override
    protected void convert(BaseViewHolder helper, String testBean) {
        ImageView ivImg = helper.getView(R.id.iv_img);
        // The item string is appended directly after Cofig.CDN with no separator added.
        DataUtils.MyGlide(mContext,ivImg,Cofig.CDN+testBean,0,false);
    }
}
