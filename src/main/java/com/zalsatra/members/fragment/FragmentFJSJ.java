/*
 * Lists merchants near a saved location, paged in a swipe-to-refresh RecyclerView, and opens a
 * merchant's page when a checked one is tapped. The location is a JSON string kept in preferences.
 * Both onLazyLoad and onActivityResult read it into lat, lng and the header label, then start a
 * refresh. initdata posts the coordinates and page to getNearbyMer. It hands the parsed list to
 * setData, and sends network errors and unsuccessful answers to setDataFail. Tapping the location
 * row opens a picker with request code 1, and a result code of 1 from it reloads the list.
 */
package com.zalsatra.members.fragment;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalsatra.members.R;
import com.zalsatra.members.activity.ActivityXXDP;
import com.zalsatra.members.adapter.FJSJAdapter;
import com.zalsatra.members.bean.ApiFJSJ;
import com.zalsatra.members.bean.BaseBean;
import com.zalsatra.members.map.ActivityDDXZ;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MovieUtils;
import com.zalsatra.members.net.MyCallBack3;
import com.zalsatra.members.tools.DataView;
import com.zalsatra.members.tools.NoDoubleClickUtils;
import com.zalsatra.members.tools.PreferencesManager;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.vondear.rxtool.RxDataTool;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

public class FragmentFJSJ extends BaseLazyLoadFragment {


    @BindView(R.id.tv_dw)
    TextView tvDw;
    /**
     * Held from ButterKnife.bind and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private FJSJAdapter mAdapter;
    int page = 0;
    int PAGE_SIZE = 20;
    /**
     * Read when a response is handled, not when its request was sent, and passed to setData or
     * setDataFail as the mode.
     */
    boolean isRefresh = true;
    String type = "0";
    JSONObject jsonObject;
    /**
     * Coordinates are sent as strings and set to "0" when no location has been saved.
     */
    String lat = "";
    String lng = "";
    /**
     * Raw JSON text from preferences, read for its LATITUDE, LONGITUDE and TITLE keys.
     */
    String location = "";

    @Override
    protected int setView() {
        return R.layout.fragment_fjsj;
    }

    @Override
    public void initEvent(View view) {
        unbinder = ButterKnife.bind(this, view);
        if (getArguments() != null)
            type = getArguments().getString("type");
    }

    @Override
    public void onLazyLoad() {
        initAdapter();
        location = PreferencesManager.getInstance().getString(Cofig.LOCATION);//获取定位信息
        jsonObject = JSON.parseObject(location);
        // With no saved location, both coordinates become "0" and the header shows an address
        // prompt instead of a place title.
        if (RxDataTool.isEmpty(location)) {
            lat = "0";
            lng = "0";
            tvDw.setText("选择地址");
        } else {
            jsonObject = JSON.parseObject(location);
            lat = jsonObject.getString("LATITUDE");
            lng = jsonObject.getString("LONGITUDE");
            tvDw.setText(jsonObject.getString("TITLE"));
        }

        // Posting to the layout lets the spinner appear and the first request go out after the
        // current UI work finishes.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                initdata();
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 1 reloads, whatever the request code; any other result leaves the
        // location and the list unchanged.
        if (resultCode == 1) {
            location = PreferencesManager.getInstance().getString(Cofig.LOCATION);//获取定位信息
            jsonObject = JSON.parseObject(location);
            if (RxDataTool.isEmpty(location)) {
                lat = "0";
                lng = "0";
                tvDw.setText("选择地址");
            } else {
                jsonObject = JSON.parseObject(location);
                lat = jsonObject.getString("LATITUDE");
                lng = jsonObject.getString("LONGITUDE");
                tvDw.setText(jsonObject.getString("TITLE"));
            }

            mSwipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    mSwipeRefreshLayout.setRefreshing(true);
                    initdata();
                }
            });
        }

    }

    /**
     * Requests merchants near lat and lng. Token, coordinates and page are sent, not type.
     */
    private void initdata() {
        OkHttpUtils.post().url(Cofig.url("getNearbyMer"))
                .addParams("token", MovieUtils.gettk())
                .addParams("page", page + "")
                .addParams("lat", lat)
                .addParams("lng", lng).build().
                execute(new MyCallBack3(mContext, false, false) {
                    @Override
                    protected void myResponse(BaseBean bean, int index) {
                        // A response the server marks unsuccessful is handled as a failure, the
                        // same as a network error.
                        if (bean.isSuccess()) {
                            // data is parsed as a JSON array of ApiFJSJ.
                            List<ApiFJSJ> list = JSON.parseArray(bean.getData(),
                                    ApiFJSJ.class);
                            setData(isRefresh, list);
                        } else {
                            setDataFail(isRefresh);
                        }

                    }

                    @Override
                    public void myError(Call call, Exception e, int index) {
                        setDataFail(isRefresh);
                    }
                });
    }

    private void initAdapter() {
        mAdapter = new FJSJAdapter();
        // Load-more stays off until the first page arrives, so the footer can't ask for page 1
        // before page 0 has loaded.
        mAdapter.setEnableLoadMore(false);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 0;
                isRefresh = true;
                mAdapter.setEnableLoadMore(false);
                // A swipe waits one second before the request; load-more waits half a second.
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
                // Load-more moves to the next page, and a failure in setDataFail moves it back.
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
                ApiFJSJ apijb = (ApiFJSJ) adapter.getItem(position);
                // Only merchants whose check_status is "1" open; taps on others do nothing, and
                // double taps are filtered after this check.
                if ("1".equals(apijb.getCheck_status())) {
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        Intent intent = new Intent(mContext, ActivityXXDP.class);
                        intent.putExtra("merchant_id", apijb.getMerchant_id());
                        startActivity(intent);
                    }
                }
            }
        });


    }


    private void setData(boolean isRefresh, List<ApiFJSJ> data) {
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            mAdapter.setNewData(data);
            mSwipeRefreshLayout.setRefreshing(false);
            if (size > 0) mAdapter.setEnableLoadMore(true);
            else {
                // This empty view has no retry click, so a swipe is needed to reload.
                mAdapter.setEmptyView(DataView.Empty(mContext, "", R.mipmap.icon_fjmd));
            }
        } else {
            if (size > 0) {
                mAdapter.addData(data);
            }
        }
        // With PAGE_SIZE 20, a full page of 20 calls loadMoreComplete and allows another request,
        // while 0 to 19 rows call loadMoreEnd with the refresh flag passed on.
        if (size < PAGE_SIZE) {
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    /**
     * A failed refresh turns load-more back on and shows the empty view. A failed load-more steps
     * page back, so if page 2 fails the next load-more requests 2 again.
     */
    private void setDataFail(boolean isRefresh) {
        if (isRefresh) {
            mAdapter.setEnableLoadMore(true);
            mSwipeRefreshLayout.setRefreshing(false);
            mAdapter.setEmptyView(DataView.Empty(mContext, "", R.mipmap.icon_fjmd));
        } else {
            page--;
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder stays null if initEvent never ran.
        if (unbinder != null) unbinder.unbind();
    }

    /**
     * Opens the address picker with request code 1; onActivityResult then rereads the location
     * from preferences.
     */
    @OnClick(R.id.ll_dw)
    public void onViewClicked() {
        Intent intent = new Intent(mContext, ActivityDDXZ.class);
        startActivityForResult(intent, 1);

    }
}
