/*
 * Shows a paged list of revenue records fetched from the "revenueRecord" endpoint, optionally
 * filtered by start and end times passed in the launching intent. onCreate binds the views and
 * builds the adapter and its listeners in initAdapter, then posts the first load. initdata sends
 * the request using the shared page and isRefresh fields and hands the result to setData or
 * setDataFail. Refresh resets page to 0 and load-more increments it, and each sets isRefresh
 * before a delayed initdata, so the callback knows which mode it is in. A static instance
 * reference lets the filter screen finish this screen and relaunch it with new times.
 */
package com.zalsatra.members.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.zalsatra.members.R;
import com.zalsatra.members.adapter.YSJLParentAdapter;
import com.zalsatra.members.bean.ApiTJLB;
import com.zalsatra.members.bean.BaseBean;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MovieUtils;
import com.zalsatra.members.net.MyCallBack3;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.members.tools.DataView;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxui.view.RxTitle;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

/**
 * 营收记录
 */
public class ActivityYSJL extends ActivityBase {

    /**
     * Set in onCreate and cleared in onDestroy only while it still points to this object, so when
     * the filter screen finishes an old list and starts a new one, the old one's later onDestroy
     * leaves the new reference in place.
     */
    public static ActivityYSJL instance;

    YSJLParentAdapter mAdapter;
    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;

    List<ApiTJLB> apiTJLBS;

    /**
     * Empty strings mean no date filter. The values are sent as-is in the start_time and end_time
     * params.
     */
    String start_time = "";
    String end_time = "";

    /**
     * Zero-based page index sent as the "page" param. Like isRefresh, it is read again by
     * setDataFail when the response arrives, not only when the request is built.
     */
    int page = 0;
    int PAGE_SIZE = 20;
    boolean isRefresh = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ysjl);
        ButterKnife.bind(this);
        instance = this;
        rxTitle.setLeftFinish(mContext);
        start_time = getIntent().getStringExtra("start_time");
        end_time = getIntent().getStringExtra("end_time");
        // Only start_time is checked. If it is missing or empty, both fields are cleared, so an
        // end_time on its own never filters, and absent extras become "" rather than null.
        if (RxDataTool.isEmpty(start_time)) {
            start_time = "";
            end_time = "";
        }
        initAdapter();
        // Posting to the layout's queue defers the spinner and the first load until the view is
        // attached. That load runs with page 0 and isRefresh true.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                initdata();
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    private void initdata() {
        OkHttpUtils
                .post()
                .url(Cofig.url("revenueRecord"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("merchant_id", DataUtils.SJXX("merchant_id"))
                .addParams("page", page + "")
                .addParams("start_time", start_time)
                .addParams("end_time", end_time)
                .build()
                .execute(new MyCallBack3(mContext, false, true) {
                    @Override
                    protected void myResponse(BaseBean bean, int id) {
                        // Each response replaces this field, so after a load-more it holds only
                        // that page.
                        apiTJLBS = JSON.parseArray(bean.getData(), ApiTJLB.class);
                        setData(isRefresh, apiTJLBS);
                    }

                    @Override
                    public void myError(Call call, Exception e, int id) {
                        setDataFail(isRefresh);
                    }
                });
    }

    private void initAdapter() {
        mAdapter = new YSJLParentAdapter();
        // With the layout disabled, a user pull does not start onRefresh. The spinner is still
        // driven by the setRefreshing calls in onCreate, setData and setDataFail.
        mSwipeRefreshLayout.setEnabled(false);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 0;
                isRefresh = true;
                // Load-more stays off while page 0 is in flight, so a load-more can't change page
                // or isRefresh under it. setData turns it back on only after a non-empty first
                // page.
                mAdapter.setEnableLoadMore(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initdata();
                    }
                }, 1000);
            }
        });

        // 上拉加载
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // setDataFail steps the page back if this request fails.
                page = page + 1;
                // With isRefresh false, setData appends instead of replacing, and a failure shows
                // the adapter's load-more failure instead of the empty view.
                isRefresh = false;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initdata();
                    }
                }, 500);
            }
        });

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The header shows the time of the first visible row, looked up in the adapter's
                // data by that row's position.
                int position = linearLayoutManager.findFirstVisibleItemPosition();
                // The adapter's data holds every loaded page appended together, unlike apiTJLBS,
                // so positions past the first page still resolve here.
                List<ApiTJLB> data = mAdapter.getData();
                if (data.size() != 0) {
                    tvTitle.setText(data.get(position).getTime());
                }
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

            }
        });
    }

    // isRefresh: true：表示首次进入和下拉刷新
    //            false：表示上拉加载
    private void setData(boolean isRefresh, List<ApiTJLB> list) {
        // A null parse result counts as an empty page.
        int size = list == null ? 0 : list.size();
        if (isRefresh) {
            if (size > 0) {
                tvTitle.setVisibility(View.VISIBLE);
                Logger.d("是下拉刷新");
                // setNewData replaces all rows, dropping earlier pages.
                mAdapter.setNewData(list);
                mAdapter.setEnableLoadMore(true);
                mSwipeRefreshLayout.setRefreshing(false);
            } else {
                tvTitle.setVisibility(View.GONE);
                // The empty view's retry calls initdata with the current page and isRefresh still
                // true, so it repeats the same first-page request.
                mAdapter.setEmptyView(DataView.Empty(mContext, new DataView.MyOnClickListener() {
                    @Override
                    public void onClick() {
                        initdata();
                    }
                }));
            }
            mSwipeRefreshLayout.setRefreshing(false);
        } else {
            // Example: a first page of 20 rows and then a page of 5 rows gives 25 rows, with the
            // footer reset by loadMoreComplete. A third, empty page then calls loadMoreEnd, ending
            // paging for this list.
            if (size > 0) {
                Logger.d("是上拉加载");
                mAdapter.addData(list);
                mAdapter.loadMoreComplete();
            } else {
                mAdapter.loadMoreEnd(false);
            }
        }
        mSwipeRefreshLayout.setRefreshing(false);
    }

    private void setDataFail(boolean isRefresh) {
        if (isRefresh) {
            Logger.d("首次进入和下拉刷新时数据加载错误显示错误布局");
            // After a failed first load or refresh, load-more is re-enabled and the empty view
            // offers a retry that reruns initdata with the same page.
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
            // Shows the adapter's failed-load footer. The page number is rolled back so a retry
            // requests the same page.
            page = page - 1;
            mAdapter.loadMoreFail();
        }

    }


    /**
     * Opens the date filter screen, which relaunches this screen with the chosen times.
     */
    @OnClick(R.id.iv_more)
    public void onViewClicked() {
        startActivity(new Intent(mContext,ActivityYSJLSX.class));
    }
}
