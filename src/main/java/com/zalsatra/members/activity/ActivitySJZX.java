/*
 * Shows the merchant dashboard and is the hub that routes the merchant to the order, profile,
 * wallet, statistics, agent and customer-service screens. onCreate binds the views, wires the
 * open/closed switch, requests any missing runtime permissions, loads the merchant summary and
 * checks for an app update. The summary loaded by initdata fills the header and revenue figures,
 * and it is also kept in apiSJZX. Some click handlers need apiSJZX, so they do nothing until that
 * response has arrived. The switch calls offMerchant, and the listener and the error path share
 * the revertingSwitch flag so that a rolled-back toggle is not sent to the server again.
 */
package com.zalsatra.members.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.meiqia.meiqiasdk.imageloader.MQImage;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.orhanobut.logger.Logger;
import com.zalsatra.members.R;
import com.zalsatra.members.bean.ApiSJZX;
import com.zalsatra.members.bean.BaseBean;
import com.zalsatra.members.dialog.ShowDialogBBGX;
import com.zalsatra.members.dialog.SureDialog;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MovieUtils;
import com.zalsatra.members.net.MyCallBack3;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.members.tools.PreferencesManager;
import com.zalsatra.members.tools.RxActivityTool;
import com.zalsatra.members.tools.RxToast;
import com.zalsatra.mylibrary.MQGlideImageLoader4;
import com.vondear.rxtool.RxAppTool;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxui.view.RxRunTextView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ActivitySJZX extends ActivityBase {

    /**
     * Assigned in onCreate, so it points at the most recently created instance of this screen;
     * cleared in onDestroy.
     */
    public static ActivitySJZX instance;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.switch2)
    Switch switch2;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_dl)
    ImageView ivDl;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.tv_ye)
    TextView tvYe;
    @BindView(R.id.tv_ljtx)
    TextView tvLjtx;
    @BindView(R.id.tv_txz)
    TextView tvTxz;
    @BindView(R.id.ll_wdye)
    LinearLayout llWdye;
    @BindView(R.id.tv_jrys)
    TextView tvJrys;
    @BindView(R.id.tv_byys)
    TextView tvByys;
    @BindView(R.id.tv_ljys)
    TextView tvLjys;
    @BindView(R.id.sjystj)
    FrameLayout sjystj;
    @BindView(R.id.btn_dcd)
    Button btnDcd;
    @BindView(R.id.btn_ywc)
    Button btnYwc;
    @BindView(R.id.fl_xsddgl)
    FrameLayout flXsddgl;
    @BindView(R.id.btn_djd)
    Button btnDjd;
    @BindView(R.id.btn_dps)
    Button btnDps;
    @BindView(R.id.btn_psz)
    Button btnPsz;
    @BindView(R.id.btn_tk)
    Button btnTk;
    @BindView(R.id.btn_ddywc)
    Button btnDdywc;
    @BindView(R.id.btn_ddtk)
    Button btnDdtk;
    @BindView(R.id.fl_ddddgl)
    FrameLayout flDdddgl;
    @BindView(R.id.btn_spgl)
    Button btnSpgl;
    @BindView(R.id.btn_zlgl)
    Button btnZlgl;
    @BindView(R.id.btn_kcgl)
    Button btnKcgl;
    @BindView(R.id.btn_gkpj)
    Button btnGkpj;
    @BindView(R.id.btn_skm)
    Button btnSkm;
    @BindView(R.id.btn_kf)
    Button btnKf;
    @BindView(R.id.ll_tz)
    LinearLayout llTz;
    @BindView(R.id.tv_runtitle)
    RxRunTextView tvRuntitle;
    @BindView(R.id.tv_qtx)
    TextView tvQtx;
    @BindView(R.id.btn_jh)
    Button btnJh;


    /**
     * Stays null until the merchantIntro response is parsed; the profile and payment-code buttons
     * check it and ignore clicks before then.
     */
    ApiSJZX apiSJZX;

    /**
     * Set only while myError programmatically restores the switch, so the checked-change listener
     * updates the label without firing another offMerchant request.
     */
    private boolean revertingSwitch = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sjzx);
        // Must run before the switch listener is attached, because switch2 is only assigned by
        // this bind.
        ButterKnife.bind(this);
        instance = this;
        RxActivityTool.finishAllActivityMain();
        // Checked means open and sends type "0"; unchecked means closed and sends type "1". The
        // label changes in both cases, even during a revert.
        switch2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    switch2.setText("营业中");
                    if (!revertingSwitch) {
                        offMerchant("0");
                    }
                } else {
                    switch2.setText("打样了");
                    if (!revertingSwitch) {
                        offMerchant("1");
                    }
                }
            }
        });
        initPermission();
        initdata();
        bbgx();
    }


    /**
     * Posts the installed version name to the update endpoint. Only a successful response opens
     * the update dialog, built from the response's data object; errors are silently ignored.
     */
    private void bbgx() {
        OkHttpUtils
                .post()
                .url(Cofig.url("androidmer"))
                .addParams("version", RxAppTool.getAppVersionName(mContext))
                .build()
                .execute(new MyCallBack3(mContext, false, false) {
                    @Override
                    protected void myResponse(BaseBean bean, int id) {
                        if (bean.isSuccess()){
                            com.alibaba.fastjson.JSONObject api = JSON.parseObject(bean.getData());
                            ShowDialogBBGX showDialogBBGX = new ShowDialogBBGX(mContext,api);
                            showDialogBBGX.show();
                        }
                    }

                    @Override
                    public void myError(Call call, Exception e, int id) {

                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.d(MovieUtils.gettk());
    }


    /**
     * Fetches the merchant summary. The raw JSON is saved under the "SJXX" preference key before
     * it is parsed into apiSJZX, and the parsed fields then fill the header, balance and revenue
     * views.
     */
    private void initdata() {

        OkHttpUtils
                .post()
                .url(Cofig.url("merchantIntro"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .build()
                .execute(new MyCallBack3(mContext,false,true) {
                    @Override
                    protected void myResponse(BaseBean bean, int id) {
                        PreferencesManager.getInstance().putString("SJXX",bean.getData());
                        apiSJZX = JSON.parseObject(bean.getData(),ApiSJZX.class);
                        DataUtils.MyGlide(mContext,ivLogo,Cofig.CDN+apiSJZX.getLogo(),0);
                        tvName.setText(apiSJZX.getMerchant_name());
                        tvTel.setText(apiSJZX.getMerchant_tel());
                        // The money fields are formatted by DataUtils.mprice, and the withdrawal
                        // lines add a fixed label in front of the formatted amount.
                        tvYe.setText(DataUtils.mprice(apiSJZX.getMerchant_cash()));
                        tvLjtx.setText("累计提现(元):"+DataUtils.mprice(apiSJZX.getTotal_extract_cash()));
                        tvTxz.setText("提现中(元):"+DataUtils.mprice(apiSJZX.getExtract_cash()));
                        tvJrys.setText(DataUtils.mprice(apiSJZX.getToday_revenue()));
                        tvByys.setText(DataUtils.mprice(apiSJZX.getMonth_revenue()));
                        tvLjys.setText(DataUtils.mprice(apiSJZX.getWeek_revenue()));
                        // The scrolling notice bar is shown only when the warn text is non-empty;
                        // otherwise the whole bar is hidden.
                        if (RxDataTool.isEmpty(apiSJZX.getWarn())){
                            llTz.setVisibility(View.GONE);
                        }else {
                            tvRuntitle.setText(apiSJZX.getWarn());
                            llTz.setVisibility(View.VISIBLE);
                        }
                        // agent_status must be numeric text, because Integer.parseInt throws on
                        // anything else; only the value 1 swaps in the agent-centre icon, and
                        // other values keep the layout's default.
                        if (Integer.parseInt(apiSJZX.getAgent_status()) ==1){
                            ivDl.setImageResource(R.mipmap.icon_dlzx);
                        }
                    }

                    @Override
                    public void myError(Call call, Exception e, int id) {

                    }
                });
    }

    /**
     * Sends the open/closed toggle for the merchant. The merchant_id comes from DataUtils.SJXX
     * rather than from apiSJZX, and type is "0" to open or "1" to close.
     */
    public void offMerchant(String type) {

        OkHttpUtils
                .post()
                .url(Cofig.url("offMerchant"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("merchant_id", DataUtils.SJXX("merchant_id"))
                .addParams("type", type)
                .build()
                .execute(new MyCallBack3(mContext,false,true) {
                    @Override
                    protected void myResponse(BaseBean bean, int id) {
                        // On a server reply the toast shows whatever message came back, and the
                        // switch is left in its new position.
                        RxToast.info(bean.getMsg());
                    }

                    @Override
                    public void myError(Call call, Exception e, int id) {
                        // Rolls the switch back. For example, a failed close request (type "1")
                        // sets checked to true again. The flag is raised around setChecked so that
                        // the listener does not re-send the request.
                        revertingSwitch = true;
                        switch2.setChecked("1".equals(type));
                        revertingSwitch = false;
                    }
                });
    }


    @OnClick({R.id.btn_ddywc, R.id.btn_ddtk, R.id.fl_ddddgl, R.id.btn_dcd, R.id.btn_ywc, R.id.fl_xsddgl, R.id.btn_djd, R.id.btn_dps, R.id.btn_psz, R.id.btn_tk, R.id.btn_spgl, R.id.btn_zlgl, R.id.btn_kcgl, R.id.btn_skm,R.id.btn_gkpj,R.id.iv_dl,R.id.btn_kf,R.id.iv_back,R.id.sjystj,R.id.ll_wdye,R.id.iv_logo,R.id.iv_setting,R.id.btn_jh})
    public void onViewClicked(View view) {
        Intent intent;
        // Each button opens one of the two order-management screens (ActivityXXDDGL or
        // ActivityXSDDGL) with an int "number" extra, or opens that screen with no extra. The
        // profile, payment-code, customer-service, logout and agent entries have their own
        // handling below.
        switch (view.getId()) {
            case R.id.btn_ddywc://完成订单
                intent = new Intent(mContext, ActivityXXDDGL.class);
                intent.putExtra("number",2);
                startActivity(intent);
                break;
            case R.id.btn_ddtk://订单退款
                intent = new Intent(mContext, ActivityXXDDGL.class);
                intent.putExtra("number",3);
                startActivity(intent);
                break;
            case R.id.fl_ddddgl://订单大段管理
                startActivity(new Intent(mContext,ActivityXXDDGL.class));
                break;
            case R.id.btn_dcd://堂吃单
                intent = new Intent(mContext, ActivityXXDDGL.class);
                intent.putExtra("number",1);
                startActivity(intent);
                break;
            case R.id.btn_ywc://已完成
                intent = new Intent(mContext, ActivityXSDDGL.class);
                intent.putExtra("number",4);
                startActivity(intent);
                break;
            case R.id.fl_xsddgl://线上订单管理
                startActivity(new Intent(mContext,ActivityXSDDGL.class));
                break;
            case R.id.btn_djd://待接单
                intent = new Intent(mContext, ActivityXSDDGL.class);
                intent.putExtra("number",1);
                startActivity(intent);
                break;
            case R.id.btn_dps://待配送
                intent = new Intent(mContext, ActivityXSDDGL.class);
                intent.putExtra("number",2);
                startActivity(intent);
                break;
            case R.id.btn_psz://配送中
                intent = new Intent(mContext, ActivityXSDDGL.class);
                intent.putExtra("number",3);
                startActivity(intent);
                break;
            case R.id.btn_tk://退款
                intent = new Intent(mContext, ActivityXSDDGL.class);
                intent.putExtra("number",5);
                startActivity(intent);
                break;
            case R.id.btn_spgl://商品管理
                break;
            case R.id.btn_zlgl://资料管理
                // Guards against a click before initdata's response has set apiSJZX; without this
                // check getMerchant_id would dereference null.
                if (apiSJZX == null) {
                    break;
                }
                intent = new Intent(mContext,ActivityDZXX.class);
                intent.putExtra("merchant_id",apiSJZX.getMerchant_id());
                startActivity(intent);
                break;
            case R.id.btn_kcgl://库存管理
                break;
            case R.id.btn_skm://收款码
                if (apiSJZX == null) {
                    break;
                }
                intent = new Intent(mContext,ActivitySKM.class);
                intent.putExtra("merchant_id",apiSJZX.getMerchant_id());
                intent.putExtra("merchant_name",apiSJZX.getMerchant_name());
                startActivity(intent);
                break;
            case R.id.btn_gkpj://公开评价
                startActivity(new Intent(mContext,ActivityPJLB.class));
                break;
            case R.id.iv_setting://设置
                startActivity(new Intent(mContext,ActivitySetting.class));
                break;
            case R.id.iv_logo:
                // Tapping the logo asks for logout confirmation. On confirm, it opens
                // ActivityHYHL, removes the stored token and finishes this screen; cancel only
                // closes the dialog.
                DataUtils.myDialog(mContext, "退出登录", "是否确认退出登录？", "取消", "确认", new DataUtils.MyOnClickListener() {
                    @Override
                    public void SureClick(SureDialog dialog) {
                        startActivity(new Intent(mContext,ActivityHYHL.class));
                        PreferencesManager.getInstance().remove(Cofig.TOKEN);
                        finish();
                        dialog.cancel();
                    }

                    @Override
                    public void CancelClick(SureDialog dialog) {
                        dialog.cancel();
                    }
                });
                break;
            case R.id.ll_wdye://钱包中心
                startActivity(new Intent(mContext,ActivityWDYE.class));
                break;
            case R.id.sjystj://商家营收统计
                startActivity(new Intent(mContext,ActivityYSTJ.class));
                break;
            case R.id.btn_kf://客服
                // The image loader is registered with the customer-service SDK before its chat
                // intent is built, and the customer is identified by the stored user phone.
                MQImage.setImageLoader(new MQGlideImageLoader4());
                startActivity(new MQIntentBuilder(mContext).setCustomizedId(DataUtils.USER("phone")).build());
                break;
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.iv_dl://代理中心
                dlStatus();
                break;
            case R.id.btn_jh://交货
                break;
        }

    }

    /**
     * Time in milliseconds of the last back press that showed the exit hint; 0 means there has
     * been none yet.
     */
    private long firstTime = 0;

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                long secondTime = System.currentTimeMillis();
                // Two back presses within 2000 ms exit. For example, a press at 10000 against a
                // firstTime of 0 shows the hint, records 10000 and consumes the key. A press at
                // 11500 (a gap of 1500) finishes the screen. A press at 13000 instead (a gap of
                // 3000) shows the hint again.
                if (secondTime - firstTime > 2000) {
                    RxToast.success("再按一次退出程序");
                    firstTime = secondTime;
                    return true;
                } else {
                    finish();
                }
            }
        }
        return super.onKeyUp(keyCode, event);
    }


    /**
     * 代理状态
     */
    public void dlStatus() {
        // Asks the server for the agent application status and opens a screen based on it. Status
        // 0 means pending, -1 means rejected, 1 means approved and opens ActivityDLZX with
        // agent_id, and -2 means not applied and opens ActivitySQDL. Any other value, a failed
        // response or an error does nothing.
        OkHttpUtils
                .post()
                .url(Cofig.url("agentCheck"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .build()
                .execute(new MyCallBack3(mContext, false, false) {
                    @Override
                    protected void myResponse(BaseBean bean, int id) {

                        if (bean.isSuccess()) {
                            //获取状态
                            com.alibaba.fastjson.JSONObject obj = JSON.parseObject(bean.getData());
                            int status = obj.getInteger("status");
                            switch (status) {
                                case 0:
                                    Intent intent = new Intent(mContext, ActivitySHJD.class);
                                    intent.putExtra("type", "0");
                                    intent.putExtra("status", "0");
                                    intent.putExtra("submit_time", obj.getString("submit_time"));
                                    startActivity(intent);
                                    break;
                                case -1:
                                    Intent intent2 = new Intent(mContext, ActivitySHJD.class);
                                    intent2.putExtra("status", "-1");
                                    intent2.putExtra("type", "0");
                                    intent2.putExtra("refuse_reason", obj.getString("refuse_reason"));
                                    // The server's check_time is forwarded under the extra name
                                    // "audit_time".
                                    intent2.putExtra("audit_time", obj.getString("check_time"));
                                    intent2.putExtra("submit_time", obj.getString("submit_time"));
                                    startActivity(intent2);
                                    break;
                                case 1:
                                    Logger.d(obj.get("merchant_status"));
                                    Intent dlzx = new Intent(mContext, ActivityDLZX.class);
                                    dlzx.putExtra("agent_id", obj.getString("agent_id"));
                                    startActivity(dlzx);
                                    break;
                                case -2:
                                    Intent sqdl = new Intent(mContext, ActivitySQDL.class);
                                    startActivity(sqdl);
                                    break;
                            }

                        }
                    }

                    @Override
                    public void myError(Call call, Exception e, int id) {

                    }
                });
    }



    /**
     * Collects only the listed permissions that have not yet been granted, and requests them
     * together with request code 123. When every permission is already granted, no request is
     * made.
     */
    private void initPermission(){
        //创建一个String类型的数组，将需要申请的权限放入数组中。
        String permissions[] = {Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.INTERNET,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CALL_PHONE
        };

        //创建一个mPermissionList，逐个判断哪些权限未授予，未授予的权限存储到mPermissionList中
        List<String> mPermissionList = new ArrayList<>();
        //创建一个mRequestCode，用于在onRequestPermissionsResult()方法进行判断。
        int mRequestCode = 123;
        for (int i=0;i<permissions.length;i++){
            if (ContextCompat.checkSelfPermission(this, permissions[i]) !=
                    PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions[i]);
            }
        }
        //申请权限
        String[] myPermissionList = new String[mPermissionList.size()];
        if (!mPermissionList.isEmpty()){//有未授予的权限时才申请
            ActivityCompat.requestPermissions(this,mPermissionList.toArray(myPermissionList),mRequestCode);
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only if it still points here, so a newer instance created
        // before this one is destroyed keeps its reference.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
