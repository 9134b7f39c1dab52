/*
 * Lists customer-service contacts in a vertical RecyclerView and acts on taps within each row.
 * Only the constructor taking a list stores it before initview hands it to the KFLBAdapter; the
 * others pass the field while it is still null. A tap on a row's child view is routed by that
 * child's id. QQ and WeChat entries copy their value through DataUtils.copy, and the phone entry
 * goes to DataUtils.Call with the number.
 */
package com.zalsatra.members.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.zalsatra.members.R;
import com.zalsatra.members.adapter.KFLBAdapter;
import com.zalsatra.members.pingtuan.bean.ApiPTSPXQ2;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.vondear.rxui.view.dialog.RxDialog;

import java.util.List;

public class SureDialogKF extends RxDialog {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Contact entries shown in the list; must be assigned before initview runs, since the adapter
     * receives them only once.
     */
    List<ApiPTSPXQ2.ServiceInfoBean> service_info;


    public SureDialogKF(Context context) {
        super(context);
        initview();
    }

    public SureDialogKF(Context context, float dimAmount, int themeResId) {
        super(context, dimAmount, themeResId);
        initview();
    }

    public SureDialogKF(Context context, int themeResId) {
        super(context, themeResId);
        initview();
    }

    public SureDialogKF(Context cxt, List<ApiPTSPXQ2.ServiceInfoBean> service_info) {
        super(cxt);
        this.service_info = service_info;
        initview();
    }

    public SureDialogKF(Context context, boolean cancelAble, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelAble, cancelListener);
        initview();
    }

    private void initview() {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.sure_dialog_kf, null);
        // Binding must come before recyclerView is used below, because the field stays null until
        // then.
        ButterKnife.bind(this, view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        KFLBAdapter kflbAdapter = new KFLBAdapter();
        recyclerView.setAdapter(kflbAdapter);
        kflbAdapter.setNewData(service_info);
        kflbAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's data is looked up by adapter position and cast to the bean type the
                // adapter holds.
                ApiPTSPXQ2.ServiceInfoBean item = (ApiPTSPXQ2.ServiceInfoBean) adapter.getItem(position);
                Logger.d(item.getName());
                // Child ids other than these three fall through with no action.
                switch (view.getId()) {
                    case R.id.ll_qq:
                        DataUtils.copy(mContext, item.getQq());
                        break;
                    case R.id.ll_wx:
                        DataUtils.copy(mContext, item.getWechat());
                        break;
                    case R.id.ll_phone:
                        DataUtils.Call(mContext, item.getPhone());
                        break;
                }
            }
        });
        setContentView(view);
    }


}
