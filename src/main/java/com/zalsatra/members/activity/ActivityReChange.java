/*
 * Lets the user pick a recharge package and a payment method, then places a recharge order and
 * hands the server's reply to the Alipay or WeChat SDK. onCreate binds the views, registers the
 * WeChat API and asks for phone-state and storage permissions. It also sets up two lists whose tap
 * handlers keep exactly one item selected and copy its values into activity_id, score and type.
 * initdata loads the packages and zflb loads the payment methods, and each preselects its first
 * entry. The commit button calls rechargeOrder, whose reply goes to payzfb for pay type 1 and to
 * payWx otherwise. Alipay results come back through mHandler, which on success opens
 * ActivityRechargeSuccess with score.
 */
package com.zalsatra.members.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.zalsatra.members.R;
import com.zalsatra.members.adapter.MyScoreAdapter;
import com.zalsatra.members.adapter.ZFLBAdapter;
import com.zalsatra.members.bean.ApiZFLB;
import com.zalsatra.members.bean.BaseBean;
import com.zalsatra.members.bean.ScoreRechargeList;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MovieUtils;
import com.zalsatra.members.net.MyCallBack3;
import com.zalsatra.members.tools.PreferencesManager;
import com.zalsatra.members.tools.RxToast;
import com.zalsatra.members.zf.PayResult;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vondear.rxui.view.RxTitle;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ActivityReChange extends ActivityBase {

    /**
     * Message code that lets mHandler recognise a payment result posted by payzfb; any other code
     * falls through to default and is ignored.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Package list shared with mScoreAdapter through setNewData, so selection flags set on these
     * entries are what the adapter reads when notified.
     */
    List<ScoreRechargeList.ListEntity> mListEntities = new ArrayList<>();
    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.rv_pay_style)
    RecyclerView mRvPayStyle;
    @BindView(R.id.btn_commit)
    Button mBtnCommit;
    MyScoreAdapter mScoreAdapter;
    ZFLBAdapter mAdapter;
    /**
     * Package id sent as order_index; stays null until a package is loaded or tapped, and
     * rechargeOrder stops while it is null.
     */
    private String activity_id;
    /**
     * give_cash of the selected package; passed to the success screen and appended to the WeChat
     * request's extData.
     */
    private String score;
    // 微信
    private IWXAPI api;
    /**
     * Pay type of the selected method; stays 0 until zflb's reply or a tap sets it, and 1 selects
     * the Alipay branch in rechargeOrder.
     */
    private int type;
    /**
     * Payment methods from the merPayType reply; the pay-style tap handler walks this list to move
     * the selection flag.
     */
    List<ApiZFLB> data;
    /**
     * 处理ZFB支付结果
     */
    private Handler mHandler = new Handler() {
        // Runs on the thread that created the Handler, so the toasts, startActivity and finish
        // below happen there rather than on the payment thread.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the map returned by payV2 in payzfb.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        RxToast.info("支付成功");
                        // On success, the amount goes to the success screen, "1" is stored under
                        // type_pj, and this screen finishes so going back skips the finished
                        // order.
                        Intent intent = new Intent(mContext, ActivityRechargeSuccess.class);
                        intent.putExtra("score", score);
                        startActivity(intent);
                        PreferencesManager.getInstance().putString("type_pj", "1");
                        finish();

                    } else {
                        // “8000”代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            RxToast.info("支付结果确认中");
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            RxToast.info("支付已取消");
                        } else {
                            // 其他值就可以判断为支付失败
                            RxToast.info("Payment failed:" + payResult);
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }

        ;
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rechange);
        ButterKnife.bind(this);
        rxTitle.setLeftFinish(mContext);
        // The app id registered here is the same one payWx puts into each PayReq.
        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
        api.registerApp("WX_APP_ID_PLACEHOLDER");

        requestPermission();
        mAdapter = new ZFLBAdapter();
        mRvPayStyle.setLayoutManager(new LinearLayoutManager(this));

        mRvPayStyle.setAdapter(mAdapter);

        mScoreAdapter = new MyScoreAdapter();
        // Packages are laid out three per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setAdapter(mScoreAdapter);
        // initdata also starts zflb, so both lists are requested together.
        initdata();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ApiZFLB coupon = (ApiZFLB) adapter.getItem(position);
                // Example: with three methods, tapping position 2 clears items 0 and 1, sets item
                // 2, then copies its pay type into type.
                for (int i = 0; i < data.size(); i++) {
                    if (i == position) {
                        data.get(i).setSelected(true);
                    } else {
                        data.get(i).setSelected(false);
                    }
                }
                type = coupon.getPay_type();
                mAdapter.notifyDataSetChanged();
            }
        });
        mScoreAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < mListEntities.size(); i++) {
                    if (i == position) {
                        mListEntities.get(i).setSelected(true);
                    } else {
                        mListEntities.get(i).setSelected(false);
                    }
                }

                // The tapped package's id and amount become the values used by the next order and
                // the success screen.
                activity_id = mListEntities.get(position).getActivity_id();
                score = mListEntities.get(position).getGive_cash();
                mScoreAdapter.notifyDataSetChanged();
            }
        });
        // The pay type is read when the button is clicked, so the latest selection is sent.
        mBtnCommit.setOnClickListener(view -> rechargeOrder(type));

    }

    private void initdata() {
        OkHttpUtils.post().url(Cofig.url("getRechargeList"))
                .addParams("token", MovieUtils.gettk()).build()
                .execute(new MyCallBack3(mContext, false, true) {
                    @Override
                    protected void myResponse(BaseBean o, int id) {
                        // The list is refilled in place rather than replaced, keeping it the same
                        // object the adapter holds.
                        ScoreRechargeList bean = JSON.parseObject(o.getData(), ScoreRechargeList.class);
                        mListEntities.clear();
                        mListEntities.addAll(bean.getList());
                        mScoreAdapter.setNewData(mListEntities);
                        // With no packages nothing is preselected and activity_id keeps its prior
                        // value, so a first load with no packages leaves the order guard blocking.
                        if (mListEntities.isEmpty()) {
                            return;
                        }
                        // Preselecting the first package lets the user commit without tapping one.
                        mListEntities.get(0).setSelected(true);
                        activity_id = mListEntities.get(0).getActivity_id();
                        score = mListEntities.get(0).getGive_cash();
                    }

                    @Override
                    public void myError(Call call, Exception e, int id) {

                    }
                });
        // Called right after the package request is queued, not from its callback, so the two
        // requests do not wait on each other.
        zflb();
    }

    /**
     * 下单
     */
    private void rechargeOrder(int pay_type) {
        // Guards against committing before any package id is known.
        if (activity_id == null) {
            RxToast.info("请选择充值套餐");
            return;
        }
        // The token is masked; the remaining order parameters are logged as sent.
        Log.e("TAG++++",
                "SureClick: url=" + Cofig.url("rechargeOrder") +
                        "\n token=***" +
                        "\n device=" + MovieUtils.getDevice() +
                        "\n order_index=" + activity_id +
                        "\n type=2" +
                        "\n app_type=1" +
                        "\n pay_type=" + pay_type);

        // Besides the chosen package and pay type, the order carries fixed values type "2" and
        // app_type "1".
        OkHttpUtils.post().url(Cofig.url("rechargeOrder"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("order_index", activity_id)
                .addParams("type", "2")
                .addParams("pay_type", pay_type + "")
                .addParams("app_type", "1")
                .build()
                .execute(new MyCallBack3(mContext, true, true) {
                    @Override
                    protected void myResponse(BaseBean o, int id) {
                        Log.d("sssss", "myResponse: " + o.toString());
                        // The reply's data is a JSON object: the Alipay branch reads order_info,
                        // and payWx reads partnerid, prepayid, noncestr, timestamp and sign.
                        JSONObject jsonObject = JSON.parseObject(o.getData());
                        // Uses the pay_type captured when the order was placed, not the current
                        // field, so a later tap cannot redirect this reply.
                        if (pay_type == 1) {
                            payzfb(jsonObject.getString("order_info"));
                        } else {
                            payWx(jsonObject);

                        }
                    }

                    @Override
                    public void myError(Call call, Exception e, int id) {
                        Log.d("sssss", "e: " + e.toString());
                    }
                });
    }

    /**
     * 权限请求
     */
    private static final int PERMISSIONS_REQUEST_CODE = 1002;

    private void requestPermission() {
        // Both permissions are requested together if either one is not yet granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager
                .PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager
                .PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            }, PERMISSIONS_REQUEST_CODE);
        }
    }

    /**
     * 权限申请回调函数（用户同意或拒绝都会回调此方法）
     *
     * @param requestCode  请求码（就是申请权限时传入的 PERMISSIONS_REQUEST_CODE）
     * @param permissions  申请的权限数组
     * @param grantResults 回调的结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSIONS_REQUEST_CODE: {
                // Whether the result is empty, contains a denial or is all granted, the method
                // ends without further action.
                if (grantResults.length == 0) {
                    return;
                }

                for (int result : grantResults) {
                    if (result == PackageManager.PERMISSION_DENIED) {
                        return;
                    }
                }

                break;
            }
        }
    }

    /**
     * Shows a one-button dialog; onDismiss runs when it is closed by the button or otherwise.
     */
    private static void showAlert(Context context, String message, DialogInterface.OnDismissListener onDismiss) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(R.string.confirm, null)
                .setOnDismissListener(onDismiss)
                .show();
    }

    /**
     * 支付方式列表
     */
    private void zflb() {
        OkHttpUtils.post().url(Cofig.url("merPayType"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .build()
                .execute(new MyCallBack3(mContext, false, true) {
                    @Override
                    protected void myResponse(BaseBean o, int id) {
                        // The adapter receives the parsed list before the null and empty check,
                        // which only guards the preselection below.
                        data = JSON.parseArray(o.getData(), ApiZFLB.class);
                        mAdapter.setNewData(data);
                        if (data == null || data.isEmpty()) {
                            return;
                        }
                        data.get(0).setSelected(true);
                        // Preselects the first method so type is valid before any tap.
                        type = data.get(0).getPay_type();
                    }

                    @Override
                    public void myError(Call call, Exception e, int id) {
                    }
                });
    }

    /**
     * @description ZFB pay
     */
    public void payzfb(final String orderInfo) {
        // Logs a fixed text, not the order string.
        Log.d("sssss", "orderInfo: orderInfo");
        // payV2 waits for the Alipay flow to finish, so it runs on its own thread and posts the
        // result map back to mHandler.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(mContext);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * @description wechat pay
     */

    public void payWx(JSONObject jsonObject) {
        Log.d("sssss", "payWx: ssss");
        try {
            PayReq request = new PayReq();
            // Only the package value is fixed; the other fields come from the order reply, and
            // extData becomes, for score "100", the text "rechange_100".
            request.appId = "WX_APP_ID_PLACEHOLDER";
            request.partnerId = jsonObject.getString("partnerid");
            request.packageValue = "Sign=WXPay";
            request.prepayId = jsonObject.getString("prepayid");
            request.nonceStr = jsonObject.getString("noncestr");
            request.timeStamp = jsonObject.getString("timestamp");
            request.sign = jsonObject.getString("sign");
            request.extData = "rechange_" + score;
            api.sendReq(request);
        } catch (Exception e) {
            Log.e("PAY_GET", "异常：" + e.getMessage());
            Toast.makeText(mContext, "异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
