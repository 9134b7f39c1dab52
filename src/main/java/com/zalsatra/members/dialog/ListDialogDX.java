/*
 * Shows a vertical list of strings in a dialog with at most one row marked selected, and reports
 * the selected string when the confirm view is tapped. initview turns each string into a TestBean,
 * marks the first one selected and records it in title. Row clicks move the mark and update title,
 * and the confirm click hands title to the listener set through setOnAddressPickerSure. Only the
 * constructor that takes a list supplies rows; the others build an empty list, so title stays ""
 * and a confirm reports "".
 */
package com.zalsatra.members.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsatra.members.R;
import com.zalsatra.members.adapter.ListAdapterDX;
import com.zalsatra.members.bean.TestBean;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.vondear.rxui.view.dialog.RxDialog;

import java.util.ArrayList;
import java.util.List;

public class ListDialogDX extends RxDialog {

    TextView tv_title;
    TextView tv_sure;
    List<String> mList = new ArrayList<>();
    String title="";
    public ListDialogDX(Context context) {
        super(context);
        initview();
    }

    public ListDialogDX(Context context, float widthScale, int gravity,List<String> mList) {
        super(context, widthScale, gravity);
        this.mList = new ArrayList<>();
        // The passed list must not be null, because initview reads its size; the caller's list is
        // kept as given.
        this.mList = mList;
        initview();
    }
    public TextView getTv_title() {
        return tv_title;
    }

    /**
     * tv_title is already bound here, because every constructor runs initview first.
     */
    public void setTv_title(String tv_title) {
        this.tv_title.setText(tv_title);
    }

    public TextView getTv_sure() {
        return tv_sure;
    }

    public void setTv_sure(String tv_sure) {
        this.tv_sure.setText(tv_sure);
    }
    public ListDialogDX(Context context, int themeResId) {
        super(context, themeResId);
        initview();
    }

    public ListDialogDX(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initview();
    }
    private void initview() {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.list_dialog_dx, null);
        RecyclerView recyclerview = (RecyclerView) inflate.findViewById(R.id.recyclerview);
        tv_title = (TextView) inflate.findViewById(R.id.tv_title);
        tv_sure = (TextView) inflate.findViewById(R.id.tv_sure);
        //设置RecyclerView管理器
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);
        //如果可以确定每个item的高度是固定的，设置这个选项可以提高性能
        recyclerview.setHasFixedSize(true);
        ListAdapterDX mAdapter = new ListAdapterDX();
        recyclerview.setAdapter(mAdapter);
        List<TestBean> list = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            String s = mList.get(i);
            TestBean bean = new TestBean(s);
            // The first row starts selected so title has a value even if the user never taps a
            // row; with ["A","B","C"], title begins as "A".
            if (i==0){
                bean.setSelected(true);
                title=s;
            }
            list.add(bean);
        }
        mAdapter.setNewData(list);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every other row's flag is cleared while the tapped one is set, which keeps a
                // single selection; tapping position 2 in ["A","B","C"] makes title "C".
                for (int i = 0; i < list.size(); i++) {
                    if (i == position) {
                        list.get(i).setSelected(true);
                        title=list.get(i).getName();
                    } else {
                        list.get(i).setSelected(false);
                    }
                }
                // The beans were changed in place, so the adapter has to rebind every row before
                // the new selection marks appear.
                mAdapter.notifyDataSetChanged();//刷新数据
            }
        });

        setContentView(inflate);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnAddressPickerSureListener != null) {
                    mOnAddressPickerSureListener.onSureClick( title);
                }
            }
        });
    }

    private OnAddressPickerSureListener mOnAddressPickerSureListener;

    public void setOnAddressPickerSure(OnAddressPickerSureListener addressPickerSure) {
        mOnAddressPickerSureListener = addressPickerSure;
    }

    public interface OnAddressPickerSureListener {
        void onSureClick(String tv_id);
    }
}
