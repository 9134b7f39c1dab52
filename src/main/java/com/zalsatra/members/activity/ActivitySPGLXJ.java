/*
 * Shows the merchant's dishes from offDishesList as an expandable list grouped by category.
 * initdata turns each category into a Level0Item header holding one Level1Item per dish, builds a
 * fresh ExpandableItem2Adapter and expands every group. The list is fetched in onCreate and again
 * in every onResume, so returning to the screen reloads it.
 */
package com.zalsatra.members.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.zalsatra.members.R;
import com.zalsatra.members.adapter.ExpandableItem2Adapter;
import com.zalsatra.members.bean.ApiCPGL;
import com.zalsatra.members.bean.BaseBean;
import com.zalsatra.members.bean.Level0Item;
import com.zalsatra.members.bean.Level1Item;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MovieUtils;
import com.zalsatra.members.net.MyCallBack3;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.mylibrary.adapter.base.entity.MultiItemEntity;
import com.vondear.rxui.view.RxTitle;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 商品管理下架
 */
public class ActivitySPGLXJ extends ActivityBase {

    private ExpandableItem2Adapter adapter;
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.rx_title)
    RxTitle rxTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cpgl);
        ButterKnife.bind(this);
        rxTitle.setLeftFinish(mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        initdata();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to this screen, so changes made on other screens appear; on
        // first launch this runs after the request sent from onCreate.
        initdata();
    }

    private void initdata() {
        OkHttpUtils.post().url(Cofig.url("offDishesList"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("merchant_id", DataUtils.SJXX("merchant_id"))
                .build()
                .execute(new MyCallBack3(mContext, false, true) {
                    @Override
                    protected void myResponse(BaseBean jsonObject, int id) {
                        // data is a JSON string, so it is parsed a second time into ApiCPGL. Each
                        // category's dishes are walked in order, copying name, price, image path,
                        // sale, description, dish id and category id into a Level1Item.
                        ApiCPGL info = JSON.parseObject(jsonObject.getData(), ApiCPGL.class);
                        List<ApiCPGL.ListBean> list = info.getList();
                        ArrayList<MultiItemEntity> res = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            Level0Item lv = new Level0Item(list.get(i).getDishes_classify_name(), "");
                            List<ApiCPGL.ListBean.DishesListBean> dish_list = list.get(i).getDishes_list();
                            for (int j = 0; j < dish_list.size(); j++) {
                                lv.addSubItem(new Level1Item(dish_list.get(j).getDishes_name(),
                                        dish_list.get(j).getDishes_price(),
                                        dish_list.get(j).getDishes_url(),
                                        dish_list.get(j).getDishes_sale(),
                                        dish_list.get(j).getDishes_desc(),
                                        dish_list.get(j).getDishes_id(),
                                        dish_list.get(j).getDishes_classify_id()
                                ));
                            }
                            res.add(lv);
                        }
                        // A new adapter is created on each load instead of updating the old one.
                        // expandAll runs after setAdapter so every category opens with its dishes
                        // visible.
                        adapter = new ExpandableItem2Adapter(res);
                        mRecyclerView.setAdapter(adapter);
                        adapter.expandAll();
                    }

                    @Override
                    public void myError(Call call, Exception e, int id) {

                    }
                });
    }
}
