/*
 * Shows suppliers in item_hot_store, each with its name and an icon loaded from Cofig.CDN plus the
 * icon path.
 */
package com.zalsatra.members.adapter;

import android.widget.ImageView;

import com.zalsatra.members.R;
import com.zalsatra.members.bean.ApiSY;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.zalsatra.mylibrary.adapter.base.BaseViewHolder;

public class RvHotStoreAdapter extends BaseQuickAdapter<ApiSY.SupplierListBean, BaseViewHolder> {

    public RvHotStoreAdapter() {
        super(R.layout.item_hot_store);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApiSY.SupplierListBean testBean) {
        helper.setText(R.id.tv_name, testBean.getSupplier_name());
        ImageView imageView = helper.getView(R.id.iv_img);
        // The last MyGlide argument is true here, where the other adapters here pass false or omit
        // it; DataUtils decides its effect.
        DataUtils.MyGlide(mContext, imageView, Cofig.CDN + testBean.getSupplier_icon(), 0, true);
    }


}
