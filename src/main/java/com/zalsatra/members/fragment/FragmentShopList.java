/*
 * Shows a two-column, paged grid of goods from the goods/searchGoodsList endpoint, searched by the
 * goods_name passed to newInstance. onLazyLoad builds the adapter and sends the first request.
 * Pull-to-refresh resets page to 0, and reaching the end of the list advances it; both call
 * initdata again after a short delay. Each reply goes to setData or setDataFail with the mode
 * captured when its request was sent, so the page and isRefresh fields are shared between the
 * listeners and the network callbacks. Tapping an item opens ActivitySPXQ with that item's
 * goods_index.
 */
package com.zalsatra.members.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.zalsatra.members.R;
import com.zalsatra.members.activity.ActivitySPXQ;
import com.zalsatra.members.adapter.SPLBAdapter;
import com.zalsatra.members.bean.ApiFLLB;
import com.zalsatra.members.bean.BaseBean;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MovieUtils;
import com.zalsatra.members.net.MyCallBack3;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.members.tools.DataView;
import com.zalsatra.members.tools.NoDoubleClickUtils;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

public class FragmentShopList extends BaseLazyLoadFragment {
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
    private SPLBAdapter mAdapter;
    /**
     * Zero-based page number sent to the server. A failed load-more moves it back one, so the
     * retry asks for the same page.
     */
    int page = 0;
    /**
     * Threshold for the size of a reply: at or above it, more pages are assumed to exist. It is
     * not sent with the request.
     */
    int PAGE_SIZE = 20;
    /**
     * Read when the request is sent. Its value at that moment decides whether the reply replaces
     * the list or is appended; a reply whose mode no longer matches is dropped.
     */
    boolean isRefresh = true;
    String goods_name = "";
    String goods_sale = "";
    String goods_price = "";
    boolean is_xl = true;
    boolean is_jg = true;

    /**
     * The search term goes into the arguments Bundle rather than a field, because the framework
     * restores the arguments when it recreates the fragment.
     */
    public static FragmentShopList newInstance(String goods_name) {
        FragmentShopList fragmentShopList = new FragmentShopList();

        Bundle args = new Bundle();

        args.putString("goods_name", goods_name);
        fragmentShopList.setArguments(args);
        return fragmentShopList;
    }

    @Override
    public void initEvent(View findViewById) {

        // onLazyLoad and initAdapter use the bound views, so binding must already have happened
        // when they run. If the Bundle lacks the key, getString returns null, which replaces the
        // empty default.
        ButterKnife.bind(this, findViewById);
        if (getArguments() != null) {
            goods_name = getArguments().getString("goods_name");

        }

    }

    @Override
    public void onLazyLoad() {
        initAdapter();
        // Posting to the layout delays the spinner and the first request until the view is
        // attached, so setRefreshing(true) takes visible effect.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                initdata();
            }
        });
    }

    private void initdata() {

        Logger.d("get数据" + "+++goodsInfo:" + Cofig.url("goods/searchGoodsList"));
        // Example: a load-more is sent with false, and the user pulls to refresh before it
        // answers, setting isRefresh to true. The late reply then fails the check below and is
        // discarded.
        final boolean requestIsRefresh = isRefresh;

        OkHttpUtils.post().url(Cofig.url("goods/searchGoodsList"))
                .addParams("token", MovieUtils.gettk())
                .addParams("page", page + "")
                .addParams("goods_name", DataUtils.dataIsEmpty(goods_name))
                .build().execute(new MyCallBack3(mContext, false, false) {
            @Override
            protected void myResponse(BaseBean bean, int p) {
                if (requestIsRefresh != isRefresh) {
                    return;
                }
                // setData treats a null list as zero items, so a success reply without a list is
                // handled as an empty page.
                if (bean.isSuccess()) {
                    final ApiFLLB member = JSON.parseObject(bean.getData(), ApiFLLB.class);
                    List<ApiFLLB.ListBean> list = member.getList();

                    setData(requestIsRefresh, list);
                } else {
                    setDataFail(requestIsRefresh);
                }
            }

            @Override
            public void myError(Call call, Exception e, int p) {
                if (requestIsRefresh != isRefresh) {
                    return;
                }
                setDataFail(requestIsRefresh);
            }

        });
    }

    /**
     * setData and setDataFail use mAdapter, so this method must run before any request is sent.
     */
    private void initAdapter() {

        mAdapter = new SPLBAdapter();
        mAdapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting page and mode before the delayed request makes its reply replace the
                // list instead of appending to it. The Handler runs initdata on the main thread
                // after 1000 ms.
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
                // The page is advanced before the request is sent. Example: page 2 is requested
                // and fails, setDataFail sets page back to 1, and the next scroll asks for page 2
                // again.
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

        // Two items per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ApiFLLB.ListBean item = (ApiFLLB.ListBean) adapter.getItem(position);
                // When isDoubleClick returns true, no activity is started for this tap.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    Intent intent = new Intent(mContext, ActivitySPXQ.class);
                    intent.putExtra("goods_index", item.getGoods_index());
                    startActivity(intent);
                }
            }
        });
    }


    /**
     * A refresh replaces the list and stops the spinner. A load-more only appends non-empty pages.
     * Both then decide from the page size whether paging continues.
     */
    private void setData(boolean isRefresh, List<ApiFLLB.ListBean> data) {
        int size;
        if (data == null) {
            size = 0;
        } else {
            size = data.size();
        }
        if (isRefresh) {
            mAdapter.setNewData(data);
            mSwipeRefreshLayout.setRefreshing(false);


            // Load-more is switched on only when the first page has items. An empty first page
            // shows a view whose tap runs initdata again with the current page and mode.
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
        // Example: a refresh returning 12 items gives 12 < 20, so loadMoreEnd(true) is called. A
        // load-more returning exactly 20 calls loadMoreComplete, so the next scroll requests
        // another page. A load-more returning 0 ends paging with loadMoreEnd(false).
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }

    }


    /**
     * A refresh failure stops the spinner, re-enables load-more and shows the retry view. A
     * load-more failure undoes the page increment and marks the footer as failed.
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
     * tv_zh changes nothing. tv_xl and tv_jg set goods_sale or goods_price to "2" while is_xl or
     * is_jg is true, and to "1" otherwise. No new request is sent.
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
     * Layout id handed to BaseLazyLoadFragment. It must contain the recyclerView, swipeLayout,
     * tv_zh, tv_xl and tv_jg ids bound above.
     */
    @Override
    protected int setView() {
        return R.layout.fragment_qbdd;
    }
}
