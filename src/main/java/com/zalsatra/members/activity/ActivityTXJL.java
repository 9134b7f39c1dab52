/*
 * Shows a paged list of withdrawal records loaded from the getCashList endpoint, with
 * pull-to-refresh and load-more. onCreate builds the adapter and its listeners, then starts the
 * first request with the refresh spinner showing. The refresh and load-more listeners change the
 * shared page and isRefresh fields before calling initdata. Its callback hands the parsed list to
 * setData, or calls setDataFail on error. Both read isRefresh at reply time to decide whether to
 * replace the list or append to it.
 */
package com.zalsatra.members.activity;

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
import com.zalsatra.members.adapter.TXJLAdapter;
import com.zalsatra.members.bean.ApiTXJL;
import com.zalsatra.members.bean.BaseBean;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MovieUtils;
import com.zalsatra.members.net.MyCallBack3;
import com.zalsatra.members.tools.DataView;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.zalsatra.mylibrary.adapter.base.listener.OnItemClickListener;
import com.vondear.rxui.view.RxTitle;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

public class ActivityTXJL extends ActivityBase {
    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private TXJLAdapter mAdapter;
    /**
     * Zero-based page index sent to the server. It is reset to 0 on refresh and incremented on
     * load-more. It is decremented again when a load-more fails, so the retry asks for the same
     * page.
     */
    int page = 0;
    /**
     * A reply with fewer items than this is taken as the last page.
     */
    int PAGE_SIZE = 20;
    /**
     * True for a pull-to-refresh or the first load, false for load-more. The callbacks pass the
     * value this field holds when the reply arrives, not when the request started.
     */
    boolean isRefresh = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yemx);
        ButterKnife.bind(this);
        rxTitle.setLeftFinish(mContext);
        rxTitle.setTitle("提现记录");
        initAdapter();

        // Posting defers turning on the spinner and sending the first request until the view is
        // attached. That first request runs as a refresh of page 0.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                initdata();
            }
        });
    }

    /**
     * Requests one page for the current token and device. page is read when the request is built,
     * but isRefresh is read only when the reply comes back.
     */
    private void initdata() {
        OkHttpUtils.post()
                .url(Cofig.url("getCashList"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("page", page + "")
                .build()
                .execute(new MyCallBack3(mContext, false, true) {
                    @Override
                    protected void myResponse(BaseBean response, int id) {
                        // The data string of the common reply is parsed into ApiTXJL, and only its
                        // list is used.
                        ApiTXJL mbean = JSON.parseObject(response.getData(), ApiTXJL.class);
                        List<ApiTXJL.ListBean> list = mbean.getList();
                        setData(isRefresh, list);
                    }

                    @Override
                    public void myError(Call call, Exception e, int id) {
                        setDataFail(isRefresh);
                    }
                });
    }


    private void initAdapter() {
        mAdapter = new TXJLAdapter();
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 0 and disables load-more, so a scroll to the bottom
                // during the 1 s delay can't start a second request. setData turns load-more back
                // on when the first page has items, and setDataFail always does.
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
                // The page is advanced before the request is sent. setDataFail steps it back if
                // the request fails.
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

        // Item taps are received but do nothing.
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    /**
     * On refresh, the list is replaced and the spinner stops. If nothing came back, an empty view
     * whose tap reruns initdata is shown instead. On load-more, only non-empty pages are appended.
     * Example: a page of 20 items calls loadMoreComplete, so the next scroll loads the next page.
     * A page of 7 items calls loadMoreEnd and loading stops.
     */
    private void setData(boolean isRefresh, List<ApiTXJL.ListBean> data) {
        // A null list counts as zero items.
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            mAdapter.setNewData(data);
            mSwipeRefreshLayout.setRefreshing(false);
            if (size > 0) {
                mAdapter.setEnableLoadMore(true);
            } else {
                mAdapter.setEmptyView(DataView.Empty(mContext, new DataView.MyOnClickListener() {
                    @Override
                    public void onClick() {
                        ActivityTXJL.this.initdata();
                    }
                }));
            }
        } else {
            if (size > 0) {
                mAdapter.addData(data);
            }
        }
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    /**
     * A failed refresh re-enables load-more, stops the spinner and shows an empty view whose tap
     * retries initdata with page still 0. A failed load-more steps page back and marks the footer
     * as failed.
     */
    private void setDataFail(boolean isRefresh) {
        if (isRefresh) {
            mAdapter.setEnableLoadMore(true);
            mSwipeRefreshLayout.setRefreshing(false);
            mAdapter.setEmptyView(DataView.Empty(mContext, new DataView.MyOnClickListener() {
                @Override
                public void onClick() {
                    ActivityTXJL.this.initdata();
                }
            }));
        } else {
            page--;
            mAdapter.loadMoreFail();
        }
    }
}
