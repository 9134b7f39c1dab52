/*
 * Runs the first step of merchant sign-up, where the user picks a parent industry and then an
 * industry type. Both lists are fetched from the "merchantClassify" endpoint and shown in a bottom
 * list dialog. The returned names are mapped to ids so the chosen labels can be turned back into
 * ids. The parent must be chosen before the type list can load. On "next", both choices are saved
 * as JSON in preferences before ActivityDPXX is opened.
 */
package com.zalsatra.members.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.zalsatra.members.R;
import com.zalsatra.members.bean.ApiSJHYFL;
import com.zalsatra.members.bean.BaseBean;
import com.zalsatra.members.dialog.ListDialogDX;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MovieUtils;
import com.zalsatra.members.net.MyCallBack3;
import com.zalsatra.members.tools.PreferencesManager;
import com.zalsatra.members.tools.RxToast;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxui.view.RxTitle;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 商家入驻
 * 选择商家行业类型
 */

public class ActivitySJRZ extends ActivityBase {

    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.fl_rzhy)
    FrameLayout flRzhy;
    @BindView(R.id.fl_hylx)
    FrameLayout flHylx;
    @BindView(R.id.tv_rzhy)
    TextView tvRzhy;
    @BindView(R.id.tv_hylx)
    TextView tvHylx;
    @BindView(R.id.tv_next)
    TextView tvNext;
    List<String> names;
    /**
     * This maps parent-industry names to ids and is filled by type 0 responses, while idshylx is
     * filled by type 1 responses. Entries build up across fetches and are never cleared, and a
     * repeated name keeps the id from the most recent response.
     */
    Map<String, String> ids = new HashMap<>();
    Map<String, String> idshylx = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sjrz);
        ButterKnife.bind(this);
        rxTitle.setLeftFinish(mContext);
    }

    @OnClick({R.id.fl_rzhy, R.id.fl_hylx, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_rzhy:
                select(0, "");
                break;
            case R.id.fl_hylx:
                // The label counts as chosen only when its text is a name in ids, so the initial
                // hint text blocks the type request. The parent's id is then sent as parent_id.
                if (RxDataTool.isEmpty(ids.get(tvRzhy.getText()))) {
                    RxToast.success("请先选择入住行业");
                    return;
                }
                select(1, ids.get(tvRzhy.getText().toString()));
                break;
            case R.id.tv_next:
                if (RxDataTool.isEmpty(ids.get(tvRzhy.getText()))) {
                    RxToast.success("请选择入住行业");
                    return;
                }
                // Every pick resets tvHylx to a hint, so this check fails after a parent is
                // changed, unless that hint happens to be a fetched name. The user must then pick
                // the type again.
                if (RxDataTool.isEmpty(idshylx.get(tvHylx.getText())))  {
                    RxToast.success("请选择行业类型");
                    return;
                }
                JSONObject object = new JSONObject();
                object.put("merchant_industry_parent_name", tvRzhy.getText());
                object.put("merchant_industry_name", tvHylx.getText());
                object.put("merchant_industry_parent", ids.get(tvRzhy.getText()));
                object.put("merchant_industry", idshylx.get(tvHylx.getText()));

                Logger.json(object.toJSONString());
                // The choices are stored as JSON under "SQRZSJ", which the shop-details step reads.
                PreferencesManager.getInstance().putString("SQRZSJ", object.toJSONString());
                startActivity(new Intent(mContext, ActivityDPXX.class));

                break;
        }
    }

    /**
     * type 0 asks for top-level industries with an empty parent_id, and type 1 asks for the
     * children of pid. The names list is rebuilt on each success, and the dialog opens only when
     * the returned list is not empty. It fills the label matching the type, tvRzhy for 0 and
     * tvHylx for 1.
     */
    private void select(final int type, String pid) {
        OkHttpUtils.post().url(Cofig.url("merchantClassify"))
                .addParams("token", MovieUtils.gettk())
                .addParams("type", "" + type)
                .addParams("parent_id", pid)
                .build().execute(new MyCallBack3(mContext, false, true) {
            @Override
            public void myError(Call call, Exception e, int id) {

            }

            @Override
            protected void myResponse(BaseBean bean, int id) {
                if (bean.isSuccess()) {
                    List<ApiSJHYFL.ListBean> list = JSON.parseObject(bean.getData(), ApiSJHYFL.class).getList();
                    names = new ArrayList<>();
                    if (!RxDataTool.isEmpty(list)) {
                        if (type == 0) {
                            for (int i = 0; i < list.size(); i++) {
                                names.add(list.get(i).getName());
                                ids.put(list.get(i).getName(), list.get(i).getId());
                            }
                            showListDialog(tvRzhy, names);
                        } else {
                            for (int i = 0; i < list.size(); i++) {
                                names.add(list.get(i).getName());
                                idshylx.put(list.get(i).getName(), list.get(i).getId());
                            }
                            showListDialog(tvHylx, names);
                        }
                    }

                }
            }
        });
    }

    //列表选择
    private void showListDialog(final TextView tv, List<String> names) {
        final ListDialogDX listDialogDX = new ListDialogDX(mContext, 1.0f,  Gravity.BOTTOM, names);
        listDialogDX.setOnAddressPickerSure(new ListDialogDX.OnAddressPickerSureListener() {
            @Override
            public void onSureClick(String address) {
                // The type label is reset before the chosen text is written, and this order
                // matters. When tv is tvHylx, the chosen type overwrites the reset. When tv is
                // tvRzhy, any earlier type choice is cleared because it belonged to the old
                // parent.
                tvHylx.setText("请选择行业分类");
                tv.setText(address);
                listDialogDX.cancel();
            }
        });
        listDialogDX.setFullScreenWidth();
        listDialogDX.show();
    }

}
