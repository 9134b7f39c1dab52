/*
 * Shows a tabbed pager of goods lists fetched from the server, with one tab and one FragmentMSLB
 * page per entry in the returned list. onCreate wires the swipe refresh, the pager adapter and the
 * tab layout, then calls initdata, which posts to the "skillGoodsList" endpoint. The response is
 * parsed into apiMS and handed to json(), which rebuilds titles, fragments and custom tab views
 * from scratch. Two listeners keep tabs and pages in step: picking a tab moves the pager, and
 * swiping the pager selects the tab. Pull-to-refresh waits one second, hides the spinner and
 * reloads through the same initdata and json path.
 */
package com.zalsatra.members.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.google.android.material.tabs.TabLayout;
import com.jaeger.library.StatusBarUtil;
import com.zalsatra.members.R;
import com.zalsatra.members.adapter.TABFragmentPagerAdapter;
import com.zalsatra.members.bean.ApiMS;
import com.zalsatra.members.bean.BaseBean;
import com.zalsatra.members.fragment.FragmentMSLB;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MovieUtils;
import com.zalsatra.members.net.MyCallBack3;
import com.vondear.rxui.view.RxTitle;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ActivityMS extends ActivityBase {
    /**
     * Created once in onCreate; json() swaps in a new fragment list through setData on every load,
     * so the adapter object itself is never replaced.
     */
    TABFragmentPagerAdapter mAdapter;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.slidingViewPager)
    ViewPager mViewPager;
    /**
     * Last parsed server response; json() reads its list, so it must be assigned before json runs.
     */
    ApiMS apiMS;
    /**
     * Page index passed to setCurrentItem when the adapter is first attached.
     */
    int number;
    String type="";
    /**
     * These three lists are parallel: index i in each belongs to the same server entry, and json()
     * clears and refills them together.
     */
    List<String> listTitles = new ArrayList<>();
    List<String> statusTitles = new ArrayList<>();
    List<Fragment> fragments = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ms);
        StatusBarUtil.setColor(mContext, getResources().getColor(R.color.zhuti), 0);
        ButterKnife.bind(this);
        rxTitle.setLeftFinish(mContext);
        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // The Handler is created on the main thread, so after the 1000 ms delay
                        // run() executes there and may touch views directly.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mSwipeRefreshLayout.setRefreshing(false);
                                initdata();
                            }
                        }, 1000);
                    }
                });
        mAdapter = new TABFragmentPagerAdapter(getSupportFragmentManager());
        // Tabs are seeded from the adapter before any data arrives; json() later removes them all
        // and adds custom tabs instead.
        mTabLayout.setTabsFromPagerAdapter(mAdapter);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(number);
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewPager.setCurrentItem(tab.getPosition());
                // The custom view is the item_header_tab layout set in json(); the selected tab's
                // two labels turn black and unselected ones turn grey.
                View view = tab.getCustomView();
                //这里是更新ui
                if (tab != null) {
                    TextView title = (TextView) view.findViewById(R.id.tv_title);
                    TextView tv_state = (TextView) view.findViewById(R.id.tv_state);
                    title.setTextColor(getResources().getColor(R.color.black));
                    tv_state.setTextColor(getResources().getColor(R.color.black));
                }
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                //这里是更新ui
                if (tab != null) {
                    TextView title = (TextView) view.findViewById(R.id.tv_title);
                    TextView tv_state = (TextView) view.findViewById(R.id.tv_state);
                    title.setTextColor(getResources().getColor(R.color.grey_color3));
                    tv_state.setTextColor(getResources().getColor(R.color.grey_color3));
                }
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip in sync when the user swipes; selecting the tab fires
                // onTabSelected, which sets the pager to the same position it is already on.
                mTabLayout.getTabAt(position).select();
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // First load; the tabs and pages stay empty until this request answers.
        initdata();
    }
    private void initdata() {
        // Sends the token and device; on success the data is parsed into ApiMS and json() rebuilds
        // the screen, while errors are ignored and the previous tabs stay in place.
        OkHttpUtils.post().url(Cofig.url("skillGoodsList"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .build()
                .execute(new MyCallBack3(mContext, false, true) {
                    @Override
                    protected void myResponse(BaseBean baseBean, int i) {
                        apiMS = JSON.parseObject(baseBean.getData(),ApiMS.class);
                        json();
                    }
                    @Override
                    public void myError(Call call, Exception e, int i) {
                    }
                });
    }
    private void json() {
        //json解析
        listTitles.clear();
        statusTitles.clear();
        fragments.clear();
        // Clearing every collection and tab first lets a refresh rebuild without duplicating tabs.
        mTabLayout.removeAllTabs();
        List<ApiMS.ListBean> beanList = apiMS.getList();
        for (int a = 0; a < beanList.size(); a++) {
            // Each tab's first line shows skill_hour and its second line skill_name; the fragment
            // gets its position as a string plus the same skill_hour value.
            listTitles.add(beanList.get(a).getSkill_hour());
            statusTitles.add(beanList.get(a).getSkill_name());
            fragments.add(FragmentMSLB.newInstance(a + "", beanList.get(a).getSkill_hour()));
        }
        // For example, 5 entries give a scrollable strip, while 4 or fewer share the width in
        // fixed mode.
        if (beanList.size()>4){
            mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }else{
            mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        }
        for (int i = 0; i < listTitles.size(); i++) {
            TabLayout.Tab tab = mTabLayout.newTab();
            // Inflated with no parent; addTab attaches it to the tab strip.
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_header_tab, null);
            TextView title = (TextView) inflate.findViewById(R.id.tv_title);
            TextView tv_state = (TextView) inflate.findViewById(R.id.tv_state);
            tv_state.setText(statusTitles.get(i));
            title.setText(listTitles.get(i));
            tab.setCustomView(inflate);
            mTabLayout.addTab(tab);
        }
        // Hands the rebuilt fragment list to the adapter after the tabs exist, so tab i and page i
        // match.
        mAdapter.setData(fragments);
    }
}
