/*
 * Shows one goods' reviews under five filter tabs with counts, in a pull-to-refresh list with
 * paging. initdata fetches the counts with type 0, rebuilds the tab labels in the shared list
 * field, attaches the tag adapter and calls requestComment(0). requestComment fetches the rows for
 * one filter type and passes them to setData, or calls setDataFail on error. currentType remembers
 * the active filter so load-more asks for more of the same. A pull-to-refresh reruns initdata,
 * which reloads the counts and the type 0 rows; page and isRefresh, shared by all these paths, are
 * set before each request.
 */
package com.zalsatra.members.activity;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.zalsatra.members.R;
import com.zalsatra.members.adapter.PJLBAdapter2;
import com.zalsatra.members.bean.ApiPJLB2;
import com.zalsatra.members.bean.BaseBean;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MovieUtils;
import com.zalsatra.members.net.MyCallBack3;
import com.zalsatra.members.tools.DataView;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.vondear.rxui.view.RxTitle;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 商品评价列表
 */
public class ActivityPJLB2 extends ActivityBase {


    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.flowlayout_ls)
    TagFlowLayout flowlayoutLs;

    PJLBAdapter2 mAdapter;
    /**
     * Tab labels, cleared and refilled in place by initdata. Field initializers run in text order,
     * so this list already exists when the adapter field's initializer wraps it.
     */
    List<String> list = new ArrayList<>();
    /**
     * Set in onCreate before any tags are drawn, since the tag adapter's getView inflates with it.
     */
    LayoutInflater mInflater;

    private String goods_id = "";
    int page = 0;
    int PAGE_SIZE = 20;
    boolean isRefresh = true;
    /**
     * Filter type of the last requestComment call, 0 to 4, reused by load-more.
     */
    int currentType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gkpj2);
        ButterKnife.bind(this);
        rxTitle.setLeftFinish(mContext);

        goods_id = getIntent().getStringExtra("goods_index");
        mInflater = LayoutInflater.from(this);

        initAdapter();

        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                initdata();
            }
        });
        // Marks position 0 as selected. This runs in onCreate, before the posted initdata has
        // filled or attached any labels.
        adapter.setSelectedList(0);

    }


    /**
     * Only the title counts of this response are used here. The rows shown come from the
     * requestComment(0) call made after the tags are attached.
     */
    private void initdata() {

        OkHttpUtils.post().url(Cofig.url("goods/getCommentList"))
                .addParams("token", MovieUtils.gettk())
                .addParams("type", "0")
                .addParams("goods_id", goods_id)
                .addParams("page", page + "")
                .build().execute(new MyCallBack3(mContext, false, false) {
            @Override
            protected void myResponse(BaseBean response, int id) {
                if (response.isSuccess()) {
                    ApiPJLB2 apiPJLB2 = JSON.parseObject(response.getData(), ApiPJLB2.class);
                    list.clear();
                    // Each label is the tab name followed by its count; for example "好评" with a
                    // high-comment count of 12 gives "好评12". The order of these five adds fixes
                    // which tab position means which filter.
                    list.add("全部" + apiPJLB2.getTitle().getTotalCount());
                    list.add("好评" + apiPJLB2.getTitle().getHighComment());
                    list.add("中评" + apiPJLB2.getTitle().getMiddleComment());
                    list.add("差评" + apiPJLB2.getTitle().getPoorComment());
                    list.add("有图" + apiPJLB2.getTitle().getHasImage());
                    // Attaching the adapter after the list is refilled lays out the new labels.
                    flowlayoutLs.setAdapter(adapter);
                    requestComment(0);
                    flowlayoutLs.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                        @Override
                        public boolean onTagClick(View view, int position, FlowLayout parent) {
                            // A tab tap starts over at page 0 and replaces the list rather than
                            // appending to it.
                            page = 0;
                            isRefresh = true;
                            // Each position is passed on as the type number, so tab 3, 差评,
                            // requests type "3".
                            switch (position) {
                                case 0:
                                    requestComment(0);
                                    break;
                                case 1:
                                    requestComment(1);
                                    break;
                                case 2:
                                    requestComment(2);
                                    break;
                                case 3:
                                    requestComment(3);
                                    break;
                                case 4:
                                    requestComment(4);
                                    break;
                            }
                            return true;
                        }
                    });
                }
            }

            @Override
            public void myError(Call call, Exception e, int id) {
                Log.d("sadsdad", "myError: " + e.toString());
                setDataFail(isRefresh);
            }
        });


    }

    /**
     * Saves the type first so a later load-more repeats this filter. The callback parses the data
     * and passes only its list to setData.
     */
    private void requestComment(int type) {
        currentType = type;
        OkHttpUtils.post().url(Cofig.url("goods/getCommentList"))
                .addParams("token", MovieUtils.gettk())
                .addParams("type", String.valueOf(type))
                .addParams("goods_id", goods_id)
                .addParams("page", page + "")
                .build().execute(new MyCallBack3(mContext, false, false) {
            @Override
            protected void myResponse(BaseBean response, int id) {
                ApiPJLB2 apiPJLB2 = JSON.parseObject(response.getData(), ApiPJLB2.class);
                setData(isRefresh, apiPJLB2.getList()
                );
            }

            @Override
            public void myError(Call call, Exception e, int id) {
                setDataFail(isRefresh);
            }
        });
    }


    private void initAdapter() {

        mAdapter = new PJLBAdapter2();

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reruns initdata rather than requestComment, so the counts are
                // fetched again and the list returns to the type 0 rows whichever tab was active.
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
        });


        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more requests the next page of the active filter through currentType; a
                // failure undoes this increment in setDataFail.
                page++;
                isRefresh = false;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestComment(currentType);

                    }
                }, 500);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

    }

    private void setData(boolean isRefresh, List<ApiPJLB2.ListEntity> list) {

        // A null list counts as zero rows.
        final int size = list == null ? 0 : list.size();
        if (isRefresh) {
            mAdapter.setNewData(list);
            mSwipeRefreshLayout.setRefreshing(false);
            if (size > 0) {
                mAdapter.setEnableLoadMore(true);
            } else {
                mAdapter.setEmptyView(DataView.Empty(mContext, ""));
            }
            mSwipeRefreshLayout.setRefreshing(false);

        } else {
            if (size > 0) {
                mAdapter.addData(list);
            }
        }
        // With PAGE_SIZE 20, a first page of 5 rows calls loadMoreEnd(true), while any page of 20
        // rows calls loadMoreComplete so another page can be asked for.
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    /**
     * Built as a field initializer, so it exists before onCreate calls setSelectedList. It renders
     * each label by inflating comment_tv with flowlayoutLs as parent but not attached, since the
     * flow layout adds the view itself.
     */
    TagAdapter adapter = new TagAdapter<String>(list) {
        @Override
        public View getView(FlowLayout parent, int position, String s) {
            TextView tv = (TextView) mInflater.inflate(R.layout.comment_tv,
                    flowlayoutLs, false);
            tv.setText(s);
            return tv;
        }
    };

    private void setDataFail(boolean isRefresh) {
        if (isRefresh) {
            mAdapter.setEnableLoadMore(true);
            mSwipeRefreshLayout.setRefreshing(false);
            mAdapter.setEmptyView(
                    DataView.Empty(mContext, new DataView.MyOnClickListener() {
                        @Override
                        public void onClick() {
                            // Retry reruns initdata, which rebuilds the tabs and reloads type 0 at
                            // the current page.
                            initdata();
                        }
                    }));
        } else {
            // Keeps the next load-more attempt on the page that failed.
            page--;
            mAdapter.loadMoreFail();
        }
    }


}
