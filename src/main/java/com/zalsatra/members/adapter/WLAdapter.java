/*
 * Binds each logistics step as a timeline row with status text, time, a dot image and a one-pixel
 * vertical line. The row at layout position 0 gets a red 20x20 dot and a line placed below the
 * dot. Every other row gets a gray 10x10 dot and a line centred in the parent without the BELOW
 * rule. Text colours are black in both branches. Layout params are rebuilt on each bind, so a
 * recycled row takes the style for its current position.
 */
package com.zalsatra.members.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalsatra.members.R;
import com.zalsatra.members.bean.ApiCKWL;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.zalsatra.mylibrary.adapter.base.BaseViewHolder;

public class WLAdapter extends BaseQuickAdapter<ApiCKWL.ResultBean.ListBean,BaseViewHolder> {

    public WLAdapter() {
        super(R.layout.item_wl);
    }
    @Override
    protected void convert(BaseViewHolder helper, final ApiCKWL.ResultBean.ListBean itemBean) {

        // getLayoutPosition is the position in the current layout, so only the row displayed first
        // gets the highlighted styling.
        int  layoutPosition=  helper.getLayoutPosition();
        ImageView iv_line = helper.getView(R.id.iv_line);
        ImageView iv_status = helper.getView(R.id.iv_status);
        TextView tv_status = helper.getView(R.id.tv_status);
        TextView tv_time = helper.getView(R.id.tv_time);
        tv_status.setText(itemBean.getStatus());
        tv_time.setText(itemBean.getTime());

        if ( layoutPosition==0){
            iv_status.setImageResource(R.drawable.logistics_shape_circle_red);
            // LayoutParams sizes are raw pixels, not dp, so the dot's physical size changes with
            // screen density.
            RelativeLayout.LayoutParams params1= new RelativeLayout.LayoutParams(20, 20);
            params1.addRule(RelativeLayout.CENTER_IN_PARENT);
            iv_status.setLayoutParams(params1);
            tv_time.setTextColor(Color.parseColor("#000000"));
            tv_status.setTextColor(Color.parseColor("#000000"));
            RelativeLayout.LayoutParams params2= new RelativeLayout.LayoutParams(1, RelativeLayout.LayoutParams.MATCH_PARENT);
            // The BELOW rule makes the first row's line start under its dot instead of running
            // through it.
            params2.addRule(RelativeLayout.BELOW, R.id.iv_status);
            params2.addRule(RelativeLayout.CENTER_IN_PARENT);
            iv_line.setLayoutParams(params2);

        }else {
            iv_status.setImageResource(R.drawable.shape_circle_logistics_gray);
            RelativeLayout.LayoutParams params1= new RelativeLayout.LayoutParams(10,10);
            params1.addRule(RelativeLayout.CENTER_IN_PARENT);
            iv_status.setLayoutParams(params1);
            tv_time.setTextColor(Color.parseColor("#000000"));
            tv_status.setTextColor(Color.parseColor("#000000"));
            RelativeLayout.LayoutParams params3= new RelativeLayout.LayoutParams(1, RelativeLayout.LayoutParams.MATCH_PARENT);
            // Without the BELOW rule, the line on later rows spans the full row height and passes
            // behind the smaller dot.
            params3.addRule(RelativeLayout.CENTER_IN_PARENT);
            iv_line.setLayoutParams(params3);

        }


    }
}
