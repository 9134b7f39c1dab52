/*
 * Shows a paged, pull-to-refresh list of the user's score details or recharge records, chosen by
 * the "type" extra: "0" titles the screen as score details, and any other value titles it as
 * recharge records. Each request posts the token, type and page to personal/userCouponChange. The
 * page starts at 0, a refresh resets it and a load-more step increments it. Replies go to setData
 * and failures to setDataFail, and both read isRefresh to decide whether rows are replaced or
 * appended.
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
import com.zalsatra.members.adapter.RechargeRecordAdapter;
import com.zalsatra.members.bean.BaseBean;
import com.zalsatra.members.bean.RechargeRecordBean;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MovieUtils;
import com.zalsatra.members.net.MyCallBack3;
import com.zalsatra.members.tools.DataView;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.vondear.rxui.view.RxTitle;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

public class ActivityRechargeRecord extends ActivityBase {

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    private String goods_id = "";
    RechargeRecordAdapter mAdapter;
    /**
     * Zero-based page of the next request; setDataFail steps it back after a failed load-more so
     * the retry asks for the same page.
     */
    int page = 0;
    /**
     * Used only on the client: a reply shorter than this ends paging.
     */
    int PAGE_SIZE = 20;
    /**
     * True while the pending request is for the first page, false for a load-more request.
     */
    boolean isRefresh = true;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gkpj);
        ButterKnife.bind(this);
        rxTitle.setLeftFinish(mContext);
        type = getIntent().getStringExtra("type");
        if (type.equals("0")) {
            rxTitle.setTitle("积分明细");
        } else {
            rxTitle.setTitle("充值记录");
        }
        initAdapter();
        // Posted so the spinner is switched on once the layout is attached, and the first page is
        // then requested.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                initdata();
            }
        });
    }

    private void initdata() {
        OkHttpUtils.post().url(Cofig.url("personal/userCouponChange"))
                .addParams("token", MovieUtils.gettk())
                .addParams("type", type)
                .addParams("page", page + "")
                .build()
                .execute(new MyCallBack3(mContext, false, false) {
                    @Override
                    protected void myResponse(BaseBean o, int id) {
                        Log.d("sssss", "myResponse: " + o.toString());
                        // An unsuccessful reply is handled the same way as a network error.
                        if (o.isSuccess()) {
                            RechargeRecordBean o1 = JSON.parseObject(o.getData(), RechargeRecordBean.class);
                            setData(isRefresh, o1.getList());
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
        mAdapter = new RechargeRecordAdapter();
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 0;
                isRefresh = true;
                // Load-more is turned off while the refresh runs; the request follows 1000 ms
                // later.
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
                // The next page is requested after a 500 ms delay.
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

    private void setData(boolean isRefresh, List<RechargeRecordBean.ListEntity> o1) {
        // A null list counts as zero rows, so it shows the empty view on refresh and ends paging.
        final int size = o1 == null ? 0 : o1.size();
        if (isRefresh) {
            // A refresh replaces all rows; load-more is enabled only when the first page has rows,
            // otherwise the empty view is shown.
            mAdapter.setNewData(o1);
            mSwipeRefreshLayout.setRefreshing(false);
            if (size > 0) {
                mAdapter.setEnableLoadMore(true);
            } else {
                if (type.equals("0")) {
                    mAdapter.setEmptyView(DataView.Empty(mContext, ""));
                } else {
                    mAdapter.setEmptyView(DataView.Empty(mContext, ""));
                }
            }
            mSwipeRefreshLayout.setRefreshing(false);
        } else {
            // Load-more replies are appended, and an empty one adds nothing.
            if (size > 0) {
                mAdapter.addData(o1);
            }
        }
        // Example: a full reply of 20 rows calls loadMoreComplete, so scrolling can fetch another
        // page; page 3 returning 7 rows calls loadMoreEnd(false), and paging stops.
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    private void setDataFail(boolean isRefresh) {
        if (isRefresh) {
            // A failed refresh stops the spinner and shows an empty view whose click repeats the
            // same request.
            mAdapter.setEnableLoadMore(true);
            mSwipeRefreshLayout.setRefreshing(false);
            mAdapter.setEmptyView(DataView.Empty(mContext, new DataView.MyOnClickListener() {
                @Override
                public void onClick() {
                    initdata();
                }
            }));
        } else {
            // The page number is rolled back so the next load-more attempt asks for the failed
            // page again.
            page--;
            mAdapter.loadMoreFail();
        }
    }
}
