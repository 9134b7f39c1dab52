/*
 * Shows a single-column, paged list of suppliers. The list is read from the supplier_list of the
 * goods/searchGoodsList reply for the goods_name passed to newInstance. onLazyLoad builds the
 * adapter and sends the first request. Pull-to-refresh resets page, advances requestSeq and sets
 * refresh mode; reaching the end advances page. Both call initdata after a delay. A callback whose
 * captured sequence no longer equals requestSeq returns without effect. Otherwise the reply goes
 * to setData or setDataFail using the isRefresh value current when the reply arrives.
 */
package com.zalsatra.members.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.zalsatra.members.R;
import com.zalsatra.members.adapter.StoreListAdapter;
import com.zalsatra.members.bean.ApiFLLB;
import com.zalsatra.members.bean.BaseBean;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MovieUtils;
import com.zalsatra.members.net.MyCallBack3;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.members.tools.DataView;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

public class FragmentStoreList extends BaseLazyLoadFragment {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    Unbinder unbinder;
    @BindView(R.id.tv_zh)
    TextView tvZh;
    @BindView(R.id.tv_xl)
    TextView tvXl;
    @BindView(R.id.tv_jg)
    TextView tvJg;
    private StoreListAdapter mAdapter;
    /**
     * Zero-based page number sent to the server. setDataFail steps it back after a failed
     * load-more.
     */
    int page = 0;
    /**
     * A reply with fewer items than this is treated as the last page. The value is not sent to the
     * server.
     */
    int PAGE_SIZE = 20;
    boolean isRefresh = true;
    /**
     * Advanced on refresh, so replies to requests sent before it are ignored.
     */
    private int requestSeq = 0;
    String goods_name = "";
    String goods_sale = "";
    String goods_price = "";
    boolean is_xl = true;
    boolean is_jg = true;

    /**
     * The search term travels in the arguments Bundle, which the framework restores when the
     * fragment is recreated.
     */
    public static FragmentStoreList newInstance(String goods_name) {
        FragmentStoreList fragmentShopList = new FragmentStoreList();

        Bundle args = new Bundle();

        args.putString("goods_name", goods_name);
        fragmentShopList.setArguments(args);
        return fragmentShopList;
    }

    @Override
    public void initEvent(View findViewById) {

        // The bound views are used by onLazyLoad and initAdapter. A Bundle without the key makes
        // goods_name null.
        ButterKnife.bind(this, findViewById);
        if (getArguments() != null) {
            goods_name = getArguments().getString("goods_name");

        }

    }

    @Override
    public void onLazyLoad() {
        initAdapter();
        // Posting delays the spinner and the first request until the layout is attached, so
        // setRefreshing(true) shows.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                initdata();
            }
        });
    }

    private void initdata() {

        // Example: a load-more is sent with seq 0, and the user then refreshes, raising requestSeq
        // to 1. When the load-more reply arrives, 0 != 1, so it is ignored. Load-more does not
        // change requestSeq, so its own replies always pass.
        final int seq = requestSeq;
        OkHttpUtils.post().url(Cofig.url("goods/searchGoodsList"))
                .addParams("token", MovieUtils.gettk())
                .addParams("page", page + "")
                .addParams("goods_name", DataUtils.dataIsEmpty(goods_name))
                .build().execute(new MyCallBack3(mContext, false, false) {
            @Override
            protected void myResponse(BaseBean bean, int p) {
                Log.d("ddddd", "myResponse: " + bean.toString());
                if (seq != requestSeq) return;
                if (bean.isSuccess()) {
                    final ApiFLLB member = JSON.parseObject(bean.getData(), ApiFLLB.class);
                    // Suppliers come from supplier_list, not from the goods list the same endpoint
                    // also returns.
                    List<ApiFLLB.SupplierListBean> list = member.getSupplier_list();

                    // Replace or append is decided by isRefresh as it stands when the reply
                    // arrives, not by its value when the request was sent.
                    setData(isRefresh, list);
                } else {
                    setDataFail(isRefresh);
                }
            }

            @Override
            public void myError(Call call, Exception e, int p) {
                if (seq != requestSeq) return;
                setDataFail(isRefresh);
            }

        });
    }

    /**
     * setData and setDataFail use mAdapter, so this method must run before any request is sent.
     */
    private void initAdapter() {

        mAdapter = new StoreListAdapter();
        mAdapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 0;
                // Incremented before the delayed request, so replies still in flight from earlier
                // requests carry an older seq and are dropped.
                requestSeq++;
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
                // Example: page 3 is requested and fails, setDataFail sets page back to 2, and the
                // next scroll asks for page 3 again.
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
                ApiFLLB.SupplierListBean item = (ApiFLLB.SupplierListBean) adapter.getItem(position);
            }
        });
    }


    /**
     * A refresh replaces the list and stops the spinner. A load-more appends only non-empty pages.
     * A null list counts as zero items.
     */
    private void setData(boolean isRefresh, List<ApiFLLB.SupplierListBean> data) {
        int size;
        if (data == null) {
            size = 0;
        } else {
            size = data.size();
        }
        if (isRefresh) {
            mAdapter.setNewData(data);
            mSwipeRefreshLayout.setRefreshing(false);


            // An empty first page keeps load-more off and shows a view whose tap calls initdata
            // with the current page and mode.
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
                mAdapter.addData(data);
            }
        }
        // Example: a refresh returning 5 suppliers gives 5 < 20, so loadMoreEnd(true) is called. A
        // load-more returning 20 calls loadMoreComplete, so the next scroll requests another page.
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }

    }


    /**
     * A refresh failure stops the spinner and shows the retry view. A load-more failure undoes the
     * page increment and marks the footer as failed.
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


    /**
     * tv_zh changes nothing. tv_xl and tv_jg choose "2" or "1" from is_xl or is_jg. No request is
     * sent.
     */
    @OnClick({R.id.tv_zh, R.id.tv_xl, R.id.tv_jg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_zh:
                break;
            case R.id.tv_xl:
                if (is_xl) {
                    goods_sale = "2";
                } else {
                    goods_sale = "1";
                }
                break;
            case R.id.tv_jg:
                if (is_jg) {
                    goods_price = "2";
                } else {
                    goods_price = "1";
                }
                break;
        }
    }

    /**
     * Layout id handed to BaseLazyLoadFragment. It must hold every view id bound above.
     */
    @Override
    protected int setView() {
        return R.layout.fragment_qbdd;
    }
}
