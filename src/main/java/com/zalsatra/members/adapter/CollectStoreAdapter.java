/*
 * Lists collected stores in the same row layout as the goods list, showing the supplier name and
 * image with the price hidden. A row tap opens ActivityDPZY with the supplier id, or
 * ActivityShopNoExists flagged with shop=1 when the supplier status is "3". Delete taps and
 * checkbox changes go to the allCheck callback along with the row position. setFlog controls
 * checkbox visibility, which only rows bound afterwards pick up, so the list needs a refresh after
 * changing it.
 */
package com.zalsatra.members.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalsatra.members.R;
import com.zalsatra.members.activity.ActivityDPZY;
import com.zalsatra.members.activity.ActivityShopNoExists;
import com.zalsatra.members.bean.CollectListBean;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.mylibrary.SwipeItemLayout;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.zalsatra.mylibrary.adapter.base.BaseViewHolder;

public class CollectStoreAdapter extends BaseQuickAdapter<CollectListBean, BaseViewHolder> {
    /**
     * Receives delete and check events; both listeners skip the call while this is null.
     */
    private allCheck mCallBack;
    SwipeItemLayout.OnSwipeItemTouchListener onSwipeItemTouchListener;
    /**
     * When true, each bound row shows its checkbox; when false, the checkboxes are hidden. It
     * starts false.
     */
    private boolean flog = false;

    public CollectStoreAdapter() {
        super(R.layout.item_collect_shop);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CollectListBean item) {
        // Captured at bind time and used later by both the delete and the checkbox callbacks.
        final int position = helper.getPosition();
        helper.setText(R.id.tv_title, item.getSupplier_name());

        ImageView iv_img  = (ImageView) helper.getView(R.id.iv_img);
        TextView tv_money  = (TextView) helper.getView(R.id.tv_money);
        // The shared layout has a price field, but stores have no price, so it is hidden on every
        // bind.
        tv_money.setVisibility(View.GONE);
        ImageView iv_img_xj  = (ImageView) helper.getView(R.id.iv_img_xj);
        final CheckBox checkBox = (CheckBox) helper.getView(R.id.single_checkBox);
        LinearLayout layout2 = (LinearLayout) helper.getView(R.id.rl);
        DataUtils.MyGlide(mContext, iv_img, Cofig.cdn()+item.getCollect_data_icon(), 0, false);

        Button delete = (Button) helper.getView(R.id.delete);

        // Supplier status is a string compared with "3".equals, so a null status counts as not 3
        // instead of throwing. Both branches set visibility so recycled rows are reset.
        if ( "3".equals(item.getSupplier_status())){
            iv_img_xj.setVisibility(View.VISIBLE);
        }else {
            iv_img_xj.setVisibility(View.GONE);
        }

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBack != null) {
                    mCallBack.OnRemove(position);
                }
            }
        });

        layout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same check as the overlay picks the destination.
                if ( "3".equals(item.getSupplier_status()) ){//已经下架
                    Intent intent =new Intent(mContext, ActivityShopNoExists.class);
                    // The extra shop=1 is what distinguishes this launch from the goods adapter's
                    // launch of the same screen, which sends no extras.
                    intent.putExtra("shop",1);
                    mContext.startActivity(intent);
                }else {
                    Intent intent =new Intent(mContext, ActivityDPZY.class);
                    // The collect data id travels under the supplier_id key.
                    intent.putExtra("supplier_id",item.getCollect_data_id());
                    mContext.startActivity(intent);
                }
            }
        });

        // Read on every bind, so a change to flog shows only on rows bound after it.
        if (flog) {
            checkBox.setVisibility(View.VISIBLE);
        } else {
            checkBox.setVisibility(View.GONE);
        }

        // The old listener is detached first. A recycled checkbox still holds the previous row's
        // listener, and setChecked would fire it, sending the callback a change the user never
        // made.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(item.isChoosed());//设置CheckBox选中状态

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mCallBack != null) {
                    mCallBack.OnCheckListener(isChecked, position);
                }
            }
        });
    }

    /**
     * Implemented by the host screen; location is the adapter position captured when the row was
     * bound.
     */
    public interface allCheck {
        void OnCheckListener(boolean isChecked, int location);
        void OnRemove(int location);
    }

    public void setCallBack(allCheck call) {
        this.mCallBack = call;
    }


    public boolean isFlog() {
        return flog;
    }

    public void setFlog(boolean flog) {
        this.flog = flog;
    }
}
