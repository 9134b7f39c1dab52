/*
 * Shows a paged list of presale entries that can be refreshed by pulling down, loaded from
 * "presell/getAllPresellList" and filtered by a status string passed in through newInstance.
 * initEvent reads that status, and onLazyLoad gives it to the adapter, enables load-more and
 * starts the first request. Pull-down resets page to 0 and load-more raises it; both set isRefresh
 * and then call initdata. The callback parses a JSON array into setData, or calls setDataFail on
 * error, and reads isRefresh when the reply arrives. A tapped row opens an order detail or a goods
 * detail, chosen by the status.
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
import com.zalsatra.members.activity.ActivityYSDDXQ;
import com.zalsatra.members.activity.ActivityYSSPXQ;
import com.zalsatra.members.adapter.YSLBAdapter;
import com.zalsatra.members.bean.ApiYS;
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

public class FragmentYSLB extends BaseLazyLoadFragment {
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private YSLBAdapter mAdapter;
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
     * Sent as the request's status and given to YSLBAdapter; it stays "0" without arguments, and
     * becomes null if the arguments lack the key.
     */
    String type = "0";

    /**
     * The status goes into the fragment arguments, so a re-created fragment reads the same value
     * in initEvent.
     */
    public static FragmentYSLB newInstance(String s) {
        FragmentYSLB fragmentYHJLB = new FragmentYSLB();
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
        // after initAdapter has finished.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                initdata();


            }
        });
    }


    private void initdata() {
        OkHttpUtils.post().url(Cofig.url("presell/getAllPresellList"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("page", page + "")
                .addParams("status", type)
                .build().execute(new MyCallBack3(mContext, false, true) {
            @Override
            protected void myResponse(BaseBean bean, int id) {
                // The data field is parsed as an array of ApiYS; setData counts a null result as
                // zero rows.
                final List<ApiYS> apiYHJLBS =
                        JSON.parseArray(bean.getData(), ApiYS.class);

                setData(isRefresh, apiYHJLBS);
            }

            @Override
            public void myError(Call call, Exception e, int id) {
                setDataFail(isRefresh);

            }
        });
    }

    private void initAdapter() {
        mAdapter = new YSLBAdapter(type);
        mAdapter.openLoadAnimation(4);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        // Load-more is on from the start; pull-down turns it off until setData or setDataFail
        // turns it back on.
        mAdapter.setEnableLoadMore(true);
        //初始化下拉刷新
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 0;
                isRefresh = true;
                // Turned off during the one-second wait, so page cannot be raised while the
                // refresh is pending.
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
                ApiYS apiYS = (ApiYS) adapter.getItem(position);
                // Integer.valueOf throws on a null or non-numeric status. With status 2, a row
                // opens the presale order detail keyed by presell_mall_order_index; any other
                // status opens the goods detail keyed by goods_index.
                if (Integer.valueOf(type) == 2) {



                    // A row whose presell_status is "4" opens nothing, and is returned before the
                    // double-click check runs.
                    if ("4".equals(apiYS.getPresell_status())) {
                        return;
                    }


                    if (NoDoubleClickUtils.isDoubleClick()) {
                        return;
                    }//跳转预售订单详情
                    Intent intent2 = new Intent(mContext, ActivityYSDDXQ.class);
                    intent2.putExtra("order_index", apiYS.getPresell_mall_order_index());
                    startActivity(intent2);

                } else {

                    if (NoDoubleClickUtils.isDoubleClick()) {


                        return;
                    }//跳转预售商品详情
                    Intent intent2 = new Intent(mContext, ActivityYSSPXQ.class);
                    intent2.putExtra("goods_index", apiYS.getGoods_index());
                    startActivity(intent2);
                }
            }
        });

    }

    private void setData(boolean isRefresh, List<ApiYS> data2) {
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
        // Example: 20 rows calls loadMoreComplete, so the next scroll asks for another page; 3
        // rows ends paging, and isRefresh decides how a short first page ends.
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }


    /**
     * A failed first load or pull-down re-enables load-more and shows a retry empty view. A failed
     * load-more steps page back, e.g. from 4 to 3, so that the next load-more requests 4 again.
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
