/*
 * Lets a member pay an amount to one merchant. onCreate loads the merchant's name and logo and the
 * list of payment methods. The user picks a method and types an amount, and the submit button
 * creates a recharge order on the server. The order response is routed by pay_type: code 1 hands
 * the returned order string to the Alipay SDK on a worker thread, whose result comes back to the
 * main thread through mHandler, and any other code builds a WeChat Pay request from the returned
 * fields. The list click handler and the order step share pay_type and the method list, and the
 * WeChat API object must be registered in onCreate before payWx can send anything.
 */
package com.zalsatra.members.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.orhanobut.logger.Logger;
import com.zalsatra.members.R;
import com.zalsatra.members.adapter.ZFLBAdapter;
import com.zalsatra.members.bean.ApiZFLB;
import com.zalsatra.members.bean.BaseBean;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MovieUtils;
import com.zalsatra.members.net.MyCallBack3;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.members.tools.PreferencesManager;
import com.zalsatra.members.tools.RxToast;
import com.zalsatra.members.zf.PayResult;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxui.view.RxTitle;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ActivityMD extends ActivityBase {

    @BindView(R.id.rx_title)
    RxTitle     rxTitle;
    @BindView(R.id.iv_dptx)
    ImageView   ivDptx;
    @BindView(R.id.tv_dpmc)
    TextView    tvDpmc;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_zfb)
    LinearLayout llZfb;
    @BindView(R.id.check2)
    ImageView   check2;
    @BindView(R.id.check3)
    ImageView   check3;
    @BindView(R.id.ll_wx)
    LinearLayout llWx;
    @BindView(R.id.tv_sub)
    TextView    tvSub;
    @BindView(R.id.et_je)
    EditText    etJe;
    /**
     * Supplied by the launching intent as the merchant_id extra; it is sent with the home and
     * order requests and forwarded to the shop detail screen.
     */
    String merchant_id;
    ZFLBAdapter mAdapter;
    List<ApiZFLB> data;
    Drawable drawable_true;
    Drawable drawable_false;
    /**
     * Code of the chosen payment method. It starts at 1, is replaced by the first listed method
     * once the list loads, and is replaced again by each tap on the list.
     */
    int      pay_type = 1;

    /**
     * Builds the screen and starts two independent requests, one for the payment methods and one
     * for the merchant header. Their responses can arrive in either order, since each writes only
     * its own views and fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_md);
        ButterKnife.bind(this);
        rxTitle.setLeftFinish(mContext);
        mContext = this;
        merchant_id = getIntent().getStringExtra("merchant_id");
        drawable_true = getResources().getDrawable(R.drawable.checkbox_true);
        drawable_false = getResources().getDrawable(R.drawable.checkbox_false);
        LinearLayoutManager swipelist = new LinearLayoutManager(mContext);
        swipelist.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(swipelist);
        mRecyclerView.setHasFixedSize(true);
        mAdapter = new ZFLBAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // The WeChat API object is created and registered here, before any order can be submitted,
        // because payWx sends its request through it.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.registerApp("YOUR_WX_APP_ID");
        requestPermission();
        zflb();
        // Keeps exactly one method selected: the tapped row's flag is set and every other row's
        // flag is cleared. For example, tapping position 2 of 3 leaves only index 2 true. pay_type
        // is then taken from that row for the next order.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ApiZFLB item = (ApiZFLB) adapter.getItem(position);
                for (int i = 0; i < data.size(); i++) {
                    if (i == position) {
                        data.get(i).setSelected(true);
                    } else {
                        data.get(i).setSelected(false);
                    }
                }
                pay_type = item.getPay_type();
                mAdapter.notifyDataSetChanged();
            }
        });
        getMerHome();
        // Tapping the logo opens the shop detail screen for the same merchant_id.
        ivDptx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent swipelist = new Intent(mContext, ActivityXXDP.class);
                swipelist.putExtra("merchant_id", merchant_id);
                startActivity(swipelist);
            }
        });
    }

    /**
     * Fetches the merchant home data and fills the header. The response data is parsed as JSON,
     * and its merInfo object supplies merchant_name for the title and a logo path that is appended
     * to Cofig.CDN to form the image address.
     */
    private void getMerHome() {
        OkHttpUtils
                .post()
                .url(Cofig.url("getMerHome"))
                .addParams("token", MovieUtils.gettk())
                .addParams("merchant_id", DataUtils.dataIsEmpty(merchant_id))
                .build()
                .execute(new MyCallBack3(mContext, false, true) {
                    @Override
                    protected void myResponse(BaseBean bean, int idds) {

                        JSONObject jsobj = JSONObject.parseObject(bean.getData());
                        JSONObject names = jsobj.getJSONObject("merInfo");
                        Logger.d(names.getString("merchant_name"));
                        tvDpmc.setText(names.getString("merchant_name"));
                        DataUtils.MyGlide(mContext, ivDptx, Cofig.CDN + names.getString("logo"), 2, false);
                    }

                    @Override
                    public void myError(Call call, Exception e, int idds) {
                    }
                });
    }


    /**
     * Loads the payment methods for this device, marks the first one selected and copies its
     * pay_type, so an order submitted without tapping the list uses that first method.
     */
    private void zflb() {
        OkHttpUtils
                .post()
                .url(Cofig.url("merPayType"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .build()
                .execute(new MyCallBack3(mContext, false, true) {
                    @Override
                    protected void myResponse(BaseBean bean, int idds) {
                        data = JSON.parseArray(bean.getData(), ApiZFLB.class);
                        data.get(0).setSelected(true);
                        pay_type = data.get(0).getPay_type();
                        mAdapter.setNewData(data);
                    }

                    @Override
                    public void myError(Call call, Exception e, int idds) {
                    }
                });
    }

    @OnClick({R.id.tv_sub})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sub:
                // The empty check runs first so the number parse below never sees an empty
                // string. A zero amount is rejected before any order is created.
                if (RxDataTool.isEmpty(etJe.getText().toString())) {
                    RxToast.success("请输入支付金额");
                } else if (Double.parseDouble(etJe.getText().toString()) == 0) {
                    RxToast.success("支付金额不能为零");
                } else {
                    rechargeOrder();
                }
                break;
        }
    }

    /**
     * Creates the order on the server with the typed amount exactly as entered, the merchant, type
     * 7 and the current pay_type.
     */
    private void rechargeOrder() {
        OkHttpUtils
                .post()
                .url(Cofig.url("rechargeOrder"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("merchant_id", merchant_id)
                .addParams("order_index", "")
                .addParams("order_money", etJe.getText().toString())
                .addParams("type", "7")
                .addParams("pay_type", pay_type + "")
                .build()
                .execute(new MyCallBack3(mContext, true, true) {
                    @Override
                    protected void myResponse(BaseBean bean, int idds) {

                        JSONObject jsobj = JSONObject.parseObject(bean.getData());
                        // pay_type is read again when the reply arrives, so the branch follows the
                        // selection at that moment: 1 goes to Alipay with order_info, anything
                        // else to WeChat with the whole response object.
                        if (pay_type == 1) {
                            payzfb(jsobj.getString("order_info"));
                        } else {
                            payWx(jsobj);
                        }
                    }

                    @Override
                    public void myError(Call call, Exception e, int idds) {
                    }
                });
    }

    /**
     * Message code that links the Alipay worker thread's result to its case in mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    public void payzfb(String st) {
        final String orderInfo = st;// 订单信息

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(mContext);
                // payV2 blocks until the Alipay flow ends and returns its result as a key-value
                // map. The map travels as the message object because views may only be updated
                // from the main thread.
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中调起支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created while the activity object is built, so it handles messages on the main thread. It
     * turns the Alipay result map into toasts and navigation.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        RxToast.info("支付成功");
                        // A successful payment opens the success screen, stores type_pj as 1 in
                        // preferences and closes this screen, so going back skips the payment
                        // form.
                        startActivity(new Intent(mContext, ActivitySPZFCG.class));
                        PreferencesManager.getInstance().putString("type_pj", "1");
                        finish();

                    } else {
                        // Status 8000 means the outcome is still being confirmed and 6001 means
                        // the user cancelled. Both leave this screen open, as does any other
                        // status, which is shown together with the full result text.
                        if (TextUtils.equals(resultStatus, "8000")) {
                            RxToast.info("支付结果确认中");
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            RxToast.info("支付已取消");
                        } else {
                            RxToast.info("Payment failed:" + payResult);
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    private IWXAPI api;

    /**
     * Fills a WeChat PayReq from the order response fields partnerid, prepayid, noncestr,
     * timestamp and sign, then sends it through the api registered in onCreate. Any exception is
     * logged under PAY_GET and shown as a short toast, and the screen stays open.
     */
    public void payWx(JSONObject st) {
        try {
            PayReq req = new PayReq();
            req.appId = "YOUR_WX_APP_ID";//微信appid
            req.partnerId = st.getString("partnerid");//商户号
            req.packageValue = "Sign=WXPay";//固定值
            req.prepayId = st.getString("prepayid");//服务器返回的支付id
            req.nonceStr = st.getString("noncestr");//服务器返回的随机字符串
            req.timeStamp = st.getString("timestamp");//服务器返回的时间戳
            req.sign = st.getString("sign");//服务器返回的签名
            api.sendReq(req);//发送调起微信的请求
        } catch (Exception e) {
            Log.e("PAY_GET", "异常：" + e.getMessage());
            Toast.makeText(mContext, "异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private static final int PERMISSIONS_REQUEST_CODE = 1002;

    /**
     * Asks for phone state and storage write together in one request under
     * PERMISSIONS_REQUEST_CODE whenever either one is not yet granted.
     */
    private void requestPermission() {
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            // 申请权限
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSIONS_REQUEST_CODE);
        }
    }

    /**
     * Reacts only to that request code. It returns early on an empty result, which the system
     * gives when the request is interrupted, and on the first denied permission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSIONS_REQUEST_CODE) {
            if (grantResults.length == 0) {
                return;
            }
            for (int grantResult : grantResults) {
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    return;
                }
            }
        }
    }


    /**
     * Shows a message dialog whose single confirm button just closes it; onDismiss runs once the
     * dialog goes away.
     */
    private static void showAlert(Context ctx, String msg, DialogInterface.OnDismissListener onDismiss) {
        new AlertDialog.Builder(ctx)
                .setMessage(msg)
                .setPositiveButton(R.string.confirm, null)
                .setOnDismissListener(onDismiss)
                .show();
    }
}
