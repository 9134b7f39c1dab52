/*
 * Lists products for the current merchant. Once the swipe layout is laid out, it shows the refresh
 * spinner and posts one request carrying the token, device and merchant_id. The parsed list then
 * goes to setData, or to setDataFail if the request fails. Both helpers read isRefresh, which
 * nothing in this class sets to false, so each response takes the replace path and never the
 * append path. An empty or failed result installs an empty view whose click repeats the same
 * request.
 */
package com.zalsatra.members.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.zalsatra.members.R;
import com.zalsatra.members.adapter.XZSPAdapter;
import com.zalsatra.members.bean.ApiZPLB;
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

//选择商品
public class ActivityXZSP extends ActivityBase {

    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    int page = 0;
    /**
     * The threshold setData uses: a response with fewer than 20 rows ends loading more.
     */
    int PAGE_SIZE = 20;
    private XZSPAdapter mAdapter;
    boolean isRefresh = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xzsp);
        ButterKnife.bind(this);
        rxTitle.setLeftFinish(mContext);
        initAdapter();
        // Posting to the view runs the first load after the layout is attached, so the spinner
        // turned on by setRefreshing(true) is visible while the request runs.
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
                .url(Cofig.url("sendDishes"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("merchant_id", DataUtils.SJXX("merchant_id"))
                .build()
                .execute(new MyCallBack3(mContext, true, true) {
                    @Override
                    protected void myResponse(BaseBean bean, int index) {
                        // The response's data field is parsed as an ApiZPLB object whose list
                        // holds the rows. The isRefresh flag passed along decides between
                        // replacing and appending.
                        ApiZPLB apiZPLB = JSON.parseObject(bean.getData(), ApiZPLB.class);
                        List<ApiZPLB.ListBean> list = apiZPLB.getList();
                        setData(isRefresh, list);
                    }

                    @Override
                    public void myError(Call call, Exception e, int index) {
                        setDataFail(isRefresh);
                    }
                });
    }

    private void initAdapter() {
        mAdapter = new XZSPAdapter();
        mAdapter.openLoadAnimation(4);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        // Item clicks are registered with an empty handler, so tapping a row has no effect.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    /**
     * 设置正常数据，除去刷新和加载出错的状况。只关注自己业务即可
     */
    private void setData(boolean isRefresh, List<ApiZPLB.ListBean> list) {
        // A null list counts as size 0 and takes the same path as an empty one.
        final int size = list == null ? 0 : list.size();
        // On refresh, a non-empty list replaces the adapter data and turns load-more on. An empty
        // list leaves the adapter's current rows untouched and only installs an empty view whose
        // click re-sends the request.
        if (isRefresh) {
            if (size > 0) {
                Logger.d("是下拉刷新");
                mAdapter.setNewData(list);
                mAdapter.setEnableLoadMore(true);
                mSwipeRefreshLayout.setRefreshing(false);
            } else {
                mAdapter.setEmptyView(DataView.Empty(mContext, new DataView.MyOnClickListener() {
                    @Override
                    public void onClick() {
                        initdata();
                    }
                }));
            }
            // Stops the spinner in both branches, including the case of an empty result.
            mSwipeRefreshLayout.setRefreshing(false);
        } else {
            if (size > 0) {
                Logger.d("是上拉加载");
                mAdapter.addData(list);
            }
        }
        // Example: 12 rows is under 20, so loadMoreEnd is called with isRefresh, which is true
        // here. A response of 20 or more rows calls loadMoreComplete, leaving room for another
        // page.
        if (size < PAGE_SIZE) {
            //不够一页，不显示没有更多数据布局
            Logger.d("不够一页就不显示没有更多数据布局");
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            Logger.d("显示更多数据布局");
            mAdapter.loadMoreComplete();
        }
    }

    /**
     * 分页请求错误，统一提出来，公用了。只关注自己业务即可
     */
    private void setDataFail(boolean isRefresh) {
        // After a failed first load, the spinner stops, load-more is enabled and an empty view
        // with a retry replaces the list. A failed append only switches the footer to its failure
        // state.
        if (isRefresh) {
            Logger.d("首次进入和下拉刷新时数据加载错误显示错误布局");
            mAdapter.setEnableLoadMore(true);
            mSwipeRefreshLayout.setRefreshing(false);
            mAdapter.setEmptyView(DataView.Empty(mContext, new DataView.MyOnClickListener() {
                @Override
                public void onClick() {
                    initdata();
                }
            }));
        } else {
            Logger.d("显示加载异常布局");
            mAdapter.loadMoreFail();
        }
    }
}
