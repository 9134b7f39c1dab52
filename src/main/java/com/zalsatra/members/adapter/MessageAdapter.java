/*
 * Lists order messages in item_message_list, one per row. Each row shows the order id after a
 * "订单编号：" label, the message text, the goods name, a formatted message time and the goods icon,
 * all rebuilt from the ListEntity on each bind.
 */
package com.zalsatra.members.adapter;

import android.widget.ImageView;

import com.zalsatra.members.R;
import com.zalsatra.members.bean.MessageBean;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.members.tools.DateUtils;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.zalsatra.mylibrary.adapter.base.BaseViewHolder;

public class MessageAdapter extends BaseQuickAdapter<MessageBean.ListEntity, BaseViewHolder> {

    public MessageAdapter() {
        super(R.layout.item_message_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean.ListEntity item) {
        helper.setText(R.id.number, "订单编号：" + item.getOrder_id());
        helper.setText(R.id.tv_status, item.getMessage_text());
        helper.setText(R.id.name, item.getGoods_name());
        // The raw message time goes through DateUtils.timedate, which sets the display format.
        helper.setText(R.id.tv_time, DateUtils.timedate(item.getMessage_time()));

        // The image view is found with itemView.findViewById rather than holder.getView; both look
        // up the same id inside this row.
        ImageView imageView = helper.itemView.findViewById(R.id.image);
        DataUtils.MyGlide(mContext, imageView, Cofig.CDN + item.getGoods_icon(), 0, false);
    }
}
