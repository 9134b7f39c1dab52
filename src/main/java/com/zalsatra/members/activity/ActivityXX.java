/*
 * Lists the user's messages in pages, with pull-to-refresh and load-more. page and isRefresh are
 * shared state: refresh resets page to 0, load-more increments it, and initdata posts the current
 * page. The result goes to setData or setDataFail, which use isRefresh to decide between replacing
 * and appending. The title's right text clears all messages on the server and then reloads from
 * page 0, and tapping any item opens ActivityXXLB.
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
import com.zalsatra.members.adapter.XXAdapter;
import com.zalsatra.members.bean.ApiXXLB;
import com.zalsatra.members.bean.BaseBean;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MovieUtils;
import com.zalsatra.members.net.MyCallBack3;
import com.zalsatra.members.tools.DataView;
import com.zalsatra.members.tools.NoDoubleClickUtils;
import com.zalsatra.members.tools.RxActivityTool;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.vondear.rxui.view.RxTitle;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

public class ActivityXX extends ActivityBase {

    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rx_title)
    RxTitle rxTitle;

    private XXAdapter mAdapter;
    /**
     * Zero-based page number sent with each request.
     */
    int page = 0;
    /**
     * A response with fewer than PAGE_SIZE items is treated as the last page.
     */
    int PAGE_SIZE = 20;
    /**
     * Tells the response handlers whether to replace the list or append to it. It is read when the
     * response arrives, not when the request is sent.
     */
    boolean isRefresh = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xx);
        ButterKnife.bind(this);
        rxTitle.setLeftFinish(mContext);
        rxTitle.setRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearMessage();
            }
        });
        initAdapter();

        // Runs on the view's message queue after onCreate returns, shows the spinner and starts
        // the first load with the default page 0 and isRefresh true.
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
                .url(Cofig.url("userMessage"))
                .addParams("token", MovieUtils.gettk())
                .addParams("page", page + "")
                .build()
                .execute(new MyCallBack3(mContext, false, true) {

                    @Override
                    protected void myResponse(BaseBean bean, int code) {
                        ApiXXLB apiAddress = JSON.parseObject(bean.getData(), ApiXXLB.class);
                        List<ApiXXLB.ListBean> list = apiAddress.getList();
                        setData(isRefresh, list);
                    }

                    @Override
                    public void myError(Call call, Exception e, int code) {
                        setDataFail(isRefresh);
                    }
                });
    }

    private void clearMessage() {
        OkHttpUtils.post()
                .url(Cofig.url("clearMessage"))
                .addParams("token", MovieUtils.gettk())
                .build()
                .execute(new MyCallBack3(mContext, false, true) {

                    @Override
                    protected void myResponse(BaseBean bean, int code) {
                        // After a successful clear the list is reloaded from page 0 as a refresh,
                        // so the cleared messages leave the screen.
                        page = 0;
                        isRefresh = true;
                        initdata();
                    }

                    @Override
                    public void myError(Call call, Exception e, int code) {
                        // A failed clear goes through the same failure path as a load, using
                        // whatever isRefresh currently holds.
                        setDataFail(isRefresh);
                    }
                });
    }

    private void initAdapter() {
        mAdapter = new XXAdapter();
        // Marks load-more as finished before any data exists. setData turns it back on after a
        // refresh that returns items.
        mAdapter.loadMoreEnd(true);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh resets paging and disables load-more, so a scroll cannot append while
                // the first page reloads. The 1000 ms delay only postpones the request.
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
                // page is advanced before the request, and setDataFail steps it back on failure.
                // For example, after page 0 loads 20 items, load-more asks for page 1; if that
                // fails, page returns to 0, and the next scroll asks for page 1 again.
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
                // Taps that NoDoubleClickUtils reports as repeats are dropped. Every item opens
                // the same screen and passes no item data.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    RxActivityTool.skipActivity(mContext, ActivityXXLB.class);
                }

            }
        });
    }

    private void setData(boolean isRefresh, List<ApiXXLB.ListBean> data) {
        int size;
        // A null list counts as zero items, so it takes the empty-page paths below.
        if (data == null) {
            size = 0;
        } else {
            size = data.size();
        }
        if (isRefresh) {
            mAdapter.setNewData(data);
            mSwipeRefreshLayout.setRefreshing(false);
            if (size > 0) {
                mAdapter.setEnableLoadMore(true);
            } else {
                // An empty first page shows an empty view whose click reloads using the current
                // page and isRefresh.
                mAdapter.setEmptyView(DataView.Empty(mContext, new DataView.MyOnClickListener() {
                    @Override
                    public void onClick() {
                        initdata();
                    }
                }));

            }
        } else {
            if (size > 0) {
                mAdapter.addData(data);
            }
        }
        // For example, a first page of 7 items calls loadMoreEnd(true), and a later page of 7
        // calls loadMoreEnd(false). A page of exactly 20 leaves load-more open, so one more
        // request returns the short or empty page that ends it.
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    /**
     * On refresh failure, load-more is re-enabled and the empty view offers a retry. On load-more
     * failure, page is decremented to undo the increment made in onLoadMoreRequested.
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
            page--;
            mAdapter.loadMoreFail();
        }
    }
}
