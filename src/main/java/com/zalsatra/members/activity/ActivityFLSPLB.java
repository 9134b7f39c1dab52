/*
 * Shows a two-column grid of goods for the category passed in the Intent, loaded page by page from
 * goods/hotGoodsList with pull-to-refresh and load-more. The swipe and load-more listeners set the
 * shared page and isRefresh fields and then call initdata after a short delay. initdata copies
 * isRefresh and sends the request; its callback hands that copy to setData on success or to
 * setDataFail on a network error. Tapping an item opens ActivitySPXQ with that item's goods_index.
 */
package com.zalsatra.members.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.zalsatra.members.R;
import com.zalsatra.members.adapter.SPLBAdapter;
import com.zalsatra.members.bean.ApiFLLB;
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

public class ActivityFLSPLB extends ActivityBase {
    @BindView(R.id.rx_title)
    RxTitle rxTitle;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Zero-based page number sent to the server. A refresh resets it to 0, load-more adds one
     * before the request, and a failed load-more takes that one back.
     */
    int page = 0;
    /**
     * Only used on the client. A response with fewer than 20 items is taken as the last page; it
     * is not sent as a parameter.
     */
    int PAGE_SIZE = 20;
    /**
     * Each request takes this field's value when it is sent. It decides whether results replace
     * the list or are appended.
     */
    boolean isRefresh = true;

    String sort_id = "";
    String goods_sale = "";
    String goods_price = "";
    SPLBAdapter mAdapter;
    Drawable drawable;
    boolean flog = true;

    /**
     * Filled from the "category_id" extra and sent as the "content" parameter. If the extra is
     * missing it is null, and the request carries the text "null".
     */
    String category_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flsplb);
        ButterKnife.bind(this);
        rxTitle.setLeftFinish(mContext);
        category_id = getIntent().getStringExtra("category_id");
        rxTitle.setTitle(getIntent().getStringExtra("title"));
        // The adapter must exist before initdata, since the response callbacks write into
        // mAdapter.
        initAdapter();
        initdata();
    }

    private void initdata() {
        // The callbacks use this local copy rather than the field. A pull or load-more that flips
        // isRefresh before this response arrives therefore cannot change how the response is
        // applied.
        final boolean refresh = isRefresh;
        OkHttpUtils.post()
                .url(Cofig.url("goods/hotGoodsList"))
                .addParams("token", MovieUtils.gettk())
                .addParams("page", page + "")
                .addParams("content", category_id + "")
                .build().execute(new MyCallBack3(mContext, false, false) {
            @Override
            protected void myResponse(BaseBean s, int i) {
                // When isSuccess is false, neither setData nor setDataFail runs, so the list,
                // spinner and load-more state stay as they were.
                if (s.isSuccess()) {
                    ApiFLLB apiFLLB = JSON.parseObject(s.getData(), ApiFLLB.class);
                    List<ApiFLLB.ListBean> list = apiFLLB.getList();


                    setData(refresh, list);
                }
            }


            @Override
            public void myError(Call call, Exception e, int id) {
                setDataFail(refresh);
            }
        });
    }

    private void initAdapter() {
        mAdapter = new SPLBAdapter();
        // Load-more stays off until a refresh returns at least one item; setData or setDataFail
        // turns it back on.
        mAdapter.setEnableLoadMore(false);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 0;
                isRefresh = true;
                mAdapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
                // The Handler posts to this thread's looper. initdata runs 1000 ms later and reads
                // page and isRefresh as they are at that moment.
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
                // Incremented before the request. After page 0 has loaded, the first load-more
                // asks for page 1.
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
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Skips taps that NoDoubleClickUtils reports as a repeat, so rapid taps do not
                // open several detail screens.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    // The cast relies on the adapter holding only ApiFLLB.ListBean items, which is
                    // all that setData passes to it.
                    ApiFLLB.ListBean listBean = (ApiFLLB.ListBean) adapter.getItem(position);
                    Intent intent = new Intent(mContext, ActivitySPXQ.class);
                    intent.putExtra("goods_index", listBean.getGoods_index());
                    startActivity(intent);
                }
            }
        });
    }

    private void setData(boolean isRefresh, List<ApiFLLB.ListBean> list) {
        // A null list counts as zero items. On refresh it still goes to setNewData, and on
        // load-more nothing is added.
        final int size = list == null ? 0 : list.size();
        if (isRefresh) {
            mAdapter.setNewData(list);
            mSwipeRefreshLayout.setRefreshing(false);
            if (size > 0) {
                mAdapter.setEnableLoadMore(true);
            } else {
                // The empty view's click calls initdata again with the current page and isRefresh,
                // which are 0 and true after a refresh.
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
        // For example, 20 items calls loadMoreComplete, so further pages can be requested. A
        // refresh returning 7 calls loadMoreEnd(true), and a load-more returning 7 calls
        // loadMoreEnd(false). A full last page of exactly 20 leaves load-more open until a later
        // page returns fewer.
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    /**
     * On a failed refresh, load-more is re-enabled and a retry view replaces the list contents.
     * That retry reruns initdata with the current fields.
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
            // Lets the adapter show its load-more failure state. page is stepped back, so a retry asks
            // for the same page.
            page--;
            mAdapter.loadMoreFail();
        }
    }


}
