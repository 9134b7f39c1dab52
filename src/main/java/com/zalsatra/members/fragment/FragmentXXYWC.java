/*
 * Shows a paged list of orders that can be refreshed by pulling down, loaded from "myDishesOrder"
 * with order_type "1" and order_status "4", and opens a detail screen when a row is tapped.
 * onLazyLoad builds the adapter and listeners and then starts the first request. Pull-down resets
 * page to 0 and load-more raises it, and both then call initdata. The page counter and the
 * isRefresh mode are shared by these triggers and the network callback, which passes the parsed
 * list to setData, or calls setDataFail on error. initAdapter must run before any request, because
 * the callbacks use mAdapter.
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
import com.zalsatra.members.activity.ActivityXXDDXQ;
import com.zalsatra.members.adapter.XXDDLBAdapter;
import com.zalsatra.members.bean.ApiXXDDLB;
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

/**
 * 线下已完成的订单
 */
public class FragmentXXYWC extends BaseLazyLoadFragment {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    Unbinder unbinder;


    private XXDDLBAdapter mAdapter;
    /**
     * Zero-based page sent to the server; pull-down resets it to 0, load-more raises it, and a
     * failed load-more lowers it again.
     */
    int page = 0;

    int PAGE_SIZE = 20;
    /**
     * Chooses how the reply is applied: true replaces the list, false appends to it. The callback
     * request captures this field when it is sent, and a reply whose mode no longer matches is dropped.
     */
    boolean isRefresh = true;


    @Override
    public void initEvent(View view) {
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onLazyLoad() {
        initAdapter();
        // Posting defers the spinner and the first request until the swipe layout's queue runs,
        // after initAdapter has set the adapter and listeners.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                initdata();
            }
        });
    }

    private void initdata() {
        // Example: a load-more reply that arrives after a pull-down has set isRefresh to true has
        // refresh false, so it is ignored instead of being appended to the new first page.
        final boolean refresh = isRefresh;
        OkHttpUtils.post().url(Cofig.url("myDishesOrder"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("order_type", "1")
                .addParams("order_status", "4")
                .addParams("page", page + "")
                .build().execute(new MyCallBack3(mContext, false, true) {
            @Override
            protected void myResponse(BaseBean bean, int id) {
                if (refresh != isRefresh) {
                    return;
                }
                // The data field is parsed as one ApiXXDDLB and only its list is passed on;
                // setData counts a null list as zero rows.
                ApiXXDDLB data = JSON.parseObject(bean.getData(), ApiXXDDLB.class);
                setData(refresh, data.getList());
            }

            @Override
            public void myError(Call call, Exception e, int id) {
                if (refresh != isRefresh) {
                    return;
                }
                setDataFail(refresh);
            }
        });
    }

    private void initAdapter() {
        mAdapter = new XXDDLBAdapter();
        //初始化下拉刷新
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 0;
                isRefresh = true;
                // Load-more stays off while the refresh waits, so reaching the bottom cannot raise
                // page in the meantime; setData turns it back on when the first page has rows.
                mAdapter.setEnableLoadMore(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initdata();
                    }
                }, 1000);

            }
        });
        //添加上滑加载
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before the request; if the request fails, setDataFail lowers it so the
                // next load-more asks for the same page.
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
                ApiXXDDLB.ListBean listBean = (ApiXXDDLB.ListBean) adapter.getItem(position);
                // A tap caught by the double-click check opens nothing; the detail screen receives
                // the row's mer_order_index.
                if (NoDoubleClickUtils.isDoubleClick()){
                    return;
                }
                Intent intent = new Intent(mContext, ActivityXXDDXQ.class);
                intent.putExtra("mer_order_index", listBean.getMer_order_index());
                startActivity(intent);

            }
        });

    }

    private void setData(boolean isRefresh, List<ApiXXDDLB.ListBean> data2) {
        // A null list is treated like an empty one, so both branches below see size 0.
        final int size = data2 == null ? 0 : data2.size();
        if (isRefresh) {

            if (size > 0) {
                Logger.d("是下拉刷新");
                mAdapter.setNewData(data2);
                mAdapter.setEnableLoadMore(true);
                mSwipeRefreshLayout.setRefreshing(false);

            } else {
                // A refresh with no rows clears the list and shows an empty view; tapping it runs
                // initdata again with the current page and mode.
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
                mAdapter.addData(data2);
            }
        }
        // Example: 20 rows calls loadMoreComplete, so scrolling down asks for the next page; 7
        // rows ends paging, and isRefresh is passed so a short first page ends differently from a
        // short later page.
        if (size < PAGE_SIZE) {
            Logger.d("不够一页就不显示没有更多数据布局");
            //第一页如果不够一页就不显示没有更多数据布局
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            Logger.d("显示更多数据布局");
            mAdapter.loadMoreComplete();
        }
    }


    private void setDataFail(boolean isRefresh) {
        // A failed first load or pull-down shows a retry empty view and re-enables load-more. A
        // failed load-more steps page back, e.g. from 3 to 2, so that the next load-more asks for
        // 3 again.
        if (isRefresh) {
            Logger.d("首次进入和下拉刷新时数据加载错误显示错误布局");
            //数掘加载异常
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
            page--;
            mAdapter.loadMoreFail();
        }
    }

    @Override
    protected int setView() {
        return R.layout.fragment_qbdd;
    }
}
