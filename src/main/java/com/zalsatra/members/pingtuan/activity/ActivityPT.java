/*
 * Screen listing group-buy items page by page, with pull-to-refresh and load-more. Every load goes
 * through initdata, which posts the current page number to appGroupList and reports to setData or
 * setDataFail. The page and isRefresh fields carry a load's state from the listener that starts
 * the request to the callback that finishes it. Refresh resets page to 0 and replaces the list,
 * load-more increments page and appends, and a failed load-more rolls page back so the same page
 * is requested again. The title's right text opens the order list, and tapping a row opens the
 * item detail.
 */
package com.zalsatra.members.pingtuan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.jaeger.library.StatusBarUtil;
import com.zalsatra.members.R;
import com.zalsatra.members.activity.ActivityBase;
import com.zalsatra.members.bean.BaseBean;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MovieUtils;
import com.zalsatra.members.net.MyCallBack3;
import com.zalsatra.members.pingtuan.adapter.PTLBAdapter;
import com.zalsatra.members.pingtuan.bean.ApiPTLB;
import com.zalsatra.members.tools.DataView;
import com.zalsatra.members.tools.NoDoubleClickUtils;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.vondear.rxui.view.RxTitle;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

public class ActivityPT extends ActivityBase {

    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private PTLBAdapter mAdapter;
    int page = 0;     //当前页数  默认从0开始
    /**
     * Full page size; a response with fewer items than this stops further load-more.
     */
    int PAGE_SIZE = 20;

    boolean isRefresh = true; //当前为刷新
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pt);
        ButterKnife.bind(this);
        rxTitle.setLeftFinish(mContext);
        StatusBarUtil.setTranslucent(mContext,0);
        rxTitle.setRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext,ActivityPTDDLB.class);
                startActivity(intent);
            }
        });
        initAdapter();
        // Posted so the first load starts once the layout is attached; isRefresh is still true, so
        // page 0 replaces the list.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(false);
                initdata();
            }
        });
    }

    private void initdata() {
        // The callback reads the isRefresh field when the response arrives, not its value when the
        // request was sent. A refresh started while a load-more is pending therefore changes how
        // that load-more's result is applied.
        OkHttpUtils.post().url(Cofig.url("appGroupList"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("page", page +"")
                .build()
                .execute(new MyCallBack3(mContext, false, true) {
                    @Override
                    protected void myResponse(BaseBean baseBean, int id) {
                        Log.e("TAG_ActivityPT", "myResponse: "+baseBean.toString() );
                        // A null or unparsable data field throws here. MyCallBack3 catches it and
                        // calls myError, so setDataFail runs.
                        ApiPTLB apiPTLB = JSON.parseObject(baseBean.getData(), ApiPTLB.class);
                        List<ApiPTLB.GroupListBean> groupList = apiPTLB.getGroupList();
                        setData(isRefresh, groupList);
                    }

                    @Override
                    public void myError(Call call, Exception e, int id) {
                        setDataFail(isRefresh);
                    }

                });
    }

    private void initAdapter() {
        mAdapter = new PTLBAdapter();
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 0;
                isRefresh = true;
                mAdapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
                // Waits 1 s after the pull before requesting; load-more below waits 0.5 s.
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
        mAdapter.openLoadAnimation(4);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ApiPTLB.GroupListBean item = (ApiPTLB.GroupListBean) adapter.getItem(position);
                // Taps that NoDoubleClickUtils reports as double clicks are ignored.
                if (NoDoubleClickUtils.isDoubleClick()) {
                } else {
                    Intent intent = new Intent(mContext, ActivityPTSPXQ.class);
                    // The detail screen receives the item's id under the goods_index extra.
                    intent.putExtra("goods_index", item.getId());
                    startActivity(intent);
                }
            }
        });
    }

    private void setData(boolean isRefresh, List<ApiPTLB.GroupListBean> data) {
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            mAdapter.setNewData(data);
            mSwipeRefreshLayout.setRefreshing(false);
            if (size > 0) {
                mAdapter.setEnableLoadMore(true);
            } else {
                //没有数据了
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
        // Example: a refresh returning 7 items calls loadMoreEnd(true), while a load-more
        // returning 20 items calls loadMoreComplete so another page can be requested.
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    private void setDataFail(boolean isRefresh) {
        if (isRefresh) {
            // Load-more is re-enabled after a failed refresh so onRefresh does not leave it
            // switched off.
            mAdapter.setEnableLoadMore(true);
            mSwipeRefreshLayout.setRefreshing(false);
            // The retry reruns initdata with whatever page and isRefresh hold when it is tapped.
            mAdapter.setEmptyView(DataView.Empty(mContext, new DataView.MyOnClickListener() {
                @Override
                public void onClick() {
                    initdata();
                }
            }));
        } else {
            //调用mAdapter中的方法，不然会一直显示正在加载的布局
            page--;
            mAdapter.loadMoreFail();
        }
    }
}
