/*
 * Lists a city's goods in a two-column grid with pull-to-refresh, paged load-more and three sort
 * buttons. Every path that changes what is shown (the first load, a refresh, a load-more, a sort
 * click or a retry on the empty view) adjusts the shared page, isRefresh and sort fields, then
 * calls initdata, which posts them to goods/cityGoodList. Replies flow to setData or setDataFail.
 * These either replace or append to the adapter contents, depending on whether the request was a
 * refresh, and switch load-more on or off.
 */
package com.zalsatra.members.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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

public class ActivityCityHotSale extends ActivityBase {

    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    SPLBAdapter mAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rb_zh)
    RadioButton rbZh;
    @BindView(R.id.rb_xl)
    RadioButton rbXl;
    @BindView(R.id.rb_jg)
    RadioButton rbJg;
    @BindView(R.id.rg)
    RadioGroup rg;
    /**
     * Zero-based page index sent with each request; refresh and sort clicks reset it to 0,
     * load-more increments it, and a failed load-more steps it back.
     */
    int page = 0;
    /**
     * A reply with fewer items than this is treated as the last page.
     */
    int PAGE_SIZE = 20;
    boolean isRefresh = true;
    String sort_id = "";
    String goods_sale = "";
    String goods_price = "";
    /**
     * Direction toggle for the price button; a click on any of the three buttons flips it, not
     * only a price click.
     */
    boolean flog = true;
    Drawable drawable;
    String category_id = "";
    /**
     * Direction toggle for the sales button, flipped only by sales clicks.
     */
    private boolean flog3 = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_hot_sale);
        ButterKnife.bind(this);
        rxTitle.setLeftFinish(mContext);
        sort_id = (String) getIntent().getStringExtra("sort_id");
        rg.check(R.id.rb_zh);
        initAdapter();
        initdata();
    }

    /**
     * isRefresh and page are captured when the request is sent; a load-more response whose page
     * no longer matches is ignored.
     */
    private void initdata() {
        // The request's mode and page are copied here so the callbacks judge the reply by what was
        // asked, not by the fields, which later clicks may change.
        final boolean refresh = isRefresh;
        final int reqPage = page;
        OkHttpUtils.post().url(Cofig.url("goods/cityGoodList"))
                .addParams("token", MovieUtils.gettk())
                .addParams("page", "" + page)
                .addParams("sort_id", sort_id)
                .addParams("zonghe", "2")
                .addParams("goods_sale", goods_sale)
                .addParams("goods_price", goods_price)
                .build().execute(new MyCallBack3(mContext, false, false) {
            @Override
            protected void myResponse(BaseBean bean, int id) {
                // Example: a load-more for page 1 is in flight when a sort click resets page to 0.
                // When the page-1 reply arrives, 1 differs from 0, so it is dropped instead of
                // being appended to the new sort's list. Refresh replies are never dropped this
                // way.
                if (!refresh && reqPage != page) {
                    return;
                }
                // Only a success response reaches setData; any other response goes to setDataFail.
                if (bean.isSuccess()) {
                    ApiFLLB apiGWSP = JSON.parseObject(bean.getData(), ApiFLLB.class);
                    List<ApiFLLB.ListBean> list = apiGWSP.getList();
                    setData(refresh, list);
                } else {
                    setDataFail(refresh);
                }
            }

            @Override
            public void myError(Call call, Exception e, int id) {
                if (!refresh && reqPage != page) {
                    return;
                }
                setDataFail(refresh);
            }
        });
    }

    @OnClick({R.id.rb_zh, R.id.rb_xl, R.id.rb_jg})
    public void onViewClicked(View view) {
        // Any sort click starts over from the first page as a refresh, so the reply replaces the
        // list.
        page = 0;
        isRefresh = true;

        switch (view.getId()) {
            case R.id.rb_zh:
                drawable = getResources().getDrawable(R.mipmap.jiage2);
                rbJg.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                rg.check(R.id.rb_zh);
                flog = !flog;
                goods_sale = "";
                goods_price = "";
                initdata();
                break;
            case R.id.rb_xl:
                drawable = getResources().getDrawable(R.mipmap.jiage2);
                rbJg.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                rg.check(R.id.rb_xl);
                flog = !flog;

                // Sales clicks alternate: the first sends goods_sale 2 with the jiage icon, the
                // next sends 1 with jiage1, and so on. The price parameter is cleared so only one
                // sort applies.
                if (flog3) {
                    flog3 = !flog3;
                    drawable = getResources().getDrawable(R.mipmap.jiage);
                    goods_sale = "2";
                } else {
                    flog3 = !flog3;
                    drawable = getResources().getDrawable(R.mipmap.jiage1);
                    goods_sale = "1";
                }

                rbXl.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);

                goods_price = "";
                initdata();
                break;
            case R.id.rb_jg:
                // Because flog also flips on the other two buttons, the price order depends on all
                // earlier clicks. From the start, a price click sends 2; a default click then
                // flips flog back, so the next price click sends 2 again rather than 1.
                if (flog) {
                    drawable = getResources().getDrawable(R.mipmap.jiage);
                    rbJg.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    rg.check(R.id.rb_jg);
                    flog = !flog;
                    goods_sale = "";
                    goods_price = "2";
                    initdata();
                } else {
                    drawable = getResources().getDrawable(R.mipmap.jiage1);
                    rbJg.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    rg.check(R.id.rb_jg);
                    flog = !flog;
                    goods_sale = "";
                    goods_price = "1";
                    initdata();
                }

                break;
        }
    }

    private void initAdapter() {
        //初始化adapter
        mAdapter = new SPLBAdapter();
        mAdapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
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
                // page is advanced before the request so initdata sends the next page; setDataFail
                // undoes this on failure.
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
                // The detail screen opens only when NoDoubleClickUtils.isDoubleClick returns
                // false, and it receives the tapped item's goods_index.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    ApiFLLB.ListBean listBean = (ApiFLLB.ListBean) adapter.getItem(position);
                    Intent intent = new Intent(mContext, ActivitySPXQ.class);
                    intent.putExtra("goods_index", listBean.getGoods_index());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 加载数据
     */
    private void setData(boolean isRefresh, List<ApiFLLB.ListBean> data) {
        // A null list counts as zero items, so it takes the same paths as an empty reply.
        int size = data == null ? 0 : data.size();
        if (isRefresh) {
            mAdapter.setNewData(data);
            mSwipeRefreshLayout.setRefreshing(false);
            /**
             * 第一次请求成功回调的数据在进行判断是否设置了当前界面数据为空的布局
             * 主要是判断当前是否可以进行上拉刷新功能，如果没数据那当然不可以了
             */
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
            // On a load-more, an empty page appends nothing but still falls through to the end
            // check below.
            if (size > 0) {
                mAdapter.addData(data);
            }
        }

        // Example: a refresh returning 12 items calls loadMoreEnd(true), while exactly 20 items
        // call loadMoreComplete and allow another page to be requested.
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }


    /**
     * 加载消息失败
     */

    private void setDataFail(boolean isRefresh) {
        if (isRefresh) {
            mAdapter.setEnableLoadMore(true);//刷新失败了还原能否上拉加载的状态
            mSwipeRefreshLayout.setRefreshing(false);
            mAdapter.setEmptyView(DataView.Empty(mContext, new DataView.MyOnClickListener() {
                @Override
                public void onClick() {
                    initdata();
                }
            }));
        } else {
            // Example: a load-more for page 2 fails, page returns to 1, and the next load-more
            // request increments it back to 2, so the same page is retried.
            page--;
            mAdapter.loadMoreFail();
        }
    }
}
