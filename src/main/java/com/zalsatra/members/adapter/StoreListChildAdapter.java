/*
 * Shows one goods image per cell in a supplier's horizontal strip, loaded from the cdn() base plus
 * the goods icon path.
 */
package com.zalsatra.members.adapter;

import android.util.Log;
import android.widget.ImageView;

import com.zalsatra.members.R;
import com.zalsatra.members.bean.ApiFLLB;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.zalsatra.mylibrary.adapter.base.BaseViewHolder;

public class StoreListChildAdapter extends BaseQuickAdapter<ApiFLLB.SupplierListBean.GoodsListBean, BaseViewHolder> {

    public StoreListChildAdapter() {
        super(R.layout.item_store_child_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, ApiFLLB.SupplierListBean.GoodsListBean testBean) {
        // Logs, under the tag "dfdfdf", the same URL that is passed to MyGlide below.
        Log.d("dfdfdf", "convert: " + Cofig.cdn()
                + testBean.getGoods_icon());


        ImageView iv_img = holder.getView(R.id.iv_img);
        // Only the image is bound; taps are handled by the item click listener that
        // StoreListAdapter sets on this adapter.
        DataUtils.MyGlide(mContext, iv_img, Cofig.cdn()
                + testBean.getGoods_icon(), 1, false);


    }
}
