/*
 * Binds ApiFJSJ merchant entries into item_sylb rows, setting only the merchant name and the logo,
 * which DataUtils.MyGlide loads from Cofig.cdn() plus the logo path. The layout's other views are
 * never set by this adapter and keep their inflated content.
 */
package com.zalsatra.members.adapter;

import android.widget.ImageView;

import com.zalsatra.members.R;
import com.zalsatra.members.bean.ApiFJSJ;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.zalsatra.mylibrary.adapter.base.BaseViewHolder;

public class FJSJAdapter extends BaseQuickAdapter<ApiFJSJ, BaseViewHolder> {


    public FJSJAdapter() {
        super(R.layout.item_sylb);

    }

    @Override
    protected void convert(BaseViewHolder helper, ApiFJSJ item) {
        helper.setText(R.id.tv_name, item.getMerchant_name());
        ImageView iv_img = helper.getView(R.id.iv_img);
        DataUtils.MyGlide(mContext, iv_img, Cofig.cdn() + item.getLogo(), 1, false);
    }
}
