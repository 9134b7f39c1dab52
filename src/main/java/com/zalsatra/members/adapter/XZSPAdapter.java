/*
 * Binds one selectable dish: name, formatted price, a checkbox that writes straight into the
 * item's selected flag, an amount stepper and a photo. Selection lives in the ListBean objects, so
 * whoever holds the list reads the choices from there. Amounts chosen in the stepper are only
 * logged and not stored on the item.
 */
package com.zalsatra.members.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.orhanobut.logger.Logger;
import com.zalsatra.members.R;
import com.zalsatra.members.bean.ApiZPLB;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.mylibrary.AmountView;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.zalsatra.mylibrary.adapter.base.BaseViewHolder;

public class XZSPAdapter  extends BaseQuickAdapter<ApiZPLB.ListBean,BaseViewHolder> {

    public XZSPAdapter() {
        super(R.layout.item_xzsp2);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ApiZPLB.ListBean testBean) {
        helper.setText(R.id.tv_title, testBean.getDishes_name()).setText(R.id.tv_price,"￥"+ DataUtils.mprice(testBean.getDishes_price()));
        CheckBox checkBox=helper.getView(R.id.single_checkBox);
        // The old listener is removed before setChecked, so restoring a recycled row's state does
        // not fire the previous item's listener and overwrite that item's flag.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(testBean.isSelected());
        // Both branches just copy isChecked into the bean.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    testBean.setSelected(true);
                }else{
                    testBean.setSelected(false);
                }
            }
        });
        AmountView amountView=helper.getView(R.id.amount_view);
        amountView.setGoods_storage(Integer.MAX_VALUE);
        // The listener only logs each new amount; nothing in this adapter keeps it on the bean.
        amountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, long amount) {
                Logger.d(amount);
            }
        });
        ImageView iv_photo=helper.getView(R.id.iv_photo);
        DataUtils.MyGlide(mContext,iv_photo, Cofig.CDN+testBean.getDishes_url(),0);
    }
}
