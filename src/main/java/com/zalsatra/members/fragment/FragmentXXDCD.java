/*
 * Shows one paged, pull-to-refresh list of dish orders from "myDishesOrder", filtered by
 * order_type "1" and order_status "5", and opens ActivityXXDDXQ for a tapped row. onLazyLoad sets
 * up the adapter and listeners, then posts the first request. initdata's callback parses ApiXXDDLB
 * and calls setData, or calls setDataFail on error. The fields page and isRefresh are shared by
 * the listeners and callbacks and decide whether results replace the list or extend it.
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

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class FragmentXXDCD extends BaseLazyLoadFragment {


    /**
     * Result of ButterKnife.bind in initEvent; the bound views below are only usable after that
     * call.
     */
    Unbinder unbinder;


    /**
     * Page index starting at 0; refresh resets it, load-more increments it, and setDataFail
     * decrements it after a failed load-more.
     */
    int page = 0;
    /**
     * Compared against each response's row count; a shorter page means the list has ended.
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
     * Starts true so the first request replaces the empty list; the callbacks read it when the
     * response arrives.
     */
    boolean isRefresh = true;

    @Override
    public void onLazyLoad() {
        initAdapter();
        // Posted so that showing the spinner and sending the first request happen after the view
        // is attached.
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
        OkHttpUtils.post().url(url)
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("order_type", "1")
                .addParams("order_status", "5")
                .addParams("page", page + "")
                .build().execute(new MyCallBack3(mContext, false, true) {
            @Override
            protected void myResponse(BaseBean bean, int code) {
                // Parses the JSON text in bean.getData() as ApiXXDDLB; if it has no list, setData
                // receives null and treats it as zero rows.
                List<ApiXXDDLB.ListBean> data = JSON.parseObject(bean.getData(), ApiXXDDLB.class).getList();
                setData(isRefresh, data);
            }

            @Override
            public void myError(Call call, Exception e, int id) {
                setDataFail(isRefresh);
            }
        });
    }

    private XXDDLBAdapter mAdapter;

    private void initAdapter() {
        mAdapter = new XXDDLBAdapter();
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 0;
                isRefresh = true;
                // Load-more is disabled until the refresh result arrives, so it cannot raise page
                // while page is being reset to 0; setData or setDataFail enables it again.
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
                // Moves to the next page before sending; after page 0, the request carries "1".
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
                // Skips the tap when isDoubleClick reports true, so a fast double tap opens one
                // detail screen.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    ApiXXDDLB.ListBean item = (ApiXXDDLB.ListBean) adapter.getItem(position);
                    Intent intent = new Intent(mContext, ActivityXXDDXQ.class);
                    intent.putExtra("mer_order_index", item.getMer_order_index());
                    startActivity(intent);

                }
            }
        });
    }


    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private void setData(boolean isRefresh, List<ApiXXDDLB.ListBean> data) {
        // Null and empty lists both give size 0.
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            if (size > 0) {
                Logger.d("是下拉刷新");
                mAdapter.setNewData(data);
                mAdapter.setEnableLoadMore(true);
                mSwipeRefreshLayout.setRefreshing(false);
            } else {
                // Replaces the rows with a new empty list rather than null, so an empty refresh
                // clears the old orders before the empty view and its retry action are attached.
                mAdapter.setNewData(new ArrayList<ApiXXDDLB.ListBean>());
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
        // Example: 20 rows keep load-more open through loadMoreComplete, while 5 rows end it
        // through loadMoreEnd, whose argument is true only for a first page or refresh.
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
            // Re-enables the load-more that the refresh listener turned off, then shows the empty
            // view with a retry that reruns initdata.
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
            // Undoes the page++ from the load-more listener; if page 3 fails, page returns to 2,
            // so the next attempt asks for 3 again.
            page--;
            mAdapter.loadMoreFail();
        }
    }
}
