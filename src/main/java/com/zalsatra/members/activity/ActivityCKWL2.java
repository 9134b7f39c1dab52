/*
 * Shows one order's shipments as tabs, one tab per parcel, with a fragment below showing the
 * selected parcel's tracking. onCreate posts the order index to searchExpress, and the reply is
 * parsed into a list. The list's size yields the titles in mTitles, setTab3 turns those titles
 * into tabs, and a tab listener swaps in a fragment built from the list entry at the tab's
 * position. Tab positions and list indexes stay aligned because both come from the same list in
 * the same order.
 */
package com.zalsatra.members.activity;

import android.os.Bundle;
import android.util.Log;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.google.android.material.tabs.TabLayout;
import com.zalsatra.members.R;
import com.zalsatra.members.bean.BaseBean;
import com.zalsatra.members.bean.LogsticBean;
import com.zalsatra.members.fragment.FragmentLogistic;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MovieUtils;
import com.zalsatra.members.net.MyCallBack3;
import com.vondear.rxui.view.RxTitle;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ActivityCKWL2 extends ActivityBase {

    @BindView(R.id.rx_title)
    RxTitle mRxTitle;
    @BindView(R.id.tablayout)
    TabLayout mTablayout;

    /**
     * Titles built from the reply, such as 物流 1 and 物流 2; setTab3 reads this list, so it must be
     * filled before that call.
     */
    List<String> mTitles = new ArrayList<>();
    String order_index;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ckwl2);
        ButterKnife.bind(this);
        mRxTitle.setLeftFinish(mContext);

        order_index = (String) getIntent().getStringExtra("order_index");
        Log.d("sssfsf", "order_index: " + order_index);
        //查看物流
        OkHttpUtils.post().url(Cofig.url("searchExpress"))
                .addParams("token", MovieUtils.gettk())
                .addParams("order_index", order_index)
                .build()
                .execute(new MyCallBack3(mContext, true, true) {
                    @Override
                    protected void myResponse(BaseBean data, int id) {
                        Log.d("sssfsf", "data: " + data.toString());
                        LogsticBean logsticBean = JSON.parseObject(data.getData(), LogsticBean.class);
                        for (int i = 0; i < logsticBean.getList().size(); i++) {
                            // Numbering starts at one: a reply with three entries yields the
                            // titles 物流 1, 物流 2 and 物流 3.
                            mTitles.add("物流 " + (i + 1));
                        }


                        setTab3();
                        // The first fragment is shown only when the list holds at least one
                        // entry.
                        if (!logsticBean.getList().isEmpty()) {
                            getSupportFragmentManager().beginTransaction().replace(R.id.framlayout, FragmentLogistic.newInstance(logsticBean.getList().get(0)))
                                    .commit();
                        }

                        // The listener is registered after the tabs exist. TabLayout selects the
                        // first added tab on its own, so that selection never reaches this
                        // listener, which is why the first fragment is placed explicitly above.
                        mTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                            @Override
                            public void onTabSelected(TabLayout.Tab tab) {
                                Log.d("sssfsf", "data456: " + data.toString());
                                // Each selection builds a new fragment and replaces the one in the
                                // frame, so a tab's view is recreated whenever it is chosen again.
                                getSupportFragmentManager().beginTransaction().replace(R.id.framlayout, FragmentLogistic.newInstance(logsticBean.getList().get(tab.getPosition())))
                                        .commit();
                            }

                            @Override
                            public void onTabUnselected(TabLayout.Tab tab) {

                            }

                            @Override
                            public void onTabReselected(TabLayout.Tab tab) {

                            }
                        });

                    }

                    @Override
                    public void myError(Call call, Exception e, int id) {
                        Log.d("sssfsf", "Exception: " + e.toString());
                    }
                });
    }

    private void setTab3() {
        for (int i = 0; i < mTitles.size(); i++) {
            mTablayout.addTab(mTablayout.newTab());
            mTablayout.getTabAt(i).setText(mTitles.get(i));
        }
    }
}
