/*
 * Shows a single-column, paged list of suppliers from the goods/supplierList endpoint, sending
 * only a token and the page number. onLazyLoad builds the adapter and sends the first request.
 * Pull-to-refresh resets page and sets refresh mode; reaching the end advances page. Both call
 * initdata after a delay. Every reply is passed to setData or setDataFail with the isRefresh value
 * current when it arrives, and setDataFail also undoes the page step after a failed load-more.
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
import com.zalsatra.members.tools.DataView;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

public class FragmentStoreListToActivty extends BaseLazyLoadFragment {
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
     * Zero-based page number sent to the server. setDataFail decrements it after a failed
     * load-more.
     */
    int page = 0;
    /**
     * Reply size below which paging ends. The value is not sent.
     */
    int PAGE_SIZE = 20;
    boolean isRefresh = true;
    String goods_name = "";
    String goods_sale = "";
    String goods_price = "";
    boolean is_xl = true;
    boolean is_jg = true;

    /**
     * The argument is kept in the arguments Bundle, which survives recreation of the fragment.
     */
    public static FragmentStoreListToActivty newInstance(String goods_name) {
        FragmentStoreListToActivty fragmentShopList = new FragmentStoreListToActivty();

        Bundle args = new Bundle();

        args.putString("goods_name", goods_name);
        fragmentShopList.setArguments(args);
        return fragmentShopList;
    }

    @Override
    public void initEvent(View findViewById) {

        // onLazyLoad and initAdapter rely on these bindings. If the key is absent, goods_name
        // becomes null.
        ButterKnife.bind(this, findViewById);
        if (getArguments() != null) {
            goods_name = getArguments().getString("goods_name");

        }

    }

    @Override
    public void onLazyLoad() {
        initAdapter();
        // Posting delays the spinner and the first request until the layout is attached, so the
        // spinner is visible.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                initdata();
            }
        });
    }

    private void initdata() {

        // Only the token and page are posted. The suppliers are read from supplier_list in the
        // reply data.
        OkHttpUtils.post().url(Cofig.url("goods/supplierList"))
                .addParams("token", MovieUtils.gettk())
                .addParams("page", page + "")
                .build().execute(new MyCallBack3(mContext, false, false) {
            @Override
            protected void myResponse(BaseBean bean, int p) {
                Log.d("dfdfdf", "myResponse: " + bean.toString());
                if (bean.isSuccess()) {
                    final ApiFLLB member = JSON.parseObject(bean.getData(), ApiFLLB.class);
                    List<ApiFLLB.SupplierListBean> list = member.getSupplier_list();

                    // Replace or append is decided by isRefresh when the reply arrives, so a mode
                    // change made while the request is in flight affects how the reply is applied.
                    setData(isRefresh, list);
                } else {
                    setDataFail(isRefresh);
                }
            }

            @Override
            public void myError(Call call, Exception e, int p) {
                setDataFail(isRefresh);
            }

        });
    }

    private void initAdapter() {

        mAdapter = new StoreListAdapter();
        mAdapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting page and mode before the 1000 ms delay makes the reply replace the
                // list with page 0.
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
                // The page moves forward before the request. Example: page 1 fails, page returns
                // to 0, and the next scroll requests page 1 again.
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

        // One supplier per row. No item click listener is set.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
    }


    /**
     * A refresh replaces the list and stops the spinner. A load-more appends only non-empty
     * replies. A null list counts as zero.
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


            // Load-more is enabled only after a non-empty first page. An empty one shows a view
            // whose tap reruns initdata.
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
        // Example: 20 items call loadMoreComplete and allow another page. 7 items on a refresh
        // call loadMoreEnd(true), and on a load-more call loadMoreEnd(false).
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }

    }


    /**
     * A refresh failure stops the spinner and shows the retry view. A load-more failure steps page
     * back and marks the footer as failed.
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
     * Layout id handed to BaseLazyLoadFragment. It must contain every id bound above.
     */
    @Override
    protected int setView() {
        return R.layout.fragment_qbdd;
    }
}
