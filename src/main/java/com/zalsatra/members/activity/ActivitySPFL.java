/*
 * Lists the merchant's dish categories and lets them be added, renamed or deleted, or, when opened
 * with the "cpfb" extra, picked for ActivitySPFB. One endpoint, addDishesClassify, serves three
 * modes through merchant_type: "0" fetches the list, "1" renames and "2" adds, the last two
 * sending the text of the shared SureETDialog and reloading the list afterwards. Picking writes
 * the name and id to PreferencesManager and finishes, which is how the choice reaches the calling
 * screen's onResume. dishes_classify_id is set on each row child click and sent with every
 * addDishesClassify call.
 */
package com.zalsatra.members.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.zalsatra.members.R;
import com.zalsatra.members.adapter.SPFLAdapter;
import com.zalsatra.members.bean.ApiSPFL;
import com.zalsatra.members.bean.BaseBean;
import com.zalsatra.members.bean.TestBean;
import com.zalsatra.members.dialog.SureETDialog;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MovieUtils;
import com.zalsatra.members.net.MyCallBack3;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.members.tools.PreferencesManager;
import com.zalsatra.members.tools.RxToast;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxui.view.RxTitle;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 商品分类
 */
public class ActivitySPFL extends ActivityBase {
    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    SureETDialog sureETDialog;
    List<TestBean> list = new ArrayList<>();
    private SPFLAdapter mAdapter;
    List<ApiSPFL.ListBean> listBeans;
    boolean flog = true;

    /**
     * sourceTag holds the "cpfb" extra, and its emptiness selects between pick mode and rename
     * mode in the row click handler.
     */
    String sourceTag = "", dishes_classify_id = "";//cpfb 商品发布

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spfl);
        ButterKnife.bind(this);
        sourceTag = getIntent().getStringExtra("cpfb");
        rxTitle.setLeftFinish(mContext);
        // One dialog instance is reused for both add and rename; each time it is shown, its sure
        // and cancel listeners are replaced.
        sureETDialog = new SureETDialog(mContext);

        mAdapter = new SPFLAdapter();
        // Pull-to-refresh is disabled, so the list reloads only through initdata("0") calls.
        mSwipeRefreshLayout.setEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
                final ApiSPFL.ListBean listBean = (ApiSPFL.ListBean) adapter.getItem(position);
                // Stored before the switch so that a following rename sends this row's id; the
                // value stays until another row is tapped.
                dishes_classify_id = listBean.getDishes_classify_id();
                switch (view.getId()) {
                    //删除商品分类
                    case R.id.tv_delete:
                        delete(position, listBean.getDishes_classify_id());
                        break;
                    //选择或编辑分类
                    case R.id.tv_flmc:
                        // Pick mode stores the name and id in preferences and closes the screen,
                        // and ActivitySPFB reads them in onResume. Otherwise the dialog opens
                        // prefilled with the current name for renaming.
                        if (!RxDataTool.isEmpty(sourceTag)) {
                            //选中并返回
                            PreferencesManager.getInstance().putString("dishes_classify_name", listBean.getDishes_classify_name());
                            PreferencesManager.getInstance().putString("dishes_classify_id", listBean.getDishes_classify_id());
                            finish();
                        } else {//编辑
                            sureETDialog.show();
                            sureETDialog.getEtInput().setText(listBean.getDishes_classify_name());
                            sureETDialog.setSureListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    initdata("1");
                                }
                            });

                            sureETDialog.setCancelListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    sureETDialog.cancel();
                                }
                            });
                        }
                        break;
                }
            }
        });
        // Initial load of the category list.
        initdata("0");
    }

    /**
     * Every mode posts the same parameters, so the list request also carries the dialog text and
     * the last tapped id.
     */
    private void initdata(final String merchant_type) {
        OkHttpUtils.post().url(Cofig.url("addDishesClassify"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("merchant_id", DataUtils.SJXX("merchant_id"))
                .addParams("merchant_type", merchant_type)
                .addParams("dishes_classify_name", sureETDialog.getEtInput().getText().toString())
                .addParams("dishes_classify_id", dishes_classify_id)
                .build()
                .execute(new MyCallBack3(mContext, false, true) {
                    @Override
                    protected void myResponse(BaseBean jsonObject, int id) {
                        // List mode parses the nested JSON data into ApiSPFL and replaces the
                        // adapter data. Rename or add shows the server message, fetches the list
                        // again and closes the dialog.
                        if ("0".equals(merchant_type)) {
                            ApiSPFL info = JSON.parseObject(jsonObject.getData(), ApiSPFL.class);
                            listBeans = info.getList();
                            mAdapter.setNewData(listBeans);
                        } else {
                            RxToast.info(jsonObject.getMsg());
                            initdata("0");
                            sureETDialog.cancel();
                        }
                    }

                    @Override
                    public void myError(Call call, Exception e, int id) {

                    }
                });
    }

    /**
     * The row with this id is looked up and removed locally only after the server reports
     * success. The list is not fetched again.
     */
    public void delete(final int position, final String dishes_classify_id) {
        OkHttpUtils.post().url(Cofig.url("delDishesClassify"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("dishes_classify_id", dishes_classify_id)
                .build()
                .execute(new MyCallBack3(mContext, false, true) {
                    @Override
                    protected void myResponse(BaseBean jsonObject, int id) {
                        // The row is found by id rather than by the clicked position, which may
                        // have shifted while the request was in flight; the first match is removed
                        // and the loop stops.
                        for (int i = 0; i < mAdapter.getData().size(); i++) {
                            ApiSPFL.ListBean bean = mAdapter.getItem(i);
                            if (bean != null && dishes_classify_id.equals(bean.getDishes_classify_id())) {
                                mAdapter.remove(i);
                                break;
                            }
                        }
                    }

                    @Override
                    public void myError(Call call, Exception e, int id) {

                    }
                });
    }

    @OnClick(R.id.tv_add)
    public void onViewClicked() {
        // Add mode shows the dialog with whatever text it already holds, and its confirm button
        // sends merchant_type "2".
        sureETDialog.show();

        sureETDialog.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initdata("2");
            }
        });

        sureETDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sureETDialog.cancel();
            }
        });
    }
}
