/*
 * Lists orders from the myDishesOrder endpoint with order_type "1" and order_status "6", paged by
 * the page parameter. onLazyLoad builds the adapter and listeners and starts the first refresh.
 * Pull-to-refresh resets page to 0 and load-more increments it; both call initdata after a Handler
 * delay. initdata records page and isRefresh when it sends, and its callbacks drop any reply whose
 * page no longer matches, then call setData to replace or append rows, or setDataFail. Tapping a
 * row opens ActivityXXDDXQ keyed by mer_order_index.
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

public class FragmentXXTK extends BaseLazyLoadFragment {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private XXDDLBAdapter mAdapter;
    /**
     * Holds the binding that ButterKnife returns in initEvent.
     */
    Unbinder unbinder;

    /**
     * Zero-based page index. Refresh sets it to 0, load-more adds one, and setDataFail takes one
     * back after a failed load-more.
     */
    int page = 0;
    /**
     * A reply shorter than this is treated as the last page in setData. It is not sent to the
     * server.
     */
    int PAGE_SIZE = 20;
    /**
     * Each request copies this field when it is sent, so its callbacks keep the trigger it had.
     */
    boolean isRefresh = true;


    @Override
    protected int setView() {
        return R.layout.fragment_qbdd;
    }

    @Override
    public void initEvent(View view) {
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onLazyLoad() {
        initAdapter();
        // Posting to the layout delays the spinner and the first request until the view is laid
        // out, so the first load runs as a page 0 refresh.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                initdata();
            }
        });

    }

    private void initdata() {
        // Both values are recorded at send time. Callbacks ignore a reply when requestPage differs
        // from the live page; for example, a page 1 load-more reply that arrives after a refresh
        // reset page to 0 is ignored. Otherwise requestRefresh chooses replace or append.
        final boolean requestRefresh = isRefresh;
        final int requestPage = page;
        OkHttpUtils
                .post()
                .url(Cofig.url("myDishesOrder"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("order_type", "1")
                .addParams("order_status", "6")
                .addParams("page", page + "")
                .build()
                .execute(new MyCallBack3(mContext, false, true) {
                    @Override
                    protected void myResponse(BaseBean baseBean, int id) {
                        ApiXXDDLB json = JSON.parseObject(baseBean.getData(), ApiXXDDLB.class);
                        List<ApiXXDDLB.ListBean> list = json.getList();
                        if (requestPage != page) {
                            return;
                        }
                        setData(requestRefresh, list);
                    }

                    @Override
                    public void myError(Call call, Exception e, int id) {
                        if (requestPage != page) {
                            return;
                        }
                        setDataFail(requestRefresh);
                    }
                });
    }

    /**
     * 初始化加载更多等
     */
    private void initAdapter() {
        mAdapter = new XXDDLBAdapter();
        //设置下拉刷新
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 0;
                isRefresh = true;
                //下拉刷新时先关闭上拉加载更多
                mAdapter.setEnableLoadMore(false);
                // initdata runs after 1000 ms and reads page and isRefresh only then, so the
                // values set above are the ones sent.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initdata();
                    }
                }, 1000);
            }
        });
        //设置上拉加载
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The next index is set before the 500 ms delay so the request carries it. A
                // failure lowers it again in setDataFail.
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

        //item点击事件
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ApiXXDDLB.ListBean listBean = (ApiXXDDLB.ListBean) adapter.getItem(position);
                // Taps are ignored while NoDoubleClickUtils reports a double click. Otherwise the
                // detail screen receives the row's mer_order_index.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    Intent intent = new Intent(mContext, ActivityXXDDXQ.class);
                    intent.putExtra("mer_order_index", listBean.getMer_order_index());
                    startActivity(intent);

                }
            }
        });

    }


    /**
     * 设置加载的数据
     *
     * @param isRefresh true为下拉刷新，false为上拉加载更多
     * @param list      从服务器接收的数据
     */
    private void setData(boolean isRefresh, List<ApiXXDDLB.ListBean> list) {
        // A null list counts as zero rows and follows the empty-page paths.
        int size = list == null ? 0 : list.size();
        if (isRefresh) {
            // A non-empty first page replaces the rows. An empty one clears the adapter data
            // and sets the empty view, whose retry reloads the current page.
            if (size > 0) {
                Logger.d("是下拉刷新");
                mAdapter.setNewData(list);
                //设置可以加载更多
                mAdapter.setEnableLoadMore(true);
                mSwipeRefreshLayout.setRefreshing(false);
            } else {
                mAdapter.setNewData(list);
                mAdapter.setEmptyView(DataView.Empty(mContext, new DataView.MyOnClickListener() {
                    @Override
                    public void onClick() {
                        initdata();
                    }
                }));
            }
            // The spinner stops whether the refresh returned rows or not.
            mSwipeRefreshLayout.setRefreshing(false);
        } else {
            // During load-more, an empty page leaves the current rows as they are.
            if (size > 0) {
                Logger.d("是上拉加载");
                mAdapter.addData(list);
            }
        }
        // With PAGE_SIZE 20, exactly 20 rows completes the load so paging continues. Fewer rows,
        // for example 5 on page 1, ends it.
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            Logger.d("不够一页就不显示没有更多数据布局");
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            Logger.d("显示更多数据布局");
            mAdapter.loadMoreComplete();
        }
    }

    private void setDataFail(boolean isRefresh) {
        // A failed refresh enables load-more again, stops the spinner and shows the retry view,
        // whose click calls initdata with the current page and mode.
        if (isRefresh) {
            Logger.d("首次进入和下拉刷新时数据加载错误显示错误布局");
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
            // A failed append keeps the existing rows; the retry requests the same page again.
            page--;
            mAdapter.loadMoreFail();
        }
    }
}
