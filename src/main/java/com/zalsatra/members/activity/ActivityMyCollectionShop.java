/*
 * Shows the user's collected goods in a pull-to-refresh list and lets them remove entries one at a
 * time or in bulk. onCreate sets up the title's edit toggle, the list, the refresh gesture, the
 * row callbacks and the select-all and delete controls, then calls data() for the first load.
 * data() posts to goods/getCollectList with type 0 and passes the parsed rows to setData, or calls
 * setDataFail on error. Removals post collect indexes to goods/addCollect with type 1 and
 * collect_type 0, and on success reload the list through data(). The list field is shared: data()
 * replaces it, and the check, select-all and delete handlers read and change its rows.
 */
package com.zalsatra.members.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.zalsatra.members.R;
import com.zalsatra.members.adapter.CollectShopAdapter;
import com.zalsatra.members.bean.BaseBean;
import com.zalsatra.members.bean.CollectListBean;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MovieUtils;
import com.zalsatra.members.net.MyCallBack3;
import com.zalsatra.members.tools.DataView;
import com.zalsatra.members.tools.RxToast;
import com.vondear.rxui.view.RxTitle;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * mContext, used for the title, the layout manager and every request, is inherited from
 * ActivityBase.
 */
public class ActivityMyCollectionShop extends ActivityBase {

    private CollectShopAdapter mAdapter;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.all_checkBox)
    CheckBox allCheckBox;


    /**
     * Edit-mode toggle: while true, the next tap on the title's right text enters edit mode.
     * doDelete sets it back to true after a successful delete.
     */
    boolean flog = true;
    @BindView(R.id.ll_check)
    LinearLayout llCheck;
    /**
     * Rows behind the adapter. It starts empty so the handlers can run before the first load.
     * data() replaces it with each parsed response instead of appending to it.
     */
    List<CollectListBean> list = new ArrayList<>();
    /**
     * The select-all handler sets this from the rows' chosen state before each use, then flips it.
     */
    boolean isAllCheckBox = true;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    /**
     * Page number sent to getCollectList. The refresh gesture resets it to 0.
     */
    private int page;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_shop);
        ButterKnife.bind(this);
        rxTitle.setLeftFinish(mContext);
        rxTitle.setTitle("收藏商品");

        // The title's right text toggles edit mode. Each branch updates the label, the adapter's
        // flag and the check bar, then flips flog, so two taps bring the screen back to where it
        // started.
        rxTitle.setRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (flog) {

                    rxTitle.setRightText("完成");
                    mAdapter.setFlog(true);
                    llCheck.setVisibility(View.VISIBLE);
                    // Rebinds every row so the visible rows redraw with or without their
                    // checkboxes after setFlog.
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
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setHasFixedSize(true);
        mAdapter = new CollectShopAdapter();
        mRecyclerView.setAdapter(mAdapter);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 0. Load-more is switched off here and switched back
                // on by setData when rows arrive or by setDataFail.
                page=0;
                isRefresh = true;
                mAdapter.setEnableLoadMore(false);
                // The reload runs 1000 ms later on a Handler tied to the thread that handled the
                // gesture.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        data();
                    }
                }, 1000);

            }
        });


        // Starts the first load using the initial page and isRefresh values.
        data();


        mAdapter.setCallBack(new CollectShopAdapter.allCheck() {
            @Override
            public void OnCheckListener(boolean isCheck, int position) {
                Log.d("dssddsd", "OnCheckListener: " + position + isCheck);
                list.get(position).setChoosed(isCheck);
                boolean isAllClick = true;
                for (int j = 0; j < list.size(); j++) {
                    if (!list.get(j).isChoosed()) {
                        isAllClick = false;
                        break;
                    }
                }
                if (isAllClick) {
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_check_s);
                    allCheckBox.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

                } else {
                    Drawable drawable = getResources().getDrawable(R.drawable.checkbox_false);
                    allCheckBox.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                }


            }

            @Override
            public void OnRemove(final int position) {

               // The index is read before remove(), because after removal the position no longer
               // points at that row.
               final String data_id= list.get(position).getCollect_index();
                list.remove(position);
                OkHttpUtils.post().url(Cofig.url("goods/addCollect")).addParams("token", MovieUtils.gettk())
                        .addParams("device", MovieUtils.getDevice())
                        .addParams("data_id", data_id+",")
                        .addParams("type", "1")
                        .addParams("collect_type","0")

                        .build().execute(new MyCallBack3(mContext, false, true) {
                    @Override
                    protected void myResponse(BaseBean bean, int position) {
                        // Shows the server's message, then reloads so the list comes from the
                        // server rather than from the local removal.
                        RxToast.success(bean.getMsg());
                        data();
                    }

                    @Override
                    public void myError(Call call, Exception e, int position) {

                        // The isRefresh field decides whether the failure shows the retry empty
                        // view or only marks load-more as failed.
                        setDataFail(isRefresh);

                        Log.d("fsfdfsd", "myError: " + e.toString());

                    }
                });
            }
        });


        // Acts on the rows' real state, not on the checkbox: if any row is unchosen, every row
        // becomes chosen; otherwise every row is cleared. For example, with 3 of 4 rows chosen,
        // one tap chooses the fourth and a second tap clears all four.
        allCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isAllCheckBox = false;
                for (int j = 0; j < list.size(); j++) {
                    if (!list.get(j).isChoosed()) {
                        isAllCheckBox = true;
                        break;
                    }
                }
                if (isAllCheckBox) {
                    for (int j = 0; j < list.size(); j++) {
                        if (!list.get(j).isChoosed()) {
                            list.get(j).setChoosed(true);
                        }

                    }
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_check_s);
                    allCheckBox.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                } else {
                    for (int j = 0; j < list.size(); j++) {
                        if (list.get(j).isChoosed()) {
                            list.get(j).setChoosed(false);
                        }
                    }
                    Drawable drawable = getResources().getDrawable(R.drawable.checkbox_false);
                    allCheckBox.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                }


                // Hands the updated list back to the adapter so the rows redraw with their new
                // chosen state.
                mAdapter.setNewData(list);
                isAllCheckBox = !isAllCheckBox;

            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                doDelete();

            }
        });

    }

    /**
     * Loads one page of collected goods (type 0) for the current page value. A null parse result
     * is replaced by an empty list, so list stays non-null and setData takes its empty branch.
     */
    private void data() {

        OkHttpUtils.post().url(Cofig.url("goods/getCollectList")).addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("type", "0")
                .addParams("page", page+"")
                .build().execute(new MyCallBack3(mContext, false, true) {
            @Override
            protected void myResponse(BaseBean bean, int position) {

               list= JSON.parseArray(bean.getData(),CollectListBean.class);
               if (list == null) {
                   list = new ArrayList<>();
               }
               setData(isRefresh,list);


            }

            @Override
            public void myError(Call call, Exception e, int position) {

                setDataFail(isRefresh);

            }
        });
    }

    /**
     * Joins the collect index of each chosen row, adding a comma after each one; with rows 7 and 9
     * chosen this gives "7,9,". The string is posted to goods/addCollect with type 1. If nothing
     * is chosen, the string is empty and the request is still sent.
     */
    private void doDelete() {



        List<CollectListBean> list2 = list;
        StringBuilder str=new StringBuilder();
        for(int i=0;i<list2.size();i++) {
            if (list2.get(i).isChoosed()) {
                str.append(list2.get(i).getCollect_index());
                str.append(",");
            }
        }


        OkHttpUtils.post().url(Cofig.url("goods/addCollect")).addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("data_id", str.toString())
                .addParams("type", "1")
                .addParams("collect_type","0")

                .build().execute(new MyCallBack3(mContext, false, true) {
            @Override
            protected void myResponse(BaseBean bean, int position) {

                // On success the screen leaves edit mode and flog is reset, so the next title tap
                // enters edit mode again. The select-all icon is cleared and the list is reloaded.
                RxToast.success(bean.getMsg());
                rxTitle.setRightText("编辑");
                mAdapter.setFlog(false);
                llCheck.setVisibility(View.GONE);
                mAdapter.notifyDataSetChanged();
                flog = true;
                Drawable drawable = getResources().getDrawable(R.drawable.checkbox_false);
                allCheckBox.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                data();
            }

            @Override
            public void myError(Call call, Exception e, int position) {

                setDataFail(isRefresh);

            }
        });


    }

    /**
     * Rows in a full page. A response with fewer rows ends load-more in setData.
     */
    int PAGE_SIZE = 20;
    /**
     * Passed to setData and setDataFail to choose between replacing the rows and appending to
     * them. The refresh gesture sets it to true.
     */
    boolean isRefresh = true;
    /**
     * On a refresh the adapter's rows are replaced and the spinner stops. With rows, the edit
     * button and load-more are enabled; with none, the edit button is hidden and an empty view
     * offers a retry through data(). Otherwise, non-empty data is appended. With PAGE_SIZE 20, a
     * 12-row response calls loadMoreEnd(isRefresh) and a 20-row response calls loadMoreComplete().
     */
    private void setData(boolean isRefresh, List<CollectListBean> data) {
        final int size = data == null ? 0 : data.size();

        if (isRefresh) {
            mAdapter.setNewData(data);
            mSwipeRefreshLayout.setRefreshing(false);

            if (size > 0) {
                rxTitle.setRightTextVisibility(true);
                mAdapter.setEnableLoadMore(true);
            } else {
                rxTitle.setRightTextVisibility(false);
                mAdapter.setEmptyView(DataView.Empty(mContext, new DataView.MyOnClickListener() {
                    @Override
                    public void onClick() {
                        data();
                    }
                }));
            }
        } else {
            if (size > 0) {
                mAdapter.addData(data);
            }
        }

        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    /**
     * A failed refresh stops the spinner, re-enables load-more and shows the retry empty view. A
     * failed later page only marks load-more as failed. The parameter shadows the field of the
     * same name.
     */
    private void setDataFail(boolean isRefresh) {
        if (isRefresh) {
            mAdapter.setEnableLoadMore(true);
            mSwipeRefreshLayout.setRefreshing(false);
            mAdapter.setEmptyView(DataView.Empty(mContext, new DataView.MyOnClickListener() {
                @Override
                public void onClick() {
                    data();
                }
            }));
        } else {
            mAdapter.loadMoreFail();
        }
    }
}
