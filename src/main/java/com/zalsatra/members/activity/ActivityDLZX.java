/*
 * Shows an agent's summary figures and a paged list of merchant records fetched from the
 * "agentInfo" endpoint, with pull-to-refresh and scroll-to-load-more. onCreate reads agent_id from
 * the intent, builds the adapter and starts the first request. The refresh and load-more listeners
 * set the shared page and isRefresh fields and then call initdata, whose callback passes the
 * result to setData or setDataFail. Both of those read isRefresh to choose between replacing the
 * list and appending to it. The two text buttons open a details screen or a withdrawal screen, the
 * second one carrying agent_id.
 */
package com.zalsatra.members.activity;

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

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.zalsatra.members.R;
import com.zalsatra.members.adapter.DLZXAdapter;
import com.zalsatra.members.bean.ApiDLZX;
import com.zalsatra.members.bean.BaseBean;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MovieUtils;
import com.zalsatra.members.net.MyCallBack3;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.members.tools.DataView;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.zalsatra.mylibrary.adapter.base.listener.OnItemClickListener;
import com.vondear.rxui.view.RxTitle;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

public class ActivityDLZX extends ActivityBase {


    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.tv_zyye)
    TextView tvZyye;
    @BindView(R.id.tv_qysjs)
    TextView tvQysjs;
    @BindView(R.id.tv_jrfr)
    TextView tvJrfr;
    @BindView(R.id.tv_szmx)
    TextView tvSzmx;
    @BindView(R.id.tv_tx)
    TextView tvTx;
    @BindView(R.id.tv_ktxje)
    TextView tvKtxje;
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private DLZXAdapter mAdapter;
    /**
     * Zero-based page index. It is reset to 0 on refresh and incremented before a load-more
     * request. setDataFail decrements it when that request fails, so a retry asks for the same
     * page.
     */
    int page = 0;
    /**
     * A response with fewer items than this is treated as the last page and ends load-more.
     */
    int PAGE_SIZE = 20;
    /**
     * The response callbacks read this field when the reply arrives, so they see whatever the most
     * recent listener set, not the value at send time.
     */
    boolean isRefresh = true;
    String agent_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dlzx);
        ButterKnife.bind(this);
        rxTitle.setLeftFinish(mContext);
        rxTitle.setTitle("代理中心");
        // Null if the caller did not supply the extra. It is sent unchanged with every request and
        // forwarded to the withdrawal screen.
        agent_id = getIntent().getStringExtra("agent_id");
        initAdapter();
        // Posting to the view defers the work until the layout is attached, so the refresh spinner
        // can show before the first request goes out with page 0 and isRefresh true.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                initdata();
            }
        });

    }


    private void initdata() {
        OkHttpUtils
                .post()
                .url(Cofig.url("agentInfo"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("agent_id", agent_id)
                .addParams("page", page + "")
                .build()
                .execute(new MyCallBack3(mContext, true, true) {
                    @Override
                    protected void myResponse(BaseBean bean, int code) {
                        // The three header totals are overwritten by every page response,
                        // including load-more pages.
                        ApiDLZX apiDLZX = JSON.parseObject(bean.getData(), ApiDLZX.class);
                        tvQysjs.setText(apiDLZX.getMer_count() + "");
                        tvJrfr.setText(DataUtils.mprice(apiDLZX.getMer_today_profit() + ""));
                        tvZyye.setText(DataUtils.mprice(apiDLZX.getMer_sum_price() + ""));

                        List<ApiDLZX.MerListBean> list = apiDLZX.getMer_list();
                        // Passes the field isRefresh, so the same callback serves both a fresh
                        // first page and appended pages.
                        setData(isRefresh, list);

                    }

                    @Override
                    public void myError(Call call, Exception e, int code) {
                        setDataFail(isRefresh);

                    }
                });

    }


    private void initAdapter() {
        mAdapter = new DLZXAdapter();

        //刷新
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting page and isRefresh before the delayed request makes the response
                // replace the list instead of appending to it.
                page = 0;
                isRefresh = true;
                // Load-more is switched off so that a scroll during the one-second delay cannot
                // fire a request that advances page. setData or setDataFail switches it back on.
                mAdapter.setEnableLoadMore(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initdata();
                    }
                }, 1000);
            }
        });


        //上拉加载
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page advances before the request is sent, and setDataFail steps it back if
                // the request fails.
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

        //是否第一次进入启动动画
        mAdapter.openLoadAnimation(4);

        //单击事件
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, final int position) {
            }
        });

    }


    //请求完成后的回调操作
    private void setData(boolean isRefresh, List<ApiDLZX.MerListBean> data) {
        // A null list counts as empty.
        int size = data == null ? 0 : data.size();
        if (isRefresh) {
            if (size > 0) {

                Logger.d("是下拉刷新");
                mAdapter.setNewData(data);
                mAdapter.setEnableLoadMore(true);
                mSwipeRefreshLayout.setRefreshing(false);
            } else {
                // On an empty first page the adapter's current data is left as it is. The empty
                // view's tap calls initdata again with the current page and isRefresh values.
                mAdapter.setEmptyView(DataView.Empty(mContext, new DataView.MyOnClickListener() {
                    @Override
                    public void onClick() {
                        initdata();
                    }
                }));
            }
            mSwipeRefreshLayout.setRefreshing(false);
        } else {
            if (size > 0) {
                Logger.d("是上拉加载");
                mAdapter.addData(data);
            }

        }

        // With PAGE_SIZE 20, a response of 7 items ends paging, while a response of exactly 20
        // leaves load-more active for the next page. loadMoreEnd receives isRefresh, which hides
        // the no-more-data footer when the first page itself is short.
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            Logger.d("不够一页就不显示没有更多数据布局");
            mAdapter.loadMoreEnd(isRefresh);

        } else {
            Logger.d("显示更多数据布局");
            mAdapter.loadMoreComplete();

        }

    }


    //请求失败后的回调操作
    private void setDataFail(boolean isRefresh) {
        if (isRefresh) {
            Logger.d("首次进入和下拉刷新时数据加载错误显示错误布局");
            // Load-more is switched back on here because onRefresh turned it off before the failed
            // request.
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
            // Undoes the increment from onLoadMoreRequested, so a retry from the failure footer
            // reloads the same page.
            page--;
            mAdapter.loadMoreFail();

        }

    }

    @OnClick({R.id.tv_szmx, R.id.tv_tx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_szmx:
                startActivity(new Intent(mContext, ActivitySZMX.class));
                break;
            case R.id.tv_tx:
                Intent intent=new Intent(mContext, ActivityTX.class);
                // The withdrawal screen receives extract_type "2" and merchant_id set to this
                // screen's agent_id.
                intent.putExtra("extract_type", "2");
                intent.putExtra("merchant_id", agent_id);
                startActivity(intent);
                break;
        }
    }
}
