/*
 * Shows the user's income and expense records from agentBudget as a paged list with
 * pull-to-refresh and load-more. The fields page and isRefresh carry state between the listeners
 * and initdata. Refresh resets page to 0 and sets isRefresh; load-more increments page and clears
 * it. The response callback passes the current isRefresh to setData or setDataFail. Pages hold up
 * to PAGE_SIZE rows, and a shorter page stops further loading.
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
import com.zalsatra.members.adapter.YEMXAdapter;
import com.zalsatra.members.bean.ApiYEMX;
import com.zalsatra.members.bean.BaseBean;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MovieUtils;
import com.zalsatra.members.net.MyCallBack3;
import com.zalsatra.members.tools.DataView;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.vondear.rxui.view.RxTitle;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

public class ActivitySZMX extends ActivityBase {
    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    private YEMXAdapter mAdapter;

    /**
     * Zero-based page index sent to the server. setDataFail lowers it again when a load-more
     * request fails, so the retry asks for the same page.
     */
    int page = 0;
    int PAGE_SIZE = 20;
    boolean isRefresh = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yemx);
        ButterKnife.bind(this);
        rxTitle.setLeftFinish(mContext);
        rxTitle.setTitle("收支明细");
        initAdapter();
        // Posted to the layout's queue so the spinner is set once the view is attached; the first
        // page is then loaded.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                initdata();
            }
        });
    }

    private void initdata() {
        OkHttpUtils.post().url(Cofig.url("agentBudget"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("page", page + "")
                .build()
                .execute(new MyCallBack3(mContext, false, true) {
                    @Override
                    protected void myResponse(BaseBean bean, int id) {
                        ApiYEMX apiYEMX = JSON.parseObject(bean.getData(), ApiYEMX.class);
                        List<ApiYEMX.ListBean> list = apiYEMX.getList();
                        setData(isRefresh, list);
                    }

                    @Override
                    public void myError(Call call, Exception e, int id) {
                        setDataFail(isRefresh);
                    }
                });
    }

    private void initAdapter() {
        mAdapter = new YEMXAdapter();
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 0;
                isRefresh = true;
                // Load-more is switched off while the reset request is pending, so it cannot
                // change page meanwhile. setDataFail turns it back on, and so does setData when
                // the first page has rows.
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
        mAdapter.openLoadAnimation(4);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    private void setData(boolean isRefresh, List<ApiYEMX.ListBean> data) {
        // A null list counts as zero rows, which setData treats as empty.
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            // Refresh replaces the rows. An empty first page shows an empty view whose click
            // reloads using the current page and isRefresh values.
            mAdapter.setNewData(data);
            mSwipeRefreshLayout.setRefreshing(false);
            if (size > 0) {
                mAdapter.setEnableLoadMore(true);
            } else {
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
        // A page shorter than PAGE_SIZE is taken as the last one, e.g. 12 rows out of 20 ends
        // loading, and loadMoreEnd receives isRefresh. A full page of 20 allows another request.
        if (size < PAGE_SIZE) {
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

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
            // Undoes the increment made by the load-more listener, so the next attempt repeats the
            // failed page.
            page--;
            mAdapter.loadMoreFail();
        }
    }

}
