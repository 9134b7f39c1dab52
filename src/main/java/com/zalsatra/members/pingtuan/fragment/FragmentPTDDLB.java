/*
 * Shows one type of group order as a paged list fetched from the "groupOrderList" endpoint, and
 * lets the user open, cancel or delete an order. The first lazy load builds the adapter and then
 * requests page 0. Pull-to-refresh resets to page 0, and load-more moves to the next page; both go
 * through initdata. The response handler passes the rows to setData or setDataFail. The shared
 * fields page and isRefresh decide whether rows replace or extend the list. A successful cancel or
 * delete reloads from page 0. initAdapter must run before any request, because every callback uses
 * mAdapter.
 */
package com.zalsatra.members.pingtuan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.zalsatra.members.R;
import com.zalsatra.members.bean.BaseBean;
import com.zalsatra.members.dialog.SureDialog;
import com.zalsatra.members.fragment.BaseLazyLoadFragment;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MovieUtils;
import com.zalsatra.members.net.MyCallBack3;
import com.zalsatra.members.pingtuan.activity.ActivityPTDDXP;
import com.zalsatra.members.pingtuan.adapter.PTDDLBAdapter;
import com.zalsatra.members.pingtuan.bean.ApiPTDDLB;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.members.tools.DataView;
import com.zalsatra.members.tools.NoDoubleClickUtils;
import com.zalsatra.members.tools.RxToast;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

public class FragmentPTDDLB extends BaseLazyLoadFragment {
    /**
     * Zero-based page number, sent as text. The refresh and load-more listeners, the action
     * callbacks and setDataFail all change it.
     */
    int page = 0;
    /**
     * Used only on the client side: a page with fewer rows than this is taken as the last one. It
     * is never sent to the server.
     */
    int PAGE_SIZE = 20;
    /**
     * Read when a response arrives, not when its request is made, so it reflects the most recent
     * listener that set it.
     */
    boolean isRefresh = true;
    private PTDDLBAdapter mAdapter;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Sent as the "type" parameter. Stays "0" when the fragment has no arguments.
     */
    String type = "0";


    /**
     * Keeps the type in the arguments bundle, which Android restores when it recreates the
     * fragment.
     */
    public static FragmentPTDDLB newInstance(String type) {
        FragmentPTDDLB f = new FragmentPTDDLB();
        Bundle args = new Bundle();
        args.putString("type", type);
        f.setArguments(args);
        return f;
    }

    @Override
    protected int setView() {
        return R.layout.fragment_recyclerview;
    }

    @Override
    public void initEvent(View view) {
        // Binds the recycler and swipe views used later by onLazyLoad and initAdapter. Then the
        // type is read from the arguments.
        ButterKnife.bind(this, view);
        if (getArguments() != null) {
            type = getArguments().getString("type");
        }
    }

    @Override
    public void onLazyLoad() {
        initAdapter();
        // Posted to the swipe layout's queue, so the spinner is shown and the first request sent
        // after the view is attached.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                initdata();
            }
        });
    }

    /**
     * 初始化手动刷新数据
     */

    private void initdata() {
        OkHttpUtils.post()
                .url(Cofig.url("groupOrderList"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("type", type)
                .addParams("page", page + "")
                .build()
                .execute(new MyCallBack3(mContext, false, true) {
                    @Override
                    protected void myResponse(BaseBean bean, int id) {
                        // The payload in getData is parsed into ApiPTDDLB; a null list is handled
                        // as zero rows in setData.
                        ApiPTDDLB apiPTDDLB = JSON.parseObject(bean.getData(), ApiPTDDLB.class);
                        List<ApiPTDDLB.ListBean> list = apiPTDDLB.getList();
                        setData(isRefresh, list);
                    }

                    @Override
                    public void myError(Call call, Exception e, int id) {
                        setDataFail(isRefresh);
                    }
                });
    }

    /**
     * 初始化Adapter,以及刷新状态
     */

    private void initAdapter() {
        mAdapter = new PTDDLBAdapter();
        mAdapter.openLoadAnimation(4);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 0;
                isRefresh = true;
                // Load-more stays off while the list is being replaced. setData turns it back on
                // when a refresh returns rows, and setDataFail turns it on after a failed refresh.
                mAdapter.setEnableLoadMore(false);
                // Waits 1000 ms before requesting page 0.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initdata();
                    }
                }, 1000);
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incremented before the request. A failed load-more steps page back, so the
                // next attempt asks for the same page again.
                page++;
                // Marks the coming response to be appended rather than replace the list. The
                // request follows 500 ms later.
                isRefresh = false;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initdata();
                    }
                }, 500);
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ApiPTDDLB.ListBean bean = (ApiPTDDLB.ListBean) adapter.getItem(position);
                try {
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        Intent intent = new Intent(getActivity(), ActivityPTDDXP.class);
                        intent.putExtra("id", bean.getId());
                        // A status of 1, 2 or 3 is passed on as the "index" extra; any other
                        // number opens the detail screen without it. A non-numeric status throws
                        // before startActivity, so nothing opens.
                        switch (Integer.parseInt(bean.getTuan_status())) {
                            case 1:
                                intent.putExtra("index", 1);
                                break;
                            case 2:
                                intent.putExtra("index", 2);
                                break;
                            case 3:
                                intent.putExtra("index", 3);
                                break;
                        }
                        startActivity(intent);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }


            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ApiPTDDLB.ListBean bean = (ApiPTDDLB.ListBean) adapter.getItem(position);
                try {
                // Statuses 1 and 2 cancel the group order by tuan_id; statuses 3 and 4 delete it
                // by order_index. Other values, or text that is not a number, do nothing.
                switch (Integer.parseInt(bean.getTuan_status())) {
                    case 1:
                        cancelGroupOrder(bean);
                        break;
                    case 2:
                        cancelGroupOrder(bean);
                        break;
                    case 3:
                        groupOrderDel(bean);
                        break;
                    case 4:
                        groupOrderDel(bean);
                        break;
                }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 设置数据
     */

    private void setData(boolean isRefresh, List<ApiPTDDLB.ListBean> list) {
        // Treats a null list as empty, so the size checks below also hold for null.
        int size = list == null ? 0 : list.size();
        if (isRefresh) {
            // Replaces all rows. On zero rows, an empty view is shown whose click repeats the
            // request with the current page and isRefresh.
            mAdapter.setNewData(list);
            mSwipeRefreshLayout.setRefreshing(false);
            if (size > 0)
                mAdapter.setEnableLoadMore(true);
            else {
                mAdapter.setEmptyView(DataView.Empty(mContext, new DataView.MyOnClickListener() {
                    @Override
                    public void onClick() {
                        initdata();

                    }
                }));
            }
        } else {
            if (size > 0) {
                // Appends only when rows arrived; an empty load-more page still reaches the end
                // check below.
                mAdapter.addData(list);
            }
        }
        // Example: 20 rows give loadMoreComplete, so the next scroll asks for page+1. 7 rows, or
        // none, call loadMoreEnd, which is passed isRefresh.
        if (size < PAGE_SIZE) {
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }

    }

    /**
     * A failed refresh stops the spinner and shows a retry view. Load-more is turned back on here,
     * unlike a refresh that returns no rows.
     */
    private void setDataFail(boolean isRefresh) {
        if (isRefresh) {
            mAdapter.setEnableLoadMore(true);
            mSwipeRefreshLayout.setRefreshing(false);
            mAdapter.setEmptyView(DataView.Empty(mContext, new DataView.MyOnClickListener() {
                @Override
                public void onClick() {
                    initdata();
                }
            }));
        } else {
            page--;
            // Puts the footer in its failed state, so load-more can be requested again for the
            // same page.
            mAdapter.loadMoreFail();
        }
    }

    /**
     * 取消订单
     */

    private void cancelGroupOrder(ApiPTDDLB.ListBean testBean) {
        // Asks for confirmation first; only the confirm button sends the cancel request.
        DataUtils.myDialog(mContext, "订单", "确定取消订单?", "取消", "确认", new DataUtils.MyOnClickListener() {
            @Override
            public void SureClick(SureDialog dialog) {
                OkHttpUtils.post()
                        .url(Cofig.url("cancelGroupOrder"))
                        .addParams("token", MovieUtils.gettk())
                        .addParams("device", MovieUtils.getDevice())
                        .addParams("tuan_id", testBean.getTuan_id())
                        .build()
                        .execute(new MyCallBack3(mContext, false, true) {
                            @Override
                            protected void myResponse(BaseBean bean, int id) {
                                RxToast.success(bean.getMsg());
                                // After success, the whole list is reloaded from page 0, since a
                                // cancelled order can change status or leave this type's list.
                                mSwipeRefreshLayout.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        page = 0;
                                        isRefresh = true;
                                        mSwipeRefreshLayout.setRefreshing(true);
                                        initdata();
                                    }
                                });

                            }

                            // On failure nothing here changes the list or the paging state.
                            @Override
                            public void myError(Call call, Exception e, int id) {

                            }
                        });
                // Closes the dialog once the request is queued, without waiting for the response.
                dialog.cancel();
            }

            @Override
            public void CancelClick(SureDialog dialog) {
                dialog.cancel();
            }
        });
    }

    /**
     * 删除订单
     */

    private void groupOrderDel(ApiPTDDLB.ListBean testBean) {
        // Same flow as cancelGroupOrder, but it asks the "groupOrderDel" endpoint to remove the
        // order.
        DataUtils.myDialog(mContext, "订单", "确定删除订单?", "取消", "确认", new DataUtils.MyOnClickListener() {
            @Override
            public void SureClick(SureDialog dialog) {
                OkHttpUtils.post()
                        .url(Cofig.url("groupOrderDel"))
                        .addParams("token", MovieUtils.gettk())
                        .addParams("device", MovieUtils.getDevice())
                        .addParams("id", testBean.getOrder_index())
                        .build()
                        .execute(new MyCallBack3(mContext, false, true) {
                            @Override
                            protected void myResponse(BaseBean bean, int id) {
                                RxToast.success(bean.getMsg());
                                // Success reloads from page 0, so the removed order drops out and
                                // paging starts again.
                                mSwipeRefreshLayout.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mSwipeRefreshLayout.setRefreshing(true);
                                        page = 0;
                                        isRefresh = true;
                                        initdata();
                                    }
                                });

                            }

                            // Failure leaves the list as it was.
                            @Override
                            public void myError(Call call, Exception e, int id) {

                            }
                        });
                // As with cancelling, the dialog closes right after the request is queued.
                dialog.cancel();
            }

            @Override
            public void CancelClick(SureDialog dialog) {
                dialog.cancel();
            }
        });
    }

}
