/*
 * Lists orders of every status, paged and refreshable, from the "myDishesOrder" endpoint. It sends
 * order_type "0" and no order_status filter. onLazyLoad builds the adapter and listeners, then
 * posts the first page-0 request with the spinner shown. The fields page and isRefresh are set by
 * the pull-to-refresh and load-more listeners, read by initdata when it builds the request, and
 * read again by the callbacks to pick setData or setDataFail behaviour. Tapping a row opens
 * ActivityXSDDXQ with its mer_order_index.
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
 * 销售的全部订单fagment
 */
public class FragmentXSQBDD extends BaseLazyLoadFragment {

    /**
     * Keeps the ButterKnife binding made in initEvent, which assigns mRecyclerView and
     * mSwipeRefreshLayout.
     */
    Unbinder unbinder;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    public FragmentXSQBDD() {

    }


    @Override
    protected int setView() {
        return R.layout.fragment_qbdd;
    }

    /**
     * Zero-based page sent to the server. It is set to 0 by refresh, incremented before load-more
     * and decremented when load-more fails.
     */
    int page = 0;
    /**
     * The page counts as full only at 20 rows or more; this value is compared with the returned
     * size and never sent.
     */
    int PAGE_SIZE = 20;//每页条数
    /**
     * True means the answer replaces the list and stops the spinner; false means it is appended.
     * It starts true so the first lazy load behaves as a refresh.
     */
    boolean isRefresh = true;

    @Override
    public void initEvent(View view) {
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onLazyLoad() {
        // Creating the adapter first matters because the posted request's callbacks call methods
        // on mAdapter.
        initAdapter();
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                // Shows the spinner by code, since no swipe gesture started this first load.
                mSwipeRefreshLayout.setRefreshing(true);
                initdata();
            }
        });
    }


    /**
     * 获取所有的订单
     */
    private void initdata() {

        // Sends the token, device and current page. The listeners change page and isRefresh just
        // before calling this.
        OkHttpUtils.post().url(Cofig.url("myDishesOrder"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("order_type", "0")
                .addParams("page", "" + page).build()
                .execute(new MyCallBack3(mContext, false, true) {
                    @Override
                    protected void myResponse(BaseBean bean, int index) {

                        ApiXSDDLB apiXSDDLB = JSON.parseObject(bean.getData(), ApiXSDDLB.class);

                        // getList may give null, which setData counts as an empty page.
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
                // Load-more stays off until setData or setDataFail turns it back on for this
                // refresh.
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
                // The increment comes before the request, so the first load-more after page 0 asks
                // for page 1.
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
                // A tap that NoDoubleClickUtils counts as a double click is ignored, avoiding
                // duplicate detail screens.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    ApiXSDDLB.ListBean listBean = (ApiXSDDLB.ListBean) adapter.getItem(position);
                    Intent intent = new Intent(mContext, ActivityXSDDXQ.class);
                    // The order's index travels to the detail screen under "mer_order_index".
                    intent.putExtra("mer_order_index", listBean.getMer_order_index());
                    startActivity(intent);
                }
            }
        });

    }


    /**
     * A refresh with rows replaces the list and re-enables load-more. A refresh without rows shows
     * the empty view, and a load-more adds rows only when some arrived. The final check against
     * PAGE_SIZE then decides whether paging continues.
     */
    private void setData(boolean isRefresh, List<ApiXSDDLB.ListBean> data) {

        // A null list is sized 0 so the PAGE_SIZE check still runs.
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {//下拉刷新和 首次进入
            if (size > 0) {
                Logger.d("是下拉刷新");
                mAdapter.setNewData(data);
                mAdapter.setEnableLoadMore(true);
                mSwipeRefreshLayout.setRefreshing(false);
            } else {//首次进入和下拉刷新没有数据时显示空数据布局
                // The retry runs initdata with page 0 and isRefresh true, repeating the refresh.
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
            // Example: a refresh with 5 rows gives 5 < 20 and loadMoreEnd(true). A load-more with
            // 0 rows gives loadMoreEnd(false). With 20 rows loadMoreComplete runs, and scrolling
            // to the end requests page + 1.
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            Logger.d("显示更多数据布局");
            mAdapter.loadMoreComplete();
        }

    }

    /**
     * A refresh failure re-enables load-more, which onRefresh had turned off. A failed load-more
     * lowers page back, so the retry fetches the same page again.
     */
    private void setDataFail(boolean isRefresh) {
        //首次进入和下拉刷新时数据加载错误显示错误布局
        if (isRefresh) {
            Logger.d("首次进入和下拉刷新时数据加载错误显示错误布局");
            mAdapter.setEnableLoadMore(true);
            mSwipeRefreshLayout.setRefreshing(false);
            // Retry reuses the failed refresh's page 0 and isRefresh true.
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
