/*
 * Shows a two-column grid of goods that can be filtered by first- and second-level categories and
 * sorted by overall, sales or price. sortList and sortList2 fetch the two category levels and turn
 * them into tabs and tag panels. The filter and paging fields (sort_id, sort_id2, goods_sale,
 * goods_price, page, isRefresh) are shared by every trigger: each one sets them and then calls
 * initdata. initdata's response goes to setData, or to setDataFail on error. mAdapter must already
 * exist from initAdapter before any goods response arrives, because both result handlers use it.
 */
package com.zalsatra.members.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.orhanobut.logger.Logger;
import com.zalsatra.members.R;
import com.zalsatra.members.activity.ActivitySPXQ;
import com.zalsatra.members.activity.ActivitySearch;
import com.zalsatra.members.adapter.FLLBAdapter;
import com.zalsatra.members.bean.ApiFLLB;
import com.zalsatra.members.bean.BaseBean;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MovieUtils;
import com.zalsatra.members.net.MyCallBack3;
import com.zalsatra.members.tools.DataView;
import com.zalsatra.members.tools.NoDoubleClickUtils;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import okhttp3.Call;

/**
 * Fragment that combines a category tab strip, two category tag panels, sort radio buttons, and a
 * refreshable, load-more product grid whose items open a detail screen.
 */
public class FragmentFL extends BaseLazyLoadFragment {
    @BindView(R.id.tv_sousuo)
    TextView tvSousuo;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.flowlayout)
    TagFlowLayout flowlayout;
    @BindView(R.id.rb_zh)
    RadioButton rbZh;
    @BindView(R.id.rb_xl)
    RadioButton rbXl;
    @BindView(R.id.rb_jg)
    RadioButton rbJg;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.ll_category)
    LinearLayout mLlCategory;
    @BindView(R.id.flowlayout2)
    TagFlowLayout mFlowlayout2;
    @BindView(R.id.iv_dismiss2)
    ImageView mIvDismiss2;
    @BindView(R.id.ll2)
    LinearLayout mLl2;
    @BindView(R.id.iv_dismiss)
    ImageView ivDismiss;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    //二级分类标题
    @BindView(R.id.text)
    TextView mText;
    /**
     * Holds the binding created in onCreateView; onDestroyView releases it.
     */
    Unbinder unbinder;

    /**
     * Index of the first-level category tab to select once sortList's response arrives. It is read
     * from the fragment arguments and stays 0 when there are none.
     */
    private int postision;

    private FLLBAdapter mAdapter;
    /**
     * Zero-based page sent to the server. A refresh resets it to 0, load-more adds 1, and a failed
     * load-more takes the 1 back.
     */
    int page = 0;
    /**
     * Only compared against the returned item count in setData to decide whether more pages exist;
     * initdata never sends it.
     */
    int PAGE_SIZE = 20;
    /**
     * Read by initdata's callbacks when the response arrives, not when the request is sent. So it
     * tells setData and setDataFail whether to replace the list or append to it.
     */
    boolean isRefresh = true;
    /**
     * First- and second-level category ids sent with every goods request; an empty sort_id2 means
     * no second-level filter.
     */
    String sort_id = "";
    String sort_id2 = "";
    /**
     * Sort parameters; only one of the two is non-empty at a time, and an empty string sends no
     * sort of that kind.
     */
    String goods_sale = "";
    String goods_price = "";
    Drawable drawable;
    /**
     * mList and mId are index-aligned: the entry at i is the name and id of the tab and tag at
     * position i. mList2 and mId2 are aligned the same way for the second level.
     */
    List<String> mList = new ArrayList<>();
    List<String> mList2 = new ArrayList<>();
    List<String> mId = new ArrayList<>();
    List<String> mId2 = new ArrayList<>();
    TagAdapter<String> tagAdapter;
    TagAdapter<String> tagAdapter2;
    /**
     * flog and flog2 are true while the first- or second-level panel is hidden, so the next toggle
     * click shows it.
     */
    boolean flog = true;
    boolean flog2 = true;
    /**
     * flog3 and flog4 pick the next sales or price direction: true sends "2", false sends "1".
     */
    private boolean flog3 = true;
    private boolean flog4 = true;
    /**
     * Posts the delayed refresh and load-more requests; onDestroyView clears it so no request
     * fires after the views are unbound.
     */
    private final Handler mHandler = new Handler();

    @Override
    public void initEvent(View view) {
        ButterKnife.bind(this, view);
        initAdapter();
    }


    @Override
    public void onLazyLoad() {
        // Both category requests run in parallel, and each calls initdata when it succeeds, so the
        // first goods load comes from whichever answers.
        sortList();
        sortList2();
        // A first-level tag click mirrors the choice onto the tab strip, closes the panel, drops
        // any sort and reloads page 0 for that category.
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                tagAdapter.setSelectedList(position);
                // Selecting the tab can also fire the tab listener added in sortList, which does
                // its own reset and initdata.
                mTabLayout.getTabAt(position).select();
                ll.setVisibility(View.GONE);
                flog = true;
                page = 0;
                isRefresh = true;
                goods_sale = "";
                goods_price = "";
                sort_id = mId.get(position);
                initdata();
                // Resets the radio group to the overall sort so the UI matches the cleared
                // goods_sale and goods_price.
                rg.check(R.id.rb_zh);
                return false;
            }
        });
        //二级分类
        mFlowlayout2.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                Log.d("dfdg", "onSelected: ");
                // Handles every position in the selected set. For each one it sets sort_id2, puts
                // that name in the title and reloads from page 0.
                for (Integer i : selectPosSet) {
                    tagAdapter2.setSelectedList(i);
                    mLl2.setVisibility(View.GONE);
                    flog2 = true;
                    page = 0;
                    isRefresh = true;
                    goods_sale = "";
                    goods_price = "";
                    sort_id2 = mId2.get(i);
                    mText.setText(mList2.get(i));
                    initdata();
                    rg.check(R.id.rb_zh);
                }
            }
        });
        //二级分类点击
        mFlowlayout2.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Tapping the selected tag again leaves the selection empty. This branch clears
                // the second-level filter, restores the default title and reloads without touching
                // page or isRefresh.
                if (mFlowlayout2.getSelectedList().size() == 0) {
                    sort_id2 = "";
                    mText.setText("分类");
                    initdata();
                }
                return false;
            }
        });
    }


    /**
     * Loads the level "1" categories. It fills the tabs, tags and mList/mId together so positions
     * stay aligned, then selects the tab at postision and starts the first goods load.
     */
    private void sortList() {
        OkHttpUtils
                .post()
                .url(Cofig.url("goods/sortList"))
                .addParams("token", MovieUtils.gettk())
                .addParams("level", "1")
                .build()
                .execute(new MyCallBack3(mContext, false, false) {
                    @Override
                    protected void myResponse(BaseBean baseBean, int id) {
                        if (baseBean.isSuccess()) {
                            // Only the name and id lists are cleared; tabs are appended to
                            // whatever the TabLayout already holds.
                            mList.clear();
                            mId.clear();
                            JSONObject parse = JSON.parseObject(baseBean.getData());
                            JSONArray array = parse.getJSONArray("list");
                            for (int i = 0; i < array.size(); i++) {
                                JSONObject dataBean = (JSONObject) array.get(i);
                                mTabLayout.addTab(mTabLayout.newTab().setText(dataBean.getString("name")));
                                mList.add(dataBean.getString("name"));
                                mId.add(dataBean.getString("sort_id"));
                            }
                            //初始化添加到tagview
                            flowlayout.setAdapter(tagAdapter = new TagAdapter<String>(mList) {
                                @Override
                                public View getView(FlowLayout parent, int position, String o) {
                                    TextView tv = (TextView) LayoutInflater.from(mContext)
                                            .inflate(R.layout.listsx_tv_sx, flowlayout, false);
                                    tv.setText(o);
                                    return tv;
                                }
                            });
                            // The tag panel always highlights position 0 here, even when postision
                            // selects another tab.
                            tagAdapter.setSelectedList(0);
                            // Requires a non-empty list. The id read here is replaced two lines
                            // later by the one at postision, which must be a valid index.
                            JSONObject dataBean = (JSONObject) array.get(0);
                            sort_id = dataBean.getString("sort_id");
                            // This select happens before the listener below is added, so it does
                            // not trigger a second initdata.
                            mTabLayout.getTabAt(postision).select();
                            sort_id = mId.get(postision);
                            initdata();
                            // Each tab change after the initial one resets paging and sorting,
                            // highlights the matching tag and reloads.
                            mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                                @Override
                                public void onTabSelected(TabLayout.Tab tab) {
                                    tagAdapter.setSelectedList(tab.getPosition());
                                    page = 0;
                                    isRefresh = true;
                                    sort_id = mId.get(tab.getPosition());
                                    rg.check(R.id.rb_zh);
                                    goods_sale = "";
                                    goods_price = "";
                                    initdata();
                                }

                                @Override
                                public void onTabUnselected(TabLayout.Tab tab) {

                                }

                                @Override
                                public void onTabReselected(TabLayout.Tab tab) {

                                }
                            });
                        }
                    }

                    @Override
                    public void myError(Call call, Exception e, int id) {

                    }
                });
    }

    /**
     * Loads the level "2" categories into mList2/mId2 and the second tag panel. Unlike sortList,
     * it clears the lists before checking success, so a failed response leaves them empty.
     */
    private void sortList2() {
        OkHttpUtils
                .post()
                .url(Cofig.url("goods/sortList"))
                .addParams("token", MovieUtils.gettk())
                .addParams("level", "2")
                .build()
                .execute(new MyCallBack3(mContext, false, false) {
                    @Override
                    protected void myResponse(BaseBean bean, int id) {
                        Log.d("ddddd", "myResponse: " + bean.toString());
                        mList2.clear();
                        mId2.clear();
                        if (bean.isSuccess()) {
                            JSONObject parse = JSON.parseObject(bean.getData());
                            JSONArray array = parse.getJSONArray("list");
                            for (int i = 0; i < array.size(); i++) {
                                JSONObject dataBean = (JSONObject) array.get(i);
                                mList2.add(dataBean.getString("name"));
                                mId2.add(dataBean.getString("sort_id"));
                            }
                            //初始化添加到tagview
                            mFlowlayout2.setAdapter(tagAdapter2 = new TagAdapter<String>(mList2) {
                                @Override
                                public View getView(FlowLayout parent, int position, String o) {
                                    TextView tv = (TextView) LayoutInflater.from(mContext)
                                            .inflate(R.layout.listsx_tv_sx, mFlowlayout2, false);
                                    tv.setText(o);
                                    return tv;
                                }
                            });
                            // Reloads goods with the current filters once the second-level tags
                            // are in place.
                            initdata();
                        }
                    }

                    @Override
                    public void myError(Call call, Exception e, int id) {

                    }
                });
    }


    /**
     * Posts the goods query with the current page, category ids and sort values, and always sends
     * zonghe "1". A success is handed to setData; an error goes to setDataFail.
     */
    private void initdata() {
        OkHttpUtils
                .post()
                .url(Cofig.url("goods/goodsList"))
                .addParams("token", MovieUtils.gettk())
                .addParams("page", page + "")
                .addParams("sort_id", sort_id)
                .addParams("sort_id2", sort_id2)
                .addParams("zonghe", "1")
                .addParams("goods_sale", goods_sale)
                .addParams("goods_price", goods_price)
                .build()
                .execute(new MyCallBack3(mContext, false, false) {
                    @Override
                    protected void myResponse(BaseBean baseBean, int id) {
                        if (baseBean.isSuccess()) {
                            // The data payload is parsed as ApiFLLB, and only its list reaches
                            // setData, which accepts null as an empty page.
                            List<ApiFLLB.ListBean> list = JSON.parseObject(baseBean.getData(), ApiFLLB.class).getList();
                            setData(isRefresh, list);
                        }
                    }

                    @Override
                    public void myError(Call call, Exception e, int id) {
                        setDataFail(isRefresh);
                    }
                });

    }

    /**
     * Builds the grid adapter and wires pull-to-refresh, load-more and item clicks. It uses bound
     * views, so the binding must already be done.
     */
    private void initAdapter() {
        rg.check(R.id.rb_zh);
        mAdapter = new FLLBAdapter();
        //首次进入页面先关闭加载更多
        mAdapter.setEnableLoadMore(false);
        //刷新
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more is disabled during the refresh so it cannot move page while page 0 is
                // reloading; the request runs after 1000 ms.
                page = 0;
                isRefresh = true;
                mAdapter.setEnableLoadMore(false);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initdata();
                    }
                }, 1000);
            }
        });
        //加载更多
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page is advanced before the request; setDataFail moves it back if this page
                // fails. The request runs after 500 ms.
                page++;
                isRefresh = false;
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initdata();
                    }
                }, 500);
            }
        });
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores taps that NoDoubleClickUtils reports as a double click. Other taps open
                // the detail screen with the item's goods_index.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    ApiFLLB.ListBean listBean = (ApiFLLB.ListBean) adapter.getItem(position);
                    Intent intent = new Intent(mContext, ActivitySPXQ.class);
                    intent.putExtra("goods_index", listBean.getGoods_index());
                    startActivity(intent);
                }

            }
        });
    }

    /**
     * Replaces the list on a refresh or appends it on load-more, then ends or completes loading
     * based on the count. For example, 20 items call loadMoreComplete, while 7 items (or null)
     * call loadMoreEnd.
     */
    private void setData(boolean isRefresh, List<ApiFLLB.ListBean> list) {
        int size;
        if (list == null) {
            size = 0;
        } else {
            size = list.size();
        }
        if (isRefresh) {
            // A null list is passed through here as-is; size is still computed as 0.
            mAdapter.setNewData(list);
            mSwipeRefreshLayout.setRefreshing(false);//下拉刷新完成
            if (size > 0) {
                mAdapter.setEnableLoadMore(true);
            } else {
                // An empty first page shows the empty view, and tapping it reruns initdata with
                // the current filters.
                mAdapter.setEmptyView(DataView.Empty(mContext, new DataView.MyOnClickListener() {
                    @Override
                    public void onClick() {
                        initdata();
                    }
                }));
            }
        } else {
            if (size > 0) {
                mAdapter.addData(list);
            }
        }
        // A page shorter than PAGE_SIZE is taken as the last one. isRefresh is passed so an ended
        // first page and an ended later page are reported differently.
        if (size < PAGE_SIZE) {
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    /**
     * On a refresh failure, stops the spinner and shows the retry empty view. On a load-more
     * failure, takes page back one: if page 2 fails, page returns to 1, and the next load-more
     * asks for 2 again.
     */
    private void setDataFail(boolean isRefresh) {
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
            page--;
            mAdapter.loadMoreFail();
        }
    }


    /**
     * Handles search, the three sort buttons and the show/hide controls for the two category
     * panels.
     */
    @OnClick({R.id.iv_img, R.id.tv_sousuo, R.id.iv_dismiss, R.id.rb_jg, R.id.rb_xl, R.id.rb_zh, R.id.iv_dismiss2, R.id.ll_category})
    public void onViewClicked(View v) {
        // The sort buttons reset page to 0 and reload from the first page.
        switch (v.getId()) {

            case R.id.tv_sousuo:
                startActivity(new Intent(mContext, ActivitySearch.class));
                break;
            case R.id.rb_zh:
                // Overall sort clears both sort values and resets the price icon and flog4, so the
                // next price click starts at "2".
                drawable = getResources().getDrawable(R.mipmap.jiage2);
                rbJg.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                rg.check(R.id.rb_zh);
                flog4 = true;
                page = 0;
                isRefresh = true;
                goods_sale = "";
                goods_price = "";
                initdata();
                break;

            case R.id.rb_jg:
                // flog4 true sends goods_price "2" with icon jiage, and false sends "1" with
                // jiage1. Each click flips flog4.
                if (flog4) {
                    drawable = getResources().getDrawable(R.mipmap.jiage);
                    rbJg.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    rg.check(R.id.rb_jg);
                    flog4 = !flog4;
                    goods_sale = "";
                    goods_price = "2";
                } else {
                    drawable = getResources().getDrawable(R.mipmap.jiage1);
                    rbJg.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    rg.check(R.id.rb_jg);
                    flog4 = !flog4;
                    goods_sale = "";
                    goods_price = "1";
                }
                page = 0;
                isRefresh = true;
                initdata();
                break;

            case R.id.rb_xl:
                // Sales sort resets the price icon and flog4, then flips flog3: the first click
                // sends goods_sale "2", the next "1", and so on. goods_price is cleared so only
                // one sort is sent.
                drawable = getResources().getDrawable(R.mipmap.jiage2);
                rbJg.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                rg.check(R.id.rb_xl);
                flog4 = true;
                page = 0;
                isRefresh = true;
                if (flog3) {
                    flog3 = !flog3;
                    drawable = getResources().getDrawable(R.mipmap.jiage);
                    goods_sale = "2";
                } else {
                    flog3 = !flog3;
                    drawable = getResources().getDrawable(R.mipmap.jiage1);
                    goods_sale = "1";
                }
                rbXl.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                goods_price = "";
                initdata();
                break;
            case R.id.iv_img:
                // Shows the first-level panel when flog is true and hides the second-level one.
                // flog2 is reset so that panel's next toggle opens it again.
                if (flog) {
                    ll.setVisibility(View.VISIBLE);
                    mLl2.setVisibility(View.GONE);
                    flog2 = true;//一级、二级分类面板只显示一个
                } else {
                    ll.setVisibility(View.GONE);
                }
                flog = !flog;
                break;
            case R.id.ll_category:
                // Mirror of the first-level toggle: showing the second-level panel hides the first
                // and resets flog.
                if (flog2) {
                    mLl2.setVisibility(View.VISIBLE);
                    ll.setVisibility(View.GONE);
                    flog = true;//一级、二级分类面板只显示一个
                } else {
                    mLl2.setVisibility(View.GONE);
                }
                flog2 = !flog2;
                break;
            // Close buttons hide their panel and reset its flag so the next toggle shows it again.
            case R.id.iv_dismiss:
                ll.setVisibility(View.GONE);
                flog = true;
                break;
            case R.id.iv_dismiss2:
                mLl2.setVisibility(View.GONE);
                flog2 = true;
                break;
        }
    }

    /**
     * Logs the clicked view's tag as an int; the cast requires the tag to be an Integer.
     */
    private View.OnClickListener mTabOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Logger.d((int) view.getTag());
        }
    };

    /**
     * Creates the fragment with the initial first-level tab index stored in its arguments under
     * "postision".
     */
    public static FragmentFL newInstance(int postision) {
        Bundle bundle = new Bundle();
        bundle.putInt("postision", postision);
        FragmentFL fragmentHY = new FragmentFL();
        fragmentHY.setArguments(bundle);
        return fragmentHY;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            // Copies the argument into postision, which sortList uses when its response arrives.
            postision = getArguments().getInt("postision");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Keeps the Unbinder so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes pending delayed loads before unbinding, so initdata never runs against released
        // views.
        mHandler.removeCallbacksAndMessages(null);
        unbinder.unbind();
    }

    @Override
    protected int setView() {
        // Layout inflated for this fragment; it must contain every id bound above.
        return R.layout.fragment_fl;
    }


}
