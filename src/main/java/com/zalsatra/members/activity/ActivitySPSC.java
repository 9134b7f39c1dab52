/*
 * Shows a pull-to-refresh, paged list of entries fetched from the "merOrderList" endpoint.
 * `onCreate` builds the adapter, then starts the first load on page 0. Pull-down resets to page 0
 * and reloads after a 1 s delay, while scrolling to the end loads the next page after 0.5 s. Each
 * request snapshots `isRefresh`, and the callback uses it to choose between `setData`, which
 * replaces or appends rows, and `setDataFail`, which shows a retry view or rolls the page back.
 * The shared fields `page` and `isRefresh` must be set before `initdata` runs.
 */
package com.zalsatra.members.activity;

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
import com.zalsatra.members.adapter.SCSPLBAdapter;
import com.zalsatra.members.bean.ApiXXDPDDLB;
import com.zalsatra.members.bean.BaseBean;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MovieUtils;
import com.zalsatra.members.net.MyCallBack3;
import com.zalsatra.members.tools.DataView;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

public class ActivitySPSC extends ActivityBase {

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private SCSPLBAdapter mAdapter;
    /**
     * Zero-based page sent to the server. Load-more increments it, refresh resets it to 0, and a
     * failed load-more decrements it so a retry asks for the same page again.
     */
    int page = 0;
    /**
     * A page with fewer rows than this is taken as the last page.
     */
    int PAGE_SIZE = 20;
    /**
     * Mode of the most recent request: true for refresh, false for load-more.
     */
    boolean isRefresh = true;
    String type = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spsc);
        ButterKnife.bind(this);
        initAdapter();
        // Posted to the view's queue so the spinner is set once the layout is attached. The first
        // load runs with page 0 and isRefresh true.
        mSwipeRefreshLayout.post(() -> {
            mSwipeRefreshLayout.setRefreshing(true);
            initdata();
        });
    }

    private void initdata() {
        // Captured so the callback knows which kind of request it answers, even if the field
        // changes before the response arrives.
        final boolean refresh = isRefresh;
        OkHttpUtils
                .post()
                .url(Cofig.url("merOrderList"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("type", type)
                .addParams("page", "" + page)
                .build()
                .execute(new MyCallBack3(mContext, false, true) {
                    @Override
                    protected void myResponse(BaseBean response, int id) {
                        // Drops a late load-more result once a refresh has begun. Example: page 3
                        // is in flight, the user pulls down (isRefresh becomes true), and page 3
                        // then arrives with refresh false, so it is ignored instead of being
                        // appended to the new list.
                        if (!refresh && isRefresh) {
                            return;
                        }
                        // The data field is parsed as a JSON array of rows.
                        List<ApiXXDPDDLB.ListBean> data = JSON.parseArray(response.getData(), ApiXXDPDDLB.ListBean.class);
                        setData(refresh, data);
                    }

                    @Override
                    public void myError(Call call, Exception e, int id) {
                        if (!refresh && isRefresh) {
                            return;
                        }
                        setDataFail(refresh);
                    }
                });
    }

    private void initAdapter() {
        mAdapter = new SCSPLBAdapter();
        mAdapter.openLoadAnimation(4);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 0;
                isRefresh = true;
                // Turned off during a refresh so a scroll cannot start a page++ request at the
                // same time; setData turns it back on when rows arrive.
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

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    /**
     * The parameter shadows the field, so it reflects the captured mode of this response, not the
     * current one.
     */
    private void setData(boolean isRefresh, List<ApiXXDPDDLB.ListBean> data) {
        // A null list counts as 0 rows. On refresh this shows the empty view, and on load-more it
        // ends paging.
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            mAdapter.setNewData(data);
            mSwipeRefreshLayout.setRefreshing(false);
            if (size > 0) {
                mAdapter.setEnableLoadMore(true);
            } else {
                // The retry view calls initdata again with the current page and mode.
                mAdapter.setEmptyView(DataView.Empty(mContext, new DataView.MyOnClickListener() {
                    @Override
                    public void onClick() {
                        initdata();
                    }
                }));
            }
        } else {
            if (size > 0) {
                mAdapter.addData(data);
            }
        }
        // Example: a first page with 12 rows calls loadMoreEnd(true), and a later page with 20
        // rows calls loadMoreComplete, so further loading stays possible.
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    /**
     * A refresh failure re-enables load-more and shows the retry view. A load-more failure undoes
     * the page++ and marks the footer as failed.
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
            mAdapter.loadMoreFail();
        }
    }
}
