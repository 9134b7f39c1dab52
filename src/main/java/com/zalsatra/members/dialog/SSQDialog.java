/*
 * Lets the user pick a province, then a city, then a district, loading each level from the region
 * API and reporting the result through OnAddressPickerSureListener. initView links three tabs, one
 * per level, to a single RecyclerView, and selecting a tab swaps the adapter's data to that
 * level's list. Tapping an item on tab 0 or 1 stores it, clears every level below, requests the
 * next level and moves to the next tab. Provinces are fetched once after construction. City and
 * district responses replace their list and refresh the adapter only if their tab is still
 * selected. The sure button reports only when all three levels are set.
 */
package com.zalsatra.members.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.google.android.material.tabs.TabLayout;
import com.orhanobut.logger.Logger;
import com.zalsatra.members.R;
import com.zalsatra.members.bean.ApiS;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MovieUtils;
import com.zalsatra.members.net.MyCallBack;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.members.tools.RxToast;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.zalsatra.mylibrary.adapter.base.BaseViewHolder;
import com.vondear.rxui.view.dialog.RxDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SSQDialog extends RxDialog {

    private int defaultSelectedColor = Color.parseColor("#50AA00"); //全局选中字体颜色
    private int defaultUnSelectedColor = Color.parseColor("#262626"); //全局未选中字体颜色
    private int defaultSureUnClickColor = Color.parseColor("#7F7F7F"); //确定按钮不可点击字体颜色
    private int defaultSureCanClickColor = Color.parseColor("#50AA00"); //确定按钮可点击字体颜色
    private int defaultTabCount = 3; //全局有几个tab
    /**
     * Placeholder tab labels. The city and district ones are written back onto tabs 1 and 2
     * whenever a higher level is chosen again.
     */
    private String defaultProvince = "省份";
    private String defaultCity = "城市";
    private String defaultDistrict = "区县";


    /**
     * Stays null until setOnAddressPickerSure is called. Until then a complete selection produces
     * no callback.
     */
    private OnAddressPickerSureListener mOnAddressPickerSureListener;//地址选择结果监听


    private TabLayout mTabLayout;
    private TextView mTvSure;
    private RecyclerView mRvList;


    /**
     * Current choice per level, where null means not chosen yet. Picking a level nulls every level
     * below it, so after a province change the city and district must be picked again.
     */
    private ApiS.DataBean.ListBean mSelectProvice;
    private ApiS.DataBean.ListBean mSelectCity;
    private ApiS.DataBean.ListBean mSelectDistrict;
    /**
     * Remembered list positions, used by onTabSelected to scroll back to the last pick. Each is
     * reset to 0 when the level above it changes.
     */
    private int mSelectProvicePosition = 0;
    private int mSelectCityPosition = 0;
    private int mSelectDistrictPosition = 0;

    SSQAdapter mAdapter;

    /**
     * Per-level data. These references are replaced rather than mutated, both by API responses and
     * by the empty lists set when a parent level changes. That is why the adapter is handed the
     * current object through setNewData each time.
     */
    List<ApiS.DataBean.ListBean> ProviceLists =new ArrayList<>();
    List<ApiS.DataBean.ListBean> CityLists =new ArrayList<>();
    List<ApiS.DataBean.ListBean> DistrictLists =new ArrayList<>();

    public SSQDialog(Context context) {
        super(context);
        initView();
    }

    public SSQDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    public SSQDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    public SSQDialog(Context context, float widthScale, int heightDimenRes) {
        super(context, widthScale, heightDimenRes);
        initView();
    }

    public SSQDialog(Activity context) {
        super(context);
        initView();
    }


    /**
     * Runs after the RxDialog constructor, whose mContext the inflation uses. mAdapter is created
     * and attached here, before the posted initData can call setNewData on it.
     */
    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_ssq, null);
        mTabLayout = view.findViewById(R.id.tlTabLayout);
        mTvSure = view.findViewById(R.id.tvSure);
        mRvList = view.findViewById(R.id.rvList);
        mRvList.setLayoutManager(new LinearLayoutManager(mContext));

        // Grey start colour. The colour is only a hint: the click handler below checks the three
        // selections itself.
        mTvSure.setTextColor(defaultSureUnClickColor);
        mTvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSelectProvice == null || mSelectCity == null || mSelectDistrict == null) {
                    RxToast.success("地址还没有选完整哦");
                } else {
                    if (mOnAddressPickerSureListener != null) {
                        // address joins the three names, each followed by one space, so names A, B
                        // and C give "A B C ". The IDs are the beans' region_id strings. The
                        // dialog stays open here.
                        mOnAddressPickerSureListener.onSureClick(
                                mSelectProvice.getRegion_name() + " " + mSelectCity.getRegion_name() + " " + mSelectDistrict.getRegion_name() + " ",
                                mSelectProvice.getRegion_name(), mSelectProvice.getRegion_id(),
                                mSelectCity.getRegion_name(), mSelectCity.getRegion_id(),
                                mSelectDistrict.getRegion_name(), mSelectDistrict.getRegion_id()
                        );
                    }
                }
            }
        });
        //tablayout切换
        mTabLayout.addOnTabSelectedListener(tabSelectedListener);

        mAdapter = new SSQAdapter(getContext());

        //recyclerview点击
        mRvList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The selected tab tells which level's list the adapter holds, so position indexes
                // into that list.
                int selectedTabPosition = mTabLayout.getSelectedTabPosition();
                ApiS.DataBean.ListBean bean = (ApiS.DataBean.ListBean) adapter.getItem(position);
                switch (selectedTabPosition) {
                    case 0:
                        // Starts the city request for the tapped province. Its callback sets
                        // CityLists and fills the adapter if tab 1 is selected by then.
                        getss(bean.getRegion_id());
                        // ProviceLists.get(position) is the same row as bean only while the
                        // adapter shows ProviceLists, which initData and onTabSelected keep true
                        // for tab 0.
                        mSelectProvice = ProviceLists.get(position);
                        mSelectCity = null;//清空由于选择省份带来的城市选择
                        mSelectDistrict = null;//清空由于选择省份带来的区县选择
                        mSelectCityPosition = 0;//清空由于选择省份带来的城市滚动位置
                        mSelectDistrictPosition = 0;//清空由于选择区县带来的滚动位置

                        //修改tab
                        mTabLayout.getTabAt(1).setText(defaultCity);//清空
                        mTabLayout.getTabAt(2).setText(defaultDistrict);//清空
                        mTabLayout.getTabAt(0).setText(mSelectProvice.getRegion_name());//设置
                        CityLists = new ArrayList<>();
                        // Selecting tab 1 fires onTabSelected, which shows the emptied CityLists
                        // until the getss response replaces it.
                        mTabLayout.getTabAt(1).select();

                        //改变确定按钮文字颜色
                        mTvSure.setTextColor(defaultSureUnClickColor);

                        //记录选择的position是为了切换回来时候回显选择过的城市
                        mSelectProvicePosition = position;
                        Logger.d(mSelectProvice.getRegion_name());
                        break;
                    case 1:
                        // Same pattern one level down: it requests districts for the tapped city,
                        // clears the district choice and jumps to tab 2. The emptied DistrictLists
                        // is shown there until getssq answers.
                        getssq(bean.getRegion_id());
                        mSelectCity = CityLists.get(position);
                        mSelectDistrict = null;//清空由于选择城市带来的区县选择
                        mSelectDistrictPosition = 0;//清空由于选择区县带来的滚动位置

                        //修改tab
                        mTabLayout.getTabAt(2).setText(defaultDistrict);//清空
                        mTabLayout.getTabAt(1).setText(mSelectCity.getRegion_name());//设置
                        DistrictLists = new ArrayList<>();
                        mTabLayout.getTabAt(2).select();

                        mTvSure.setTextColor(defaultSureUnClickColor);
                        //记录
                        mSelectCityPosition = position;
                        Logger.d(mSelectCity.getRegion_name());
                        break;
                    case 2:
                        // Last level, so no request is made. This selection completes the address
                        // and gives the sure button its active colour.
                        mSelectDistrict = DistrictLists.get(position);
                        //修改tab
                        mTabLayout.getTabAt(2).setText(mSelectDistrict.getRegion_name());//设置
                        //改变数据
                        mAdapter.notifyDataSetChanged();

                        //改变确定按钮文字颜色
                        mTvSure.setTextColor(defaultSureCanClickColor);

                        //记录
                        mSelectDistrictPosition = position;
                        Logger.d(mSelectDistrict.getRegion_name());
                        break;

                }
            }
        });
        // post queues initData on the view's message queue, so the province request starts only
        // after the constructor has returned, not during it.
        mRvList.post(new Runnable() {
            @Override
            public void run() {
                initData();
            }
        });

        setContentView(view);
    }

    /**
     * Loads the province list. On success the list becomes both ProviceLists and the adapter data.
     * On a server-side failure, cmd and msg go to DataUtils.cmd. A transport error leaves the list
     * empty, and nothing retries.
     */
    private void initData() {
        OkHttpUtils
                .get()
                .url(Cofig.CDNCS+"api/region.php?c=getProvinceList")
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("p", "zhonghe")
                .build()
                .execute(new MyCallBack<ApiS>(ApiS.class,getContext(),true) {
                    @Override
                    public void onResponse(ApiS response, int id) {
                        if (response.isSuccess()) {
                            List<ApiS.DataBean.ListBean> list = response.getData().getList();
                            ProviceLists = list;
                            Logger.json(JSON.toJSONString(list));
                            mAdapter.setNewData(list);
                        } else {
                            DataUtils.cmd(mContext, response.getCmd(), response.getMsg());
                        }

                    }

                    @Override
                    public void myError(Call call, Exception e, int id) {

                    }
                });
    }


    /**
     * A field initializer, so it is already set when the constructor body calls initView and
     * registers it. It reacts only to selection changes; tapping the tab that is already selected
     * does nothing.
     */
    TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {

            int tabPosition = tab.getPosition();
            switch (tabPosition) {
                case 0:
                    // Example: a province is picked at position 12, tab 1 is selected, then tab 0
                    // is tapped. The list refills with ProviceLists and scrolls back to row 12.
                    mAdapter.setNewData(ProviceLists);
                    mRvList.smoothScrollToPosition(mSelectProvicePosition);//滚动回上次选择的位置
                    break;
                case 1:
                    mAdapter.setNewData(CityLists);
                    mRvList.smoothScrollToPosition(mSelectCityPosition);//滚动回上次选择的位置
                    break;
                case 2:
                    mAdapter.setNewData(DistrictLists);
                    mRvList.smoothScrollToPosition(mSelectDistrictPosition);//滚动回上次选择的位置
                    break;
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };


    /**
     * Fetches the cities of one province, passing its region_id as province_id.
     */
    private void getss(String region_id) {
        OkHttpUtils
                .get()
                .url(Cofig.CDNCS+"api/region.php?c=getCityList")
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("p", "zhonghe")
                .addParams("province_id",region_id)
                .build()
                .execute(new MyCallBack<ApiS>(ApiS.class,getContext(),true) {
                    @Override
                    public void onResponse(ApiS response, int id) {
                        if (response.isSuccess()) {
                            List<ApiS.DataBean.ListBean> list = response.getData().getList();
                            CityLists = list;
                            // The user may have switched tabs while the request ran. The list is
                            // stored either way, and onTabSelected shows it once tab 1 is chosen.
                            if (mTabLayout.getSelectedTabPosition() == 1) {
                                mAdapter.setNewData(list);
                            }
                            Logger.json(JSON.toJSONString(list));
                        } else {
                            DataUtils.cmd(mContext, response.getCmd(), response.getMsg());
                        }

                    }

                    @Override
                    public void myError(Call call, Exception e, int id) {

                    }
                });
    }

    /**
     * Fetches the districts of one city, following the same rules as getss but with tab 2 and
     * DistrictLists.
     */
    private void getssq(String city_id) {
        OkHttpUtils
                .get()
                .url(Cofig.CDNCS+"api/region.php?c=getCountryList")
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("p", "zhonghe")
                .addParams("city_id",city_id)
                .build()
                .execute(new MyCallBack<ApiS>(ApiS.class,getContext(),true) {
                    @Override
                    public void onResponse(ApiS response, int id) {
                        if (response.isSuccess()) {
                            List<ApiS.DataBean.ListBean> list = response.getData().getList();
                            DistrictLists = list;
                            if (mTabLayout.getSelectedTabPosition() == 2) {
                                mAdapter.setNewData(list);
                            }
                            Logger.json(JSON.toJSONString(list));
                        } else {
                            DataUtils.cmd(mContext, response.getCmd(), response.getMsg());
                        }

                    }

                    @Override
                    public void myError(Call call, Exception e, int id) {

                    }
                });
    }

    /**
     * Binds each region bean's name to item_address_text. The selection checks in convert only
     * write log lines; they do not mark the row.
     */
    public class SSQAdapter extends BaseQuickAdapter<ApiS.DataBean.ListBean, BaseViewHolder> {

        public SSQAdapter(Context context) {
            super(R.layout.item_address_text);
        }

        @Override
        protected void convert(BaseViewHolder holder, ApiS.DataBean.ListBean data) {
            ((TextView)holder.getView(R.id.itemTvTitle)).setText(data.getRegion_name());
            // position indexes the selected tab's list, which holds only while the adapter is
            // showing that same list.
            int position = holder.getPosition();
            int selectedTabPosition = mTabLayout.getSelectedTabPosition();
            switch (selectedTabPosition) {
                case 0:
                    if (ProviceLists.get(position) != null &&mSelectProvice!=null && mSelectProvice.getRegion_name().equals(data.getRegion_name())){
                        Logger.e("ProviceLists" + mSelectProvice.getRegion_name());
                    }
                    break;
                case 1:
                    if (CityLists.get(position) != null && mSelectCity != null && mSelectCity.getRegion_name().equals(data.getRegion_name())) {
                        Logger.e("CityLists" + mSelectProvice.getRegion_name());
                    }
                    break;
                case 2:
                    if (DistrictLists.get(position) != null && mSelectDistrict != null && mSelectDistrict.getRegion_name().equals(data.getRegion_name())) {
                        Logger.d("DistrictLists" + mSelectProvice.getRegion_name());
                    }
                    break;
            }


        }
    }

    /**
     * Replaces any earlier listener, and passing null turns the sure callback off.
     */
    public void setOnAddressPickerSure(OnAddressPickerSureListener listener) {
        this.mOnAddressPickerSureListener = listener;
    }

    /**
     * Receives the combined address string plus the name and region_id of each level.
     */
    public interface OnAddressPickerSureListener {
        void onSureClick(String address, String provinceName, String provinceID, String cityName, String cityID, String districtName, String districtID);
    }


}
