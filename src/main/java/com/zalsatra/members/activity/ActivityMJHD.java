/*
 * Lists the merchant's activities, each with a man_cash and a deduct_cash amount, and lets the
 * user add, edit or delete them. initdata fetches the list for the stored merchant_id and replaces
 * the adapter rows. It runs in onCreate and again in every onResume, so returning from the edit
 * screen shows saved changes. The footer's add button and each row's edit area both open
 * ActivityMJHDBJ with a one-based activity number and a merchant_type of 2 for new or 1 for edit.
 * The delete control removes a row only after the server confirms.
 */
package com.zalsatra.members.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.zalsatra.members.R;
import com.zalsatra.members.adapter.MJHDAdapter;
import com.zalsatra.members.bean.ApiMJHDLB;
import com.zalsatra.members.bean.BaseBean;
import com.zalsatra.members.bean.TestBean;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MovieUtils;
import com.zalsatra.members.net.MyCallBack3;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.members.tools.SwipeItemLayout;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.vondear.rxui.view.RxTitle;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ActivityMJHD extends ActivityBase {

    @BindView(R.id.rx_title)
    RxTitle          rxTitle;
    @BindView(R.id.rv_list)
    RecyclerView     mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private MJHDAdapter      mAdapter;

    int page = 0;
    int PAGE_SIZE   = 20;
    boolean isRefresh = true;

    List<TestBean> list = new ArrayList<>();

    List<ApiMJHDLB.ListBean>  listBeans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mjhd);
        ButterKnife.bind(this);
        rxTitle.setLeftFinish(mContext);
        // Pull-to-refresh is turned off; the list is refreshed by onResume instead.
        mSwipeRefreshLayout.setEnabled(false);
        mAdapter = new MJHDAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        SwipeItemLayout.OnSwipeItemTouchListener mOnSwipeListener = new SwipeItemLayout.OnSwipeItemTouchListener(mContext);
        mRecyclerView.addOnItemTouchListener(mOnSwipeListener);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);
        // The footer is inflated against the content view only for its layout parameters and is
        // not attached there; addFooterView places it after the rows.
        View footer = LayoutInflater.from(mContext).inflate(R.layout.footer_mjhd, (ViewGroup) findViewById(android.R.id.content), false);
        TextView tv_add = (TextView) footer.findViewById(R.id.tv_add);
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new activity's number is one past the current count, e.g. 3 listed
                // activities give position 4. Before the first load, listBeans is null and the
                // number is 1.
                int posistion = listBeans == null ? 0 : listBeans.size();
                posistion++;
                Intent swipelist = new Intent(mContext, ActivityMJHDBJ.class);
                // An empty activity_id and merchant_type 2 mark a new activity. No amounts are
                // passed, so the edit screen starts both at 0.
                swipelist.putExtra("activity_id", "");
                swipelist.putExtra("merchant_type", "2");
                swipelist.putExtra("position", posistion + "");
                startActivity(swipelist);
            }
        });
        mAdapter.addFooterView(footer);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ApiMJHDLB.ListBean list = (ApiMJHDLB.ListBean) adapter.getItem(position);
                // The number shown on the edit screen is the adapter position plus one, e.g. the
                // first row is activity 1.
                int posistion = position;
                posistion++;
                switch (view.getId()) {
                    case R.id.delete:
                        // delete gets the position captured at tap time and removes that row only
                        // after the server succeeds.
                        delete(position, list.getActivity_id());
                        break;
                    case R.id.ll_bj:
                        // Passes the row's activity_id and its current amounts so the edit screen
                        // opens prefilled.
                        Intent swipelist = new Intent(mContext, ActivityMJHDBJ.class);
                        swipelist.putExtra("position", posistion + "");
                        swipelist.putExtra("activity_id", list.getActivity_id());
                        swipelist.putExtra("merchant_type", "1");
                        swipelist.putExtra("man_cash", list.getMan_cash());
                        swipelist.putExtra("deduct_cash", list.getDeduct_cash());
                        startActivity(swipelist);
                        break;
                    default:
                        break;
                }
            }
        });
        initdata();
    }

    /**
     * Reloads each time the screen comes back into view, such as after ActivityMJHDBJ finishes. On
     * first start it runs right after the load in onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initdata();
    }

    /**
     * Requests the activity list with merchant_type 0 and the merchant_id returned by
     * DataUtils.SJXX, then hands its list field to the adapter, replacing whatever rows were
     * shown.
     */
    private void initdata() {

        OkHttpUtils
                .post()
                .url(Cofig.url("manJianActivityList"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("merchant_id", DataUtils.SJXX("merchant_id"))
                .addParams("merchant_type", "0")
                .build()
                .execute(new MyCallBack3(mContext, false, false) {
                    @Override
                    protected void myResponse(BaseBean bean, int code) {
                        ApiMJHDLB apiAQS = JSON.parseObject(bean.getData(), ApiMJHDLB.class);
                        listBeans = apiAQS.getList();

                        mAdapter.setNewData(listBeans);
                    }

                    @Override
                    public void myError(Call call, Exception e, int code) {

                    }
                });
    }

    /**
     * Asks the server to delete activity_id and, on success, removes row i from the adapter
     * without a reload; on error the row stays.
     */
    public void delete(int i, String activity_id) {

        OkHttpUtils
                .post()
                .url(Cofig.url("delManJianActivity"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("merchant_id", DataUtils.SJXX("merchant_id"))
                .addParams("activity_id", activity_id)
                .build()
                .execute(new MyCallBack3(mContext, false, false) {
                    @Override
                    protected void myResponse(BaseBean bean, int code) {
                        mAdapter.remove(i);
                    }

                    @Override
                    public void myError(Call call, Exception e, int code) {

                    }
                });

    }

}
