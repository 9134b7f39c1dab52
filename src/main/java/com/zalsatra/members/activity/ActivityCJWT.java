/*
 * Shows the question list from personal/getProblemList as expandable rows. Each array element
 * becomes a top-level Level0Item carrying its title and a number counted from 1. That item holds
 * one Level1Item with the element's htmlString. The adapter is created only when the reply
 * arrives, and the first question is opened straight away.
 */
package com.zalsatra.members.activity;

import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalsatra.members.R;
import com.zalsatra.members.adapter.CJWTExpandableItemAdapter;
import com.zalsatra.members.bean.BaseBean;
import com.zalsatra.members.bean.Level0Item;
import com.zalsatra.members.bean.Level1Item;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MovieUtils;
import com.zalsatra.members.net.MyCallBack3;
import com.zalsatra.mylibrary.adapter.base.entity.MultiItemEntity;
import com.vondear.rxui.view.RxTitle;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

import okhttp3.Call;

//常见问题
public class ActivityCJWT extends ActivityBase {
    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    /**
     * Null until the reply arrives; it is created and attached to the RecyclerView together.
     */
    private CJWTExpandableItemAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cjwt);
        ButterKnife.bind(this);
        rxTitle.setLeftFinish(mContext);
        // Only the layout manager is set here; the RecyclerView has no adapter until initdata's
        // reply.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        initdata();
    }

    private void initdata() {
        // the token is masked so it does not end up in the log
        Log.e("pan", "initdata: url=" + Cofig.url("personal/getProblemList") + "?token=***" + "&device=" + MovieUtils.getDevice());

        OkHttpUtils
                .post()
                .url(Cofig.url("personal/getProblemList"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .build()
                .execute(new MyCallBack3(mContext, true, false) {
                    @Override
                    protected void myResponse(BaseBean bean, int id) {
                        JSONArray arr = JSON.parseArray(bean.getData());
                        ArrayList<MultiItemEntity> res = new ArrayList<>();
                        for (int i = 0; i < arr.size(); i++) {
                            JSONObject item = arr.getJSONObject(i);
                            // The number is the 1-based position as a string, so the third element
                            // gets "3".
                            Level0Item lv0 = new Level0Item(item.getString("title"), (i + 1) + "");
                            // Each question gets exactly one child row, holding the htmlString
                            // field as it arrives.
                            lv0.addSubItem(new Level1Item(item.getString("htmlString")));
                            res.add(lv0);
                        }
                        adapter = new CJWTExpandableItemAdapter(res);
                        mRecyclerView.setAdapter(adapter);
                        // Position 0 is the first question, so its answer is visible as soon as
                        // the list appears.
                        adapter.expand(0);
                    }

                    @Override
                    public void myError(Call call, Exception e, int id) {

                    }
                });
    }
}
