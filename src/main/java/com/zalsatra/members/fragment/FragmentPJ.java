/*
 * Shows a merchant's comments from the "getMerCommentList" endpoint as a paged list with
 * pull-to-refresh. newInstance stores the merchant id under "type". initEvent binds the views and
 * builds the adapter, then posts a task to the refresh layout that shows the spinner and fetches
 * page 0. Refresh and load-more set the shared page and isRefresh fields before calling initdata
 * again. The callback passes the parsed list to setData, or reports a failure to setDataFail, and
 * both update the list and its load-more footer.
 */
package com.zalsatra.members.fragment;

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
import com.zalsatra.members.adapter.PJLBAdapter;
import com.zalsatra.members.bean.ApiPJLB;
import com.zalsatra.members.bean.BaseBean;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MovieUtils;
import com.zalsatra.members.net.MyCallBack3;
import com.zalsatra.members.tools.DataView;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

public class FragmentPJ extends BaseLazyLoadFragment {
    PJLBAdapter mAdapter;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    int page = 0;
    int PAGE_SIZE = 20;

    boolean isRefresh = true;
    /**
     * This holds the merchant id, which is sent as "merchant_id"; the request's own "type"
     * parameter is the literal "0".
     */
    String type = "";

    public static FragmentPJ newInstance(String type) {
        FragmentPJ fragment = new FragmentPJ();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    
    @Override
    public void initEvent(View view) {
        // Without arguments nothing is bound, no adapter is built and no request is sent, so the
        // list stays empty.
        if (getArguments() != null) {
            type = getArguments().getString("type");
            ButterKnife.bind(this, view);
            initAdapter();
            // Posting defers setRefreshing(true) and the first request to the layout's message
            // queue, so the spinner shows while page 0 loads.
            mSwipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    mSwipeRefreshLayout.setRefreshing(true);
                    initdata();
                }
            });
        }
    }

    private void initdata() {
        OkHttpUtils.post().url(Cofig.url("getMerCommentList"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("merchant_id", type)
                .addParams("page", page + "")
                .addParams("type", "0")
                .build().execute(new MyCallBack3(mContext, false, false) {
            @Override
            protected void myResponse(BaseBean baseBean, int id) {

                // When isSuccess is false, the response is handled like a failed request, so the
                // spinner and the load-more footer are reset.
                if( baseBean.isSuccess()) {
                    // The data string is parsed as a JSON array of ApiPJLB entries.
                    List<ApiPJLB> apiPJLBList = JSON.parseArray(baseBean.getData(), ApiPJLB.class);
                    setData(isRefresh, apiPJLBList);
                } else {
                    setDataFail(isRefresh);
                }
            }

            @Override
            public void myError(Call call, Exception e, int id) {
                setDataFail(isRefresh);
            }
        });
    }

    private void initAdapter() {
        mAdapter = new PJLBAdapter();
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 0;
                isRefresh = true;
                // Load-more is switched off while page 0 is fetched, and setData turns it back on
                // when the refresh brings items.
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
                // page is raised before the request, and setDataFail lowers it after a failure, so
                // a retry asks for the same page.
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

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    private void setData(boolean isRefresh, List<ApiPJLB> dataList) {
        // A null list counts as zero items.
        int size = dataList == null ? 0 : dataList.size();
        if (isRefresh) {
            mAdapter.setNewData(dataList);
            mSwipeRefreshLayout.setRefreshing(false);
            if (size > 0) {
                mAdapter.setEnableLoadMore(true);
            } else {
                // An empty first page shows a placeholder with no retry click, unlike the
                // placeholder used on failure.
                mAdapter.setEmptyView(DataView.Empty(mContext, ""));
            }
            mSwipeRefreshLayout.setRefreshing(false);
        } else {
            if (size > 0) {
                mAdapter.addData(dataList);
            }
        }
        // For example, a load-more with 20 comments calls loadMoreComplete, while one with 3
        // comments calls loadMoreEnd(false).
        if (size < PAGE_SIZE) {
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }


    /**
     * A failed refresh shows the empty view with a retry. A failed load-more steps the page back
     * and marks the footer as failed.
     */
    private void setDataFail(boolean isRefresh) {
        if (isRefresh) {
            // This restores the load-more that onRefresh turned off, so the footer works again
            // once a retry succeeds.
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
    public void onLazyLoad() {

    }

    @Override
    protected int setView() {
        return R.layout.fragment_pj;
    }
}
