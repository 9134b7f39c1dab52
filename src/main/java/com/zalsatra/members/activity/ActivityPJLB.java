/*
 * Lists reviews page by page in a pull-to-refresh RecyclerView, for one goods when a "goods_index"
 * extra is given. initdata posts the current page field, and its callback hands the parsed list to
 * setData, or calls setDataFail on error. The isRefresh flag, set by the refresh or load-more
 * listener, decides whether the result replaces the list or is appended. page starts at 0, is
 * reset by refresh and raised by load-more. It is lowered again when a load-more fails, so a retry
 * asks for the same page.
 */
package com.zalsatra.members.activity;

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
import com.zalsatra.members.adapter.PJLBAdapter;
import com.zalsatra.members.bean.ApiPJLB;
import com.zalsatra.members.bean.BaseBean;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MovieUtils;
import com.zalsatra.members.net.MyCallBack3;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.members.tools.DataView;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.vondear.rxui.view.RxTitle;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

/**
 * 商品评价列表
 */
public class ActivityPJLB extends ActivityBase {


    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    PJLBAdapter mAdapter;

    /**
     * Overwritten in onCreate; getStringExtra yields null when the extra is absent, and initdata
     * tests that null to pick the endpoint and parameter name.
     */
    private String goods_id = "";
    int page = 0;
    /**
     * A page with fewer rows than this is taken as the last one.
     */
    int PAGE_SIZE = 20;
    boolean isRefresh = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gkpj);
        ButterKnife.bind(this);
        rxTitle.setLeftFinish(mContext);

        goods_id = getIntent().getStringExtra("goods_index");

        initAdapter();

        // Posting defers the first load and its spinner until onCreate has returned and the layout
        // is attached.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                initdata();
            }
        });


    }


    /**
     * Sends the page field as it stands, so callers set page and isRefresh before calling. The
     * callback reads isRefresh when the response arrives, not when the request is sent.
     */
    private void initdata() {

        // Opened without a goods (ActivitySJZX's 公开评价), it lists the merchant's own reviews.
        OkHttpUtils.post().url(Cofig.url(goods_id == null ? "getMerCommentList" : "goods/getCommentList"))
                .addParams("token", MovieUtils.gettk())
                .addParams(goods_id == null ? "merchant_id" : "goods_id", goods_id == null ? DataUtils.SJXX("merchant_id") : goods_id)
                .addParams("page", page + "")
                .build().execute(new MyCallBack3(mContext, false, false) {
            @Override
            protected void myResponse(BaseBean response, int id) {
                // On an unsuccessful response neither setData nor setDataFail runs, so the spinner
                // and load-more state stay as they were.
                if (response.isSuccess()) {
                    List<ApiPJLB> list = JSON.parseArray(response.getData(), ApiPJLB.class);
                    setData(isRefresh, list);
                }
            }

            @Override
            public void myError(Call call, Exception e, int id) {
                Log.d("sadsdad", "myError: " + e.toString());
                setDataFail(isRefresh);
            }
        });


    }


    private void initAdapter() {

        mAdapter = new PJLBAdapter();

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh goes back to the first page and turns load-more off, so scrolling to the
                // end cannot start a page request during the reload. setData turns load-more back
                // on only if rows came back.
                page = 0;
                isRefresh = true;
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
                // The next page is requested after a short delay; if it fails, setDataFail undoes
                // this increment.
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

    private void setData(boolean isRefresh, List<ApiPJLB> list) {

        // A null list counts as zero rows.
        final int size = list == null ? 0 : list.size();
        if (isRefresh) {
            mAdapter.setNewData(list);
            mSwipeRefreshLayout.setRefreshing(false);
            if (size > 0) {
                mAdapter.setEnableLoadMore(true);
            } else {
                // On an empty first page an empty view replaces the list and load-more stays off.
                mAdapter.setEmptyView(DataView.Empty(mContext, ""));
            }
            mSwipeRefreshLayout.setRefreshing(false);

        } else {
            if (size > 0) {
                mAdapter.addData(list);
            }
        }
        // Example with PAGE_SIZE 20: a first page of 7 rows gives loadMoreEnd(true), while any
        // page of 20 rows gives loadMoreComplete, so the adapter may ask for another page.
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    private void setDataFail(boolean isRefresh) {
        if (isRefresh) {
            mAdapter.setEnableLoadMore(true);
            mSwipeRefreshLayout.setRefreshing(false);
            // The empty view's retry calls initdata again, with page unchanged and isRefresh still
            // true.
            mAdapter.setEmptyView(
                    DataView.Empty(mContext, new DataView.MyOnClickListener() {
                        @Override
                        public void onClick() {
                            initdata();
                        }
                    }));
        } else {
            // Undoing the increment from onLoadMoreRequested keeps the next attempt on the page
            // that failed.
            page--;
            mAdapter.loadMoreFail();
        }
    }


}
