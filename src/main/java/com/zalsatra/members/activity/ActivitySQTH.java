/*
 * Collects an after-sales request for one ordered item, either a refund or an exchange, and posts
 * it to the server. onCreate reads the item from the "json" extra into jsonObject and fills the
 * product views. The reason row fetches reasons from the server for a picker dialog. The image
 * grid lets the user add up to four gallery photos. The submit button checks the inputs, turns the
 * selected photo paths into comment_images and calls sub, which reads the shared jsonObject, type
 * and spNumber to build the request.
 */
package com.zalsatra.members.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zalsatra.members.R;
import com.zalsatra.members.adapter.GridImagesAdapter;
import com.zalsatra.members.bean.BaseBean;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MovieUtils;
import com.zalsatra.members.net.MyCallBack3;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.members.tools.FullyGridLayoutManager;
import com.zalsatra.members.tools.GlideEngine;
import com.zalsatra.members.tools.RxToast;
import com.zalsatra.mylibrary.AmountView;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxui.view.RxTitle;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 售后申请 （退款 / 换货）
 */
public class ActivitySQTH extends ActivityBase {


    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_gg)
    TextView tvGg;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_yy)
    TextView tvYy;
    @BindView(R.id.rl_yy)
    RelativeLayout rlYy;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_sub)
    TextView tvSub;
    @BindView(R.id.amount_view)
    AmountView mAmountView;

    @BindView(R.id.et_input)
    EditText etInput;
    /**
     * 1    退款    其他    换货
     */
    int type = 0;

    private GridImagesAdapter adapter;
    /**
     * Photos picked so far. The grid adapter receives this list through setList, and this class
     * only appends to it, in onActivityResult.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Starts at 4 and is passed to the adapter once, in initWidget. showXC then overwrites it with
     * the number of slots left, e.g. 1 selected photo leaves 3.
     */
    private int maxSelectNum = 4;
    /**
     * Filled only on submit, from the selected photos' local paths joined by DataUtils.mList, and
     * sent as service_images.
     */
    private String comment_images = "";
    @BindView(R.id.price)
    TextView mPrice;
    @BindView(R.id.number)
    TextView mNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sqth);
        ButterKnife.bind(this);
        rxTitle.setLeftFinish(mContext);
        // A missing extra defaults to 1, so the screen falls back to refund.
        type = getIntent().getIntExtra("type", 1);
        if (type == 1) {
            rxTitle.setTitle("申请退款");
        } else {
            rxTitle.setTitle("申请换货");
        }

        json = getIntent().getStringExtra("json");

        // The "json" extra must be present and parseable. Every view below, and sub, reads fields
        // from this object, including order_goods_index.
        jsonObject = JSON.parseObject(json);
        tvMoney.setText("￥" + DataUtils.mprice(jsonObject.getString("goods_cost")));
        mPrice.setText("￥" + DataUtils.mprice(jsonObject.getString("goods_cost")));
        tvGg.setText(jsonObject.getString("goods_norms"));
        tvNumber.setText("X" + jsonObject.getString("goods_count"));
        mNumber.setText("共" + jsonObject.getString("goods_count") + "件商品   实付：");
        tvTitle.setText(jsonObject.getString("goods_name"));

        DataUtils.MyGlide(mContext, ivImg, Cofig.CDN + jsonObject.getString("goods_icon"), 0);


        // goods_count caps the stepper and seeds spNumber, so submitting without touching the
        // stepper requests the full count. A non-numeric count throws here.
        mAmountView.setGoods_storage(Integer.parseInt(jsonObject.getString("goods_count")));
        spNumber = Integer.parseInt(jsonObject.getString("goods_count"));
        mAmountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, long amount) {
                // Out-of-range amounts are ignored and spNumber keeps its last accepted value,
                // e.g. with goods_count 3 an amount of 0 or 4 leaves it unchanged.
                if (amount > 0 && amount <= Integer.parseInt(jsonObject.getString("goods_count"))) {
                    spNumber = amount;
                }
            }
        });

        initWidget();
    }

    private long spNumber;
    JSONObject jsonObject;

    @OnClick({R.id.rl_yy, R.id.tv_sub})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sub:
                if (RxDataTool.isEmpty(tvYy.getText().toString())) {
                    RxToast.info("原因不能为空");
                } else if (RxDataTool.isEmpty(etInput.getText().toString())) {
                    RxToast.info("问题描述不能为空");
                } else {
                    // imgs is rebuilt from selectList on each press, so repeated submits don't
                    // duplicate paths.
                    imgs.clear();
                    for (int i = 0; i < selectList.size(); i++) {
                        imgs.add(selectList.get(i).getPath());
                    }
                    comment_images = DataUtils.mList(imgs);


                    // sub checks the same two fields again before sending.
                    sub();
                }
                break;
            case R.id.rl_yy: //弹窗选择
                shyy();
                break;
        }
    }

    private void shyy() {
        // Fetches the reason list for the current type. Each item's "content" string becomes an
        // option, and DataUtils.myDialogList shows them with tvYy as its target. The text in tvYy
        // is what sub later sends as reason.
        OkHttpUtils.post().url(Cofig.url("serviceReasonList"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("type", type + "")
                .build()
                .execute(new MyCallBack3(mContext, false, true) {
                    @Override
                    protected void myResponse(BaseBean bean, int id) {

                        JSONArray array = JSON.parseArray(bean.getData());
                        List<String> list = new ArrayList<String>();
                        for (int i = 0; i < array.size(); i++) {
                            list.add(array.getJSONObject(i).getString("content"));
                        }

                        DataUtils.myDialogList(mContext, tvYy, list);
                    }

                    @Override
                    public void myError(Call call, Exception e, int id) {

                    }
                });
    }

    private GridImagesAdapter.onAddPicClickListener onAddPicClickListener = new GridImagesAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            showXC();
        }
    };

    private void showXC() {
        // Limits this pick to the slots remaining out of four, e.g. 3 already selected allows 1
        // more.
        maxSelectNum = 4 - selectList.size();
        PictureSelector.create(ActivitySQTH.this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.INSTANCE)
                .maxSelectNum(maxSelectNum)//最大图片选择数量
                .minSelectNum(1)//最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .cropCompressQuality(100)// 裁剪压缩质量
                .hideBottomControls(false)
                .selectionMode(2)// 多选
                .forResult(188);
    }

    String json;

    private void sub() {


        if (RxDataTool.isEmpty(etInput.getText().toString())) {
            RxToast.info("内容不能为空");
        } else if (RxDataTool.isEmpty(tvYy.getText().toString())) {
            RxToast.info("原因不能为空");
        } else {

            // A refund sends service_type 1 with an empty barter_type; an exchange sends
            // service_type 2 with barter_type 1.
            if (type == 1) {
                service_type = "1";
                barter_type = "";

            } else {
                service_type = "2";
                barter_type = "1";
            }

            Log.e("TAG", "url=" + Cofig.url("createServiceOrder") + "\n device="+ MovieUtils.getDevice()
                +"\n order_goods_index="+jsonObject.getString("order_goods_index")+"\n service_goods_count="+spNumber+"\n service_content="+ etInput.getText().toString()+"\n service_images="+comment_images+
            "\n service_type="+service_type+"\n barter_type="+barter_type+"\n reason="+tvYy.getText().toString());
            // service_goods_count is spNumber, the stepper's last accepted value.
            OkHttpUtils.post().url(Cofig.url("createServiceOrder"))
                    .addParams("token", MovieUtils.gettk())
                    .addParams("device", MovieUtils.getDevice())
                    .addParams("order_goods_index", jsonObject.getString("order_goods_index"))
                    .addParams("service_goods_count", spNumber + "")
                    .addParams("service_content", etInput.getText().toString())
                    .addParams("service_images", comment_images)
                    .addParams("service_type", service_type)
                    .addParams("barter_type", barter_type)
                    .addParams("reason", tvYy.getText().toString())
                    .build()
                    .execute(new MyCallBack3(mContext, false, true) {
                        @Override
                        protected void myResponse(BaseBean bean, int id) {
                            RxToast.success(bean.getMsg());
                            // Returning to MainActivity with "main" set to 4, and finishing this
                            // screen, happen only when MainActivity.instance is set. Otherwise
                            // only the toast is shown and this screen stays open.
                            if (MainActivity.instance != null) {
                                Intent intent = new Intent(mContext, MainActivity.class);
                                intent.putExtra("main", 4);
                                startActivity(intent);
                                finish();
                            }

                        }

                        @Override
                        public void myError(Call call, Exception e, int id) {

                        }
                    });
        }
    }

    private void initWidget() {
        // Three columns per row. The adapter shares selectList and calls showXC through
        // onAddPicClickListener when the add cell is tapped.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        adapter = new GridImagesAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImagesAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
            }
        });
    }

    ArrayList<String> imgs = new ArrayList<>();

    String service_type = "";
    String barter_type = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks leave selectList as it was.
        if (resultCode == RESULT_OK) {
            List<LocalMedia> images;
            switch (requestCode) {
                case 188:
                    images = PictureSelector.obtainMultipleResult(data);
                    selectList.addAll(images);
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
            }

        }
    }
}
