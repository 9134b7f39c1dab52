/*
 * Lists after-sale service orders from serviceOrderList in pages, with pull-to-refresh and
 * load-more, filtered by the type argument. The reply's data is an ApiSHLB object, and its list
 * becomes the rows. initEvent binds the views and reads type; onLazyLoad creates the adapter and
 * starts the first request with the spinner on. initdata sends the shared page and type fields,
 * and its callback goes to setData or setDataFail using isRefresh as it stands when the reply
 * comes back. Refresh resets page to 0, load-more adds one, and a failed load-more takes one away
 * so the same page is asked for next time.
 */
package com.zalsatra.members.fragment;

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
import com.zalsatra.members.adapter.SHLBAdapter;
import com.zalsatra.members.bean.ApiSHLB;
import com.zalsatra.members.bean.BaseBean;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MovieUtils;
import com.zalsatra.members.net.MyCallBack3;
import com.zalsatra.members.tools.DataView;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

/**
 * 售后列表
 */
public class FragmentSHLB_HH extends BaseLazyLoadFragment {

    private SHLBAdapter mAdapter;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * With PAGE_SIZE at 20, a reply of 20 rows keeps the load-more footer active and a reply of 19
     * stops it.
     */
    int page = 0, PAGE_SIZE = 20;
    /**
     * Set by the refresh and load-more listeners before their delayed request, and read by the
     * callback at reply time.
     */
    boolean isRefresh = true;
    String type = "0";

    /**
     * @param type 区别标识
     */
    public static FragmentSHLB_HH newInstance(String type) {

        FragmentSHLB_HH fragment = new FragmentSHLB_HH();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initEvent(View view) {
        ButterKnife.bind(this, view);
        if (getArguments() != null) {
            type = getArguments().getString("type");
        }

    }

    @Override
    public void onLazyLoad() {

        initAdapter();
        // The first load runs from a posted task that turns on the spinner and then asks for page
        // 0 as a refresh.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                initdata();
            }
        });
    }

    /**
     * 加载数据
     */
    private void initdata() {

        OkHttpUtils
                .post()
                .url(Cofig.url("serviceOrderList"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("type", type)
                .addParams("page", "" + page)
                .build()
                .execute(new MyCallBack3(mContext, false, true) {
                    @Override
                    protected void myResponse(BaseBean bean, int code) {
                        // Only the list field of the ApiSHLB object is used as rows.
                        List<ApiSHLB.ListBean> list = JSON.parseObject(bean.getData(), ApiSHLB.class).getList();
                        setData(isRefresh, list);
                    }

                    @Override
                    public void myError(Call call, Exception e, int code) {
                        setDataFail(isRefresh);
                    }
                });
    }

    /**
     * 初始化RecycleView
     */
    private void initAdapter() {

        mAdapter = new SHLBAdapter(type);
        mAdapter.openLoadAnimation(4);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        mRecyclerView.setAdapter(mAdapter);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Load-more stays off while the refresh is pending; setData turns it back on when
                // the first page has rows, and setDataFail turns it on after a failed refresh.
                page = 0;
                isRefresh = true;
                mAdapter.setEnableLoadMore(false);
                // The refresh request is sent 1000 ms after the pull.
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

                // Each load-more asks for the next page 500 ms after the footer triggers it;
                // setDataFail undoes the increment if that request fails.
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
     * 设置列表数据
     *
     * @param isRefresh 是否下拉刷新
     */
    private void setData(boolean isRefresh, List<ApiSHLB.ListBean> list) {

        // On a refresh the new list replaces the old one and the spinner stops, and an empty first
        // page shows the retry view with load-more left off. On a later page, rows are appended
        // only when some came back.
        final int size = list == null ? 0 : list.size();
        if (isRefresh) {
            mAdapter.setNewData(list);
            mSwipeRefreshLayout.setRefreshing(false);
            if (size > 0) {
                mAdapter.setEnableLoadMore(true);
            } else {
                // Retrying from the empty view calls initdata with the page and isRefresh already
                // set, which are 0 and true on this path.
                mAdapter.setEmptyView(DataView.Empty(mContext, new DataView.MyOnClickListener() {
                    @Override
                    public void onClick() {
                        initdata();
                    }
                }));

            }
        } else {
            if (size > 0) {
                mAdapter.addData(list);
            }
        }
        // loadMoreEnd receives isRefresh, so a short first page and a short later page end the
        // footer with different arguments.
        if (size < PAGE_SIZE) {
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    /**
     * 数据加载失败处理
     *
     * @param isRefresh 是否是下拉刷新
     */
    private void setDataFail(boolean isRefresh) {

        // On refresh failure the spinner stops and retry is offered. On load-more failure the
        // page steps back and the footer changes.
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


    @Override
    protected int setView() {
        return R.layout.fragment_recyclerview;
    }
}
