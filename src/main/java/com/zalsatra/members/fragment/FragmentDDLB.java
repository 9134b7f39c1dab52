/*
 * Shows a paged list of mall orders of one type in a swipe-to-refresh RecyclerView, and opens an
 * order's details on tap. newInstance puts the type in the arguments bundle, and initEvent reads
 * it back. onLazyLoad then builds the adapter and sends the first request. Every request goes
 * through initdata, which posts the type and the current page to mallOrderList. setData or
 * setDataFail then replace the list or append to it, depending on whether the request was a
 * refresh. A swipe resets page to 0, load-more steps it up, and a failed load-more steps it back
 * so the same page is asked for again.
 */
package com.zalsatra.members.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.zalsatra.members.R;
import com.zalsatra.members.activity.ActivityDDXQ;
import com.zalsatra.members.adapter.DDLBAdapter;
import com.zalsatra.members.bean.ApiDDLB;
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

public class FragmentDDLB extends BaseLazyLoadFragment {


    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    private DDLBAdapter mAdapter;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Zero-based page index sent to the server.
     */
    int page = 0;
    /**
     * With 20 rows a page leaves the footer ready for the next page; with 7 rows paging is ended.
     */
    int PAGE_SIZE = 20;
    /**
     * initdata reads this when a request is sent, and it decides whether setData and
     * setDataFail replace the list or append to it.
     */
    boolean isRefresh = true;
    String type = "0";
    /**
     * Taken from the latest response and handed both to the adapter and to the order-detail
     * screen.
     */
    private String user_coupon;

    public static FragmentDDLB newInstance(String type) {
        FragmentDDLB fragmentDDLB = new FragmentDDLB();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragmentDDLB.setArguments(bundle);
        return fragmentDDLB;
    }

    @Override
    protected int setView() {
        return R.layout.fragment_recyclerview;
    }

    @Override
    public void initEvent(View view) {
        ButterKnife.bind(this, view);
        // Without arguments, type keeps its default of "0".
        if (getArguments() != null)
            type = getArguments().getString("type");
    }

    @Override
    public void onLazyLoad() {
        initAdapter();
        // setRefreshing runs from the view's message queue after the current work, so the spinner
        // and the first request start once the layout is set up.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                initdata();
            }
        });
    }


    private void initdata() {
        // The mode is captured at send time so the response is handled as the kind of request that
        // produced it, even if isRefresh changes meanwhile.
        final boolean refresh = isRefresh;
        OkHttpUtils.post().url(Cofig.url("mallOrderList"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("type", type)
                .addParams("page", page + "").build().
                execute(new MyCallBack3(mContext, false, true) {
                    @Override
                    protected void myResponse(BaseBean bean, int index) {
                        // A load-more answer that arrives after a refresh has begun is dropped, so
                        // its rows aren't appended to the new first page.
                        if (!refresh && isRefresh) return;
                        Log.d("ddddd", "myResponse: " + bean.toString());
                        ApiDDLB apiDDLB = JSON.parseObject(bean.getData(), ApiDDLB.class);
                        user_coupon = apiDDLB.getUser_coupon();
                        List<ApiDDLB.ListBean> list = apiDDLB.getList();
                        mAdapter.setUser_coupon(user_coupon);
                        setData(refresh, list);
                    }

                    @Override
                    public void myError(Call call, Exception e, int index) {
                        // The same guard applies to errors, so a stale load-more failure doesn't
                        // decrement the page that a refresh has just reset.
                        if (!refresh && isRefresh) return;
                        setDataFail(refresh);

                    }
                });
    }

    private void initAdapter() {
        mAdapter = new DDLBAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        // A reload asked for by the adapter goes straight to initdata, without the spinner, the
        // delay or the disabling of load-more that a swipe uses.
        mAdapter.setUpdateStates(new DDLBAdapter.updateStates() {
            @Override
            public void updateState() {
                Log.d("dfdfdf", "updateState: ");
                // Reloads the list from the first page as a refresh.
                page = 0;
                isRefresh = true;
                initdata();
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 0;
                isRefresh = true;
                // Load-more stays off while a refresh runs; setData or setDataFail switch it back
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
                // Taps that NoDoubleClickUtils reports as double clicks are ignored.
                if (!NoDoubleClickUtils.isDoubleClick()){
                    ApiDDLB.ListBean listBean = (ApiDDLB.ListBean) adapter.getItem(position);
                    Intent intent = new Intent(getActivity(), ActivityDDXQ.class);
                    intent.putExtra("order_index", listBean.getOrder_index());
                    intent.putExtra("order_coupon", listBean.getOrder_coupon());
                    // This is the value from the latest response, not from the tapped row.
                    intent.putExtra("user_coupon", user_coupon);
                    intent.putExtra("order_type", listBean.getOrder_type());
                    intent.putExtra("me", listBean.getMe());
                    startActivity(intent);
                }
            }
        });


    }


    private void setData(boolean isRefresh, List<ApiDDLB.ListBean> data) {
        // A null list counts as empty.
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            mAdapter.setNewData(data);
            mSwipeRefreshLayout.setRefreshing(false);
            if (size > 0) mAdapter.setEnableLoadMore(true);
            else {
                // With no rows after a refresh, the empty view's click reruns initdata with the
                // current page and mode.
                mAdapter.setEmptyView(DataView.Empty(mContext, new DataView.MyOnClickListener() {
                    @Override
                    public void onClick() {
                        initdata();
                    }
                }));
            }
        } else {
            // An empty load-more page adds nothing but still ends paging below.
            if (size > 0) {
                mAdapter.addData(data);
            }
        }
        // With PAGE_SIZE 20, a page of 20 rows calls loadMoreComplete so another page may be
        // requested, while 0 to 19 rows call loadMoreEnd with the refresh flag passed on.
        if (size < PAGE_SIZE) {
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    /**
     * A failed refresh re-enables load-more, stops the spinner and sets a retry empty view. A
     * failed load-more steps the page back and marks the footer as failed.
     */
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
            // If page 3 fails, page drops back to 2, and the next load-more asks for 3 again.
            page--;
            mAdapter.loadMoreFail();
        }
    }

}
