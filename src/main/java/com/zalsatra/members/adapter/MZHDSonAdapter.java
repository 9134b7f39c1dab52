/*
 * Fills each item_xzsp row from one dish bean with its name, a yuan-prefixed price and a photo,
 * and rebuilds the row from the bean on every bind.
 */
package com.zalsatra.members.adapter;

import android.widget.ImageView;

import com.zalsatra.members.R;
import com.zalsatra.members.bean.ApiMZHD;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.zalsatra.mylibrary.adapter.base.BaseViewHolder;

public class MZHDSonAdapter extends BaseQuickAdapter<ApiMZHD.ListBean.DishesListBean, BaseViewHolder> {

    public MZHDSonAdapter() {
        super(R.layout.item_xzsp);
    }

    @Override
    protected void convert(BaseViewHolder holder, ApiMZHD.ListBean.DishesListBean data) {
        holder.setText(R.id.tv_title, data.getDishes_name())
                .setText(R.id.tv_price, "￥"+ DataUtils.mprice(data.getDishes_price()));
        ImageView imageView = holder.getView(R.id.iv_photo);
        // The image address is Cofig.CDN followed directly by the dish path, with no separator
        // added here.
        DataUtils.MyGlide(mContext, imageView, Cofig.CDN+data.getDishes_url(), 0);
    }

}
