/*
 * A form screen that creates a new dish or edits an existing one, depending on whether the
 * launching Intent carried a non-empty "dishes_id". In edit mode, onCreate loads the dish through
 * cpxqdata and fills the form. The category comes back from ActivitySPFL through
 * PreferencesManager and is read in onResume. The image is picked, cropped and compressed by
 * PictureSelector, uploaded in getSCYHTX, and its returned path kept in dishes_url. The submit
 * button checks each field, then posts them all with dishes_id through initdata; the three string
 * fields are state shared between these asynchronous callbacks and the submit step.
 */
package com.zalsatra.members.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.logger.Logger;
import com.zalsatra.members.R;
import com.zalsatra.members.bean.ApiCPXQ;
import com.zalsatra.members.bean.ApiTPSC;
import com.zalsatra.members.bean.BaseBean;
import com.zalsatra.members.dialog.LoadingDialog;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MovieUtils;
import com.zalsatra.members.net.MyCallBack3;
import com.zalsatra.members.tools.GlideEngine;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.members.tools.PreferencesManager;
import com.zalsatra.members.tools.RxToast;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxui.view.RxTitle;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.List;

import okhttp3.Call;

/**
 * 商品发布或编辑
 */
public class ActivitySPFB extends ActivityBase {
    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.fl_xzspfl)
    FrameLayout flXzspfl;
    @BindView(R.id.iv_spzst)
    ImageView ivSpzst;
    @BindView(R.id.et_cpmc)
    EditText etCpmc;
    @BindView(R.id.et_csjg)
    EditText etCsjg;
    @BindView(R.id.et_spms)
    EditText etSpms;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.tv_spfl)
    TextView tvSpfl;

    /**
     * dishes_url holds the server path returned by the upload or loaded for an edit, not a local
     * file. dishes_classify_id is the id sent on submit. dishes_id stays empty for a new dish so
     * it can still be posted as a parameter.
     */
    String dishes_url = "", dishes_classify_id = "", dishes_id;//如果有 则为编辑
    // Set when the category picker is opened, so onResume knows it is returning from it.
    boolean pickingClassify;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cpfb);
        ButterKnife.bind(this);
        rxTitle.setLeftFinish(mContext);
        // getStringExtra gives null when no id was passed; the else branch replaces that null with
        // "" so later checks and addParams always receive a string.
        dishes_id = getIntent().getStringExtra("dishes_id");
        if (!RxDataTool.isEmpty(dishes_id)) {
            cpxqdata();
        } else {
            dishes_id = "";
        }
    }

    /**
     * Submits the form to addNewDishes; onViewClicked passes merchant_type "1" for a new dish and
     * "2" for an edit. The price text is passed through DataUtils.mul100 before sending, and
     * dishes_id is sent in both modes, empty for a new dish.
     */
    private void initdata(String merchant_type) {
        OkHttpUtils.post().url(Cofig.url("addNewDishes"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("merchant_id", DataUtils.SJXX("merchant_id"))
                .addParams("merchant_type", merchant_type)
                .addParams("dishes_classify_id", dishes_classify_id)
                .addParams("dishes_name", etCpmc.getText().toString())
                .addParams("dishes_price", DataUtils.mul100(etCsjg.getText().toString()))
                .addParams("dishes_desc", etSpms.getText().toString())
                .addParams("dishes_url", dishes_url)
                .addParams("dishes_id", dishes_id)
                .build()
                .execute(new MyCallBack3(mContext, false, true) {
                    @Override
                    protected void myResponse(BaseBean jsonObject, int id) {
                        // A new dish stores the id returned in data under "dishes_id" in
                        // preferences and moves to ActivityResult; an edit only shows the server
                        // message. Both paths close this screen.
                        if (RxDataTool.isEmpty(dishes_id)) {
                            PreferencesManager.getInstance().putString("dishes_id", jsonObject.getData());
                            startActivity(new Intent(mContext, ActivityResult.class));
                            finish();
                        } else {
                            RxToast.info(jsonObject.getMsg());
                            finish();
                        }
                    }

                    @Override
                    public void myError(Call call, Exception e, int id) {

                    }
                });
    }

    private void cpxqdata() {
        OkHttpUtils.post().url(Cofig.url("dishesInfo"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("dishes_id", dishes_id)
                .build()
                .execute(new MyCallBack3(mContext, false, true) {
                    @Override
                    protected void myResponse(BaseBean jsonObject, int id) {
                        // The response data is itself a JSON string, so it is parsed a second time
                        // into ApiCPXQ.
                        ApiCPXQ info = JSON.parseObject(jsonObject.getData(), ApiCPXQ.class);
                        // In edit mode onResume writes dishes_classify_id from preferences only
                        // after a category is chosen in the picker.
                        dishes_classify_id = info.getDishes_classify_id();
                        // dishes_url keeps the path without the CDN prefix, so an unchanged image
                        // still passes the submit check and is sent back as it came; only the
                        // displayed URL is prefixed with Cofig.CDN.
                        dishes_url = info.getDishes_url();
                        DataUtils.MyGlide(mContext, ivSpzst, Cofig.CDN + info.getDishes_url(), 1);
                        tvSpfl.setText(info.getDishes_classify_name());
                        etCpmc.setText(info.getDishes_name());
                        // The stored price is passed through DataUtils.mprice for display, while
                        // submit passes the edited text through DataUtils.mul100.
                        etCsjg.setText(DataUtils.mprice(info.getDishes_price()));
                        etSpms.setText(info.getDishes_desc());
                    }

                    @Override
                    public void myError(Call call, Exception e, int id) {

                    }
                });
    }

    @OnClick({R.id.fl_xzspfl, R.id.iv_spzst, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_xzspfl:
                // In edit mode the stored category is cleared and pickingClassify set, so onResume
                // can tell a fresh choice from an old preference value, and leaving the picker
                // without choosing keeps the loaded category. For a new dish nothing is cleared,
                // so a category stored earlier can still be applied.
                if (!RxDataTool.isEmpty(dishes_id)) {
                    PreferencesManager.getInstance().putString("dishes_classify_id", "");
                    PreferencesManager.getInstance().putString("dishes_classify_name", "");
                    pickingClassify = true;
                }
                Intent it = new Intent(mContext, ActivitySPFL.class);
                // The "cpfb" extra makes ActivitySPFL store the tapped category and finish,
                // instead of opening its rename dialog.
                it.putExtra("cpfb", "cpfb");
                startActivity(it);
                break;
            //上传图片
            case R.id.iv_spzst:
                // The dish display image is cropped to a 16:9 ratio.
                picture(16, 9);
                break;
            case R.id.btn_next:
                // Checks run in order and stop at the first missing value: category, name, price,
                // description, then uploaded image. Only emptiness is checked; the price text is
                // not parsed here.
                if (RxDataTool.isEmpty(dishes_classify_id)) {
                    RxToast.info("请选择商品分类");
                    return;
                }
                if (RxDataTool.isEmpty(etCpmc.getText().toString())) {
                    RxToast.info("请输入菜品名称");
                    return;
                }
                if (RxDataTool.isEmpty(etCsjg.getText().toString())) {
                    RxToast.info("请输入菜品价格");
                    return;
                }
                if (RxDataTool.isEmpty(etSpms.getText().toString())) {
                    RxToast.info("请输入菜品描述");
                    return;
                }
                if (RxDataTool.isEmpty(dishes_url)) {
                    RxToast.info("请上传商品展示图");
                    return;
                }

                // Mode flag for addNewDishes: "1" when creating, "2" when editing.
                if (RxDataTool.isEmpty(dishes_id)) {
                    initdata("1");
                } else {
                    initdata("2");
                }
                break;
        }
    }

    /**
     * 选择图片
     */
    private void picture(int aspectX, int aspectY) {
        // Opens the gallery limited to images, with one item picked, cropped to the given ratio
        // and compressed; the result arrives in onActivityResult under request code 188.
        PictureSelector.create(mContext)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .imageEngine(GlideEngine.INSTANCE)
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .withAspectRatio(aspectX, aspectY)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(false)// 是否显示uCrop工具栏
                .selectionMode(2)// 多选
                .forResult(188);//结果回调onActivityResult code
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 188 from picture() is handled, and the compressed path of the first
        // selected item is uploaded.
        if (resultCode == RESULT_OK && requestCode == 188) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            getSCYHTX(selectList.get(0).getCompressPath());
        }
    }

    /**
     * 上传图片
     */
    public void getSCYHTX(String path) {
        // The dialog is shown before the request and cancelled in both the error and the response
        // callbacks, whether the upload succeeded or not.
        LoadingDialog loadingDialog = new LoadingDialog(mContext);//必须要在ui线程
        loadingDialog.getTvTitle().setText("上传图片中...");
        loadingDialog.show();
        loadingDialog.show();

        //拆分路径和文件名
        File file = new File(DataUtils.getFileUri(path), DataUtils.getFileName(path));
        OkHttpUtils.post().url(Cofig.url("uploadOrderImage"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addFile("file", DataUtils.getFileName(path), file)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Logger.e(DataUtils.dataIsEmpty(e.getMessage()));
                loadingDialog.cancel();
                RxToast.info("上传失败请重新上传");
            }

            @Override
            public void onResponse(String response, int id) {
                Logger.d(response);
                // Unlike the other requests here, this uses a plain StringCallback, so the body is
                // parsed straight into ApiTPSC and isSuccess decides the outcome. On success the
                // returned path replaces dishes_url and the preview loads from Cofig.CDN plus that
                // path; on failure dishes_url keeps its previous value.
                ApiTPSC bean = JSON.parseObject(response, ApiTPSC.class);
                if (bean.isSuccess()) {
                    loadingDialog.cancel();
                    dishes_url = bean.getData();
                    DataUtils.MyGlide(mContext, ivSpzst, Cofig.CDN + bean.getData(), 0);
                } else {
                    loadingDialog.cancel();
                    RxToast.info("上传失败请重新上传");
                }
            }
        });
    }

    /**
     * For a new dish the category field always reflects what is in preferences, including a value
     * stored earlier. When editing, only a category chosen in the picker replaces the loaded one.
     */
    @Override
    protected void onResume() {
        super.onResume();
        String dishes_classify_name = PreferencesManager.getInstance().getString("dishes_classify_name");
        String stored_classify_id = PreferencesManager.getInstance().getString("dishes_classify_id");
        // In edit mode pickingClassify is consumed on every resume, so only the first resume after
        // opening the picker can apply a choice. An empty stored id, meaning the picker closed
        // without a pick after the click cleared it, keeps the loaded category.
        if (!RxDataTool.isEmpty(dishes_id)) {
            boolean fromPicker = pickingClassify;
            pickingClassify = false;
            if (!fromPicker || RxDataTool.isEmpty(stored_classify_id)) {
                return;
            }
        }
        // Example: the user taps a category with id "5" in ActivitySPFL, which writes "5" and its
        // name to preferences and finishes; this resume copies "5" into dishes_classify_id and
        // shows the name.
        dishes_classify_id = stored_classify_id;
        tvSpfl.setText(dishes_classify_name);
    }
}
