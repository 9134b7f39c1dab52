/*
 * Shows one goods entry per item_mzlb row with its name, a count written as "X" plus the number (a
 * count of 3 reads "X3") and an icon loaded from Cofig.CDN plus the icon path.
 */
package com.zalsatra.members.adapter;

import android.widget.ImageView;

import com.zalsatra.members.R;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.pingtuan.bean.ApiPTSPXQ;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.zalsatra.mylibrary.adapter.base.BaseViewHolder;

public class MZLBAdapter extends BaseQuickAdapter<ApiPTSPXQ.ActivityNameBean.SendGoodsBean, BaseViewHolder> {

    public MZLBAdapter() {
        super(R.layout.item_mzlb);
    }

    @Override
    protected void convert(BaseViewHolder holder, ApiPTSPXQ.ActivityNameBean.SendGoodsBean testBean) {
        // The setters can be chained because each one hands back the holder.
        holder.setText(R.id.tv_title, testBean.getGoods_name())
                .setText(R.id.tv_number, "X"+testBean.getGoods_count());
        ImageView imageView = holder.getView(R.id.iv_img);
        DataUtils.MyGlide(mContext, imageView, Cofig.CDN + testBean.getGoods_icon(),1,false);
    }


}
