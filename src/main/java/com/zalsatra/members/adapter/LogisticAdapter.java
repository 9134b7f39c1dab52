package com.zalsatra.members.adapter;

import android.graphics.Color;
import android.view.ViewGroup;

import com.github.vipulasri.timelineview.TimelineView;
import com.zalsatra.members.R;
import com.zalsatra.members.bean.LogsticBean;
import com.zalsatra.members.tools.DensityUtil;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.zalsatra.mylibrary.adapter.base.BaseViewHolder;

public class LogisticAdapter extends BaseQuickAdapter<LogsticBean.ListEntityX.ResultEntity.ListEntity, BaseViewHolder> {

    public LogisticAdapter() {
        super(R.layout.item_logistic);
    }

    @Override
    protected void convert(BaseViewHolder helper, LogsticBean.ListEntityX.ResultEntity.ListEntity item) {

        helper.setText(R.id.name, item.getStatus());
        helper.setText(R.id.time,  item.getTime());
        TimelineView tbt = (TimelineView) helper.itemView.findViewById(R.id.timeline);
        // initLine receives the holder's view type, which getItemViewType sets to the timeline
        // line type for the row's position.
        tbt.initLine(helper.getItemViewType());
        //判断是否是第一行
        if (helper.getAdapterPosition() == 0) {
            // Row 0 gets a 15dp green marker, and every other row gets a 10dp grey one. dip2px
            // converts these sizes to pixels for the screen density.
            tbt.setMarkerColor(Color.parseColor("#23AF6E"));
            tbt.setMarkerSize(DensityUtil.dip2px(mContext,15));
        } else {
            tbt.setMarkerColor(Color.parseColor("#ff999999"));
            tbt.setMarkerSize(DensityUtil.dip2px(mContext,10));
        }
    }

    /**
     * This override returns the timeline line type for each row; onCreateDefViewHolder only delegates to the base adapter.
     */
    @Override
    public int getItemViewType(int position) {

        return TimelineView.getTimeLineViewType(position, getData().size());

    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {

        return super.onCreateDefViewHolder(parent, viewType);
    }


}
