/*
 * Shows one paged, pull-to-refresh list of dish orders, requested from "myDishesOrder" with
 * order_type "0" and order_status "4". onLazyLoad wires the adapter and starts the first request.
 * The request callback sends its list to setData, or sends errors to setDataFail. The fields page
 * and isRefresh are shared by the refresh and load-more listeners and both callbacks, and they
 * decide whether a response replaces the rows or is appended to them.
 */
package com.zalsatra.members.fragment;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.zalsatra.members.R;
import com.zalsatra.members.activity.ActivityXSDDXQ;
import com.zalsatra.members.adapter.XSDDLBAdapter;
import com.zalsatra.members.bean.ApiXSDDLB;
import com.zalsatra.members.bean.BaseBean;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MovieUtils;
import com.zalsatra.members.net.MyCallBack3;
import com.zalsatra.members.tools.DataView;
import com.zalsatra.members.tools.NoDoubleClickUtils;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

public class FragmentXSYWC extends BaseLazyLoadFragment {


    /**
     * Keeps the ButterKnife binding from initEvent; mRecyclerView and mSwipeRefreshLayout stay
     * null until then, so onLazyLoad depends on initEvent having run.
     */
    Unbinder unbinder;


    /**
     * Zero-based page number; refresh sets it to 0, load-more adds 1, and a failed load-more
     * subtracts 1.
     */
    int page = 0;
    /**
     * Only compared with the size of each response to decide whether load-more stays open.
     */
    int PAGE_SIZE = 20;


    @Override
    protected int setView() {
        return R.layout.fragment_qbdd;
    }

    @Override
    public void initEvent(View view) {
        unbinder = ButterKnife.bind(this, view);
    }


    /**
     * The callbacks read this field when the response arrives, so whichever trigger ran last
     * decides replace-or-append.
     */
    boolean isRefresh = true;

    @Override
    public void onLazyLoad() {
        initAdapter();
        // The post lets the refresh spinner and first request run after the view has been attached
        // to the window.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                initdata();
            }
        });
    }

    private void initdata() {
        String url = Cofig.url("myDishesOrder");
        OkHttpUtils.post().url(url)
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("order_type", "0")
                .addParams("order_status", "4")
                .addParams("page", page + "")
                .build().execute(new MyCallBack3(mContext, false, true) {
            @Override
            protected void myResponse(BaseBean bean, int code) {
                // bean.getData() holds JSON text parsed into ApiXSDDLB; a null list is treated as
                // zero rows by setData.
                List<ApiXSDDLB.ListBean> data = JSON.parseObject(bean.getData(), ApiXSDDLB.class).getList();
                setData(isRefresh, data);
            }

            @Override
            public void myError(Call call, Exception e, int id) {
                setDataFail(isRefresh);
            }
        });
    }

    private XSDDLBAdapter mAdapter;

    private void initAdapter() {
        mAdapter = new XSDDLBAdapter();
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 0;
                isRefresh = true;
                // Load-more is disabled until the refreshed first page arrives, so page cannot
                // move past 0 in the meantime.
                mAdapter.setEnableLoadMore(false);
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
                // page moves up before the delayed request, so the request carries the next index.
                page++;
                isRefresh = false;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initdata();
                    }
                }, 500);
            }
        });
        mAdapter.openLoadAnimation(4);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    // The row's mer_order_index is passed to the detail activity under the same
                    // key name.
                    ApiXSDDLB.ListBean item = (ApiXSDDLB.ListBean) adapter.getItem(position);
                    Intent intent =new Intent(mContext,ActivityXSDDXQ.class);
                    intent.putExtra("mer_order_index",item.getMer_order_index());
                    startActivity(intent);

                }
            }
        });
    }


    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private void setData(boolean isRefresh, List<ApiXSDDLB.ListBean> data) {
        // Treats null the same as an empty list, so size is 0 in both cases.
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            if (size > 0) {
                Logger.d("是下拉刷新");
                mAdapter.setNewData(data);
                mAdapter.setEnableLoadMore(true);
                mSwipeRefreshLayout.setRefreshing(false);
            } else {
                // Clears the old rows before the empty view with its retry action is attached, so
                // a refresh that returns nothing does not leave stale orders on screen.
                mAdapter.setNewData(null);
                mAdapter.setEmptyView(DataView.Empty(mContext, new DataView.MyOnClickListener() {
                    @Override
                    public void onClick() {
                        initdata();
                    }
                }));
            }
            mSwipeRefreshLayout.setRefreshing(false);
        } else {
            if (size > 0) {
                Logger.d("是上拉加载");
                mAdapter.addData(data);
            }

        }
        // Example: a page of 20 rows calls loadMoreComplete and allows another load, while 12 rows
        // or 0 rows calls loadMoreEnd, passing isRefresh to tell the first page apart from an
        // appended one.
        if (size < PAGE_SIZE) {
//            第一页如果不够一页就不显示没有更多数据布局
            Logger.d("不够一页就不显示没有更多数据布局");
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            Logger.d("显示更多数据布局");
            mAdapter.loadMoreComplete();
        }
    }

    private void setDataFail(boolean isRefresh) {
        if (isRefresh) {
            Logger.d("首次进入和下拉刷新时数据加载错误显示错误布局");
            // Load-more is re-enabled here because the refresh listener disabled it before this
            // request.
            mAdapter.setEnableLoadMore(true);
            mSwipeRefreshLayout.setRefreshing(false);
            mAdapter.setEmptyView(DataView.Empty(mContext, new DataView.MyOnClickListener() {
                @Override
                public void onClick() {
                    initdata();
                }
            }));
        } else {
            Logger.d("显示加载异常布局");
            // Restores page to the index that was last loaded, so a retry of load-more requests
            // the same page that failed.
            page--;
            mAdapter.loadMoreFail();
        }
    }
}
