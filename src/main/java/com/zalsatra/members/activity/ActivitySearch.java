/*
 * Lets the user search goods by name and shows their search history as tappable tags. onResume
 * clears list and reloads history from searchHistory, and the shared TagAdapter draws each entry
 * from list. Tapping a tag, or entering a valid search, sends the term as "goods_name" to
 * ActivitySPLB. The delete icon asks for confirmation, then calls searchEmpty and empties the
 * history once the server succeeds.
 */
package com.zalsatra.members.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.orhanobut.logger.Logger;
import com.zalsatra.members.R;
import com.zalsatra.members.bean.BaseBean;
import com.zalsatra.members.dialog.SureDialog;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MovieUtils;
import com.zalsatra.members.net.MyCallBack3;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.members.tools.RxToast;
import com.vondear.rxtool.RxDataTool;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 搜索页
 */
public class ActivitySearch extends ActivityBase {



    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.iv_delete)
    ImageView iv_delete;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.tv_sousuo)
    TextView tvSousuo;
    LayoutInflater mInflater;

    @BindView(R.id.flowlayout_ls)
    TagFlowLayout flowlayoutLs;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        // mInflater is needed by the tag adapter's getView. getView first runs after datals
        // attaches the adapter from onResume, which comes after this point.
        mInflater = LayoutInflater.from(this);
        mBack.setOnClickListener(v -> {
            finish();
        });

    }

    /**
     * History terms backing the tag adapter. It is declared before adapter, so it already exists
     * when the adapter field is initialised with it.
     */
    List<String> list = new ArrayList<>();


    private void datals() {
        OkHttpUtils.post().url(Cofig.url("searchHistory"))
                .addParams("token", MovieUtils.gettk())
                .build()
                .execute(new MyCallBack3(this, false, true) {
                    @Override
                    protected void myResponse(BaseBean bean, int id) {
                        // Each array element is added in its String.valueOf form and appended to
                        // list, which onResume cleared just before.
                        JSONArray array = JSON.parseArray(bean.getData());
                        Logger.d(array.toArray());

                        for (int i = 0; i < array.size(); i++) {
                            list.add(String.valueOf(array.get(i)));
                        }

                        // The delete icon shows only when the server returned history.
                        if (array.size() == 0) {
                            iv_delete.setVisibility(View.GONE);
                        } else {
                            iv_delete.setVisibility(View.VISIBLE);
                        }


                        // The adapter is set again on each load so the flow layout redraws from
                        // the refilled list. The error path does the same, which draws the list
                        // onResume emptied.
                        flowlayoutLs.setAdapter(adapter);
                        flowlayoutLs.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                            @Override
                            public boolean onTagClick(View view, int position, FlowLayout parent) {

                                Intent intent = new Intent(mContext, ActivitySPLB.class);
                                // position indexes list, which matches the tags the adapter built
                                // from it.
                                intent.putExtra("goods_name", list.get(position));
                                startActivity(intent);

                                return true;
                            }
                        });

                    }

                    @Override
                    public void myError(Call call, Exception e, int id) {
                        flowlayoutLs.setAdapter(adapter);
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        list.clear();
        datals();

    }

    TagAdapter adapter = new TagAdapter<String>(list) {

        @Override
        public View getView(FlowLayout parent, int position, String s) {
            // Each tag is a single line capped at 20 ems, ending with an ellipsis when longer.
            TextView mTextView = (TextView) mInflater.inflate(R.layout.search_tv,
                    flowlayoutLs, false);
            mTextView.setSingleLine();
            mTextView.setEllipsize(TextUtils.TruncateAt.END);
            mTextView.setMaxEms(20);
            mTextView.setText(s);
            return mTextView;
        }
    };



    @OnClick({R.id.iv_delete, R.id.tv_sousuo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_delete: //清空历史记录
                DataUtils.myDialog(mContext, "提示", "确定清除历史纪录？", "取消", "确认", new DataUtils.MyOnClickListener() {
                    @Override
                    public void SureClick(SureDialog sureDialog) {
                        clear(sureDialog);
                    }

                    @Override
                    public void CancelClick(SureDialog sureDialog) {
                        sureDialog.cancel();
                    }
                });
                break;
            case R.id.tv_sousuo: //点击查询
                // Empty input, and any input containing a space, is rejected with a toast before
                // the results screen opens.
                if (RxDataTool.isEmpty(etInput.getText().toString())) {
                    RxToast.info("搜索内容不能为空");
                } else if (etInput.getText().toString().contains(" ")) {
                    RxToast.info("搜索内容不能包含空格");
                } else {
                    Intent intent = new Intent(mContext, ActivitySPLB.class);
                    intent.putExtra("goods_name", etInput.getText().toString());
                    startActivity(intent);
                }

                break;
        }
    }

    /**
     * The dialog closes only after the server confirms. On error nothing happens and the dialog
     * stays open.
     */
    private void clear(SureDialog sureDialog) {
        OkHttpUtils.post().url(Cofig.url("searchEmpty"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .build()
                .execute(new MyCallBack3(this, false, true) {
                    @Override
                    protected void myResponse(BaseBean bean, int id) {
                        RxToast.info(bean.getMsg());
                        // list is emptied in place because the adapter holds that same list;
                        // notifyDataChanged then redraws with no tags.
                        list.clear();
                        adapter.notifyDataChanged();
                        iv_delete.setVisibility(View.GONE);
                        sureDialog.cancel();


                    }

                    @Override
                    public void myError(Call call, Exception e, int id) {

                    }
                });
    }

}
