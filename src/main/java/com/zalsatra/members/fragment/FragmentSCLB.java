/*
 * Shows a paged, pull-to-refresh list of collected entries fetched from goods/getCollectList,
 * where the type argument sets both the request filter and where a tapped row leads. initEvent
 * binds the views and reads type, then onLazyLoad builds the adapter and starts the first request
 * with the spinner showing. Every request goes through initdata, which sends the shared page and
 * type fields; its callback hands the reply to setData or setDataFail using the current isRefresh
 * field. Refresh resets page to 0, load-more adds one, and a failed load-more takes one away, so
 * the next attempt asks for the same page again.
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
import com.zalsatra.members.activity.ActivityXXDP;
import com.zalsatra.members.adapter.SCLBAdapter;
import com.zalsatra.members.bean.ApiSCLB;
import com.zalsatra.members.bean.BaseBean;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MovieUtils;
import com.zalsatra.members.net.MyCallBack3;
import com.zalsatra.members.tools.DataView;
import com.zalsatra.mylibrary.SwipeItemLayout;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

public class FragmentSCLB extends BaseLazyLoadFragment {

    private SCLBAdapter mAdapter;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * page is zero-based and is sent as text; setData treats any reply shorter than PAGE_SIZE as
     * the last page.
     */
    int page = 0, PAGE_SIZE = 20;
    /**
     * Set by the refresh and load-more listeners before their delayed request and read by the
     * callback when the reply arrives, not when the request is sent; it starts true, so the first
     * load is handled like a refresh.
     */
    boolean isRefresh = true;
    /**
     * Stays "0" when no arguments are set; it is sent with every request and also passed to
     * SCLBAdapter.
     */
    String type = "0";

    /**
     * @param type 区别标识
     */
    public static FragmentSCLB newInstance(String type) {

        FragmentSCLB fragment = new FragmentSCLB();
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
        // Posting defers the spinner and the first request until the view's queue runs them; the
        // first load then takes the refresh path with page 0.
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
                .url(Cofig.url("goods/getCollectList"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("type", type)
                .addParams("page", "" + page)
                .build()
                .execute(new MyCallBack3(mContext, false, true) {
                    @Override
                    protected void myResponse(BaseBean bean, int code) {
                        // The data field is parsed as a JSON array of ApiSCLB; setData counts a
                        // null list as size 0.
                        List<ApiSCLB> list = JSON.parseArray(bean.getData(), ApiSCLB.class);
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

        mAdapter = new SCLBAdapter(type);
        mAdapter.openLoadAnimation(4);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(mContext));
        mRecyclerView.setAdapter(mAdapter);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Load-more is switched off so the footer cannot fire while page is being reset;
                // setData turns it back on only when the new first page has rows, and setDataFail
                // turns it on in every refresh failure.
                page = 0;
                isRefresh = true;
                mAdapter.setEnableLoadMore(false);
                // The request is sent 1000 ms after the pull, using the page 0 and isRefresh true
                // set above.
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

                // Moves to the next page, for example from 0 to 1 after a full first page of 20,
                // and sends the request after 500 ms.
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

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ApiSCLB item = (ApiSCLB) (adapter.getItem(position));
                // Rows of type "0" open nothing; type "1" opens the supplier shop with the row's
                // collect_data_id, and any other type opens the merchant page with that id.
                if (!"0".equals(type)) {
                    if ("1".equals(type)) {
                        //进入供应商店铺
                        Intent intent = new Intent(mContext, ActivityDPZY.class);
                        intent.putExtra("supplier_id", item.getCollect_data_id());
                        mContext.startActivity(intent);
                    } else {
                        //进入商户
                        Intent intent2 = new Intent(mContext, ActivityXXDP.class);
                        intent2.putExtra("merchant_id", item.getCollect_data_id());
                        mContext.startActivity(intent2);
                    }
                }
            }
        });
    }

    /**
     * 设置列表数据
     *
     * @param isRefresh 是否下拉刷新
     */
    private void setData(boolean isRefresh, List<ApiSCLB> list) {

        // Example: a refresh returning 20 rows replaces the list, turns load-more on and calls
        // loadMoreComplete; a load-more returning 7 appends them and calls loadMoreEnd(false); an
        // empty refresh shows the retry view and calls loadMoreEnd(true).
        final int size = list == null ? 0 : list.size();
        if (isRefresh) {
            mAdapter.setNewData(list);
            mSwipeRefreshLayout.setRefreshing(false);
            if (size > 0) {
                mAdapter.setEnableLoadMore(true);
            } else {
                // The retry view calls initdata directly, reusing the current page and isRefresh,
                // which are 0 and true after a refresh or the first load.
                mAdapter.setEmptyView(DataView.Empty(mContext, new DataView.MyOnClickListener() {
                    @Override
                    public void onClick() {
                        initdata();
                    }
                }));

            }
        } else {
            // An empty later page adds nothing here, and the footer is still ended below because 0
            // is less than PAGE_SIZE.
            if (size > 0) {
                mAdapter.addData(list);
            }
        }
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

        // Failure on a refresh or on the first load re-enables load-more, stops the spinner and
        // shows the retry view. A failed load-more steps page back and marks the footer as failed.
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
