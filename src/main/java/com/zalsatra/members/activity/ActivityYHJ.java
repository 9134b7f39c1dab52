/*
 * Lists coupons for one supplier, whose id arrives in the "supplier_id" extra. Paging works like
 * the other list screens: the refresh and load-more listeners set page and isRefresh, and the
 * shared callback reads them when the response comes back. A click on a child view inside a row
 * calls getDiscount, which posts that row's supplier and activity ids. On success, getDiscount
 * sets the row's status to "1" and writes it back in place. The response data here is a JSON
 * array, parsed straight into ApiDPYHJ objects.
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
import com.orhanobut.logger.Logger;
import com.zalsatra.members.R;
import com.zalsatra.members.adapter.DPYHJLBAdapter;
import com.zalsatra.members.bean.ApiDPYHJ;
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

public class ActivityYHJ extends ActivityBase {
    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    int page = 0;
    int PAGE_SIZE = 20;
    private DPYHJLBAdapter mAdapter;
    boolean isRefresh = true;
    /**
     * onCreate overwrites this with the extra. If the extra is absent, the value is null, and the
     * request then sends the text "null" because of the string concatenation.
     */
    String supplier_id="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yhj);
        ButterKnife.bind(this);
        rxTitle.setLeftFinish(mContext);
        supplier_id=getIntent().getStringExtra("supplier_id");
        Log.d("chakangengduo", "onCreate: "+supplier_id);
        initAdapter();
        // Runs the first load after the layout is attached, with the spinner already shown.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                initdata();
            }
        });
    }

    private void initdata() {
        Log.d("token", "initdata: "+MovieUtils.gettk());
        OkHttpUtils.post()
                .url(Cofig.url("merchant/getMerCouponList"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("supplier_id",""+supplier_id)
                .addParams("page", page + "")
                .build()
                .execute(new MyCallBack3(mContext, false, true) {
                    @Override
                    protected void myResponse(BaseBean bean, int index) {
                        List<ApiDPYHJ> list = JSON.parseArray(bean.getData(), ApiDPYHJ.class);
                        setData(isRefresh, list);
                    }

                    @Override
                    public void myError(Call call, Exception e, int index) {
                        setDataFail(isRefresh);
                    }
                });
    }

    private void initAdapter() {
        mAdapter = new DPYHJLBAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh resets page to 0 and blocks load-more, then requests after 1000 ms; the
                // response replaces the list.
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
                // Load-more advances page before its request, which is delayed by 500 ms. For
                // example, two scrolls to the end request page 2, and a failure steps page back to
                // 1.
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
        // Fires for child views inside a row, not the row itself. The clicked item and its
        // position are passed on so the row can be updated once the server answers.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ApiDPYHJ item = (ApiDPYHJ) adapter.getItem(position);
                Logger.d( position);
                getDiscount(item,position);
            }
        });

    }

    /**
     * Sends type "0" together with the row's own supplier and activity ids, not the screen's
     * supplier_id field.
     */
    private void getDiscount(ApiDPYHJ item, int position) {
        OkHttpUtils.post()
                .url(Cofig.url("activity/getDiscount"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("type","0")
                .addParams("supplier_id",item.getSupplier_id())
                .addParams("activity_id",item.getActivity_id())
                .build()
                .execute(new MyCallBack3(mContext, false, true) {
                    @Override
                    protected void myResponse(BaseBean bean, int index) {
                        // On success, the same item object is changed and written back at its
                        // position through setData. A failure leaves the row as it was.
                        item.setStatus("1");
                        mAdapter.setData(position,item);
                    }

                    @Override
                    public void myError(Call call, Exception e, int index) {

                    }
                });
    }

    /**
     * 设置正常数据，除去刷新和加载出错的状况。只关注自己业务即可
     */
    private void setData(boolean isRefresh, List<ApiDPYHJ> list) {
        // A null list counts as empty.
        final int size = list == null ? 0 : list.size();
        if (isRefresh) {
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
        // Example: 20 coupons calls loadMoreComplete, so another page can be requested. Fewer than
        // 20 calls loadMoreEnd with isRefresh.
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
        // A failed refresh stops the spinner, enables load-more and shows an empty view whose
        // retry requests page 0 again.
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
            // A failed load-more keeps the rows already shown, steps page back and shows the
            // footer's failure state.
            page--;
            mAdapter.loadMoreFail();
        }
    }
}
