/*
 * Shows the goods text entries of an ApiPTSPXQ2 in a dialog with a close icon. It uses the same
 * list_gg_dialog layout as the ApiPTSPXQ version but binds rows with ListGGAdapter2. The
 * list-taking constructor stores the list before initview fills the adapter, and the close icon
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
import com.zalsatra.members.adapter.ListGGAdapter2;
import com.zalsatra.members.pingtuan.bean.ApiPTSPXQ2;
import com.vondear.rxui.view.dialog.RxDialog;

import java.util.ArrayList;
import java.util.List;

public class ListGGDialog2 extends RxDialog {


    List<ApiPTSPXQ2.GoodsTextsEntity> mList;

    public ListGGDialog2(Context context, int themeResId) {
        super(context, themeResId);
        initview();
    }

    public ListGGDialog2(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initview();
    }

    public ListGGDialog2(Context context) {
        super(context);
        initview();
    }

    /**
     * widthScale and gravity go to RxDialog; the list is stored before initview runs, because
     * initview reads mList only once.
     */
    public ListGGDialog2(Context context, float widthScale, int gravity, List<ApiPTSPXQ2.GoodsTextsEntity> mList) {
        super(context, widthScale, gravity);
        this.mList = new ArrayList<>();
        // A null argument leaves the empty list in place, so the adapter still gets a list; the
        // other three constructors pass a null mList to setNewData.
        if (mList != null) {
            this.mList = mList;
        }
        initview();
    }

    private void initview() {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.list_gg_dialog, null);
        RecyclerView recyclerview = (RecyclerView) inflate.findViewById(R.id.recyclerview);
        ImageView iv_finish = (ImageView) inflate.findViewById(R.id.iv_finish);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recyclerview.setLayoutManager(manager);
        // The RecyclerView's own size does not depend on the adapter contents, so content changes
        // need no full relayout.
        recyclerview.setHasFixedSize(true);
        ListGGAdapter2 listGGAdapter = new ListGGAdapter2();
        recyclerview.setAdapter(listGGAdapter);
        listGGAdapter.setNewData(mList);
        iv_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The outer instance is named here because a bare this would be the click
                // listener.
                ListGGDialog2.this.dismiss();
            }
        });
        setContentView(inflate);
    }
}
