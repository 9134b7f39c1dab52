/*
 * Shows a paged two-column grid of suggested goods from goods/youLikeGoods, headed by a label
 * image and title that switch to the store-missing version when the shop extra is 1.
 * Pull-to-refresh resets page to 0 and load-more raises it; both call initdata after a short
 * delay. The response goes to setData or setDataFail, chosen by the shared isRefresh flag, and
 * those methods replace or append rows, manage the empty view and tell the adapter whether more
 * pages remain. Tapping an item opens ActivitySPXQ with its goods_index.
 */
package com.zalsatra.members.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.zalsatra.members.R;
import com.zalsatra.members.adapter.GWCCNXHAdapter;
import com.zalsatra.members.bean.ApiFLLB;
import com.zalsatra.members.bean.ApiGWCCNXH;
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

public class ActivityShopNoExists extends ActivityBase {
    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.label)
    ImageView mLabel;
    /**
     * Zero-based page sent to the server. Load-more raises it before the request and setDataFail
     * lowers it again, so a failed page is requested again on the next attempt.
     */
    int page = 0;

    /**
     * A page with fewer items than this is taken as the last one; see setData.
     */
    int PAGE_SIZE = 20;
    /**
     * Read when the response arrives, not when the request is made, and it tells the callback
     * whether to replace the rows or append to them.
     */
    boolean isRefresh = true;
    String category_id = "";
    GWCCNXHAdapter mAdapter;
    Drawable drawable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_exists);
        ButterKnife.bind(this);
        rxTitle.setLeftFinish(mContext);
        // Any value other than 1, including the -1 default for a missing extra, keeps the image
        // and title from the layout.
        int intExtra = getIntent().getIntExtra("shop", -1);
        if (intExtra == 1) {
            mLabel.setImageResource(R.mipmap.icon_no_store);
            rxTitle.setTitle("店铺不存在");


        }
        initAdapter();
        initdata();

    }


    private void initdata() {
        OkHttpUtils.post().url(Cofig.url("goods/youLikeGoods"))
                .addParams("token", MovieUtils.gettk())
                .addParams("page", page + "")
                .addParams("device", MovieUtils.getDevice()).build().execute(new MyCallBack3(mContext, false, false) {
            @Override
            protected void myResponse(BaseBean bean, int id) {


                ApiGWCCNXH json = JSON.parseObject(bean.getData(), ApiGWCCNXH.class);
                List<ApiGWCCNXH.ListBean> list = json.getList();
                setData(isRefresh, list);

            }

            @Override
            public void myError(Call call, Exception e, int id) {
                setDataFail(isRefresh);
            }
        });
    }


    private void initAdapter() {

        mAdapter = new GWCCNXHAdapter();
        // Load-more stays off until a refresh returns at least one item, so an empty first screen
        // does not trigger a request for page 1.
        mAdapter.setEnableLoadMore(false);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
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
                // Taps that NoDoubleClickUtils reports as repeats are ignored, so one item does
                // not open ActivitySPXQ twice.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                ApiGWCCNXH.ListBean bean = (ApiGWCCNXH.ListBean) adapter.getItem(position);
                Intent intent = new Intent(mContext, ActivitySPXQ.class);
                intent.putExtra("goods_index", bean.getGoods_index());
                startActivity(intent);

            }
        });
    }


    /*
     * 请求下来后进行数据的处理
     * */
    private void setData(boolean isRefresh, List<ApiGWCCNXH.ListBean> list) {

        // A null list counts as zero items and is handled like an empty page.
        int size = list == null ? 0 : list.size();

        if (isRefresh) {
            mAdapter.setNewData(list);
            mSwipeRefreshLayout.setRefreshing(false);
            if (size > 0) {
                mAdapter.setEnableLoadMore(true);
            } else {
                // An empty first page shows DataView's empty view, whose click runs the same
                // request again.
                mAdapter.setEmptyView(DataView.Empty(mContext, new DataView.MyOnClickListener() {
                    @Override
                    public void onClick() {
                        initdata();
                    }
                }));
            }
        } else {
            // On load-more an empty page appends nothing, and the size check below still ends
            // paging.
            if (size > 0) {
                mAdapter.addData(list);
            }
        }
        // With PAGE_SIZE 20, a page of 20 items leaves load-more open, while a page of 7 items or
        // none marks the end; isRefresh is passed on to loadMoreEnd.
        if (size < PAGE_SIZE) {
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    private void setDataFail(boolean isRefresh) {
        if (isRefresh) {
            // A failed refresh turns load-more back on and shows the retry empty view.
            mAdapter.setEnableLoadMore(true);
            mSwipeRefreshLayout.setRefreshing(false);
            mAdapter.setEmptyView(DataView.Empty(mContext, new DataView.MyOnClickListener() {
                @Override
                public void onClick() {
                    initdata();
                }
            }));
        } else {
            // Undoes the increment made in onLoadMoreRequested: if page 2 fails, page goes back to
            // 1 and the next load-more asks for 2 again.
            page--;
            mAdapter.loadMoreFail();
        }

    }


}
