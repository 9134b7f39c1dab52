/*
 * Shows a paged list of orders, fetched from "myDishesOrder" with order_type "0" and order_status
 * "1". Pull-to-refresh reloads from page 0, and scrolling to the end asks the adapter for the next
 * page. Every request records whether it was a refresh or a load-more, and its result is dropped
 * if the mode has changed since it was sent. setData and setDataFail then decide whether to
 * replace or append, and whether more pages may follow. Tapping an item opens ActivityXSDDXQ with
 * that order's index.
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

public class FragmentXSDJD extends BaseLazyLoadFragment {
    Unbinder unbinder;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Zero-based page index sent as "page". It goes up on load-more, is reset on refresh and goes
     * back down when a load-more fails.
     */
    int page = 0;
    /**
     * A response shorter than this is treated as the last page.
     */
    int PAGE_SIZE = 20;
    /**
     * The mode of the most recent request. initdata copies it into a snapshot, and responses
     * compare that snapshot against this field.
     */
    boolean isRefresh = true;
    private XSDDLBAdapter mAdapter;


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
        // The adapter and its listeners must exist before the first request, because setData and
        // setDataFail use mAdapter.
        initAdapter();
        // Posting waits until the layout is attached, so the spinner actually shows. The first
        // load runs as a refresh because isRefresh starts true and page starts at 0.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                initdata();
            }
        });
    }

    private void initdata() {
        // Snapshot of the mode. For example, if a load-more is in flight and the user pulls to
        // refresh, isRefresh becomes true, and the load-more's result (snapshot false) is
        // discarded instead of being appended.
        final boolean refresh = isRefresh;
        OkHttpUtils.post().url(Cofig.url("myDishesOrder")).addParams("token", MovieUtils.gettk())
                .addParams("device",MovieUtils.getDevice()).addParams("order_type","0").
                addParams("order_status","1")
                .addParams("page", page + "")
                .build().execute(new MyCallBack3(mContext, false, true) {
            @Override
            protected void myResponse(BaseBean bean, int id) {
                    if (refresh != isRefresh) {
                        return;
                    }
                    List<ApiXSDDLB.ListBean> list = JSON.parseObject(bean.getData(), ApiXSDDLB.class).getList();
                    setData(refresh, list);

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
        mAdapter = new XSDDLBAdapter();
        //第一步，设置下拉刷新，上啦加载
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 0;
                isRefresh = true;
                mAdapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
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
                // The page counter moves forward before the request. If the request fails,
                // setDataFail moves it back.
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


        //第二步，设置加载动画
        mAdapter.openLoadAnimation(4);

        //第三步，设置Adapter
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    ApiXSDDLB.ListBean item = (ApiXSDDLB.ListBean) adapter.getItem(position);
                    Intent intent = new Intent(mContext, ActivityXSDDXQ.class);
                    intent.putExtra("mer_order_index",item.getMer_order_index());
                    startActivity(intent);
                }
            }
        });
    }


    /**
     * The isRefresh parameter shadows the field and holds the snapshot taken when the request was
     * sent.
     */
    private void setData(boolean isRefresh, List<ApiXSDDLB.ListBean> list) {
        int size = list == null ? 0 : list.size();


        if (isRefresh) {
            if (size > 0) {
                Logger.d("是下拉刷新");
                mAdapter.setNewData(list);
                mAdapter.setEnableLoadMore(true);
                mSwipeRefreshLayout.setRefreshing(false);

            } else {
                mAdapter.setNewData(null);
                // The retry calls initdata with the current page and mode, which after an empty
                // refresh means page 0 as a refresh.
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
                mAdapter.addData(list);
            }
        }
        // For example, 20 items call loadMoreComplete so another page can be requested, while 7
        // items (or an empty page) end paging through loadMoreEnd.
        if (size < PAGE_SIZE) {
            Logger.d("不够一页就不显示没有更多数据布局");
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            Logger.d("显示更多数据布局");
            mAdapter.loadMoreComplete();
        }

    }


    /**
     * On a refresh failure, load-more is turned back on, the spinner stops and a retry view is
     * shown. On a load-more failure, nothing is shown in the list itself.
     */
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
            // Undoes the increment made in onLoadMoreRequested, so the next attempt asks for the
            // same page again.
            page--;
            mAdapter.loadMoreFail();
        }
    }

}
