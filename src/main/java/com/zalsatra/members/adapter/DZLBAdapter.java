/*
 * Binds ApiDZLB address entries into item_dzlb rows showing contact, phone and full address, with
 * a check icon marking the default address. Edit, delete and set-default taps are forwarded with
 * the address_id to the single OnAddressPickerSureListener given to setOnAddressPickerSure. Taps
 * made before a listener is set do nothing.
 */
package com.zalsatra.members.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsatra.members.R;
import com.zalsatra.members.bean.ApiDZLB;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.zalsatra.mylibrary.adapter.base.BaseViewHolder;

public class DZLBAdapter extends BaseQuickAdapter<ApiDZLB.ListBean, BaseViewHolder> {
    /**
     * These fields are overwritten on every convert call, so they point at the views of the row
     * bound most recently. Each click listener captures its own row's bean and holder instead.
     */
    TextView tvBianji;
    ImageView tvDelete;
    TextView tvMoren;
    private OnAddressPickerSureListener mOnAddressPickerSureListener;

    public DZLBAdapter() {
        super(R.layout.item_dzlb);

    }

    @Override
    protected void convert(final BaseViewHolder viewHolder, final ApiDZLB.ListBean testBean) {
        viewHolder.setText(R.id.tv_name, testBean.getContacts()).setText(R.id.tv_phone, testBean.getPhone())
                .setText(R.id.tv_dz, testBean.getFull_address());

        tvBianji = viewHolder.getView(R.id.tv_bianji);
        tvDelete = viewHolder.getView(R.id.tv_delete);
        tvMoren = viewHolder.getView(R.id.tv_moren);
        // A default_address of exactly "1" shows icon_check_s, and anything else shows icon_check.
        // Both branches set the drawable so that a recycled row shows the right state.
        if (testBean.getDefault_address().equals("1")) {
            Drawable drawable = mContext.getResources().getDrawable(
                    R.mipmap.icon_check_s);
            tvMoren.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else {
            Drawable drawable = mContext.getResources().getDrawable(
                    R.mipmap.icon_check);
            tvMoren.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }

        tvBianji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnAddressPickerSureListener != null) {
                    mOnAddressPickerSureListener.onBianjiClick(testBean.getAddress_id());
                }
            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnAddressPickerSureListener != null) {
                    // getPosition() is read when the tap happens, not when the row was bound, so
                    // the index passed is the row's place at click time.
                    mOnAddressPickerSureListener.onDeleteClick(testBean.getAddress_id(), viewHolder.getPosition());
                }
            }
        });
        tvMoren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnAddressPickerSureListener != null) {
                    mOnAddressPickerSureListener.onCheckBoxClick(testBean.getAddress_id(), viewHolder.getPosition());
                }
            }
        });

    }

    /**
     * 设置监听
     *
     * @param onAddressPickerSureListener
     */
    public void setOnAddressPickerSure(OnAddressPickerSureListener onAddressPickerSureListener) {
        this.mOnAddressPickerSureListener = onAddressPickerSureListener;
    }

    /**
     * 回调接口
     */
    public interface OnAddressPickerSureListener {
        /**
         * Called with the tapped row's address_id and position; onBianjiClick gets only the id.
         */
        void onCheckBoxClick(String address_id, int pos);

        void onBianjiClick(String address_id);

        void onDeleteClick(String address_id, int pos);
    }

}
