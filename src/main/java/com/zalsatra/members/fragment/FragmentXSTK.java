/*
 * Shows one paged, pull-to-refresh list of dish orders, requested from the "myDishesOrder"
 * endpoint with order_type "0" and order_status "6". onLazyLoad builds the adapter and listeners,
 * then starts the first request. initdata sends the current page. Its callback passes the result
 * to setData, or to setDataFail on error. The fields page and isRefresh are shared by the refresh
 * listener, the load-more listener and both callbacks, so they decide whether a response replaces
 * the list or is appended to it.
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

public class FragmentXSTK extends BaseLazyLoadFragment {


    Unbinder unbinder;


    /**
     * Zero-based page index sent as the "page" parameter; refresh resets it to 0, load-more raises
     * it, and a failed load-more lowers it again.
     */
    int page = 0;
    /**
     * Used only locally to judge whether another page may exist; it is never sent to the server.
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
     * Read by the callback when the response arrives, not when the request is sent, so it reflects
     * the most recent refresh or load-more trigger.
     */
    boolean isRefresh = true;

    @Override
    public void onLazyLoad() {
        initAdapter();
        // Posting queues the spinner and first request on the view's message queue, so they run
        // after the view is attached rather than during this call.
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
        // page is sent as a string, so the first request carries "0", then "1", "2" and so on for
        // each load-more.
        OkHttpUtils.post().url(url)
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("order_type", "0")
                .addParams("order_status", "6")
                .addParams("page", page + "")
                .build().execute(new MyCallBack3(mContext, false, true) {
            @Override
            protected void myResponse(BaseBean bean, int code) {
                // The list is read from the JSON text in bean.getData(); a missing "list" gives
                // null, which setData counts as zero rows.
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
                // Load-more is switched off while page is reset to 0, so a scroll to the bottom
                // cannot raise page before the refresh response arrives; setData switches it back
                // on.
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
                // Advances to the next page before the request; for example, with page 0 shown,
                // the next request asks for page 1.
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
                // A click is ignored when isDoubleClick reports true, so one quick double tap
                // opens the detail screen once.
                if (!NoDoubleClickUtils.isDoubleClick()) {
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
        // A null list and an empty list are handled the same way, with size 0.
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            if (size > 0) {
                Logger.d("是下拉刷新");
                mAdapter.setNewData(data);
                mAdapter.setEnableLoadMore(true);
                mSwipeRefreshLayout.setRefreshing(false);
            } else {
                // On an empty first page, the existing rows are left as they are; the retry click
                // reruns initdata with the current page and isRefresh values.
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
        // With PAGE_SIZE 20, a page of 20 rows keeps load-more open, while 7 rows ends it;
        // isRefresh is passed to loadMoreEnd so the first-page case differs from an appended page.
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
            // Undoes the earlier page++; for example, if page 2 fails, page goes back to 1, so the
            // next load-more asks for page 2 again.
            page--;
            mAdapter.loadMoreFail();
        }
    }
}
