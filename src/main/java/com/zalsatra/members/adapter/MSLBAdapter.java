/*
 * Renders flash-sale goods with a highlighted prefixed name, struck-through original price, sale
 * price, image, sold-ratio bar and status button. The hour passed to the constructor appears in
 * the not-yet-started text. Each row's state is chosen from skill_status first, then goods_status.
 */
package com.zalsatra.members.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalsatra.members.R;
import com.zalsatra.members.bean.ApiMS;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.zalsatra.mylibrary.adapter.base.BaseViewHolder;

public class MSLBAdapter extends BaseQuickAdapter<ApiMS.ListBean.GoodsListBean, BaseViewHolder> {
    /**
     * Start hour shown as "<hour>点准时开抢" for sales that have not started; it is the same for every
     * row.
     */
    private String hour;

    public MSLBAdapter(String hour) {
        super(R.layout.item_mslb);
        this.hour = hour;
    }


    @Override
    protected void convert(BaseViewHolder helper, ApiMS.ListBean.GoodsListBean testBean) {
        // tv_price gets goods_cost and tv_cost gets skill_price; tv_price is the one struck
        // through below.
        helper.setText(R.id.tv_name, DataUtils.getSpannableString("秒杀"+testBean.getGoods_name(),"#FF612B")).setText(R.id.tv_price,"￥"+
                DataUtils.mprice(testBean.getGoods_cost())).setText(R.id.tv_cost,"￥"+DataUtils.mprice(testBean.getSkill_price()));
        TextView tv_price = helper.getView(R.id.tv_price);
        TextView tv_status = helper.getView(R.id.tv_status);
        TextView tv_jd = helper.getView(R.id.tv_jd);
        ProgressBar pb = helper.getView(R.id.pb);
        // ratio is a numeric string parsed into the progress value; non-numeric text throws while
        // binding.
        pb.setProgress(Integer.valueOf(testBean.getRatio()));

        // The strike flag is OR-ed into the existing paint flags, so the others are kept.
        tv_price.getPaint().setFlags(tv_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        ImageView iv_img = helper.getView(R.id.iv_img);
        DataUtils.MyGlide(mContext,iv_img,Cofig.CDN+testBean.getGoods_icon(),1,false);
        // skill_status 0 takes precedence: a sale that has not started shows the start hour even
        // when goods_status is 0. Otherwise goods_status 0 means sold out, and any other value
        // shows the sold percentage and progress bar.
        if (testBean.getSkill_status()==0){
            tv_jd.setText(hour+"点准时开抢");
            tv_jd.setTextColor(mContext.getResources().getColor(R.color.zhuti));
            tv_status.setText("抢先看");
            tv_status.setTextColor(mContext.getResources().getColor(R.color.black));
            tv_status.setBackgroundResource(R.drawable.yuanjiao_zhuti3);
            pb.setVisibility(View.GONE);

        }else if (testBean.getGoods_status()==0){
            tv_jd.setText("全部商品已售空");
            tv_jd.setTextColor(mContext.getResources().getColor(R.color.grey_color3));
            tv_status.setText("已抢完");
            tv_status.setTextColor(mContext.getResources().getColor(R.color.white));
            tv_status.setBackgroundResource(R.drawable.yuanjiao_999999);
            pb.setVisibility(View.GONE);

        }else {
            // For example, ratio "45" gives 已售45% alongside a bar at 45.
            tv_jd.setText("已售"+testBean.getRatio()+"%");
            tv_jd.setTextColor(mContext.getResources().getColor(R.color.grey_color3));
            tv_status.setText("立即抢购");
            tv_status.setTextColor(mContext.getResources().getColor(R.color.black));
            tv_status.setBackgroundResource(R.drawable.yuanjiao_zhuti3);
            pb.setVisibility(View.VISIBLE);

        }


    }
}
