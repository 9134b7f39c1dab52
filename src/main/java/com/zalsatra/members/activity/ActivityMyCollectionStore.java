/*
 * Shows the user's collected stores in a pull-to-refresh list, with an edit mode for removing them
 * one at a time or in bulk. onCreate sets up the title toggle, the list, the refresh gesture, the
 * row callbacks and the select-all and delete controls, then calls data(). data() posts to
 * goods/getCollectList with type 1 and passes the parsed rows to setData, or calls setDataFail on
 * error. Removals post comma-terminated collect indexes to goods/addCollect with type 1 and
 * collect_type 1, and on success reload through data(). The list field holds the last parsed page,
 * which the check, select-all and delete handlers read and change.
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
import com.zalsatra.members.adapter.CollectStoreAdapter;
import com.zalsatra.members.bean.BaseBean;
import com.zalsatra.members.bean.CollectListBean;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MovieUtils;
import com.zalsatra.members.net.MyCallBack3;
import com.zalsatra.members.tools.DataView;
import com.zalsatra.members.tools.RxToast;
import com.vondear.rxui.view.RxTitle;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

/**
 * mContext, used for the title, the layout manager and every request, is inherited from
 * ActivityBase.
 */
public class ActivityMyCollectionStore extends ActivityBase {

    private CollectStoreAdapter mAdapter;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.all_checkBox)
    CheckBox allCheckBox;

    /**
     * Edit-mode toggle: while true, the next tap on the title's right text enters edit mode. A
     * successful doDelete sets it back to true.
     */
    boolean flog = true;
    @BindView(R.id.ll_check)
    LinearLayout llCheck;
    /**
     * Holds the last parsed page. It is null until data() first succeeds; the select-all and delete
     * handlers return while it is null.
     */
    List<CollectListBean> list;
    /**
     * Worked out again at each select-all tap: true when some row is unchosen.
     */
    boolean isAllCheckBox = true;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    /**
     * Page number sent to getCollectList. The refresh gesture sets it to 0.
     */
    private int page;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the goods screen's layout, so every bound view id refers to that layout.
        setContentView(R.layout.activity_collection_shop);
        ButterKnife.bind(this);
        rxTitle.setLeftFinish(mContext);
        rxTitle.setTitle("收藏店铺");

        // Each tap switches the label, the adapter's flag and the check bar's visibility, then
        // flips flog, so the next tap takes the other branch.
        rxTitle.setRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (flog) {

                    rxTitle.setRightText("完成");
                    mAdapter.setFlog(true);
                    llCheck.setVisibility(View.VISIBLE);
                    // Rebinds all rows so they show or hide their checkboxes according to the new
                    // adapter flag.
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
        mAdapter = new CollectStoreAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh goes back to page 0. Load-more stays off until setData gets rows or
                // setDataFail runs.
                page=0;
                isRefresh = true;
                mAdapter.setEnableLoadMore(false);
                // Waits 1000 ms before reloading, on a Handler bound to the thread that handled
                // the gesture.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        data();
                    }
                }, 1000);

            }
        });

        // First load. Until it succeeds, list is null.
        data();

        mAdapter.setCallBack(new CollectStoreAdapter.allCheck() {
            @Override
            public void OnCheckListener(boolean isCheck, int position) {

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
            public void OnRemove(int position) {
                String data_id= list.get(position).getCollect_index();
                list.remove(position);

                OkHttpUtils.post().url(Cofig.url("goods/addCollect")).addParams("token", MovieUtils.gettk())
                        .addParams("device", MovieUtils.getDevice())
                        .addParams("data_id", data_id+",")
                        .addParams("type", "1")
                        .addParams("collect_type","1")

                        .build().execute(new MyCallBack3(mContext, false, true) {
                    @Override
                    protected void myResponse(BaseBean bean, int position) {
                        // Shows the server's message and reloads the page, replacing the locally
                        // edited list.
                        RxToast.success(bean.getMsg());
                        data();
                    }

                    @Override
                    public void myError(Call call, Exception e, int position) {

                        setDataFail(isRefresh);


                    }
                });
            }
        });


        allCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing to select before the first successful load.
                if (list == null) {
                    return;
                }
                // The scan finds whether any row is unchosen. If one is, the tap chooses all rows;
                // if none is, it clears them all. For example, 2 of 2 chosen means the tap clears
                // both.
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


                // Gives the adapter the edited list so every row redraws its chosen state.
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
     * Loads one page of collected stores (type 1) for the current page. The parsed page replaces
     * list; a null parse result leaves list null, and setData then treats it as zero rows.
     */
    private void data() {

        OkHttpUtils.post().url(Cofig.url("goods/getCollectList")).addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("type", "1")
                .addParams("page", page+"")
                .build().execute(new MyCallBack3(mContext, false, true) {
            @Override
            protected void myResponse(BaseBean bean, int position) {

                Log.d("fdfdfdf", "myResponse: "+bean.toString());
                list= JSON.parseArray(bean.getData(),CollectListBean.class);
                setData(isRefresh,list);




            }

            @Override
            public void myError(Call call, Exception e, int position) {

                setDataFail(isRefresh);

            }
        });
    }

    /**
     * Builds a string from the collect index of each chosen row, each followed by a comma; with
     * rows 3 and 5 chosen this gives "3,5,". It posts that string to goods/addCollect with
     * collect_type 1. The select-all icon is not reset here.
     */
    private void doDelete() {
        if (list == null) {
            return;
        }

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
                .addParams("collect_type","1")

                .build().execute(new MyCallBack3(mContext, false, true) {
            @Override
            protected void myResponse(BaseBean bean, int position) {
                // After a successful delete the screen leaves edit mode, sets flog back to true
                // and reloads the list.
                RxToast.success(bean.getMsg());
                rxTitle.setRightText("编辑");
                mAdapter.setFlog(false);
                llCheck.setVisibility(View.GONE);
                mAdapter.notifyDataSetChanged();
                flog = true;
                data();
            }

            @Override
            public void myError(Call call, Exception e, int position) {

                setDataFail(isRefresh);

            }
        });


    }

    /**
     * Rows in a full page. Fewer rows in a response end load-more.
     */
    int PAGE_SIZE = 20;
    /**
     * Tells setData and setDataFail whether a response replaces the rows or is appended. The
     * refresh gesture sets it to true.
     */
    boolean isRefresh = true;
    /**
     * A null list counts as 0 rows. On a refresh the rows are replaced and the spinner stops; with
     * rows, edit and load-more are enabled, and with none, edit is hidden and a retry view calls
     * data(). Otherwise, non-empty pages are appended. For example, 7 rows calls loadMoreEnd and
     * 20 rows calls loadMoreComplete.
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
     * On a failed refresh, stops the spinner, turns load-more back on and shows the retry empty
     * view. On a failed later page, only marks load-more as failed.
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
