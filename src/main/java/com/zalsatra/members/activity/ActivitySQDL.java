/*
 * Collects and submits an application form to the "applyAgent" endpoint. A region comes from
 * `SSQDialog`, a validity date from a wheel dialog, a name from a text field, and four photos.
 * Tapping a photo slot stores its number in `icon`, opens a single-image picker with request code
 * 188, and `onActivityResult` then uploads the compressed file to "uploadOrderImage". On a
 * successful upload the server's returned value is stored in `mapicons` under that slot and the
 * local image is shown as a preview. Submitting checks the fields in a fixed order, copies them
 * into `requestJson`, posts everything with the region ids, and opens `ActivitySHJD` on success.
 */
package com.zalsatra.members.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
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
import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.logger.Logger;
import com.zalsatra.members.R;
import com.zalsatra.members.bean.ApiTPSC;
import com.zalsatra.members.bean.BaseBean;
import com.zalsatra.members.dialog.LoadingDialog;
import com.zalsatra.members.dialog.SSQDialog;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MovieUtils;
import com.zalsatra.members.net.MyCallBack3;
import com.zalsatra.members.tools.GlideEngine;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.members.tools.DateUtils;
import com.zalsatra.members.tools.RxToast;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxui.view.RxTitle;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ActivitySQDL extends ActivityBase {

    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.tv_xzqy)
    TextView tvXzqy;
    @BindView(R.id.fl_xzqy)
    FrameLayout flXzqy;
    @BindView(R.id.tv_yyzzyxq)
    TextView tvYyzzyxq;
    @BindView(R.id.fl_yyzzyxq)
    FrameLayout flYyzzyxq;
    @BindView(R.id.et_yyzzfr)
    EditText etYyzzfr;
    @BindView(R.id.tv_xkzyxq)
    TextView tvXkzyxq;
    @BindView(R.id.fl_xkzyxq)
    FrameLayout flXkzyxq;
    @BindView(R.id.et_xkznc)
    EditText etXkznc;
    @BindView(R.id.et_xkzfr)
    EditText etXkzfr;
    @BindView(R.id.iv_icon1)
    ImageView ivIcon1;
    @BindView(R.id.iv_icon2)
    ImageView ivIcon2;
    @BindView(R.id.iv_icon3)
    ImageView ivIcon3;
    @BindView(R.id.iv_icon4)
    ImageView ivIcon4;
    @BindView(R.id.iv_icon5)
    ImageView ivIcon5;
    @BindView(R.id.btn_sub)
    Button btnSub;
    /**
     * Staging object for the values that are checked and then sent. It is filled only after every
     * check has passed.
     */
    JSONObject requestJson;

    //点击的图片类型：1营业执照，2身份证正面照，3身份证背面照，4手持身份证件照。

    int icon = 0;
    /**
     * Region ids set by the address dialog. They stay empty strings until a region is chosen.
     */
    String province_id = "";
    String city_id = "";
    String county_id = "";
    /**
     * Maps slot number "1" to "5" to the local compressed path of the picked image.
     */
    Map<String, String> map = new HashMap<>();
    /**
     * Maps slot number to the value the upload endpoint returned. Submitting requires entries for
     * slots "1" to "4".
     */
    Map<String, String> mapicons = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout also binds permit fields (tvXkzyxq, etXkznc, etXkzfr) that this screen
        // neither checks nor sends.
        setContentView(R.layout.activity_zzxx);
        ButterKnife.bind(this);
        rxTitle.setLeftFinish(mContext);
        rxTitle.setTitle("申请代理");
        // The region row is made visible explicitly, so this form asks for a region.
        flXzqy.setVisibility(View.VISIBLE);
        requestJson = new JSONObject();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The code 188 matches forResult(188) in picture().
        if (resultCode == RESULT_OK && requestCode == 188) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Takes the last selected item's compressed path. Since the picker allows one image,
            // this is the only item.
            map.put("" + icon, selectList.get(selectList.size() - 1).getCompressPath());
            // Only slots 1 to 4 start an upload. Slot 5 records its path in map and nothing more.
            switch (icon) {
                case 1:
                    getSCYHTX(map.get("1"));
                    break;
                case 2:

                    getSCYHTX(map.get("2"));
                    break;
                case 3:

                    getSCYHTX(map.get("3"));
                    break;
                case 4:

                    getSCYHTX(map.get("4"));
                    break;
            }
        }
    }

    /**
     * Uploads one image file. The callback reads the current value of icon to pick the preview
     * view and the mapicons key.
     */
    public void getSCYHTX(String photo) {
        LoadingDialog loadingDialog = new LoadingDialog(mContext);
        loadingDialog.getTvTitle().setText("上传图片中...");
        loadingDialog.show();
        loadingDialog.show();
        // The File is rebuilt from the directory and the file name that DataUtils derives from the
        // path.
        File file = new File(DataUtils.getFileUri(photo), DataUtils.getFileName(photo));
        OkHttpUtils.post()
                .url(Cofig.url("uploadOrderImage"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addFile("file", DataUtils.getFileName(photo), file)
                .build()
                .execute(new StringCallback() {
                             @Override
                             public void onError(Call call, Exception e, int i) {
                                 // Logs the error text and closes the dialog. The toast asks the
                                 // user to pick the image again.
                                 Logger.e(DataUtils.dataIsEmpty(e.getMessage()));
                                 loadingDialog.cancel();
                                 RxToast.info("上传失败请重新上传");
                             }

                             @Override
                             public void onResponse(String response, int id) {
                                 Logger.d(response);
                                 // The raw response is parsed as ApiTPSC. Its success flag decides
                                 // between storing the result and showing a failure toast.
                                 ApiTPSC tpsc = JSON.parseObject(response, ApiTPSC.class);
                                 if (tpsc.isSuccess()) {
                                     loadingDialog.cancel();
                                     Logger.d(tpsc.getData());
                                     // The preview loads the local file, while mapicons keeps the
                                     // server's value for submission.
                                     switch (icon) {
                                         case 1:
                                             DataUtils.MyGlide(mContext, ivIcon1, map.get("1"), 0);
                                             mapicons.put("1", tpsc.getData());
                                             break;
                                         case 2:
                                             DataUtils.MyGlide(mContext, ivIcon2, map.get("2"), 0);
                                             mapicons.put("2", tpsc.getData());
                                             break;
                                         case 3:
                                             DataUtils.MyGlide(mContext, ivIcon3, map.get("3"), 0);
                                             mapicons.put("3", tpsc.getData());
                                             break;
                                         case 4:
                                             DataUtils.MyGlide(mContext, ivIcon4, map.get("4"), 0);
                                             mapicons.put("4", tpsc.getData());
                                             break;

                                     }
                                 } else {
                                     loadingDialog.cancel();
                                     RxToast.info("上传失败请重新上传");
                                 }

                             }
                         }

                );
    }

    @OnClick({R.id.fl_xzqy, R.id.fl_yyzzyxq, R.id.btn_sub, R.id.fl_xkzyxq, R.id.iv_icon1, R.id.iv_icon2, R.id.iv_icon3, R.id.iv_icon4, R.id.iv_icon5})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_xzqy:
                // Choosing a region fills the three id fields, closes the dialog and shows the
                // address text in the row.
                SSQDialog ssqDialog = new SSQDialog(mContext, 1f, Gravity.BOTTOM);
                ssqDialog.show();
                ssqDialog.setOnAddressPickerSure(new SSQDialog.OnAddressPickerSureListener() {
                    @Override
                    public void onSureClick(String address, String province, String provinceId, String city, String cityId, String county, String countyId) {
                        province_id = provinceId;
                        city_id = cityId;
                        county_id = countyId;
                        ssqDialog.cancel();
                        tvXzqy.setText(address);
                    }
                });

                break;

            case R.id.fl_yyzzyxq:
                // The wheel dialog writes the chosen date into tvYyzzyxq, which is then tested
                // against its placeholder text on submit.
                DataUtils.initWheelYearMonthDayDialog(mContext, tvYyzzyxq);
                break;
            case R.id.iv_icon1:
                icon = 1;
                picture();
                break;
            case R.id.iv_icon2:
                icon = 2;
                picture();
                break;
            case R.id.iv_icon3:
                icon = 3;
                picture();
                break;
            case R.id.iv_icon4:
                icon = 4;
                picture();
                break;
            case R.id.iv_icon5:
                icon = 5;
                picture();
                break;
            case R.id.fl_xkzyxq:
                DataUtils.initWheelYearMonthDayDialog(mContext, tvXkzyxq);
                break;
            case R.id.btn_sub:
                // The checks run in order: region, licence photo, name, licence date, ID front, ID
                // back, then handheld ID. The first failure shows a toast and stops. Region and
                // date are "unset" while their text still equals the placeholder.
                if ("请选择区域".equals(tvXzqy.getText())) {
                    RxToast.success("请选择区域");
                    return;
                }
                if (RxDataTool.isEmpty(mapicons.get("1"))) {
                    RxToast.success("请上传营业执照照片");
                    return;
                }
                if (etYyzzfr.getText().toString().length() == 0) {
                    RxToast.success("请输入经营者真实姓名");
                    return;
                }
                if ("请选择营业执照有效期时间".equals(tvYyzzyxq.getText())) {
                    RxToast.success("请选择营业执照有效期时间");
                    return;
                }
                if (RxDataTool.isEmpty(mapicons.get("2"))) {
                    RxToast.success("请上传法人代表身份证正面照");
                    return;
                }
                if (RxDataTool.isEmpty(mapicons.get("3"))) {
                    RxToast.success("请上传法人代表身份证背面照");
                    return;
                }
                if (RxDataTool.isEmpty(mapicons.get("4"))) {
                    RxToast.success("请上传法人代表手持身份证件照");
                    return;
                }

                // getText() values are stored as they are. updata reads them back with getString,
                // which converts them to strings.
                requestJson.put("license", mapicons.get("1"));
                requestJson.put("principal", etYyzzfr.getText());
                requestJson.put("license_time", tvYyzzyxq.getText());
                requestJson.put("card_front", mapicons.get("2"));
                requestJson.put("card_reverse", mapicons.get("3"));
                requestJson.put("card_person", mapicons.get("4"));
                updata();
                break;

        }
    }

    /**
     * Sends the region ids and the six staged values along with the token and device.
     */
    private void updata() {
        OkHttpUtils
                .post()
                .url(Cofig.url("applyAgent"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("province_id", province_id)
                .addParams("city_id", city_id)
                .addParams("county_id", county_id)
                .addParams("license", requestJson.getString("license"))
                .addParams("principal", requestJson.getString("principal"))
                .addParams("license_time", requestJson.getString("license_time"))
                .addParams("card_front", requestJson.getString("card_front"))
                .addParams("card_reverse", requestJson.getString("card_reverse"))
                .addParams("card_person", requestJson.getString("card_person"))
                .build()
                .execute(new MyCallBack3(mContext, false, true) {
                    @Override
                    protected void myResponse(BaseBean response, int id) {
                        // Only on success: the next screen receives the current timestamp as
                        // submit_time and status "0" and type "0".
                        if (response.isSuccess()) {
                            Intent i = new Intent(mContext, ActivitySHJD.class);
                            i.putExtra("submit_time", DateUtils.getSecondTimestampTwo());
                            i.putExtra("status", "0");
                            i.putExtra("type", "0");
                            startActivity(i);
                            finish();
                        }
                    }

                    @Override
                    public void myError(Call call, Exception e, int id) {

                    }
                });
    }

    /**
     * Opens the gallery for images only, requiring exactly one pick and compressing it so
     * getCompressPath is filled. The result comes back to onActivityResult under 188.
     */
    private void picture() {

        PictureSelector.create(mContext)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.INSTANCE)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .compress(true)
                .hideBottomControls(false)
                .selectionMode(2)
                .forResult(188);

    }


}
