/*
 * Shows a paged list of discounts that can be refreshed by pulling down, loaded from
 * "activity/getDiscountList" and filtered by a status string passed in through newInstance.
 * initEvent reads that status, and onLazyLoad gives it to the adapter and starts the first
 * request. Pull-down and load-more change the shared page and isRefresh fields and then call
 * initdata again. The callback parses the reply as a JSON array and passes it to setData, or calls
 * setDataFail on error. Both use isRefresh as it stands when the reply arrives. Tapping a row
 * opens one of two screens, chosen by the row's type.
 */
package com.zalsatra.members.fragment;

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
import com.zalsatra.members.activity.ActivityDPZY;
import com.zalsatra.members.activity.ActivitySPXQ;
import com.zalsatra.members.adapter.YHJAdapter;
import com.zalsatra.members.bean.ApiYHJLB;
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
 * 优惠卷类表
 */
public class FragmentYHJLB extends BaseLazyLoadFragment {
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerview)
     RecyclerView mRecyclerView;
    private YHJAdapter mAdapter;
    /**
     * Zero-based page sent to the server; pull-down resets it to 0, load-more raises it, and a
     * failed load-more lowers it again.
     */
    int page = 0;

    /**
     * Rows in a full page; a shorter reply ends paging.
     */
    int PAGE_SIZE = 20;
    /**
     * true makes the next reply replace the list and false makes it append; the callback reads it
     * when the reply arrives, not when the request is sent.
     */
    boolean isRefresh = true;
    /**
     * Sent as the request's status and given to YHJAdapter; it stays "0" without arguments, and
     * becomes null if the arguments lack the key.
     */
    String type = "0";

    /**
     * Storing the status in the arguments lets a fragment re-created by the system read the same
     * value in initEvent.
     */
    public static FragmentYHJLB newInstance(String s) {
        FragmentYHJLB fragmentYHJLB = new FragmentYHJLB();
        Bundle bundle = new Bundle();
        bundle.putString("type", s);
        fragmentYHJLB.setArguments(bundle);
        return fragmentYHJLB;
    }

    @Override
    public void initEvent(View view) {
        ButterKnife.bind(this, view);
        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getString("type");
        }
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
        OkHttpUtils.post().url(Cofig.url("activity/getDiscountList"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("status", type)
                .addParams("page", page + "")
                .build().execute(new MyCallBack3(mContext, false, true) {
            @Override
            protected void myResponse(BaseBean bean, int id) {
                // The data field is parsed as an array of ApiYHJLB; setData counts a null result
                // as zero rows.
                final List<ApiYHJLB> apiYHJLBS =
                        JSON.parseArray(bean.getData(), ApiYHJLB.class);

                setData(isRefresh, apiYHJLBS);
            }

            @Override
            public void myError(Call call, Exception e, int id) {
                setDataFail(isRefresh);

            }
        });
    }

    private void initAdapter() {
        // Built after initEvent has read the arguments, so the adapter and the request use the
        // same status.
        mAdapter = new YHJAdapter(type);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        //初始化下拉刷新
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 0;
                isRefresh = true;
                // Load-more stays off during the one-second wait, so page cannot be raised while
                // the refresh is pending.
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
                // Raised before the request; setDataFail lowers it on failure, so the next
                // load-more asks for the same page.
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
                ApiYHJLB apiYHJLB = (ApiYHJLB) adapter.getItem(position);
                // parseInt throws NumberFormatException on a non-numeric or null type; "0" opens
                // ActivityDPZY with supplier_id, and any other number opens ActivitySPXQ.
                if (Integer.parseInt(apiYHJLB.getType()) == 0) {//商家优惠卷

                    if (NoDoubleClickUtils.isDoubleClick()) {
                        return;
                    }//跳转商家主页
                    Intent intent2 = new Intent(mContext, ActivityDPZY.class);
                    intent2.putExtra("supplier_id", apiYHJLB.getSupplier_id());
                    startActivity(intent2);
                } else {//商品优惠卷
                    if (NoDoubleClickUtils.isDoubleClick()) {


                        return;
                    }//跳转商品详情
                    Intent intent2 = new Intent(mContext, ActivitySPXQ.class);
                    intent2.putExtra("goods_index", apiYHJLB.getSupplier_id());
                    startActivity(intent2);
                }
            }
        });

    }

    private void setData(boolean isRefresh, List<ApiYHJLB> data2) {
        final int size = data2 == null ? 0 : data2.size();
        if (isRefresh) {

            // Even an empty or null reply replaces the list, so a pull-down that finds nothing
            // clears the old rows before the empty view is set.
            mAdapter.setNewData(data2);
            mSwipeRefreshLayout.setRefreshing(false);

            if (size > 0) {
                mAdapter.setEnableLoadMore(true);
            } else {
                // The empty view's tap reruns initdata with the current page and mode.
                mAdapter.setEmptyView(DataView.Empty(mContext, new DataView.MyOnClickListener() {
                    @Override
                    public void onClick() {
                        initdata();
                    }
                }));
            }
        } else {
            if (size > 0) {
                mAdapter.addData(data2);
            }
        }
        // Example: 20 rows calls loadMoreComplete, so the next scroll asks for another page; 5
        // rows ends paging, and isRefresh decides how a short first page ends.
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }


    /**
     * A failed first load or pull-down shows a retry empty view. A failed load-more steps page
     * back, e.g. from 2 to 1, so that the next load-more requests 2 again.
     */
    private void setDataFail(boolean isRefresh) {
        if (isRefresh) {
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

            page--;
            mAdapter.loadMoreFail();
        }
    }

    @Override
    protected int setView() {
        return R.layout.fragment_recyclerview;
    }
}
