/*
 * Lists cart groups by supplier, each row holding a shop checkbox, the supplier name and a nested
 * list of that supplier's items, drawn by a GridAdapter built fresh on every bind. A tap on the
 * name opens ActivityDPZY for that supplier_id. An item detail tap opens ActivitySPXQ here rather
 * than going to the owner. Every other inner event is passed up through the listener interfaces,
 * with the shop row's position added in front of the item position, so listeners should be
 * registered before data is set.
 */
package com.zalsatra.members.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsatra.members.R;
import com.zalsatra.members.activity.ActivityDPZY;
import com.zalsatra.members.activity.ActivitySPXQ;
import com.zalsatra.members.bean.ApiGWCLB;
import com.zalsatra.members.tools.NoDoubleClickUtils;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.zalsatra.mylibrary.adapter.base.BaseViewHolder;

import java.util.List;

public class FuAdapter extends BaseQuickAdapter<ApiGWCLB.CartListBean, BaseViewHolder> {
    private allCheck mCallBack;
    private Delete mDelete;
    private FuAdapter.IncreaseDecrease mIncreaseDecrease;
    /**
     * Copied into each inner GridAdapter when the row is bound; it decides whether items with
     * status "3" keep an enabled checkbox.
     */
    private boolean isEnableCheck;

    public boolean isEnableCheck() {
        return isEnableCheck;
    }

    public void setEnableCheck(boolean enableCheck) {
        isEnableCheck = enableCheck;
        // Rebinding all rows is what carries the new flag down, since each bind creates a new
        // GridAdapter from it.
        notifyDataSetChanged();
    }

    public FuAdapter() {
        super(R.layout.gwc_item_fu);
    }

    @Override
    protected void convert(BaseViewHolder holder, ApiGWCLB.CartListBean testBean) {
        // Taken once at bind time and reported by every listener below, so rows must be rebound
        // when shop groups move.
        int position = holder.getAdapterPosition();
        TextView store_name = holder.getView(R.id.store_name);
        store_name.setText(testBean.getSupplier_name());
        store_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    Intent intent = new Intent(mContext, ActivityDPZY.class);
                    intent.putExtra("supplier_id", testBean.getSupplier_id());
                    mContext.startActivity(intent);
                }
            }
        });
        CheckBox checkBox = holder.getView(R.id.store_checkBox);

        RecyclerView recyclerView = holder.getView(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        List<ApiGWCLB.CartListBean.ListBean> list = testBean.getList();
        GridAdapter gridAdapter = new GridAdapter();
        gridAdapter.setEnableCheck(isEnableCheck);
        recyclerView.setAdapter(gridAdapter);
        gridAdapter.setNewData(list);

        // Clearing the listener first keeps setChecked, which restores the bean's state on a
        // recycled view, from firing the previous row's listener.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(testBean.isChoosed());
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mCallBack != null) {
                    mCallBack.OnCheckListener(isChecked, position);
                }
            }
        });
        // Adds the shop position, so ticking the second item of the third shop arrives as
        // OnItemCheckListener(isCheck, 2, 1).
        gridAdapter.setCallBack(new GridAdapter.allCheck() {
            @Override
            public void OnCheckListener(boolean isCheck, int pos) {
                if (mCallBack != null) {
                    mCallBack.OnItemCheckListener(isCheck, position, pos);
                }
            }
        });

        // mDelete and mIncreaseDecrease are called without a null check, so onDelete and
        // onIncreaseDecrease must be given listeners before a row can be used.
        gridAdapter.onDelete(new GridAdapter.Delete() {
            @Override
            public void onDeleteListener(int pos) {
                mDelete.onDeleteListener(position, pos);
            }
        });
        gridAdapter.onIncreaseDecrease(new GridAdapter.IncreaseDecrease() {
            @Override
            public void doIncrease(int pos, View v) {
                mIncreaseDecrease.doIncrease(position, pos, v);
            }

            @Override
            public void doDecrease(int pos, View v) {
                mIncreaseDecrease.doDecrease(position, pos, v);
            }

            @Override
            public void doUpdate(int pos, View v) {
                mIncreaseDecrease.doUpdate(position, pos, v);
            }

            @Override
            public void doSPXQ(int pos, String good_index) {
                // Debounced like the name tap, so a quick second tap does not open the details
                // twice.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    Intent intent = new Intent(mContext, ActivitySPXQ.class);
                    intent.putExtra("goods_index", good_index);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    public void setCallBack(allCheck callBack) {
        mCallBack = callBack;
    }

    public interface allCheck {
        void OnCheckListener(boolean isCheck, int position);

        void OnItemCheckListener(boolean isCheck, int position, int pos);
    }

    public interface Delete {
        void onDeleteListener(int position, int pos);
    }

    public void onDelete(Delete delete) {
        mDelete = delete;
    }

    /**
     * The View is the item's count TextView that GridAdapter passes on.
     */
    public interface IncreaseDecrease {
        void doIncrease(int position, int pos, View v);

        void doDecrease(int position, int pos, View v);

        void doUpdate(int position, int pos, View v);
    }

    public void onIncreaseDecrease(IncreaseDecrease delete) {
        mIncreaseDecrease = delete;
    }
}
