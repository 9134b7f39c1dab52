/*
 * Builds a custom-goods order. The user picks one image, which is uploaded straight away, types
 * the customization text and an optional note, and accepts the agreement checkbox. onCreate parses
 * the order JSON passed in the intent. picture opens the gallery with request code 188, and
 * onActivityResult uploads the compressed file through getSCYHTX, which stores the returned path
 * in custom_image and shows a preview. The next button checks the image, the text and the
 * agreement; data then posts everything and on success adds the returned custom_id to the order
 * JSON and opens the confirmation screen with it. Tapping the agreement text fetches its URL and
 * opens it in a web page.
 */
package com.zalsatra.members.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.logger.Logger;
import com.zalsatra.members.R;
import com.zalsatra.members.bean.ApiTPSC;
import com.zalsatra.members.bean.BaseBean;
import com.zalsatra.members.dialog.LoadingDialog;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MovieUtils;
import com.zalsatra.members.net.MyCallBack3;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.members.tools.GlideEngine;
import com.zalsatra.members.tools.PreferencesManager;
import com.zalsatra.members.tools.RxToast;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxui.view.RxTitle;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.List;

import okhttp3.Call;

public class ActivityDZXX extends ActivityBase {


    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.et_xq)
    EditText etXq;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.et_context)
    EditText etContext;
    @BindView(R.id.tv_zcxy)
    TextView tvZcxy;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.btn_next)
    Button btnNext;
    /**
     * Order fields from the previous screen. data reads goods_index, sku_index and goods_count
     * from it, and on success adds custom_id before passing the whole object on.
     */
    JSONObject jsonObject;
    /**
     * Changed only by the checkbox's change listener. It starts true whatever the box's initial
     * state in the layout.
     */
    boolean isCb=true;
    /**
     * Server path of the uploaded image. It stays empty until an upload succeeds, and the next
     * button will not proceed while it is empty.
     */
    String custom_image="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scxx);
        ButterKnife.bind(this);
        rxTitle.setLeftFinish(mContext);
        // The order JSON arrives as a string extra under "json" and is parsed once here.
        jsonObject=JSON.parseObject(getIntent().getStringExtra("json"));
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isCb=isChecked;
            }
        });
    }


    private void data(){
        OkHttpUtils
                .post()
                .url(Cofig.url("goods/addCustomGoods"))
                .addParams("token", MovieUtils.gettk())
                .addParams("goods_index", jsonObject.getString("goods_index"))
                .addParams("sku_index", jsonObject.getString("sku_index"))
                .addParams("custom_goods_count", jsonObject.getString("goods_count"))
                .addParams("custom_image", custom_image)
                .addParams("custom_text",etContext.getText().toString())
                .addParams("custom_remark",etXq.getText().toString())
                .build()
                .execute(new MyCallBack3(mContext, false,true) {
                    @Override
                    protected void myResponse(BaseBean bean, int id) {
                        JSONObject obj=JSON.parseObject(bean.getData());
                        // custom_id comes from the response data and is added to the same order
                        // object forwarded below.
                        jsonObject.put("custom_id",obj.getString("custom_id"));
                        Intent intent=new Intent(mContext,ActivityMSQRDD.class);
                        // Removes the stored address_id preference before the confirmation screen
                        // opens.
                        PreferencesManager.getInstance().remove("address_id");
                        intent.putExtra("MSQRDD",jsonObject.toJSONString());
                        startActivity(intent);
                    }

                    // On failure nothing happens here, and the user can tap next again.
                    @Override
                    public void myError(Call call, Exception e, int id) {

                    }
                });
    }

    private void picture() {
        // With minimum and maximum selection both set to 1, the result holds exactly one image,
        // which onActivityResult reads at index 0.
        PictureSelector.create(mContext)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .imageEngine(GlideEngine.INSTANCE)
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .enableCrop(false)// 是否裁剪
                .compress(true)//是否压缩
                .hideBottomControls(false)
                .selectionMode(2)//PictureConfig.SINGLE  单选  .MULTIPLE 多选
                .forResult(188);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled pick, is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    List<LocalMedia> selectMedia = PictureSelector.obtainMultipleResult(data);
                    // The compressed path exists because picture enables compress(true).
                    Logger.d(selectMedia.get(0).getCompressPath());
                    getSCYHTX(selectMedia.get(0).getCompressPath());
                    break;
            }
        }
    }


    /**
     * 上传定制图片
     */
    public void getSCYHTX(String path) {
        LoadingDialog mLoadingDialog = new LoadingDialog(mContext);
        mLoadingDialog.getTvTitle().setText("上传图片中...");
        mLoadingDialog.show();
        mLoadingDialog.show();
        // The File is rebuilt from the directory part and the name part that DataUtils extracts
        // from the path.
        File file = new File(DataUtils.getFileUri(path), DataUtils.getFileName(path));
        OkHttpUtils
                .post()
                .url(Cofig.url("uploadOrderImage"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addFile("file", DataUtils.getFileName(path), file)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.e(DataUtils.dataIsEmpty(e.getMessage()));
                        mLoadingDialog.cancel();
                        RxToast.success("上传失败请重新上传");

                    }

                    @Override
                    public void onResponse(String string, int who) {
                        ApiTPSC b = JSON.parseObject(string, ApiTPSC.class);
                        // On success the dialog closes, custom_image takes the server path, and
                        // the preview loads from Cofig.CDN plus that path. On failure custom_image
                        // keeps its previous value.
                        if (b.isSuccess()) {
                            mLoadingDialog.cancel();
                            Logger.d(b.getData());
                            custom_image=b.getData();
                            DataUtils.MyGlide(mContext,ivImg, Cofig.CDN+b.getData(), 0);

                        } else {
                            mLoadingDialog.cancel();
                            RxToast.success("上传失败请重新上传");

                        }


                    }

                });
    }


    @OnClick({R.id.tv_zcxy, R.id.iv_img, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_zcxy:
                getCustom();
                break;
            case R.id.iv_img:
                picture();
                break;
            case R.id.btn_next:
                // The checks run in order (image, then text, then agreement), and the first one
                // that fails shows a toast and stops. The note in etXq is optional.
                if (RxDataTool.isEmpty(custom_image)){
                    RxToast.success("请上传定制图片");
                    return;
                }
                if (RxDataTool.isEmpty(etContext.getText().toString())){
                    RxToast.success("请填写定制内容");
                    return;
                }
                if (!isCb){
                    RxToast.success("请选中协议");
                    return;
                }

                data();
                break;
        }
    }

    private void getCustom(){
        OkHttpUtils
                .get()
                .url(Cofig.url("goods/getCustom"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .build()
                .execute(new MyCallBack3(mContext, false,true) {
                    @Override
                    protected void myResponse(BaseBean bean, int id) {
                        JSONObject obj=JSON.parseObject(bean.getData());
                        // The returned url is appended to Cofig.CDN and opened in a web page
                        // titled as the customization agreement.
                        DataUtils.web(mContext,Cofig.CDN+obj.getString("url"),"定制协议");
                    }

                    @Override
                    public void myError(Call call, Exception e, int id) {

                    }
                });
    }
}
