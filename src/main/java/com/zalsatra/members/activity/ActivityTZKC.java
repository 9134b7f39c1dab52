/*
 * Form for reporting a stock loss on one goods item: quantity, reason, date, remarks and photo
 * proof. onCreate reads goods_id and loss_number from the intent and asks managementStockPage for
 * the item's SKU id, name and SKU name to fill the form. Pictures are picked through
 * PictureSelector and gathered in selectList, which the grid adapter displays. On submit, the
 * fields are checked one after another and the picked paths are joined into comment_images. updata
 * then posts everything to setMerchantLoss and closes the screen on success.
 */
package com.zalsatra.members.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.logger.Logger;
import com.zalsatra.members.R;
import com.zalsatra.members.adapter.GridImagesAdapter;
import com.zalsatra.members.bean.BaseBean;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MovieUtils;
import com.zalsatra.members.net.MyCallBack3;
import com.zalsatra.members.tools.GlideEngine;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.members.tools.FullyGridLayoutManager;
import com.zalsatra.members.tools.RxToast;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxui.view.RxTitle;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ActivityTZKC extends ActivityBase {

    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.tv_bssp)
    TextView tvBssp;
    @BindView(R.id.tv_spgg)
    TextView tvSpgg;
    @BindView(R.id.ev_bssl)
    EditText evBssl;
    @BindView(R.id.tv_bsyy)
    TextView tvBsyy;
    @BindView(R.id.fl_bsyy)
    FrameLayout flBsyy;
    @BindView(R.id.tv_bssj)
    TextView tvBssj;
    @BindView(R.id.fl_bssj)
    FrameLayout flBssj;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.et_bz)
    EditText etBz;
    @BindView(R.id.btn_sub)
    Button btnSub;
    private GridImagesAdapter adapter;
    /**
     * Pictures picked so far. The grid adapter is given this list, and onActivityResult appends to
     * it.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Starts at 9 and is given to the adapter once. showXC then recomputes it as 9 minus the
     * pictures already picked, to cap the next picker session.
     */
    private int maxSelectNum = 9;
    /**
     * goods_id and loss_number come from the intent, and sku_id comes from the managementStockPage
     * reply. comment_images is rebuilt from the picked paths on each submit.
     */
    private String comment_images = "", goods_id = "", loss_number = "", sku_id = "";
    /**
     * Scratch list of picture paths, rebuilt on every submit.
     */
    ArrayList<String> imgs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tzkc);
        ButterKnife.bind(this);
        rxTitle.setLeftFinish(mContext);
        // Both extras are read as strings. loss_number only prefills the quantity field once the
        // item details arrive.
        goods_id = getIntent().getStringExtra("goods_id");
        loss_number = getIntent().getStringExtra("loss_number");
        managementStockPage();
        initWidget();
    }


    private void managementStockPage() {
        OkHttpUtils.post()
                .url(Cofig.url("managementStockPage"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("goods_id", goods_id)
                .build().execute(new MyCallBack3(mContext, false, true) {
            @Override
            protected void myResponse(BaseBean bean, int id) {
                // The reply's data string is parsed as a JSON object. The SKU name is read from
                // its nested sku object.
                JSONObject jsonObject = JSON.parseObject(bean.getData());
                // Kept for updata, which sends it along with goods_id.
                sku_id = jsonObject.getString("sku_id");
                tvBssp.setText(jsonObject.getString("goods_name"));
                tvSpgg.setText(jsonObject.getJSONObject("sku").getString("sku_name"));
                evBssl.setText(loss_number);
            }

            @Override
            public void myError(Call call, Exception e, int id) {
            }
        });
    }


    /**
     * Posts the report using the text currently shown in the form views and the joined picture
     * paths. It is only called after onViewClicked's checks pass.
     */
    private void updata() {
        OkHttpUtils.post()
                .url(Cofig.url("setMerchantLoss"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("goods_id", goods_id)
                .addParams("sku_id", sku_id)
                .addParams("loss_reason", tvBsyy.getText().toString())
                .addParams("loss_number", evBssl.getText().toString())
                .addParams("loss_time", tvBssj.getText().toString())
                .addParams("loss_remarks", etBz.getText().toString())
                .addParams("loss_pic", comment_images)
                .build().execute(new MyCallBack3(mContext, false, true) {
            @Override
            protected void myResponse(BaseBean bean, int id) {
                // The screen closes only on a successful reply. Otherwise it stays open with the
                // form intact.
                if (bean.isSuccess()) {
                    finish();
                }

            }

            @Override
            public void myError(Call call, Exception e, int id) {
            }
        });
    }

    @OnClick({R.id.fl_bsyy, R.id.fl_bssj, R.id.btn_sub})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_bsyy:
                List<String> list = new ArrayList<>();
                list.add("物流损坏");
                list.add("质量问题");
                list.add("其它");
                // tvBsyy is passed to the dialog helper, and submit later reads the reason from
                // that view's text.
                DataUtils.myDialogList(mContext, tvBsyy, list);
                break;
            case R.id.fl_bssj:
                // tvBssj is handed to the date wheel, and submit reads the date from its text.
                DataUtils.initWheelYearMonthDayDialog(mContext, tvBssj);
                break;
            case R.id.btn_sub: {
                // Checks run in order: quantity, reason, date, then pictures. The first empty one
                // shows its prompt and stops the submit.
                if (RxDataTool.isEmpty(evBssl.getText().toString())) {
                    RxToast.success("请输入报损数量");
                } else if (RxDataTool.isEmpty(tvBsyy.getText().toString())) {
                    RxToast.success("请选择报损原因");
                } else if (RxDataTool.isEmpty(tvBssj.getText().toString())) {
                    RxToast.success("请选择报损时间");
                } else {

                    // Cleared first so repeated submit taps don't repeat paths.
                    imgs.clear();
                    for (int i = 0; i < selectList.size(); i++) {
                        imgs.add(selectList.get(i).getPath());
                    }
                    comment_images = DataUtils.mList(imgs);
                    Logger.d(comment_images);
                    // At least one picture is required before the report is sent.
                    if (RxDataTool.isEmpty(comment_images)) {
                        RxToast.success("上传图片凭证");
                    } else {
                        updata();
                    }
                }
            }
            break;

        }
    }


    private void initWidget() {
        // Three-column grid for the picked pictures, with an add button handled by
        // onAddPicClickListener.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        adapter = new GridImagesAdapter(mContext, onAddPicClickListener);
        // The adapter shares selectList, so pictures appended later appear after
        // notifyDataSetChanged.
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImagesAdapter.OnItemClickListener() {


            @Override
            public void onItemClick(int position, View v) {
            }
        });
    }

    private GridImagesAdapter.onAddPicClickListener onAddPicClickListener = new GridImagesAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {

            showXC();
        }
    };


    /**
     * Opens the gallery for images only, in multi-select mode, with compression on. Results return
     * to onActivityResult under request code 188.
     */
    private void showXC() {
        // Example: with 3 pictures already picked, the picker allows 6 more, keeping the total at
        // 9 or fewer.
        maxSelectNum = 9 - selectList.size();
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.INSTANCE)
                .maxSelectNum(maxSelectNum)
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)
                .compress(true)
                .cropCompressQuality(100)
                .hideBottomControls(false)
                .selectionMode(PictureConfig.MULTIPLE)
                .forResult(188);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picker sessions leave the current pictures unchanged.
        if (resultCode == RESULT_OK) {
            // 图片选择结果回调
            List<LocalMedia> data1;
            switch (requestCode) {
                case 188:
                    data1 = PictureSelector.obtainMultipleResult(data);
                    // New picks are appended, so pictures from earlier sessions stay.
                    selectList.addAll(data1);
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

}
