/*
 * Shows a two-column, paged grid of items for the category_id passed in, fetched from
 * goods/goodsZone, with a header image and a background color chosen by the intent's type. The
 * page counter and the isRefresh flag are shared by the pull-to-refresh listener, the load-more
 * listener and initdata: each listener sets them and then calls initdata after a delay, and
 * initdata hands the flag to setData or setDataFail when the reply comes. A refresh resets to page
 * 0 and replaces the list, while load more asks for the next page and appends. A failed load-more
 * steps page back so the next attempt asks for the same page.
 */
package com.zalsatra.members.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.zalsatra.members.R;
import com.zalsatra.members.adapter.HDZQLBAdapter;
import com.zalsatra.members.bean.ApiHDZQLB;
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

//活动专区
public class ActivityHDZQ extends ActivityBase {


    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private HDZQLBAdapter mAdapter;
    /**
     * Zero-based page sent to the server; it is changed only by the two listeners and by
     * setDataFail.
     */
    int page = 0;
    /**
     * Size of a full page; the request does not send it, so any reply shorter than 20 is taken as
     * the last page.
     */
    int PAGE_SIZE = 20;
    /**
     * Tells setData whether to replace the list or append to it. It is read when the request
     * is sent, not when the reply arrives.
     */
    boolean isRefresh = true;

    String category_id = "";
    String type = "";
    View view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hdzq);
        ButterKnife.bind(this);
        rxTitle.setLeftFinish(mContext);

        // Header inflated once and added to the adapter in initAdapter; its image depends on type.
        view = LinearLayout.inflate(mContext, R.layout.layout_img, null);
        ImageView iv_img = view.findViewById(R.id.iv_img);
        category_id = getIntent().getStringExtra("category_id");
        type = getIntent().getStringExtra("type");

        // Only types 1, 2 and 3 set an image and a color; any other number leaves the header image
        // and the background as the layouts define them.
        switch (Integer.parseInt(type)) {
            case 1:
                iv_img.setBackgroundResource(R.mipmap.icon_jxj);
                mSwipeRefreshLayout.setBackgroundColor(Color.parseColor("#4666E9"));
                break;
            case 2:
                iv_img.setBackgroundResource(R.mipmap.icon_hj);
                mSwipeRefreshLayout.setBackgroundColor(Color.parseColor("#8122D9"));
                break;
            case 3:
                iv_img.setBackgroundResource(R.mipmap.icon_bjj);
                mSwipeRefreshLayout.setBackgroundColor(Color.parseColor("#F5A942"));
                break;
        }
        initAdapter();

        // Posted so the spinner is turned on once the view can show it, and the first request goes
        // out with page 0 and isRefresh true.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                initdata();
            }
        });

    }

    private void initdata() {
        // A refresh started while an older load-more reply is still outstanding therefore cannot
        // make that reply replace the list.
        final boolean requestIsRefresh = isRefresh;

        OkHttpUtils
                .post()
                .url(Cofig.url("goods/goodsZone"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("category_id", category_id)
                .addParams("page", page + "")
                .build()
                .execute(new MyCallBack3(mContext, false, true) {
                    @Override
                    protected void myResponse(BaseBean bean, int id) {
                        ApiHDZQLB apiHDZQLB = JSON.parseObject(bean.getData(), ApiHDZQLB.class);
                        // Only the Sort2 list of the first list entry is shown; any other entries
                        // in the reply are ignored.
                        List<ApiHDZQLB.ListBean.Sort2Bean> list = apiHDZQLB.getList().get(0).getSort2();
                        setData(requestIsRefresh, list);


                    }

                    @Override
                    public void myError(Call call, Exception e, int id) {

                        setDataFail(requestIsRefresh);

                    }


                });

    }


    private void initAdapter() {
        mAdapter = new HDZQLBAdapter();
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 0;
                isRefresh = true;
                // Load more stays off during a refresh and is turned back on by setData when the
                // first page is not empty, or by setDataFail.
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

//加载动画
        mAdapter.addHeaderView(view);
        mAdapter.openLoadAnimation(4);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps that NoDoubleClickUtils reports as double clicks open nothing.
                if (!NoDoubleClickUtils.isDoubleClick()) {

                    ApiHDZQLB.ListBean.Sort2Bean sort2Bean = (ApiHDZQLB.ListBean.Sort2Bean) adapter.getItem(position);
                    Intent intent = new Intent(mContext, ActivitySPXQ.class);
                    intent.putExtra("goods_index", sort2Bean.getGoods_index());

                    startActivity(intent);


                }
            }
        });




    }

    private void setData(boolean isRefresh, List<ApiHDZQLB.ListBean.Sort2Bean> data) {
        // A null list counts as size 0, so it is handled like an empty page.
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            // On refresh the list is replaced even when empty; an empty first page shows the retry
            // view, whose click reruns initdata with the current page and flag.
            mAdapter.setNewData(data);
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
                mAdapter.addData(data);
            }
        }

        // With 20 items the load is marked complete, so scrolling down can request the next page;
        // with 7 items loading ends.
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            mAdapter.loadMoreEnd(isRefresh);

        } else {
            mAdapter.loadMoreComplete();

        }
    }

    private void setDataFail(boolean isRefresh) {

        // A failed refresh still enables load more and shows the same retry view as an empty first
        // page.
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
            // Undoes the increment made by the load-more listener, so page again names the last
            // page that loaded.
            page--;
            mAdapter.loadMoreFail();
        }
    }
}
