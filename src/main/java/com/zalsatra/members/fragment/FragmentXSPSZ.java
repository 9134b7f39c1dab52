/*
 * Shows a paged, pull-to-refresh list of orders from the "myDishesOrder" endpoint, filtered by
 * order_type "0" and order_status "3". onLazyLoad first builds the adapter and listeners in
 * initAdapter, then posts the first request for page 0 with the spinner showing. Each request
 * reads the shared fields page and isRefresh. The pull-to-refresh and load-more listeners set
 * those fields, and the callbacks pass them on to setData or setDataFail. A row tap opens
 * ActivityXSDDXQ for that order's mer_order_index.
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

/**
 * 销售的配送中订单fagment
 */
public class FragmentXSPSZ extends BaseLazyLoadFragment {


    /**
     * Binding from ButterKnife.bind in initEvent; it fills the two view fields below from the
     * fragment's layout.
     */
    Unbinder unbinder;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    public FragmentXSPSZ() {

    }


    @Override
    protected int setView() {
        return R.layout.fragment_qbdd;
    }

    /**
     * Page index sent as the "page" parameter, starting at 0. It goes back to 0 on refresh, up by
     * one per load-more, and down by one when a load-more fails.
     */
    int page = 0;
    /**
     * Used only to judge whether a returned page was full; the server is not told this size.
     */
    int PAGE_SIZE = 20;//每页条数
    /**
     * Chooses the refresh path (replace rows, stop spinner) or the load-more path (append rows) in
     * setData and setDataFail. Starting true makes the first lazy load a refresh.
     */
    boolean isRefresh = true;

    @Override
    public void initEvent(View view) {
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onLazyLoad() {
        // Must run before the posted request, whose callbacks rely on mAdapter being set.
        initAdapter();
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                // The first request goes out with page 0 and isRefresh true, the fields' starting
                // values.
                initdata();
            }
        });
    }


    /**
     * 获取订单列表
     */
    private void initdata() {

        // The request carries the current page, so callers update page and isRefresh before
        // calling this.
        OkHttpUtils.post().url(Cofig.url("myDishesOrder"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("order_type", "0")
                .addParams("order_status", "3")
                .addParams("page", "" + page).build()
                .execute(new MyCallBack3(mContext, false, true) {
                    @Override
                    protected void myResponse(BaseBean bean, int index) {

                        ApiXSDDLB apiXSDDLB = JSON.parseObject(bean.getData(), ApiXSDDLB.class);

                        // A missing list reaches setData as null and is handled there as zero
                        // rows.
                        List<ApiXSDDLB.ListBean> list = apiXSDDLB.getList();
                        setData(isRefresh,list);

                    }

                    @Override
                    public void myError(Call call, Exception e, int index) {
                        setDataFail(isRefresh);
                    }
                });

    }

    private XSDDLBAdapter mAdapter;

    private void initAdapter() {

        mAdapter = new XSDDLBAdapter();
        //下拉刷新
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 0;
                isRefresh = true;
                // onRefresh clears load-more here, and setData or setDataFail enables it again
                // once the refresh answer arrives.
                mAdapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initdata();
                    }
                }, 1000);
            }
        });
        //上拉加载
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raising page first means the load after page 0 fetches page 1. setDataFail
                // undoes the increase if the load fails.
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
                // NoDoubleClickUtils filters a rapid repeat tap, so only one detail screen opens.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    ApiXSDDLB.ListBean listBean = (ApiXSDDLB.ListBean) adapter.getItem(position);
                    Intent intent = new Intent(mContext, ActivityXSDDXQ.class);
                    intent.putExtra("mer_order_index", listBean.getMer_order_index());
                    startActivity(intent);
                }
            }
        });

    }


    /**
     * Null data counts as zero rows. A refresh replaces the list and shows the empty view when
     * nothing came back, while load-more appends only when rows arrived. Both paths end with the
     * page-size check.
     */
    private void setData(boolean isRefresh, List<ApiXSDDLB.ListBean> data) {

        // Null becomes 0 so the later comparison with PAGE_SIZE works without a null check.
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {//下拉刷新和 首次进入
            if (size > 0) {
                Logger.d("是下拉刷新");
                mAdapter.setNewData(data);
                mAdapter.setEnableLoadMore(true);
                mSwipeRefreshLayout.setRefreshing(false);
            } else {//首次进入和下拉刷新没有数据时显示空数据布局
                // Passes null instead of the received list before showing the empty view.
                mAdapter.setNewData(null);
                // Tapping retry calls initdata again with page 0 and isRefresh true, left by the
                // refresh, so the same refresh repeats.
                mAdapter.setEmptyView(DataView.Empty(mContext, new DataView.MyOnClickListener() {
                    @Override
                    public void onClick() {
                        initdata();
                    }
                }));
            }
            //不论那条件下
            mSwipeRefreshLayout.setRefreshing(false);

        } else {
            if (size > 0) {//上拉加载
                Logger.d("是上拉加载");
                mAdapter.addData(data);
            }

        }
        //不论那条件下：不够一页就不显示没有更多数据布局
        if (size < PAGE_SIZE) {
            Logger.d("不够一页就不显示没有更多数据布局");
            // Example: 12 rows on a refresh gives 12 < 20 and loadMoreEnd(true). An empty
            // load-more gives loadMoreEnd(false). A full 20 rows calls loadMoreComplete, which
            // leaves load-more open for the next page.
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            Logger.d("显示更多数据布局");
            mAdapter.loadMoreComplete();
        }

    }

    /**
     * On refresh failure, load-more is switched back on, since onRefresh disabled it. On load-more
     * failure, page is lowered again so a retry fetches the same page.
     */
    private void setDataFail(boolean isRefresh) {
        //首次进入和下拉刷新时数据加载错误显示错误布局
        if (isRefresh) {
            Logger.d("首次进入和下拉刷新时数据加载错误显示错误布局");
            mAdapter.setEnableLoadMore(true);
            mSwipeRefreshLayout.setRefreshing(false);
            // The retry reruns the request with the page and isRefresh still set by the failed
            // refresh.
            mAdapter.setEmptyView(DataView.Empty(mContext, new DataView.MyOnClickListener() {
                @Override
                public void onClick() {
                    initdata();
                }
            }));
        } else {//显示加载异常布局
            Logger.d("显示加载异常布局");
            page--;
            mAdapter.loadMoreFail();
        }
    }

}
