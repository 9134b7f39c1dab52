/*
 * Shows the full-gift activities of one promotion in a pull-to-refresh list and lets each one be
 * deleted. onCreate reads the promotion id from the intent and wires the adapter, the row delete
 * button and the refresh gesture. It then posts a first load so the spinner shows at once.
 * initdata fetches the list and replaces the adapter's data, and sets an empty view with a retry
 * when the list is empty or the call fails. delete calls the server and drops the row by its
 * position once the server succeeds.
 */
package com.zalsatra.members.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.zalsatra.members.R;
import com.zalsatra.members.adapter.MZHDAdapter;
import com.zalsatra.members.bean.ApiMZHD;
import com.zalsatra.members.bean.BaseBean;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MovieUtils;
import com.zalsatra.members.net.MyCallBack3;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.members.tools.DataView;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.vondear.rxui.view.RxTitle;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * Lists this merchant's full-gift (满赠) activities of the promotion opened from ActivityYXGL: each
 * with its spend threshold and the dishes given. A row's delete removes that activity.
 */
public class ActivityMZHD extends ActivityBase {

    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Holds the rows. Each load replaces them all.
     */
    private MZHDAdapter mAdapter;

    /**
     * The merchant_activity_id of the promotion tapped in ActivityYXGL.
     */
    String activity_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mzhd);
        ButterKnife.bind(this);
        rxTitle.setLeftFinish(this);
        rxTitle.setTitle("满赠活动");
        // Null if the intent has no such extra; initdata sends an empty string in that case.
        activity_id = getIntent().getStringExtra("activity_id");
        mAdapter = new MZHDAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        // Only the delete button is handled. Any other child click falls to default and does
        // nothing.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ApiMZHD.ListBean item = (ApiMZHD.ListBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.tv_delete:
                        // The row's position goes along with the activity's own id, so the same
                        // row can be removed once the server answers.
                        delete(position, item.getActivity_id());
                        break;
                    default:
                        break;
                }
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initdata();
            }
        });
        // Runs after onCreate returns. It calls initdata itself because setRefreshing(true) does
        // not fire the refresh listener.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                initdata();
            }
        });
    }

    /**
     * merchant_type "0" asks for the list, as manJianActivityList does for full-reduction.
     */
    private void initdata() {
        OkHttpUtils.post()
                .url(Cofig.url("manSendActivityList"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("merchant_id", DataUtils.SJXX("merchant_id"))
                .addParams("merchant_type", "0")
                .addParams("activity_id", activity_id == null ? "" : activity_id)
                .build()
                .execute(new MyCallBack3(mContext, false, true) {
                    @Override
                    protected void myResponse(BaseBean bean, int id) {
                        // The spinner is stopped on both paths, whether a pull or the first load
                        // started it.
                        mSwipeRefreshLayout.setRefreshing(false);
                        ApiMZHD apiMZHD = JSON.parseObject(bean.getData(), ApiMZHD.class);
                        // setNewData replaces the whole list, so a refresh never appends. The
                        // reply's list is handed over as it is, even when null.
                        mAdapter.setNewData(apiMZHD.getList());
                        if (apiMZHD.getList() == null || apiMZHD.getList().isEmpty()) {
                            // Tapping the empty view runs initdata again without turning the
                            // spinner back on.
                            mAdapter.setEmptyView(DataView.Empty(mContext, new DataView.MyOnClickListener() {
                                @Override
                                public void onClick() {
                                    initdata();
                                }
                            }));
                        }
                    }

                    @Override
                    public void myError(Call call, Exception e, int id) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        // Rows already in the adapter are not cleared here; only the empty view is
                        // set.
                        mAdapter.setEmptyView(DataView.Empty(mContext, new DataView.MyOnClickListener() {
                            @Override
                            public void onClick() {
                                initdata();
                            }
                        }));
                    }
                });
    }

    /**
     * The row is removed only after the server confirms the delete.
     */
    private void delete(int position, String id) {
        // Uses the same merchant_id as the list, but sends the row's own activity_id rather than
        // the promotion's.
        OkHttpUtils.post()
                .url(Cofig.url("delManSendActivity"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("merchant_id", DataUtils.SJXX("merchant_id"))
                .addParams("activity_id", id)
                .build()
                .execute(new MyCallBack3(mContext, true, true) {
                    @Override
                    protected void myResponse(BaseBean bean, int code) {
                        // Removes by the position captured at tap time, without reloading the
                        // list.
                        mAdapter.remove(position);
                    }

                    @Override
                    public void myError(Call call, Exception e, int code) {

                    }
                });
    }
}
