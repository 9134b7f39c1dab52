/*
 * Lists the goods of one slot from the "skillGoodsList" endpoint, one page at a time. newInstance
 * stores a type and an hour: type selects which entry of the response's list is shown, and hour is
 * passed to the MSLBAdapter. onLazyLoad builds the adapter, turns off pull-to-refresh and sends
 * the first request. Load-more raises page and repeats the request, and the shared page and
 * isRefresh fields tell the callback whether to replace or append. setData and setDataFail then
 * update the list and the load-more footer from the result.
 */
package com.zalsatra.members.fragment;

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
import com.zalsatra.members.R;
import com.zalsatra.members.activity.ActivityMSSPXQ;
import com.zalsatra.members.adapter.MSLBAdapter;
import com.zalsatra.members.bean.ApiMS;
import com.zalsatra.members.bean.BaseBean;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MovieUtils;
import com.zalsatra.members.net.MyCallBack3;
import com.zalsatra.members.tools.DataView;
import com.zalsatra.members.tools.NoDoubleClickUtils;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

public class FragmentMSLB extends BaseLazyLoadFragment {
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    private MSLBAdapter mAdapter;
    /**
     * This is the zero-based page number sent with each request; load-more raises it first, and a
     * failed load-more lowers it back.
     */
    int page = 0;
    /**
     * This is the last-page threshold: a response with fewer items than this ends load-more.
     */
    int PAGE_SIZE = 20;

    /**
     * The response callbacks read this field when the response arrives, and use it to choose
     * between replacing the list and appending to it.
     */
    boolean isRefresh = true;
    /**
     * Integer.valueOf parses this as an index into the response's list, so it must be a decimal
     * number within that list's range; "0" selects the first entry.
     */
    String type = "0";
    String hour="";
    public static FragmentMSLB newInstance(String type,String hour) {
        FragmentMSLB fragment =new FragmentMSLB();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("hour", hour);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setView() {
        return R.layout.fragment_recyclerview;
    }

    @Override
    public void initEvent(View view) {
        ButterKnife.bind(this, view);
        // Without arguments, the defaults "0" and an empty hour stay in place.
        if (getArguments()!=null) {
            type = getArguments().getString("type");
            hour = getArguments().getString("hour");
        }
    }

    @Override
    public void onLazyLoad() {
        initAdapter();
        // This is disabled after initAdapter has set the refresh listener, so pulling does
        // nothing; the first load uses page 0 with isRefresh true.
        mSwipeRefreshLayout.setEnabled(false);
        initdata();
    }

    private void initdata() {
        OkHttpUtils.post().url(Cofig.url("skillGoodsList"))
                .addParams("token", MovieUtils.gettk())
                .addParams("page", page + "")
                .addParams("device", MovieUtils.getDevice())
                .build().execute(new MyCallBack3(mContext, false, true) {
            @Override
            protected void myResponse(BaseBean baseBean, int id) {
                ApiMS apiMS = JSON.parseObject(baseBean.getData(), ApiMS.class);
                // With type "1", the entry at index 1 is used, and its goods_list becomes the page
                // shown.
                List<ApiMS.ListBean.GoodsListBean> dataList = apiMS.getList().get(Integer.valueOf(type)).getGoods_list();
                setData(isRefresh, dataList);
            }
            @Override
            public void myError(Call call, Exception e, int id) {
                setDataFail(isRefresh);
            }
        });
    }
    private void initAdapter() {
        mAdapter = new MSLBAdapter(hour);
        mAdapter.openLoadAnimation(4);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 0;
                isRefresh = true;
                // Load-more is off during a refresh so the footer cannot change page while page 0
                // is being fetched; setData turns it back on when the refresh returns items.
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
                // page is raised before the request, so from page 0 the next request asks for page
                // 1 after 500 ms.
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
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The detail screen opens only when isDoubleClick returns false, and the item's id
                // is passed as "goods_index".
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    ApiMS.ListBean.GoodsListBean goodsListBean = (ApiMS.ListBean.GoodsListBean) adapter.getItem(position);
                    Intent intent = new Intent(mContext, ActivityMSSPXQ.class);
                    intent.putExtra("goods_index",goodsListBean.getId());
                    startActivity(intent);
                }
            }
        });
    }
    private void setData(boolean isRefresh, List<ApiMS.ListBean.GoodsListBean> dataList) {
        // A null list counts as zero items.
        int size = dataList == null ? 0 : dataList.size();
        if (isRefresh) {
            mAdapter.setNewData(dataList);
            mSwipeRefreshLayout.setRefreshing(false);
            if (size > 0) {
                mAdapter.setEnableLoadMore(true);
            } else {
                // An empty first page shows a placeholder, and clicking it repeats the request
                // with the current page and isRefresh.
                mAdapter.setEmptyView(DataView.Empty(mContext, new DataView.MyOnClickListener() {
                    @Override
                    public void onClick() {
                        initdata();
                    }
                }));
            }
        } else {
            if (size > 0) {
                mAdapter.addData(dataList);
            }
        }
        // For example, a load-more that returns 20 items calls loadMoreComplete so another page
        // can be requested, while 7 items call loadMoreEnd(false); a refresh passes true instead.
        if (size < PAGE_SIZE) {
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }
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
            // The page is stepped back so that the next load-more asks for the same page again.
            page--;
            mAdapter.loadMoreFail();
        }
    }
}
