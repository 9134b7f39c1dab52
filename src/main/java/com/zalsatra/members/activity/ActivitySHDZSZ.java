/*
 * Form for adding or editing one delivery address. If the "addressid" extra is present, getinfo
 * loads that address, fills the fields, keeps the reply in jsonObject and sets the six region
 * values; otherwise the form starts blank. The region row opens SSQDialog, whose confirmation
 * writes the region text and the same six values. The title's right text checks that the four text
 * fields are filled and then calls add. add posts everything to personal/edit_user_address and
 * finishes on success, so the address list reloads when it resumes.
 */
package com.zalsatra.members.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalsatra.members.R;
import com.zalsatra.members.bean.BaseBean;
import com.zalsatra.members.dialog.SSQDialog;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MovieUtils;
import com.zalsatra.members.net.MyCallBack3;
import com.zalsatra.members.tools.RxToast;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxui.view.RxTitle;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * 收货地址设置
 */
public class ActivitySHDZSZ extends ActivityBase {
    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_context)
    EditText etContext;
    @BindView(R.id.switch1)
    Switch switch1;
    @BindView(R.id.tv_szdq)
    TextView tvSzdq;
    @BindView(R.id.fl_szdq)
    FrameLayout flSzdq;
    /**
     * "1" or "0" as sent to the server. It follows the switch and starts at "0".
     */
    String default_address = "0";
    /**
     * In edit mode add sets this from the loaded address; for a new address it is empty. The edit
     * request identifies the address by this value, not by addressid.
     */
    String address_index = "";
    /**
     * Not an address id: add sets it to "1" for an edit and "0" for a new address before posting.
     */
    String address_id = "";
    /**
     * Id of the address being edited. It is set to "" when the extra is missing, which add reads
     * as new-address mode.
     */
    String addressid;
    /**
     * Reply of getinfo, which add reads address_index from. It stays null until that reply
     * arrives.
     */
    JSONObject jsonObject;
    /**
     * The six region fields hold the province, city and county names (the Code fields) and their
     * ids (the ID and Id fields). They are sent as the matching *_name and *_id params. getinfo or
     * the region picker sets them, whichever ran last.
     */
    public String mprovinceCode;
    public String mprovinceCodeID;
    public String mcityCode;
    public String mcityCodeID;
    public String mdistrictCode;
    public String mdistrictCodeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shdzsz);
        ButterKnife.bind(this);
        rxTitle.setLeftFinish(this);
        rxTitle.setRightTextColor(Color.parseColor("#05B882"));
        rxTitle.setRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked, on four fields. The region counts as filled once
                // tvSzdq has text.
                if (!RxDataTool.isEmpty(etName.getText().toString())
                        && !RxDataTool.isEmpty(etPhone.getText().toString()) &&
                        !RxDataTool.isEmpty(tvSzdq.getText().toString()) && !RxDataTool.isEmpty(etContext.getText().toString())) {
                    add();
                } else {
                    RxToast.error("您还有未填写的内容");
                }
            }
        });
        // This also runs when getinfo calls setChecked with a changed state, so a loaded default
        // of "1" reaches default_address.
        switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    default_address = "1";
                } else {
                    default_address = "0";
                }
            }
        });
        addressid = getIntent().getStringExtra("addressid");
        // Edit mode loads the stored values first. A new address starts from empty fields and
        // default_address "0".
        if (!RxDataTool.isEmpty(addressid)) {
            getinfo();
        } else {
            addressid = "";
        }

    }

    private void getinfo() {
        OkHttpUtils.post()
                .url(Cofig.url("personal/get_address_info"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("address_id", addressid)
                .build()
                .execute(new MyCallBack3(mContext, true, true) {
                    @Override
                    protected void myResponse(BaseBean bean, int id) {
                        jsonObject = JSON.parseObject(bean.getData());
                        mprovinceCode = jsonObject.getString("province_name");
                        mprovinceCodeID = jsonObject.getString("province_id");
                        mcityCode = jsonObject.getString("city_name");
                        mcityCodeID = jsonObject.getString("city_id");
                        mdistrictCode = jsonObject.getString("county_name");
                        mdistrictCodeId = jsonObject.getString("county_id");
                        etName.setText(jsonObject.getString("contacts") != null ? jsonObject.getString("contacts") : "");
                        etPhone.setText(jsonObject.getString("phone"));
                        // The region text joins the province, city and county names with no
                        // separator, so names A, B and C show as ABC.
                        StringBuilder address = new StringBuilder();
                        address.append(jsonObject.getString("province_name") + "");
                        address.append(jsonObject.getString("city_name") + "");
                        address.append(jsonObject.getString("county_name") + "");
                        tvSzdq.setText(address.toString());
                        etContext.setText(jsonObject.getString("address"));
                        if (jsonObject.getString("default_address").equals("1")) {
                            switch1.setChecked(true);
                        } else {
                            switch1.setChecked(false);
                        }

                    }

                    @Override
                    public void myError(Call call, Exception e, int id) {

                    }
                });
    }

    private void add() {
        if (!RxDataTool.isEmpty(addressid)) {
            // In edit mode, a save made before getinfo's reply is refused with a toast rather than
            // being sent as a new address.
            if (jsonObject == null) {
                RxToast.error("地址信息未加载，请稍后再试");
                return;
            }
            address_index = jsonObject.getString("address_index");
            address_id = "1";
        } else {
            address_index = "";
            address_id = "0";
        }
        OkHttpUtils.post()
                .url(Cofig.url("personal/edit_user_address"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("address_index", address_index)
                .addParams("address_id", address_id)
                .addParams("address", etContext.getText().toString())
                .addParams("province_id", mprovinceCodeID)
                .addParams("province_name", mprovinceCode)
                .addParams("city_id", mcityCodeID)
                .addParams("city_name", mcityCode)
                .addParams("county_id", mdistrictCodeId)
                .addParams("county_name", mdistrictCode)
                .addParams("contacts", etName.getText().toString())
                .addParams("phone", etPhone.getText().toString())
                .addParams("default_address", default_address)
                .build()
                .execute(new MyCallBack3(mContext, true, true) {
                    @Override
                    protected void myResponse(BaseBean bean, int id) {
                        // Closing returns to the previous screen; ActivitySHDZ reloads its list on
                        // resume.
                        finish();
                    }

                    @Override
                    public void myError(Call call, Exception e, int id) {

                    }
                });
    }

    @OnClick(R.id.fl_szdq)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_szdq:
                SSQDialog ssqDialog = new SSQDialog(mContext, 1.0f, Gravity.BOTTOM);
                ssqDialog.show();
                // The listener is attached right after show. On confirm it overwrites all six
                // region values, so a new pick replaces the values getinfo loaded.
                ssqDialog.setOnAddressPickerSure(new SSQDialog.OnAddressPickerSureListener() {
                    @Override
                    public void onSureClick(String address, String provinceCode, String provinceCodeId, String cityCode,
                                            String cityCodeId, String districtCode, String districtCodeId) {
                        tvSzdq.setText(address);
                        mprovinceCode = provinceCode;
                        mprovinceCodeID = provinceCodeId;
                        mcityCode = cityCode;
                        mcityCodeID = cityCodeId;
                        mdistrictCode = districtCode;
                        mdistrictCodeId = districtCodeId;
                        ssqDialog.cancel();
                    }
                });

                break;
        }
    }
}
