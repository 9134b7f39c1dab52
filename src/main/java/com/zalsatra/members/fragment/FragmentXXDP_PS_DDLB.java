/*
 * Shows a paged list of orders from the merMallOrderList endpoint, filtered by the order_type and
 * type strings that newInstance stores in the arguments. onLazyLoad builds the adapter and its
 * listeners, then starts the first request. Pull-to-refresh resets page to 0 and load-more
 * increments it; both call initdata after a Handler delay. initdata records page and isRefresh
 * when it sends, and its callbacks use that record to hand the rows to setData or the failure to
 * setDataFail, which replace or append rows and update the load-more footer. Tapping a row opens
 * ActivityXXDP_DDXQ with extras chosen from the row's order_status.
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
import com.zalsatra.members.activity.ActivityXXDP_DDXQ;
import com.zalsatra.members.adapter.XXDPDDLBAdapter;
import com.zalsatra.members.bean.ApiXXDPDDLB;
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

public class FragmentXXDP_PS_DDLB extends BaseLazyLoadFragment {

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private XXDPDDLBAdapter mAdapter;
    /**
     * Zero-based page index sent as the page parameter. Only three places change it: the refresh
     * listener sets it to 0, the load-more listener raises it by one, and myError lowers it after
     * a failed load-more.
     */
    int page = 0;
    /**
     * A reply with fewer rows than this is taken as the last page. The value is only compared in
     * setData and is never sent to the server.
     */
    int PAGE_SIZE = 20;
    /**
     * Each request reads this field when it is sent, and its response callbacks use that value,
     * so a reply is handled in the mode of the trigger that sent it.
     */
    boolean isRefresh = true;
    /**
     * These "0" defaults apply only when there are no arguments. When arguments exist, initEvent
     * replaces both with the Bundle values, which are null if a key is missing.
     */
    String order_type = "0";
    String type = "0";


    /**
     * Puts both filters in the arguments Bundle so initEvent can read them back, which also works
     * when Android recreates the fragment.
     */
    public static FragmentXXDP_PS_DDLB newInstance(String order_type, String type) {
        FragmentXXDP_PS_DDLB fragmentQBDD = new FragmentXXDP_PS_DDLB();
        Bundle args = new Bundle();
        args.putString("order_type", order_type);
        args.putString("type", type);
        fragmentQBDD.setArguments(args);
        return fragmentQBDD;
    }

    @Override
    protected int setView() {
        return R.layout.fragment_recyclerview;
    }

    @Override
    public void initEvent(View view) {
        // Binds mRecyclerView and mSwipeRefreshLayout, which onLazyLoad and initAdapter use.
        ButterKnife.bind(this, view);
        if (getArguments() != null) {
            order_type = getArguments().getString("order_type");
            type = getArguments().getString("type");
        }
    }

    @Override
    public void onLazyLoad() {
        initAdapter();
        // Posting to the layout delays setRefreshing(true) and the first request until the view
        // has been laid out. On the first load, page and isRefresh still hold 0 and true, so this
        // request is a first-page refresh.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                initdata();
            }
        });

    }

    private void initdata() {
        // These values are recorded before sending. The callbacks compare requestPage with the
        // live page to drop stale replies, and use refresh to choose replace or append. For
        // example, a page 2 load-more that is answered after a pull-to-refresh set page back to 0
        // is ignored.
        final boolean refresh = isRefresh;
        final int requestPage = page;
        OkHttpUtils
                .post()
                .url(Cofig.url("merMallOrderList"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("order_type", order_type)
                .addParams("type", type)
                .addParams("page", page + "")
                .build()
                .execute(new MyCallBack3(mContext, false, true) {
                    @Override
                    protected void myResponse(BaseBean baseBean, int id) {
                        ApiXXDPDDLB json = JSON.parseObject(baseBean.getData(), ApiXXDPDDLB.class);
                        List<ApiXXDPDDLB.ListBean> list = json.getList();
                        if (requestPage != page) {
                            return;
                        }
                        setData(refresh, list);
                    }

                    @Override
                    public void myError(Call call, Exception e, int id) {
                        if (requestPage != page) {
                            return;
                        }
                        // After a failed load-more, page steps back so the next load-more asks for
                        // the same page again. A failed refresh leaves page at 0.
                        if (!refresh) {
                            page--;
                        }
                        setDataFail(refresh);
                    }
                });
    }

    /**
     * 初始化加载更多等
     */
    private void initAdapter() {
        mAdapter = new XXDPDDLBAdapter();
        mAdapter.openLoadAnimation(4);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        //设置下拉刷新
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 0;
                isRefresh = true;
                //下拉刷新时先关闭上拉加载更多
                mAdapter.setEnableLoadMore(false);
                // initdata runs after 1000 ms on the main thread and reads page and isRefresh only
                // then, not at the moment of the swipe.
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
                // page is advanced before the delayed request, so initdata sends the next page
                // number. If that request fails, myError undoes the increment.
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

        //item点击事件
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's order_status string is parsed as an int. A non-numeric or null status
                // throws NumberFormatException, which the catch below logs, and no screen opens.
                ApiXXDPDDLB.ListBean listBean = (ApiXXDPDDLB.ListBean) adapter.getItem(position);
                try {
                    if (NoDoubleClickUtils.isDoubleClick() == false) {
                        Intent intent = new Intent(getActivity(), ActivityXXDP_DDXQ.class);
                        //根据订单状态传递详情页的 index
                        switch (Integer.parseInt(listBean.getOrder_status())) {
                            case 0:
                                intent.putExtra("order_index", listBean.getOrder_index());
                                intent.putExtra("index", 0);
                                break;
                            case 1:
                                intent.putExtra("order_index", listBean.getOrder_index());
                                intent.putExtra("index", 1);
                                break;
                            case 2:
                                intent.putExtra("order_index", listBean.getOrder_index());
                                intent.putExtra("index", 2);
                                break;
                            case 3:
                                intent.putExtra("order_index", listBean.getOrder_index());
                                intent.putExtra("index", 3);
                                break;
                            case 4:
                                intent.putExtra("order_index", listBean.getOrder_index());
                                intent.putExtra("index", 4);
                                break;
                            case 5:
                                intent.putExtra("order_index", listBean.getOrder_index());
                                intent.putExtra("index", 5);
                                break;
                            case 6:
                                intent.putExtra("order_index", listBean.getOrder_index());
                                intent.putExtra("index", 6);
                                break;
                            default:
                                break;
                        }
                        startActivity(intent);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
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
    private void setData(boolean isRefresh, List<ApiXXDPDDLB.ListBean> list) {
        // A null list counts as zero rows, so it takes the same paths as an empty page.
        int size = list == null ? 0 : list.size();
        // On refresh the list replaces all rows and the spinner stops. Load-more is enabled again
        // only if rows came back. Otherwise the empty view is shown, and its retry calls initdata
        // with whatever page and mode are current.
        if (isRefresh) {
            mAdapter.setNewData(list);
            mSwipeRefreshLayout.setRefreshing(false);
            //设置可以加载更多
            if (size > 0) {
                mAdapter.setEnableLoadMore(true);
            } else {
                mAdapter.setEmptyView(DataView.Empty(mContext, new DataView.MyOnClickListener() {
                    @Override
                    public void onClick() {
                        initdata();
                    }
                }));
            }
        } else {
            // On load-more, an empty page adds nothing, and the size check below ends paging.
            if (size > 0) {
                mAdapter.addData(list);
            }
        }
        // With PAGE_SIZE 20, a full page of 20 rows marks the load as complete, so another
        // load-more can fire. Any 0 to 19 rows ends load-more; for example, 12 rows on page 3
        // means there are no more pages.
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    /**
     * A failed refresh stops the spinner, enables load-more again and shows the retry view. A
     * failed load-more only marks the footer as failed, because myError has already stepped page
     * back.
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
            mAdapter.loadMoreFail();
        }
    }
}
