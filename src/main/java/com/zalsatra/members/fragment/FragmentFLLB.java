/*
 * Shows one category's goods as a paged vertical list, fetched from the goodsList endpoint using
 * the category id passed in through newInstance. onLazyLoad builds the adapter and starts the
 * first request. Pull-to-refresh resets to page 0, load-more advances the page, and both end in
 * initdata. When a response arrives, the shared page and isRefresh fields decide whether setData
 * or setDataFail replaces the list or appends to it. Tapping a row opens a detail screen chosen by
 * the item's activity type, and the sale and price labels set ordering parameters for later
 * requests.
 */
package com.zalsatra.members.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.zalsatra.members.activity.ActivityMSSPXQ;
import com.zalsatra.members.activity.ActivitySPXQ;
import com.zalsatra.members.activity.ActivityYSSPXQ;
import com.zalsatra.members.adapter.FLLBAdapter;
import com.zalsatra.members.bean.ApiFLLB;
import com.zalsatra.members.bean.BaseBean;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MovieUtils;
import com.zalsatra.members.net.MyCallBack3;
import com.zalsatra.members.pingtuan.activity.ActivityPTSPXQ;
import com.zalsatra.members.tools.DataView;
import com.zalsatra.members.tools.NoDoubleClickUtils;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

/**
 * 分类列表
 * <p>
 * type分类
 */
public class FragmentFLLB extends BaseLazyLoadFragment {
    /**
     * Zero-based page index sent as "page". It is incremented before each load-more and
     * decremented again if that load fails, so a retry asks for the same page.
     */
    int page = 0;
    /**
     * Page length expected from the server; a response shorter than this ends paging.
     */
    int PAGE_SIZE = 20;
    /**
     * Read by the response callback when it fires, not when the request is sent, so it must be set
     * before initdata is called.
     */
    boolean isRefresh = true;
    /**
     * Category id sent as "sort_id"; it stays "0" if no arguments were supplied.
     */
    String type = "0";
    /**
     * Empty means no sale ordering; the label handler sets it to "1" or "2".
     */
    String goods_sale = "";
    String goods_price = "";
    /**
     * These flags flip on each tap, so the sale and price parameters alternate.
     */
    boolean is_xl = true;
    boolean is_jg = true;
    Unbinder unbinder;
    private FLLBAdapter mAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tv_zh)
    TextView tvZh;
    @BindView(R.id.tv_xl)
    TextView tvXl;
    @BindView(R.id.tv_jg)
    TextView tvJg;

    /**
     * Stores the category in the arguments bundle so initEvent can read it back.
     */
    public static FragmentFLLB newInstance(String type) {
        FragmentFLLB fragment = new FragmentFLLB();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initEvent(View rootView) {
        // Binding must happen before onLazyLoad touches the views.
        ButterKnife.bind(this, rootView);
        if (getArguments() != null) {
            type=getArguments().getString("type");
        }
    }

    @Override
    public void onLazyLoad() {
        initAdapter();
        // Posted to the view's queue so the spinner is set once the layout is attached; the first
        // request starts in the same step.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                initdata();
            }
        });
    }

    private void initdata() {
        // Each request carries the current page, category and both sort fields, and always sends
        // "zonghe" as "1".
        OkHttpUtils
                .post()
                .url(Cofig.url("goods/goodsList"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("page", page + "")
                .addParams("sort_id", type)
                .addParams("zonghe", "1")
                .addParams("goods_sale", goods_sale)
                .addParams("goods_price", goods_price)
                .build()
                .execute(new MyCallBack3(mContext, false, false) {

                    @Override
                    protected void myResponse(BaseBean bean, int userId) {
                        if (bean.isSuccess()) {
                            // A successful response's data string is parsed into the list wrapper;
                            // a null list reaches setData as size zero.
                            ApiFLLB api = JSON.parseObject(bean.getData(), ApiFLLB.class);
                            setData(isRefresh, api.getList());
                        } else {
                            setDataFail(isRefresh);
                        }
                    }

                    @Override
                    public void myError(Call call, Exception e, int i) {
                        setDataFail(isRefresh);
                    }
                });
    }

    private void initAdapter() {
        mAdapter = new FLLBAdapter();
        // Load-more stays off until a first page arrives with items.
        mAdapter.setEnableLoadMore(false);
        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Refresh resets paging and disables load-more, so scrolling to the bottom
                        // cannot start a page request during the 1 s delay.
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
                }
        );
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request; setDataFail undoes this on failure.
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
                ApiFLLB.ListBean mdata= (ApiFLLB.ListBean) adapter.getItem(position);
                // The activity type string is parsed as an integer. The values 3, 5 and 6 open
                // their own detail screens, and every other value opens the default one; each path
                // passes only goods_index.
                switch (Integer.valueOf(mdata.getActivity_type())) {
                    default:
                        // The double-click guard stops a fast second tap from opening a second
                        // screen.
                        if (!NoDoubleClickUtils.isDoubleClick()) {
                            Intent intent = new Intent(mContext, ActivitySPXQ.class);
                            intent.putExtra("goods_index", mdata.getGoods_index());
                            mContext.startActivity(intent);
                        }
                        break;
                    case 3:
                        if (!NoDoubleClickUtils.isDoubleClick()) {
                            Intent intent = new Intent(mContext, ActivityYSSPXQ.class);
                            intent.putExtra("goods_index", mdata.getGoods_index());
                            mContext.startActivity(intent);
                        }
                        break;
                    case 5:
                        if (!NoDoubleClickUtils.isDoubleClick()) {
                            Intent intent = new Intent(mContext, ActivityPTSPXQ.class);
                            intent.putExtra("goods_index", mdata.getGoods_index());
                            mContext.startActivity(intent);
                        }
                        break;
                    case 6:
                        if (!NoDoubleClickUtils.isDoubleClick()) {
                            Intent intent = new Intent(mContext, ActivityMSSPXQ.class);
                            intent.putExtra("goods_index", mdata.getGoods_index());
                            mContext.startActivity(intent);
                        }
                        break;
                }
            }
        });
    }


    /**
     * Example: a refresh returning 20 items replaces the list, enables load-more and calls
     * loadMoreComplete. A later page of 7 items is appended and ends paging with
     * loadMoreEnd(false).
     */
    private void setData(boolean isRefresh, List<ApiFLLB.ListBean> data) {
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            mAdapter.setNewData(data);
            mSwipeRefreshLayout.setRefreshing(false);
            if (size > 0) {
                mAdapter.setEnableLoadMore(true);
            } else {
                // An empty first page shows a view whose tap re-runs the request with page still 0
                // and isRefresh still true.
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
        // On a load-more with size 0, nothing is appended and paging still ends.
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    private void setDataFail(boolean isRefresh) {
        // A failed refresh stops the spinner and sets the same retry view used for an empty
        // result.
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
            // Rolls the page back so the next load-more requests the page that failed.
            page--;
            mAdapter.loadMoreFail();
        }
    }

    @OnClick({R.id.tv_jg, R.id.tv_xl, R.id.tv_zh})
    public void onViewClicked(View view) {
        // Only the sale and price labels change state here; the new values are sent with the next
        // request.
        switch (view.getId()) {
            case R.id.tv_xl:
                // The first tap sends "2", the second "1", and so on in turn.
                if (is_xl) {
                    goods_sale = "2";
                } else {
                    goods_sale = "1";
                }
                is_xl = !is_xl;
                break;
            case R.id.tv_jg:
                if (is_jg) {
                    goods_price = "2";
                } else {
                    goods_price = "1";
                }
                is_jg = !is_jg;
                break;
        }

    }

    @Override
    protected int setView() {
        // The layout must supply recyclerView, swipeLayout and the three sort labels bound above.
        return R.layout.fragment_qbdd;
    }
}
