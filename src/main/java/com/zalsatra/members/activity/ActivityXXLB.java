/*
 * Pages through the "messageList" endpoint into a pull-to-refresh RecyclerView. The fields page
 * and isRefresh are shared by the refresh and load-more listeners, initdata and the result
 * handlers. A listener sets both fields, then initdata sends page and hands the parsed list to
 * setData, or to setDataFail on error; both read isRefresh to decide whether to replace or append.
 * Tapping an item opens the order detail screen for a result, and result code 1 reloads from page
 * 0.
 */
package com.zalsatra.members.activity;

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
import com.orhanobut.logger.Logger;
import com.zalsatra.members.R;
import com.zalsatra.members.adapter.XXLBAdapter;
import com.zalsatra.members.bean.ApiXXLB;
import com.zalsatra.members.bean.BaseBean;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MovieUtils;
import com.zalsatra.members.net.MyCallBack3;
import com.zalsatra.members.tools.DataView;
import com.zalsatra.members.tools.NoDoubleClickUtils;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.vondear.rxui.view.RxTitle;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

public class ActivityXXLB extends ActivityBase {

    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;

    private XXLBAdapter mAdapter;
    /**
     * Zero-based page sent with each request. It is incremented before a load-more and stepped
     * back in setDataFail if that load fails.
     */
    int page=0;
    /**
     * A response shorter than this is treated as the last page.
     */
    int PAGE_SIZE=20;
    /**
     * True when the pending request replaces the list (first load or pull-to-refresh), false when
     * it appends a page.
     */
    boolean isRefresh=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xxlb);
        ButterKnife.bind(this);
        rxTitle.setLeftFinish(mContext);
        initAdapter();

        // The first request uses page 0 and isRefresh true from the field initializers.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                initdata();
            }
        });

    }



    @Override
    protected void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d(requestCode);
        Logger.d(resultCode);
        // Only result code 1 triggers a full reload from page 0; the request code is not checked.
        if(resultCode==1){
            mSwipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    page=0;
                    isRefresh=true;
                    mSwipeRefreshLayout.setRefreshing(true);
                    initdata();
                }
            });

        }
    }

    private void initdata(){
        OkHttpUtils
                .post()
                .url(Cofig.url("messageList"))
                .addParams("token", MovieUtils.gettk())
                .addParams("page", String.valueOf(page))
                .build()
                .execute(new MyCallBack3(mContext,false,true) {
            @Override
            protected void myResponse(BaseBean response, int id) {
                ApiXXLB apidata = JSON.parseObject(response.getData(), ApiXXLB.class);
                List<ApiXXLB.ListBean> list = apidata.getList();
                setData(isRefresh,list);
            }

            @Override
            public void myError(Call call, Exception e, int id) {
                setDataFail(isRefresh);
            }
        });
    }

    private void initAdapter(){

        mAdapter = new XXLBAdapter();
        // Starts with load-more ended; setData re-enables it once a refreshed page has items.
        mAdapter.loadMoreEnd(true);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page=0;
                isRefresh=true;
                // Load-more is switched off while the refresh is pending, so page is not advanced
                // under it.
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
                // page advances before the request, and setDataFail steps it back on failure.
                page++;
                isRefresh=false;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initdata();                    }
                }, 500);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Repeated quick taps are dropped, so only one detail screen opens.
                if (NoDoubleClickUtils.isDoubleClick())
                    return;

                ApiXXLB.ListBean movieshop = (ApiXXLB.ListBean) adapter.getItem(position);
                Intent intent = new Intent(mContext, ActivityDDXQ.class);
                intent.putExtra("order_index", movieshop.getOrder_index());
                startActivityForResult(intent, 1);

            }
        });

    }

    /**
     * Worked example with PAGE_SIZE 20. A refresh returning 20 items replaces the list and calls
     * loadMoreComplete, so another page can load. A refresh returning 7 items calls
     * loadMoreEnd(true), which hides the end footer on the first page. A load-more returning 7
     * items appends them and calls loadMoreEnd(false). A null list counts as size 0.
     */
    private void setData(boolean isRefresh, List<ApiXXLB.ListBean> data) {
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            mAdapter.setNewData(data);
            mSwipeRefreshLayout.setRefreshing(false);
            if (size > 0) {
                mAdapter.setEnableLoadMore(true);
            }else {
                // An empty first page shows an empty view whose tap calls initdata again with the
                // current page and isRefresh.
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

        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            mAdapter.loadMoreEnd(isRefresh);

        } else {
            mAdapter.loadMoreComplete();
        }

    }

    /**
     * A failed refresh stops the spinner and shows the retry empty view. A failed load-more steps
     * page back, so the next attempt requests the same page.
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
