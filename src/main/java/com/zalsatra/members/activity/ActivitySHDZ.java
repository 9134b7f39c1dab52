/*
 * Lists the user's delivery addresses and handles the row actions the adapter reports. initData
 * reloads the list from personal/user_address_list on every onResume, including the first start
 * and each return from ActivitySHDZSZ, where adding and editing happen. Setting a default and
 * deleting both post to the server and then change the shown rows locally by position, without a
 * reload. When the preference "address" is "SHDZ", tapping a row stores its address_id in
 * preferences and closes the screen, so the caller can read the choice.
 */
package com.zalsatra.members.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.zalsatra.members.R;
import com.zalsatra.members.adapter.DZLBAdapter;
import com.zalsatra.members.bean.ApiDZLB;
import com.zalsatra.members.bean.BaseBean;
import com.zalsatra.members.dialog.SureDialog;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MovieUtils;
import com.zalsatra.members.net.MyCallBack3;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.members.tools.PreferencesManager;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.vondear.rxui.view.RxTitle;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

/**
 * 收货地址
 */
public class ActivitySHDZ extends ActivityBase {
    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    /**
     * Its callbacks carry the address id and the row position. The position is used after the
     * request returns, to update the right row.
     */
    DZLBAdapter mAdapter;
    /**
     * Holds the list from the latest load and stays null until the first reply. checkBox rewrites
     * its default flags by index and then redraws the adapter.
     */
    List<ApiDZLB.ListBean> list;
    int type = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shdz);
        ButterKnife.bind(this);
        rxTitle.setLeftFinish(this);
        type = PreferencesManager.getInstance().getInteger("type_txdd");
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        mAdapter = new DZLBAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnAddressPickerSure(new DZLBAdapter.OnAddressPickerSureListener() {
            @Override
            public void onCheckBoxClick(String address_id, int pos) {
                checkBox(address_id, pos);
            }

            @Override
            public void onDeleteClick(String address_id, int pos) {
                // Delete runs only after confirm, and the request is sent before the dialog is
                // closed.
                DataUtils.myDialog(mContext, "提示", "确认删除地址吗？", "取消", "确认", new DataUtils.MyOnClickListener() {
                    @Override
                    public void SureClick(SureDialog dialog) {
                        delete(address_id, pos);
                        dialog.cancel();
                    }

                    @Override
                    public void CancelClick(SureDialog dialog) {
                        dialog.cancel();
                    }
                });
            }

            @Override
            public void onBianjiClick(String address_id) {
                bianji(address_id);
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ApiDZLB.ListBean item = (ApiDZLB.ListBean) adapter.getItem(position);
                // Without that preference value a tap does nothing here; editing is reached only
                // through the adapter's edit callback.
                if ("SHDZ".equals(PreferencesManager.getInstance().getString("address"))) {
                    PreferencesManager.getInstance().putString("address_id", item.getAddress_id());
                    finish();
                }
            }
        });
        // The adapter shows this in place of rows when the list is empty.
        View view = LayoutInflater.from(mContext).inflate(R.layout.empty_layout_address, null);
        mAdapter.setEmptyView(view);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here picks up addresses added or changed in ActivitySHDZSZ, since that screen
        // finishes after a successful save.
        initData();
    }

    private void checkBox(String address_id, int pos) {
        OkHttpUtils.post()
                .url(Cofig.url("personal/default_user_address"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("address_id", address_id)
                .build()
                .execute(new MyCallBack3(mContext, false, true) {
                    @Override
                    protected void myResponse(BaseBean bean, int id) {
                        // Only one address ends up marked default: the tapped position gets "1"
                        // and every other row gets "0". Example: three rows with pos 2 give "0",
                        // "0", "1".
                        for (int i = 0; i < list.size(); i++) {
                            if (i == pos) {
                                list.get(i).setDefault_address("1");
                            } else {
                                list.get(i).setDefault_address("0");
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void myError(Call call, Exception e, int id) {

                    }
                });
    }

    private void bianji(String address_id) {
        Intent intent = new Intent(mContext, ActivitySHDZSZ.class);
        // The "addressid" extra puts ActivitySHDZSZ in edit mode. The add button opens it without
        // the extra, for a new address.
        intent.putExtra("addressid", address_id);
        startActivity(intent);
    }

    private void delete(String address_id, int pos) {
        OkHttpUtils.post()
                .url(Cofig.url("personal/del_user_address"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("address_id", address_id)
                .build()
                .execute(new MyCallBack3(mContext, false, true) {
                    @Override
                    protected void myResponse(BaseBean bean, int id) {
                        // Removes the row at the position captured when it was tapped. The next
                        // onResume reload replaces the list from the server anyway.
                        mAdapter.remove(pos);
                    }

                    @Override
                    public void myError(Call call, Exception e, int id) {

                    }
                });
    }

    private void initData() {
        OkHttpUtils.post()
                .url(Cofig.url("personal/user_address_list"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .build()
                .execute(new MyCallBack3(mContext, true, true) {
                    @Override
                    protected void myResponse(BaseBean bean, int id) {
                        ApiDZLB apiDZLB = JSON.parseObject(bean.getData(), ApiDZLB.class);
                        // Replaces both the field and the adapter data, so earlier local default
                        // or delete changes give way to the server's state.
                        list = apiDZLB.getList();
                        mAdapter.setNewData(list);
                    }

                    @Override
                    public void myError(Call call, Exception e, int id) {

                    }
                });
    }

    @OnClick(R.id.tv_add)
    public void onViewClicked() {
        startActivity(new Intent(getApplicationContext(), ActivitySHDZSZ.class));
    }
}
