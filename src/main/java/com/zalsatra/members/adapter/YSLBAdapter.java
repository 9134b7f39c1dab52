/*
 * Renders presale goods rows. The action button, caption and countdown depend on the adapter-wide
 * type passed to the constructor, while name, price and image come from each item.
 */
package com.zalsatra.members.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.zalsatra.members.R;
import com.zalsatra.members.bean.ApiYS;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.zalsatra.mylibrary.adapter.base.BaseViewHolder;

public class YSLBAdapter extends BaseQuickAdapter<ApiYS, BaseViewHolder> {
    private String type;//0立即预定 1支付尾款 2预定详情


    public YSLBAdapter(String type) {
        super(R.layout.item_yslb);
        this.type = type;

    }


    @Override
    protected void convert(BaseViewHolder helper, ApiYS item) {
        ImageView img = helper.getView(R.id.iv_img);
        CountdownView coundown = helper.getView(R.id.coundown);

        helper.setText(R.id.tv_name, DataUtils.getSpannableString("预售 " + item.getGoods_name(), "#0068C8"))
                .setText(R.id.tv_price, "￥" + DataUtils.mprice(item.getGoods_cost()));
        DataUtils.MyGlide(mContext, img, Cofig.CDN + item.getGoods_icon(), 1, false);


        TextView tv_ms = helper.getView(R.id.tv_ms);
        TextView tv_type = helper.getView(R.id.tv_type);
        // type must be a numeric string, or parseInt throws. A number other than 0, 1 or 2 matches
        // no case, so only the name, price and image are set for that row.
        switch (Integer.parseInt(type)) {
            case 0://立即预定
                helper.setText(R.id.tv_type, "立即预定").setText(R.id.tv_ms, "距结束");
                // end_time is multiplied by 1000 to turn seconds into the milliseconds that
                // CountdownView.start takes. For example, "90" becomes 90000, a countdown of one
                // minute thirty.
                coundown.start(Long.parseLong(item.getEnd_time()) * 1000);
                break;
            case 1://支付尾款
                helper.setText(R.id.tv_type, "支付尾款");
                // Both branches start the same countdown. is_weikuan only changes the caption and
                // the button background.
                if (item.getIs_weikuan() == 0) {//0未支付尾款
                    tv_ms.setText("距结束");
                    tv_type.setBackgroundResource(R.drawable.yuanjiao_zhuti3);
                    coundown.start(Long.parseLong(item.getEnd_time()) * 1000);
                } else {//1已支付尾款
                    tv_ms.setText("距付尾款");
                    tv_type.setBackgroundResource(R.drawable.yuanjiao_hui);
                    coundown.start(Long.parseLong(item.getEnd_time()) * 1000);
                }
                break;
            case 2://预定详情
                // This view shows no countdown. presell_status "4" marks a failed reservation with
                // the grey style, and any other status offers to view the order.
                coundown.setVisibility(View.GONE);
                if ("4".equals(item.getPresell_status())) {
                    helper.setText(R.id.tv_type, "预定失败");
                    tv_ms.setText("未付尾款");
                    tv_type.setBackgroundResource(R.drawable.yuanjiao_hui);
                } else {
                    helper.setText(R.id.tv_type, "查看订单");
                    tv_ms.setText("七天内发货请耐心等待");
                    tv_type.setBackgroundResource(R.drawable.yuanjiao_zhuti3);
                }
                break;
        }
    }
}
