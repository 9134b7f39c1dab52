/*
 * Shows server-supplied items as groups, lets the user tick items in an edit mode, and deletes the
 * ticked ones. The nested field list is the shared state. data() fills it, and the adapter
 * callbacks and the select-all box set each bean's chosen flag in it. doDelete and OnRemove cut
 * entries out of it before remove() posts their ids to delFoot. remove() only redraws the list,
 * which has already been changed, and then resets edit mode. flog and isAllCheckBox hold what the
 * next click on the title text and on the select-all box will do.
 */
package com.zalsatra.members.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.zalsatra.members.R;
import com.zalsatra.members.adapter.WDZJFAdapter;
import com.zalsatra.members.bean.ApiWDZJ;
import com.zalsatra.members.bean.BaseBean;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MovieUtils;
import com.zalsatra.members.net.MyCallBack3;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.members.tools.DataView;
import com.zalsatra.members.tools.RxToast;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxui.view.RxTitle;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ActivityWDZJ extends ActivityBase {
    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    private WDZJFAdapter mAdapter;
    /**
     * True means the next click on the title's right text enters edit mode. The click handler
     * flips it, and remove() sets it back to true.
     */
    boolean flog = true;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.all_checkBox)
    CheckBox allCheckBox;
    @BindView(R.id.ll_check)
    LinearLayout llCheck;

    /**
     * True means the next click on the select-all box ticks every item. Only that click flips it;
     * OnItemCheckListener changes the box icon but leaves this flag as it is.
     */
    boolean isAllCheckBox =true;
    /**
     * Stays null until the footList response assigns it in data(). Every listener below indexes
     * into it.
     */
    List<List<ApiWDZJ.ListBean>> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wdzj);
        ButterKnife.bind(this);
        rxTitle.setLeftFinish(mContext);
        rxTitle.setRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (flog) {
                    rxTitle.setRightText("完成");
                    mAdapter.setFlog(true);
                    llCheck.setVisibility(View.VISIBLE);
                    // Rows are redrawn after setFlog so that each one binds again with the new
                    // edit state.
                    mAdapter.notifyDataSetChanged();
                    flog = !flog;
                } else {
                    rxTitle.setRightText("编辑");
                    mAdapter.setFlog(false);
                    llCheck.setVisibility(View.GONE);
                    mAdapter.notifyDataSetChanged();
                    flog = !flog;
                }

            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mAdapter = new WDZJFAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // data() only starts the request; list is assigned later, in its callback.
        data();

        mAdapter.setCallBack(new WDZJFAdapter.allCheck() {
            @Override
            public void OnItemCheckListener(boolean isCheck, int groupPosition, int childPosition) {
                // After the bean is updated, every group is scanned. The break leaves only the
                // inner loop, but allSelect cannot turn true again once it is false. For example,
                // [[a✓,b✓],[c✗]] gives false, so the unticked icon is shown.
                list.get(groupPosition).get(childPosition).setChoosed(isCheck);
                boolean allSelect = true;
                for (int i = 0; i < list.size(); i++) {
                    for (int j = 0; j < list.get(i).size(); j++) {
                        if (!list.get(i).get(j).isChoosed()) {
                            allSelect = false;
                            break;
                        }
                    }
                }
                if (allSelect) {
                    Drawable nav_up = getResources().getDrawable(R.mipmap.icon_check_s);
                    allCheckBox.setCompoundDrawablesWithIntrinsicBounds(nav_up, null, null, null);
                } else {
                    Drawable nav_up = getResources().getDrawable(R.drawable.checkbox_false);
                    allCheckBox.setCompoundDrawablesWithIntrinsicBounds(nav_up, null, null, null);
                }
                mAdapter.setNewData(list);
            }

            @Override
            public void OnRemove(int groupPosition, int childPosition) {
                // The index is read before removal, because afterwards the position no longer
                // points to this bean. A group of one is dropped whole so that no empty group is
                // left; a larger group loses only that child.
                String index = list.get(groupPosition).get(childPosition).getIndex();
                if (list.get(groupPosition).size() == 1) {
                    list.remove(groupPosition);
                }else{
                    list.get(groupPosition).remove(childPosition);
                }
                remove(index);
            }
        });
        allCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // Every bean's chosen flag is set to the same value, and the icon then matches
                    // it.
                    if (isAllCheckBox) {
                        for (int i = 0; i < list.size(); i++) {
                            for (int j = 0; j < list.get(i).size(); j++) {
                                if (!list.get(i).get(j).isChoosed()) {
                                    list.get(i).get(j).setChoosed(true);
                                }
                            }
                        }
                        Drawable nav_up = getResources().getDrawable(R.mipmap.icon_check_s);
                        allCheckBox.setCompoundDrawablesWithIntrinsicBounds(nav_up, null, null, null);
                    } else {
                        for (int i = 0; i < list.size(); i++) {
                            for (int j = 0; j < list.get(i).size(); j++) {
                                if (list.get(i).get(j).isChoosed()) {
                                    list.get(i).get(j).setChoosed(false);
                                }
                            }
                        }
                        Drawable nav_up = getResources().getDrawable(R.drawable.checkbox_false);
                        allCheckBox.setCompoundDrawablesWithIntrinsicBounds(nav_up, null, null, null);
                    }

                    mAdapter.setNewData(list);

                    isAllCheckBox=!isAllCheckBox;

            }
        });

        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doDelete();
            }
        });
    }

    private void data() {
        OkHttpUtils
                .post()
                .url(Cofig.url("footList"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .build()
                .execute(new MyCallBack3(mContext, false, false) {
                    @Override
                    protected void myResponse(BaseBean baseBean, int id) {
                        ApiWDZJ apiWDZJ = JSON.parseObject(baseBean.getData(), ApiWDZJ.class);
                        list = apiWDZJ.getList();
                        mAdapter.setNewData(list);
                        // On an empty result the right text is hidden so edit mode cannot be
                        // entered, and an empty view takes the list's place.
                        if (RxDataTool.isEmpty(list)) {
                            rxTitle.setRightTextVisibility(false);
                            mAdapter.setEmptyView(DataView.Empty(mContext, ""));
                        }else{
                            rxTitle.setRightTextVisibility(true);
                        }
                    }

                    @Override
                    public void myError(Call call, Exception e, int id) {

                    }
                });

    }

    private void doDelete() {
        //要刪除的父類
        List<List<ApiWDZJ.ListBean>> NeedDelList = new ArrayList<>();
        //定義一個需要刪除的包數類
        List<ApiWDZJ.ListBean> NeedDelListBean = new ArrayList<>();
        List<String> needDel = new ArrayList<>();
        //遍歷刪除
        for (int i = 0; i < list.size(); i++) {
            List<ApiWDZJ.ListBean> childDate = list.get(i);
            if (allChildSelect(i) == childDate.size()) {
                NeedDelList.add(list.get(i));
            }
            for (int j = 0; j < childDate.size(); j++) {
                if (childDate.get(j).isChoosed()) {
                    NeedDelListBean.add(childDate.get(j));
                    needDel.add(childDate.get(j).getIndex());
                }
            }
            // NeedDelListBean keeps beans from earlier groups as well. Those are not in this
            // group, so only this group's ticked beans are removed.
            childDate.removeAll(NeedDelListBean);
        }
        //將刪除父類
        list.removeAll(NeedDelList);

        // The local list has already been trimmed at this point. When nothing was ticked, only the
        // toast appears and no request is sent.
        if (!RxDataTool.isEmpty(DataUtils.mList(needDel))) {
            remove(DataUtils.mList(needDel));
        } else {
            RxToast.info("请选择您要删除的商品");
        }

    }

    /**
     * 一組子類中已選中的子類個數
     */
    private int allChildSelect(int postion) {
        // Counts the ticked children of group postion. doDelete compares the count with the group
        // size to find groups that are ticked in full.
        int j = 0;//已選中個數
        //有子類才走下面的判斷
        if (list.get(postion).size() > 0) {
            for (int i = 0; i < list.get(postion).size(); i++) {
                if (list.get(postion).get(i).isChoosed()) {
                    j++;
                }
            }
        }
        return j;
    }


    /**
     * Sends footIds as foot_ids. OnRemove passes a single bean's index; doDelete passes whatever
     * DataUtils.mList builds from the collected ids.
     */
    private void remove(String footIds) {
        OkHttpUtils
                .post()
                .url(Cofig.url("delFoot"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("foot_ids", footIds)
                .build()
                .execute(new MyCallBack3(mContext, true, true) {
                    @Override
                    protected void myResponse(BaseBean baseBean, int id) {
                        RxToast.info(baseBean.getMsg());
                        // The list was already changed locally, so it is only redrawn here. Edit
                        // mode is then left, and the right text is hidden only when no items remain.
                        mAdapter.setNewData(list);
                        if (RxDataTool.isEmpty(list)){
                            mAdapter.setEmptyView(DataView.Empty(mContext, ""));
                        }
                        rxTitle.setRightTextVisibility(!RxDataTool.isEmpty(list));
                        rxTitle.setRightText("编辑");
                        mAdapter.setFlog(false);
                        llCheck.setVisibility(View.GONE);
                        mAdapter.notifyDataSetChanged();
                        // Matches the state set by the title click's exit branch, so the next
                        // click enters edit mode again.
                        flog = true;
                    }

                    @Override
                    public void myError(Call call, Exception e, int id) {

                    }
                });
    }
}
