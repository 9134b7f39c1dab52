/*
 * Binds after-sale records into item_th rows. ButterKnife points the annotated fields at the views
 * of the row being bound. The record's status text then sets the status colour and whether the
 * details link shows, and prices, goods data and the image are filled in. Tapping the details link
 * opens ActivityHHXQ when the adapter was built with type "2" and ActivityTHXQ otherwise, passing
 * the record's two index extras.
 */
package com.zalsatra.members.adapter;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.zalsatra.members.R;
import com.zalsatra.members.activity.ActivityHHXQ;
import com.zalsatra.members.activity.ActivityTHXQ;
import com.zalsatra.members.bean.ApiSHLB;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.zalsatra.mylibrary.adapter.base.BaseViewHolder;

public class SHLBAdapter extends BaseQuickAdapter<ApiSHLB.ListBean, BaseViewHolder> {

    /**
     * These fields are shared by all rows and re-pointed by each convert call, so they refer to
     * the current row only inside the bind that set them.
     */
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_gg)
    TextView tvGg;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_ddzj)
    TextView tvDdzj;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_shxq)
    TextView tvShxq;

    @BindView(R.id.tv_bh)
    TextView tvBh;

    /**
     * Fixed at construction and read only when the details link is tapped, to choose the target
     * screen.
     */
    private String type;
    // Status colours from the layout, read once from the first bound row.
    private ColorStateList defaultStateColors;

    public SHLBAdapter(String type) {
        super(R.layout.item_th);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, ApiSHLB.ListBean testBean) {
        // Binding runs before the null check, so a null bean leaves the row's views showing
        // whatever they held last.
        ButterKnife.bind(this, holder.itemView);
        if (testBean == null) return;
        Log.d("dfdfdf", "convert: " + testBean.toString());

        tvBh.setText("售后编号：" + testBean.getService_order());

        // If getText() returns null, contains throws; the catch logs it, and the price, goods and
        // image fields below are still filled.
        try {
            tvState.setText(testBean.getText());
            // Captured before any setTextColor call, so the layout's colour is saved even when the
            // first bound row is shown in red.
            if (defaultStateColors == null) defaultStateColors = tvState.getTextColors();

            if (testBean.getText().contains("拒绝")) {
                tvState.setTextColor(Color.parseColor("#E40D2C"));
            } else {
                // Restoring the saved colours stops a recycled row that once showed a refusal from
                // staying red.
                tvState.setTextColor(defaultStateColors);
            }

            if (testBean.getText().equals("已取消")) {
                tvShxq.setVisibility(View.GONE);
            } else {
                tvShxq.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {

            Log.d(TAG, "convert: " + e.toString());
        }


        tvDdzj.setText("实付：￥" + DataUtils.mprice(testBean.getTotal_price() + ""));

        tvTitle.setText(testBean.getGoods_name());
        tvMoney.setText("￥" + DataUtils.mprice(testBean.getGoods_cost()));
        tvGg.setText(testBean.getGoods_norms());
        tvNumber.setText("X" + testBean.getGoods_count());


        DataUtils.MyGlide(mContext, ivImg, Cofig.CDN + testBean.getGoods_icon(), 1, false);

        // A new listener per bind captures this row's bean, so the extras match the record shown.
        tvShxq.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Logger.d(type);
                // Only the exact string "2" selects ActivityHHXQ; null or any other type goes to
                // ActivityTHXQ.
                if ("2".equals(type)) {
                    Intent intent = new Intent(mContext, ActivityHHXQ.class);

                    intent.putExtra("service_order_index", testBean.getService_order_index());
                    intent.putExtra("mall_goods_index", testBean.getMall_goods_index());

                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, ActivityTHXQ.class);

                    intent.putExtra("service_order_index", testBean.getService_order_index());
                    intent.putExtra("mall_goods_index", testBean.getMall_goods_index());

                    mContext.startActivity(intent);
                }
            }
        });
    }
}
