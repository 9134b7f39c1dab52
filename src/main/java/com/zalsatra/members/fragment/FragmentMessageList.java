/*
 * Shows the user's messages from the "messageList" endpoint with pull-to-refresh and paging, and
 * opens an order detail screen on tap. onLazyLoad starts ActivityHYHL when there is no token,
 * builds the adapter and starts the first refresh. Refresh resets page to 0 and load-more raises
 * it; both rerun initdata, whose callback reads the shared isRefresh field to replace or append
 * through setData. On failure the callback undoes the page step before setDataFail updates the
 * view. Tapping text_bj posts to "clearMessage" and then reloads the first page, while taps on
 * tv_xl and tv_jg only set the goods_sale and goods_price strings.
 */
package com.zalsatra.members.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.zalsatra.members.R;
import com.zalsatra.members.activity.ActivityDDXQ;
import com.zalsatra.members.activity.ActivityHYHL;
import com.zalsatra.members.adapter.MessageAdapter;
import com.zalsatra.members.bean.BaseBean;
import com.zalsatra.members.bean.MessageBean;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MovieUtils;
import com.zalsatra.members.net.MyCallBack3;
import com.zalsatra.members.tools.DataView;
import com.zalsatra.members.tools.NoDoubleClickUtils;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

public class FragmentMessageList extends BaseLazyLoadFragment {
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private MessageAdapter mAdapter;
    /**
     * This is the zero-based page sent with each request; load-more raises it before requesting,
     * and a failed response lowers it again.
     */
    int page = 0;
    int PAGE_SIZE = 20;
    /**
     * This holds the binding made in onCreateView and is released in onDestroyView; after that the
     * bound view fields are null, which the callbacks check for.
     */
    Unbinder unbinder1;
    Unbinder unbinder;
    boolean isRefresh = true;
    @BindView(R.id.text_bj)
    TextView mTextBj;

    /**
     * onViewClicked sets this to "1" or "2" on a tv_xl tap, and sets goods_price the same way on a
     * tv_jg tap.
     */
    String goods_sale = "";
    String goods_price = "";
    /**
     * These flags choose the value onViewClicked writes: true gives "2" and false gives "1".
     */
    boolean is_xl = true;
    boolean is_jg = true;

    public static FragmentMessageList newInstance(String type) {
        FragmentMessageList fragment = new FragmentMessageList();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        unbinder1 = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    protected int setView() {
        return R.layout.fragment_message_list;
    }

    @Override
    public void initEvent(View view) {
        ButterKnife.bind(this, view);
        getArguments();
    }

    @Override
    public void onLazyLoad() {

        // An empty token starts ActivityHYHL, but the code below still runs, so the list is built
        // and the first request is sent either way.
        if (TextUtils.isEmpty(MovieUtils.gettk())) {
            startActivity(new Intent(getContext(), ActivityHYHL.class));
        }

        initAdapter();

        // The runnable is posted to the view's message queue, so the spinner is set showing and
        // then initdata sends page 0.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                initdata();
            }
        });
    }

    final void initdata() {

        OkHttpUtils.post().url(Cofig.url("messageList"))
                .addParams("token", MovieUtils.gettk())
                .addParams("page", page + "")
                .build().execute(new MyCallBack3(mContext, false, false) {
            @Override
            protected void myResponse(BaseBean baseBean, int id) {
                // ButterKnife's unbind in onDestroyView sets the bound fields to null, so a late
                // response is dropped here instead of touching a destroyed view.
                if (mSwipeRefreshLayout == null) {
                    return;
                }
                if (baseBean.isSuccess()) {
                    MessageBean messageBean = JSON.parseObject(baseBean.getData(), MessageBean.class);
                    setData(isRefresh, messageBean.getList());
                } else {
                    // The page is stepped back here because this class's setDataFail, unlike the
                    // ones in FragmentMSLB and FragmentPJ, does not do it.
                    if (!isRefresh) {
                        page--;
                    }
                    setDataFail(isRefresh);
                }
            }

            @Override
            public void myError(Call call, Exception e, int id) {
                if (mSwipeRefreshLayout == null) {
                    return;
                }
                if (!isRefresh) {
                    page--;
                }
                setDataFail(isRefresh);
            }
        });
    }

    private void initAdapter() {
        mAdapter = new MessageAdapter();
        // Load-more stays off until a refresh returns at least one item and setData turns it on.
        mAdapter.setEnableLoadMore(false);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 0;
                isRefresh = true;
                // Load-more is turned off during a refresh so the footer cannot start a load-more
                // while page 0 is pending.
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
                // For example, from page 0 this asks for page 1 after 500 ms, and a failed
                // response brings page back to 0.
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
                // ActivityDDXQ opens with the message's order_index only when isDoubleClick
                // returns false.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    //跳转详情界面
                    MessageBean.ListEntity listbean = (MessageBean.ListEntity) adapter.getItem(position);
                    Intent intent = new Intent(getContext(), ActivityDDXQ.class);
                    intent.putExtra("order_index", listbean.getOrder_index());
                    FragmentMessageList.this.startActivity(intent);
                }
            }
        });

        // After a clear, page and isRefresh are reset and initdata reruns as a refresh.
        mTextBj.setOnClickListener(v -> {
            OkHttpUtils.post().url(Cofig.url("clearMessage"))
                    .addParams("token", MovieUtils.gettk())
                    .build().execute(new MyCallBack3(mContext, false, false) {
                @Override
                protected void myResponse(BaseBean baseBean, int id) {
                    page = 0;
                    isRefresh = true;
                    initdata();
                }

                @Override
                public void myError(Call call, Exception e, int id) {
                    // A failed clear calls setDataFail with the current isRefresh; after a
                    // load-more this marks the footer as failed and leaves page unchanged.
                    setDataFail(isRefresh);
                }
            });
        });
    }

    private void setData(boolean isRefresh, List<MessageBean.ListEntity> dataList) {
        // A null list is treated as zero items.
        int size = dataList == null ? 0 : dataList.size();
        if (isRefresh) {
            mAdapter.setNewData(dataList);
            mSwipeRefreshLayout.setRefreshing(false);
            if (size > 0) {
                mAdapter.setEnableLoadMore(true);
            } else {
                // An empty refresh shows the no_message_data image, and tapping it reruns initdata
                // with the current page.
                mAdapter.setEmptyView(DataView.Empty(mContext, "", R.mipmap.no_message_data, new DataView.MyOnClickListener() {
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
        // For example, 20 messages lead to loadMoreComplete so another page can be requested,
        // while 5 messages lead to loadMoreEnd with isRefresh.
        if (size < PAGE_SIZE) {
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    final void setDataFail(boolean isRefresh) {
        if (isRefresh) {
            // This restores the load-more that onRefresh turned off; the placeholder uses
            // DataView's default look with a retry click.
            mAdapter.setEnableLoadMore(true);
            mSwipeRefreshLayout.setRefreshing(false);
            mAdapter.setEmptyView(DataView.Empty(mContext, new DataView.MyOnClickListener() {
                @Override
                public void onClick() {
                    initdata();
                }
            }));
        } else {
            // The page was already stepped back in initdata's callback, so only the footer changes
            // here.
            mAdapter.loadMoreFail();
        }
    }

    @BindView(R.id.tv_zh)
    TextView tvZh;
    @BindView(R.id.tv_xl)
    TextView tvXl;
    @BindView(R.id.tv_jg)
    TextView tvJg;

    @OnClick({R.id.tv_zh, R.id.tv_xl, R.id.tv_jg})
    public void onViewClicked(View view) {
        // tv_zh has no case action, while tv_xl and tv_jg each set one string from their flag; no
        // request is started here.
        switch (view.getId()) {
            case R.id.tv_zh:
                break;
            case R.id.tv_xl:
                if (is_xl) {
                    goods_sale = "2";
                } else {
                    goods_sale = "1";
                }
                break;
            case R.id.tv_jg:

                if (is_jg) {
                    goods_price= "2";
                } else {
                    goods_price = "1";
                }
                break;

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This releases the binding made in onCreateView, which leaves the bound fields null for
        // the callbacks' checks.
        this.unbinder1.unbind();
    }
}
