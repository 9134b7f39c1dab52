/*
 * Shows the goods text entries of an ApiPTSPXQ in a dialog with a close icon. The constructor
 * taking widthScale and gravity stores the list and then calls initview. initview inflates
 * list_gg_dialog, attaches a ListGGAdapter to the RecyclerView and hands it the list, and the icon
 * dismisses the dialog.
 */
package com.zalsatra.members.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsatra.members.R;
import com.zalsatra.members.adapter.ListGGAdapter;
import com.zalsatra.members.pingtuan.bean.ApiPTSPXQ;
import com.vondear.rxui.view.dialog.RxDialog;

import java.util.ArrayList;
import java.util.List;

public class ListGGDialog extends RxDialog {


    List<ApiPTSPXQ.GoodsTextsBean> mList;

    public ListGGDialog(Context context, int themeResId) {
        super(context, themeResId);
        initview();
    }

    public ListGGDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initview();
    }

    public ListGGDialog(Context context) {
        super(context);
        initview();
    }

    /**
     * A null argument leaves the empty list in place, so the adapter gets an empty list; the other
     * constructors leave mList null when initview hands it over.
     */
    public ListGGDialog(Context context, float widthScale, int gravity, List<ApiPTSPXQ.GoodsTextsBean> mList) {
        super(context, widthScale, gravity);
        this.mList = new ArrayList<>();
        if (mList != null) {
            this.mList = mList;
        }
        // The list has to be stored before initview, which reads mList only once; assigning mList
        // afterwards does not reach the adapter.
        initview();
    }

    private void initview() {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.list_gg_dialog, null);
        RecyclerView recyclerview = (RecyclerView) inflate.findViewById(R.id.recyclerview);
        ImageView iv_finish = (ImageView) inflate.findViewById(R.id.iv_finish);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recyclerview.setLayoutManager(manager);
        // This tells RecyclerView that its own size does not depend on the adapter contents, so
        // content changes need no full relayout.
        recyclerview.setHasFixedSize(true);
        ListGGAdapter listGGAdapter = new ListGGAdapter();
        recyclerview.setAdapter(listGGAdapter);
        listGGAdapter.setNewData(mList);
        iv_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ListGGDialog.this.dismiss();
            }
        });
        setContentView(inflate);
    }
}
