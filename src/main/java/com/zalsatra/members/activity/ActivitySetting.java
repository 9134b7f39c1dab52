/*
 * Drives the settings screen. On creation it shows the app version name and the size of the
 * external cache directory, and on every resume it posts the token and device to
 * personal/personalSetUp and puts the returned data into tvSjh. Row clicks open other screens, ask
 * the server about a newer version, or show a SureDialog to confirm before clearing the cache or
 * logging out. Cache clearing runs inline; a delayed Message to handler then closes the
 * LoadingDialogClear held in dialog and updates the size label.
 */
package com.zalsatra.members.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalsatra.members.R;
import com.zalsatra.members.bean.BaseBean;
import com.zalsatra.members.dialog.LoadingDialogClear;
import com.zalsatra.members.dialog.ShowDialogBBGX;
import com.zalsatra.members.dialog.SureDialog;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MovieUtils;
import com.zalsatra.members.net.MyCallBack3;
import com.zalsatra.members.tools.DataCleanManager;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.members.tools.PreferencesManager;
import com.zalsatra.members.tools.RxToast;
import com.vondear.rxtool.RxAppTool;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxui.view.RxTitle;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class ActivitySetting extends ActivityBase {


    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.tv_sjh)
    TextView tvSjh;
    @BindView(R.id.rl_xgsjh)
    RelativeLayout rlXgsjh;
    @BindView(R.id.tv_gywm)
    TextView tvGywm;
    @BindView(R.id.rl_gywm)
    RelativeLayout rlGywm;
    @BindView(R.id.rl_bbgx)
    RelativeLayout rlBbgx;
    @BindView(R.id.tv_bbh)
    TextView tvBbh;
    @BindView(R.id.tv_qchc)
    TextView tvQchc;
    @BindView(R.id.rl_qchc)
    RelativeLayout rlQchc;
    @BindView(R.id.tv_tcdl)
    TextView tvTcdl;
    @BindView(R.id.rl_modify_pay_password)
    RelativeLayout mRlModifyPayPassword;
    @BindView(R.id.rl_tstz)
    RelativeLayout rlTstz;
    @BindView(R.id.sth_kg)
    Switch sthKg;
    /**
     * Set by clareCache just before its delayed message is queued, because handler dismisses it
     * when message 1 or 2 arrives.
     */
    LoadingDialogClear dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        rxTitle.setLeftFinish(this);
        // Shows the installed version name, the same value that jcbbgx sends as the version to
        // check.
        tvBbh.setText(RxAppTool.getAppVersionName(mContext));
        try {
            // Measured from the external cache directory, the same folder clareCache empties; any
            // exception is printed and leaves the label as laid out.
            String cacheSize = DataCleanManager.getCacheSize(mContext.getExternalCacheDir());
            tvQchc.setText(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on each resume rather than once in onCreate, so a value changed on a screen
        // opened from here shows when the user comes back.
        initdata();

    }

    private void initdata() {
        OkHttpUtils.post().url(Cofig.url("personal/personalSetUp")).addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .build().execute(new MyCallBack3(mContext, false, false) {
            @Override
            protected void myResponse(BaseBean bean, int id) {
                // The data field is shown as-is with no parsing; a failed request is ignored and
                // leaves the previous text.
                tvSjh.setText(bean.getData());

            }

            @Override
            public void myError(Call call, Exception e, int id) {

            }
        });
    }

    @OnClick({R.id.rl_modify_pay_password, R.id.rl_xgsjh, R.id.rl_gywm, R.id.rl_bbgx, R.id.rl_qchc, R.id.tv_tcdl, R.id.rl_tstz})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_tstz:
                break;
            case R.id.rl_modify_pay_password:
                // A stored token decides the path: with one, the pay password page opens through
                // DataUtils.web with Cofig.XGMM; with none, ActivityHYHL opens instead.
                if (!RxDataTool.isEmpty(PreferencesManager.getInstance().getString(Cofig.TOKEN))) {
                    DataUtils.web(mContext, Cofig.XGMM, "修改支付密码");
                } else {
                    startActivity(new Intent(mContext, ActivityHYHL.class));
                }
                break;
            case R.id.rl_xgsjh:
                startActivity(new Intent(mContext, ActivityGHSJH.class));
                break;
            case R.id.rl_gywm:
                startActivity(new Intent(mContext, ActivityGYWM.class));
                break;
            case R.id.rl_bbgx:
                jcbbgx();
                break;
            case R.id.rl_qchc:
                DataUtils.myDialog(mContext, "清除缓存", "是否清除缓存？", "取消", "清除", new DataUtils.MyOnClickListener() {
                    @Override
                    public void SureClick(SureDialog dialog) {
                        dialog.cancel();
                        // The confirmation dialog is cancelled first, so only the loading dialog
                        // from clareCache is on screen while files are deleted.
                        clareCache();
                    }

                    @Override
                    public void CancelClick(SureDialog dialog) {
                        dialog.cancel();
                    }
                });
                break;
            case R.id.tv_tcdl:

                DataUtils.myDialog(mContext, "提示", "是否退出登录?", "取消", "确认", new DataUtils.MyOnClickListener() {
                    @Override
                    public void SureClick(SureDialog sureDialog) {
                        // The logout request carries the token that is still stored, so it has to
                        // go out before the token is removed below.
                        OkHttpUtils.post().url(Cofig.url("loginOut")).addParams("token", MovieUtils.gettk())
                                .addParams("device", MovieUtils.getDevice())
                                .build().execute(new MyCallBack3(mContext, true, true) {
                            @Override
                            protected void myResponse(BaseBean bean, int id) {
                                RxToast.info(bean.getMsg());
                                // TOKEN is removed only inside myResponse, so if the call errors
                                // the confirmation dialog stays open and the token is kept.
                                PreferencesManager.getInstance().remove(Cofig.TOKEN);
                                sureDialog.cancel();
                                finish();

                            }

                            @Override
                            public void myError(Call call, Exception e, int id) {

                            }
                        });
                    }

                    @Override
                    public void CancelClick(SureDialog dialog) {
                        dialog.cancel();
                    }
                });
                break;
        }
    }

    /**
     * 检查版本跟新
     */
    private void jcbbgx() {
        Log.e("cheng", Cofig.url("android") + "");
        // Sends the installed version name. A successful reply has its data parsed as JSON and
        // shown by ShowDialogBBGX, and any other reply only shows its msg as a toast.
        OkHttpUtils.post().url(Cofig.url("android")).addParams("version", RxAppTool.getAppVersionName(mContext))
                .build().execute(new MyCallBack3(mContext, false, false) {
            @Override
            protected void myResponse(BaseBean bean, int id) {
                if (bean.isSuccess()) {
                    Log.e("cheng", bean + "");
                    JSONObject json = JSON.parseObject(bean.getData());
                    new ShowDialogBBGX(mContext, json).show();
                } else {
                    RxToast.success(bean.getMsg());
                }
            }

            @Override
            public void myError(Call call, Exception e, int id) {
            }
        });
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 1 means deletion finished, so the label is reset to 0.0KB. Message 2 means
            // deletion threw, so the dialog closes and the old size stays.
            switch (msg.what) {
                case 1:
                    dialog.dismiss();
                    tvQchc.setText("0.0KB");
                    break;
                case 2:
                    dialog.dismiss();
                    break;
            }
        }
    };

    private void clareCache() {

        Message message = new Message();
        dialog = new LoadingDialogClear(mContext);
        dialog.show();
        try {
            // Deletes inside the external cache directory synchronously; the outcome is only
            // recorded in message.what and acted on later by handler.
            DataCleanManager.deleteFolderFile(getExternalCacheDir().getAbsolutePath(), false);

            message.what = 1;
        } catch (Exception e) {
            e.printStackTrace();
            message.what = 2;
        }
        // The 1000 ms delay keeps the loading dialog up for about a second, even when deletion
        // finishes at once.
        handler.sendMessageDelayed(message, 1000);

    }

}
