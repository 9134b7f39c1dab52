/*
 * Renders cart line items as rows with name, spec, price and icon, plus an AmountView2 stepper
 * seeded from the item's count and inventory with a floor of 0. Each stepper change is forwarded
 * to the registered OnChangeListener with the item's cart index, the new amount and the row
 * position. An out-of-stock marker appears when inventory is zero. A listener must be set before
 * the user changes any amount.
 */
package com.zalsatra.members.adapter;

import android.view.View;
import android.widget.ImageView;

import com.orhanobut.logger.Logger;
import com.zalsatra.members.R;
import com.zalsatra.members.bean.ApiJHQDLB;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.mylibrary.AmountView2;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.zalsatra.mylibrary.adapter.base.BaseViewHolder;

public class JHQDAdapter extends BaseQuickAdapter<ApiJHQDLB.CartListBean, BaseViewHolder> {
    /**
     * Receives the cart index, the new amount and the layout position captured when the row was
     * bound.
     */
    public interface OnChangeListener {
        void onAmountChange(String id, long s,int position);

    }

    private OnChangeListener mListener;

    public void setOnChangeListener(OnChangeListener mListener) {
        this.mListener = mListener;
    }

    public JHQDAdapter() {
        super(R.layout.item_jhqd);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApiJHQDLB.CartListBean testBean) {
        // Captured at bind time, so the callback reports the position the row had when convert
        // last ran.
        int position = helper.getLayoutPosition();
        helper.setText(R.id.tv_title,testBean.getGoods_name()).setText(R.id.tv_gg,testBean.getGoods_norms()).setText(R.id.tv_price,"￥"+DataUtils.mprice(testBean.getGoods_cost()));
        ImageView iv_photo = helper.getView(R.id.iv_photo);
        AmountView2 amountView = helper.getView(R.id.amount_view);
        DataUtils.MyGlide(mContext,iv_photo,Cofig.CDN+testBean.getGoods_icon(),0);

        // Count and inventory arrive as strings and are parsed here, so a non-numeric value throws
        // NumberFormatException while binding.
        amountView.setGoods_count(Long.parseLong(testBean.getGoods_count()));
        amountView.setMinAmount(0);
        amountView.setGoods_storage(Long.parseLong(testBean.getGoods_inventory()));
        amountView.setOnAmountChangeListener(new AmountView2.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, long amount) {
                Logger.d(amount);
                mListener.onAmountChange(testBean.getCart_index(), amount,position);
            }
        });

        ImageView ivKc = helper.getView(R.id.iv_kc);
        // The marker is visible only when inventory parses to exactly 0: "0" shows it, "3" hides
        // it.
        ivKc.setVisibility(Integer.valueOf(testBean.getGoods_inventory())==0?View.VISIBLE:View.GONE);

    }


}
