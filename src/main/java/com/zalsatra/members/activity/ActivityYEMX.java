/*
 * Shows the balance detail list with paging. Each request posts the token, device, type "0" and
 * the current page, and the callback passes the parsed list to setData or setDataFail along with
 * isRefresh. Pull-to-refresh resets page to 0 and sets isRefresh to true. Reaching the end of the
 * list increments page and sets isRefresh to false, which decides whether a response replaces or
 * appends rows. The first load starts from a post on the swipe layout, after the adapter has been
 * set up.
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
import com.zalsatra.members.adapter.YEMXAdapter;
import com.zalsatra.members.bean.ApiYEMX;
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

public class ActivityYEMX extends ActivityBase {

    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Zero-based page index sent with each request. It returns to 0 on refresh, goes up by one on
     * each load-more, and goes back down by one when a load-more fails, so a retry asks for the
     * same page.
     */
    int page = 0;
    /**
     * Rows in a full page; a shorter response means no further page follows.
     */
    int PAGE_SIZE = 20;
    private YEMXAdapter mAdapter;
    /**
     * Read when a response arrives, not when its request was sent, so it reflects whichever
     * listener ran last.
     */
    boolean isRefresh = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yemx);
        ButterKnife.bind(this);
        rxTitle.setLeftFinish(mContext);
        rxTitle.setTitle("余额明细");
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
        OkHttpUtils.post()
                .url(Cofig.url("merCashChange"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("type","0")
                .addParams("page", "" + page)//默认从0开始
                .build()
                .execute(new MyCallBack3(mContext, false, true) {
                    @Override
                    protected void myResponse(BaseBean bean, int index) {
                        ApiYEMX apiYEMX = JSON.parseObject(bean.getData(), ApiYEMX.class);
                        List<ApiYEMX.ListBean> list = apiYEMX.getList();
                        setData(isRefresh, list);
                    }

                    @Override
                    public void myError(Call call, Exception e, int index) {
                        setDataFail(isRefresh);
                    }
                });
    }

    private void initAdapter() {
        mAdapter = new YEMXAdapter();
        // Refresh waits 1000 ms before requesting. Load-more is disabled in the meantime, and
        // setData or setDataFail turns it back on.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 0;
                isRefresh = true;
                mAdapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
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
                // Example: after page 0 is shown, scrolling to the end sets page to 1, waits 500
                // ms, then requests page 1 and appends it.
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
            }
        });
    }

    /**
     * 设置正常数据，除去刷新和加载出错的状况。只关注自己业务即可
     */
    private void setData(boolean isRefresh, List<ApiYEMX.ListBean> list) {
        // A null list is treated as size 0.
        final int size = list == null ? 0 : list.size();
        if (isRefresh) {
            // On refresh, the new list replaces the old rows even when it has no items. The empty
            // view's retry then repeats the request with the current page.
            mAdapter.setNewData(list);
            mSwipeRefreshLayout.setRefreshing(false);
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
            if (size > 0) {
                mAdapter.addData(list);
            }
        }
        // Example: a page of 20 rows calls loadMoreComplete, so scrolling can ask for the next
        // page. A page of 7 rows calls loadMoreEnd, passing isRefresh so that a refresh and an
        // append end differently.
        if (size < PAGE_SIZE) {
            //不够一页，不显示没有更多数据布局
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    /**
     * 分页请求错误，统一提出来，公用了。只关注自己业务即可
     */
    private void setDataFail(boolean isRefresh) {
        // A failed refresh stops the spinner, enables load-more again and shows an empty view. Its
        // retry re-sends page 0 with isRefresh still true.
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
            // A failed load-more keeps the rows already shown, steps page back and switches the
            // footer to its failure state.
            page--;
            mAdapter.loadMoreFail();
        }
    }
}
