/*
 * Shows the user's comments as a paged list from goods/userCommentList, with pull-to-refresh and
 * load-more. The listeners set page and isRefresh and then call initdata. Each request captures
 * isRefresh and a sequence number when it starts. A reply is applied only if that number is still
 * the latest, so a late reply from an older request can't overwrite or append to a newer list.
 * setData and setDataFail then update the adapter, the spinner and the load-more footer.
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
import com.zalsatra.members.adapter.WDPLAdapter;
import com.zalsatra.members.bean.ApiWDPL;
import com.zalsatra.members.bean.BaseBean;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MovieUtils;
import com.zalsatra.members.net.MyCallBack3;
import com.zalsatra.members.tools.DataView;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.vondear.rxui.view.RxTitle;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

/**
 * 我的评论
 */
public class ActivityWDPL extends ActivityBase {

    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    WDPLAdapter mAdapter;
    /**
     * Zero-based page sent to the server. It is reset on refresh, advanced on load-more and
     * stepped back when a load-more fails.
     */
    int page = 0;
    /**
     * A page shorter than this is treated as the last one.
     */
    int PAGE_SIZE = 20;
    boolean isRefresh = true;
    /**
     * Incremented by every initdata call and every pull-to-refresh. Example: a load-more starts
     * request 3, then a pull makes it 4, so reply 3 is dropped, and the refresh's own request
     * becomes 5.
     */
    int requestSeq = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_gkpj);
        ButterKnife.bind(this);
        rxTitle.setLeftFinish(mContext);
        rxTitle.setTitle("我的评价");
        initAdapter();

        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                initdata();
            }
        });

    }

    private void initdata() {
        final boolean refresh = isRefresh;
        final int seq = ++requestSeq;
        OkHttpUtils.post()
                .url(Cofig.url("goods/userCommentList"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("page", page + "")
                .build()
                .execute(new MyCallBack3(mContext, false, false) {
                    @Override
                    protected void myResponse(BaseBean response, int id) {
                        Log.d("ddddd", "myResponse: " + response.toString());
                        // A newer request or a refresh has started since this one, so this reply
                        // is ignored.
                        if (seq != requestSeq) {
                            return;
                        }
                        // Only a successful reply is parsed and passed to setData. Any other reply
                        // is handled as a failure.
                        if (response.isSuccess()) {
                            ApiWDPL mbean = JSON.parseObject(response.getData(), ApiWDPL.class);
                            List<ApiWDPL.ListBean> list = mbean.getList();
                            // refresh is captured when this request starts, and replies to
                            // superseded requests are dropped above.
                            setData(refresh, list);
                        } else {
                            setDataFail(refresh);
                        }
                    }

                    @Override
                    public void myError(Call call, Exception e, int id) {
                        // Failures of superseded requests are ignored too, so an old load-more
                        // error can't step page back after a refresh has reset it.
                        if (seq == requestSeq) {
                            setDataFail(refresh);
                        }
                    }
                });
    }


    private void initAdapter() {
        mAdapter = new WDPLAdapter();
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarts at the first page and blocks load-more until the refresh reply
                // re-enables it.
                page = 0;
                isRefresh = true;
                // Bumping the sequence here drops replies to requests already in flight, even
                // during the 1 s delay before the new request starts.
                requestSeq++;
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
                // Advanced before the request; setDataFail steps it back on failure.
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

    /**
     * On refresh, the list is replaced and the spinner stops. Load-more is re-enabled only when
     * the first page has items; otherwise DataView's empty view is shown. On load-more, only
     * non-empty pages are appended. Example: 20 items call loadMoreComplete, while 5 items call
     * loadMoreEnd.
     */
    private void setData(boolean isRefresh, List<ApiWDPL.ListBean> data) {
        // A null list counts as zero items.
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            mAdapter.setNewData(data);
            mSwipeRefreshLayout.setRefreshing(false);
            if (size > 0) {
                mAdapter.setEnableLoadMore(true);
            } else {
                mAdapter.setEmptyView(DataView.Empty(mContext, ""));
            }
            mSwipeRefreshLayout.setRefreshing(false);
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
     * A failed refresh re-enables load-more and shows an empty view whose tap reruns initdata.
     * isRefresh is still true and page is 0 at that point, so the retry is again a refresh. A
     * failed load-more steps page back so the retry requests the same page.
     */
    private void setDataFail(boolean isRefresh) {
        if (isRefresh) {
            mAdapter.setEnableLoadMore(true);
            mSwipeRefreshLayout.setRefreshing(false);
            mAdapter.setEmptyView(DataView.Empty(mContext, new DataView.MyOnClickListener() {
                @Override
                public void onClick() {
                    ActivityWDPL.this.initdata();
                }
            }));
        } else {
            page--;
            mAdapter.loadMoreFail();
        }
    }

}
