/*
 * Binds each ApiPSJL record to an item_bsjl row: one image loaded from the CDN plus five text
 * fields. convert first binds the annotated fields to the row being drawn, then fills them, so the
 * fields point at that row only for the length of the call.
 */
package com.zalsatra.members.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalsatra.members.R;
import com.zalsatra.members.bean.ApiPSJL;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.zalsatra.mylibrary.adapter.base.BaseViewHolder;

public class BSJLAdapter extends BaseQuickAdapter<ApiPSJL, BaseViewHolder> {

    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_gg)
    TextView tvGg;
    @BindView(R.id.tv_ms)
    TextView tvMs;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_count)
    TextView tvCount;

    public BSJLAdapter() {
        super(R.layout.item_bsjl);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApiPSJL item) {
        // Rebinding on every call points the shared fields at this holder's views; without it they
        // would still reference whichever row was converted before.
        ButterKnife.bind(this,helper.itemView);
        // The icon path is appended to Cofig.CDN; the 2 and false are handed to DataUtils.MyGlide
        // unchanged.
        DataUtils.MyGlide(mContext, ivPhoto, Cofig.CDN+item.getGoods_icon(),2, false);
        tvName.setText(item.getGoods_name());
        tvGg.setText(item.getGood_jinghan());
        tvMs.setText(item.getLoss_reason());
        tvTime.setText(item.getLoss_time());
        tvCount.setText(item.getLoss_number());

    }
}
