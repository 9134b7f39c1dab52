/*
 * Lists mall orders from mallOrderList in pages with pull-to-refresh and load-more, and opens the
 * order detail screen for a tapped row. The reply's data is an ApiDDLB object whose list becomes
 * the rows shown by DDLBAdapter, while type is only sent to the server. initEvent binds the views
 * and reads type, onLazyLoad builds the adapter and starts the first request, and every later
 * request runs through initdata with the shared page and isRefresh fields. Success goes to setData
 * and failure to setDataFail, which together keep page, the spinner and the load-more footer in
 * step.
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

/**
 * 退货列表
 */
public class FragmentSHLB_TH extends BaseLazyLoadFragment {

    private DDLBAdapter mAdapter;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * setData takes a reply shorter than PAGE_SIZE rows as the last page.
     */
    int page = 0, PAGE_SIZE = 20;
    boolean isRefresh = true;
    /**
     * Sent with every request; DDLBAdapter is built without it.
     */
    String type = "0";

    /**
     * @param type 区别标识
     */
    public static FragmentSHLB_TH newInstance(String type) {

        FragmentSHLB_TH fragment = new FragmentSHLB_TH();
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
        // Posted so that the spinner and the first page-0 request run from the view's queue, along
        // the same path a refresh uses.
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
                .url(Cofig.url("mallOrderList"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("type", type)
                .addParams("page", "" + page)
                .build()
                .execute(new MyCallBack3(mContext, false, true) {
                    @Override
                    protected void myResponse(BaseBean bean, int code) {
                        // The rows come from the list field of the parsed ApiDDLB object.
                        List<ApiDDLB.ListBean> list = JSON.parseObject(bean.getData(), ApiDDLB.class).getList();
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

        mAdapter = new DDLBAdapter();
        mAdapter.openLoadAnimation(4);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Refresh restarts from page 0 and keeps load-more off until setData sees rows or
                // setDataFail turns it back on.
                page = 0;
                isRefresh = true;
                mAdapter.setEnableLoadMore(false);
                // 1000 ms pass between the pull and the request.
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

                // The next page is requested after 500 ms; if it fails, setDataFail steps page
                // back, for example from 2 to 1, so the next load-more asks for 2 again.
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
                // The cast matches the ApiDDLB.ListBean rows that setData puts into the adapter.
                ApiDDLB.ListBean item = (ApiDDLB.ListBean) (adapter.getItem(position));
                //进入订单详情
                try {
                    // Taps that NoDoubleClickUtils reports as a double click do nothing.
                    if (NoDoubleClickUtils.isDoubleClick()) {

                    } else {
                        Intent intent = new Intent(getActivity(), ActivityDDXQ.class);
                        // order_status is parsed as an int. For 0 through 6 it is sent as index
                        // together with order_index, so status "4" gives index 4. Any other number
                        // starts the detail screen with neither extra. A null or non-numeric
                        // status makes parseInt throw NumberFormatException, which the catch below
                        // logs without opening anything.
                        switch (Integer.parseInt(item.getOrder_status())) {
                            case 0:
                                intent.putExtra("order_index", item.getOrder_index());
                                intent.putExtra("index", 0);
                                break;
                            case 1:
                                intent.putExtra("order_index", item.getOrder_index());
                                intent.putExtra("index", 1);

                                break;
                            case 2:
                                intent.putExtra("order_index", item.getOrder_index());
                                intent.putExtra("index", 2);
                                break;
                            case 3:
                                intent.putExtra("order_index", item.getOrder_index());
                                intent.putExtra("index", 3);
                                break;
                            case 4:
                                intent.putExtra("order_index", item.getOrder_index());
                                intent.putExtra("index", 4);
                                break;
                            case 5:
                                intent.putExtra("order_index", item.getOrder_index());
                                intent.putExtra("index", 5);
                                break;
                            case 6:
                                intent.putExtra("order_index", item.getOrder_index());
                                intent.putExtra("index", 6);
                                break;
                        }

                        // The intent is built from getActivity() and started by the fragment
                        // itself rather than through mContext.
                        startActivity(intent);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 设置列表数据
     *
     * @param isRefresh 是否下拉刷新
     */
    private void setData(boolean isRefresh, List<ApiDDLB.ListBean> list) {

        // Example: a refresh with 20 rows replaces the list, turns load-more on and calls
        // loadMoreComplete; a later page of 5 is appended and loadMoreEnd(false) ends paging.
        final int size = list == null ? 0 : list.size();
        if (isRefresh) {
            mAdapter.setNewData(list);
            mSwipeRefreshLayout.setRefreshing(false);
            if (size > 0) {
                mAdapter.setEnableLoadMore(true);
            } else {
                // The retry view reruns initdata with page 0 and isRefresh true, left by the
                // refresh or first load that came back empty.
                mAdapter.setEmptyView(DataView.Empty(mContext, new DataView.MyOnClickListener() {
                    @Override
                    public void onClick() {
                        initdata();
                    }
                }));

            }
        } else {
            // A later page with no rows changes nothing here and is ended below because 0 is less
            // than PAGE_SIZE.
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

        // A failed refresh or first load stops the spinner, re-enables load-more and offers retry.
        // A failed load-more steps page back and marks the footer.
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
