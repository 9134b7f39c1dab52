/*
 * Shows a payment-choice screen for an order passed in by Intent extras and pays it either with
 * points or through the Alipay or WeChat SDK. onCreate reads the order extras, maps the order type
 * to a server endpoint and order-kind code, and decides whether the points row can be used. It
 * then loads the payment methods from the server into a RecyclerView. The shared field type
 * records the chosen method, and the submit button dispatches on it. Points go straight to the
 * mapped endpoint, while other methods first call rechargeOrder for provider parameters and then
 * hand them to Alipay on a worker thread (its result comes back through mHandler) or to the WeChat
 * API.
 */
package com.zalsatra.members.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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

import cc.shinichi.library.tool.utility.text.MD5Util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.google.android.material.bottomsheet.BottomSheetDialog;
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
import com.zalsatra.members.widget.PayPasswordView;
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

public class ActivityQRZF extends ActivityBase {

    /**
     * Payment methods from merPayType. It stays null until zflb's response arrives, so the
     * points-row click must guard against null; list items exist only after setNewData, so item
     * clicks can index it directly.
     */
    List<ApiZFLB> data ;
    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.tv_zhye_zjje)
    TextView tvZhyeZjje;
    @BindView(R.id.tv_je)
    TextView tvJe;


    /**
     * Shows the points row's state: drawable_true when points are selected, drawable_false or
     * drawable_no when they are deselected or unusable.
     */
    @BindView(R.id.check1)
    ImageView check1;
    @BindView(R.id.check2)
    ImageView check2;
    @BindView(R.id.check3)
    ImageView check3;
    @BindView(R.id.tv_sub)
    TextView tvSub;
    /**
     * Shared by requestPermission and onRequestPermissionsResult so the result can be matched to
     * this request.
     */
    private static final int PERMISSIONS_REQUEST_CODE = 1002;
    /**
     * Tags the Message posted from payzfb's worker thread so mHandler can recognise the Alipay
     * result.
     */
    private static final int SDK_PAY_FLAG = 1;


    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_my_score)
    TextView mTvMyScore;
    @BindView(R.id.ll_score)
    LinearLayout mLlScore;
    ZFLBAdapter mAdapter;
    Drawable drawable_true, drawable_false, drawable_no;
    /**
     * Selected payment method. 0 means points; other values come from ApiZFLB.getPay_type(), and
     * rechargeOrder treats 1 as Alipay and anything else as WeChat. It starts at 0, so submitting
     * before choosing anything attempts a points payment.
     */
    int type = 0;
    @BindView(R.id.ll_zfb)
    LinearLayout llZfb;
    @BindView(R.id.ll_wx)
    LinearLayout llWx;

    /**
     * WeChat API handle, registered in onCreate before payWx sends any PayReq through it.
     */
    private IWXAPI api;
    private BottomSheetDialog bottomSheetDialog;
    /**
     * Points balance from the extras as a numeric string, defaulting to "0"; order_coupon is the
     * points the order costs.
     */
    private String user_coupon;
    private String order_coupon;
    /**
     * "1" shows the points row; otherwise me decides between showing it disabled ("1") and hiding
     * it.
     */
    private String order_type;
    private String me;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrzf);
        ButterKnife.bind(this);
        rxTitle.setLeftFinish(mContext);
        mContext=this;

        drawable_true = getResources().getDrawable(R.mipmap.icon_check_s);
        drawable_false = getResources().getDrawable(R.mipmap.icon_no_score);
        drawable_no = getResources().getDrawable(R.mipmap.icon_no_score);

        LinearLayoutManager mManager = new LinearLayoutManager(mContext);
        mManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mManager);
        mRecyclerView.setHasFixedSize(true);
        mAdapter = new ZFLBAdapter();
        mRecyclerView.setAdapter(mAdapter);

        // The API is registered here, once, so it is ready before payWx can run.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.registerApp("YOUR_WX_APP_ID");

        // Asks for phone-state and storage permissions if either is missing; the payment flow
        // continues whatever the answer.
        requestPermission();
        order_index = this.getIntent().getStringExtra("order_index");

        // The "type" extra must be a numeric string, because Integer.parseInt throws for null or
        // non-numeric text. Values outside 0–6 keep url at "payMerGoodsOrder" and ddType at "".
        // For example, "5" selects the payCustomOrder endpoint with ddType "1".
        payType = getIntent().getStringExtra("type");
        Log.e("TAG++++", "onCreate: "+payType);
        switch (Integer.parseInt(payType)) {
            case 0:
                url = "payMerGoodsOrder";
                ddType = "6";
                break;
            case 1:
                url = "payGroup";
                ddType = "4";
                break;
            case 2:
                url = "paySkillOrder";
                ddType = "2";
                break;
            case 3:
                url = "payPresellOrder";
                ddType = "3";
                break;

            case 4:
                url = "payPresellWeiOrder";
                ddType = "3";
                break;
            case 5:
                url = "payCustomOrder";
                ddType = "1";
                break;
            case 6:
                url = "payMallOrder";
                ddType = "0";
                break;
        }
        Logger.d(order_index);
        order_total_price = getIntent().getStringExtra("order_total_price");

        // getExtras().getString with a default gives "0" for a missing key, so parseDouble below
        // sees a number when the key is absent.
        user_coupon = getIntent().getExtras().getString("user_coupon", "0");
        order_coupon = getIntent().getExtras().getString("order_coupon", "0");

        order_type = getIntent().getExtras().getString("order_type", "0");
        me = getIntent().getExtras().getString("me", "0");
        Log.d("dddfdfdf", "onCreate2: " + order_type);
        Log.d("dddfdfdf", "order_coupon: " + order_coupon);
        Log.d("dddfdfdf", "order_coupon: " + user_coupon);

        // Points are affordable when the balance is at least the order's cost after
        // DataUtils.mprice. For example, if user_coupon is "120" and mprice yields "100", check1
        // shows selected and the row is clickable; otherwise the row shows a shortage note and is
        // disabled. Non-numeric strings make parseDouble throw.
        if (Double.parseDouble(user_coupon) >= Double.parseDouble(DataUtils.mprice(order_coupon))) {
            tvZhyems.setText(Html.fromHtml("积分支付" + "<font color='#999999'></font>"));
            mTvMyScore.setText("我的积分：" + user_coupon);
            check1.setImageDrawable(drawable_true);
            llYe.setClickable(true);
        } else {
            tvZhyems.setText(Html.fromHtml("积分支付" + "<font color='#999999'>（积分不足）</font>"));
            mTvMyScore.setText("我的积分：" + user_coupon);
            check1.setImageDrawable(drawable_false);
            llYe.setClickable(false);
            check1.setEnabled(false);
        }

        // Only order_type "1" keeps the affordability state from above. With me "1" the row stays
        // visible but is forced disabled with a note; otherwise it is hidden, so submitting with
        // type 0 then does nothing.
        if (order_type.equals("1")) {
            llYe.setVisibility(View.VISIBLE);
        } else {
            if (me.equals("1"))
            {
                tvZhyems.setText(Html.fromHtml("积分支付" + "<font color='#999999'>（订单包含其他店铺商品）</font>"));
                check1.setImageDrawable(drawable_false);
                llYe.setClickable(false);
                check1.setEnabled(false);
            }else {
                llYe.setVisibility(View.GONE);
            }

        }


        Logger.d(order_total_price);
        tvJe.setText("￥" + order_total_price);


        // zflb runs asynchronously, so the list fills in after onCreate returns.
        zflb();


        // Marks only the tapped item as selected, copies its pay_type into type and turns the
        // points check off, so the list and the points row act as one exclusive choice.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                ApiZFLB apiZFLB = (ApiZFLB) adapter.getItem(position);

                for (int i = 0; i < data.size(); i++) {
                    if (i == position) {
                        data.get(i).setSelected(true);
                    } else {
                        data.get(i).setSelected(false);
                    }
                }

                type = apiZFLB.getPay_type();
                check1.setImageDrawable(drawable_false);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private void zflb() {
        OkHttpUtils
                .post()
                .url(Cofig.url("merPayType"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .build()
                .execute(new MyCallBack3(mContext, false, true) {
                    @Override
                    protected void myResponse(BaseBean baseBean, int id) {

                        // Replaces data with the server's list; the adapter is given the same
                        // list, so selection flags set on data show up in the adapter.
                        data = JSON.parseArray(baseBean.getData(), ApiZFLB.class);

                        mAdapter.setNewData(data);

                        // An order that needs no points (order_coupon ≤ 0) disables the points
                        // row, switches type to 1 and preselects the first listed method;
                        // data.get(0) throws if the list is empty. The value is parsed directly
                        // here, whereas onCreate passes it through mprice.
                        if (Double.parseDouble(order_coupon) <= 0) {
                            check1.setImageDrawable(drawable_no);
                            llYe.setClickable(false);
                            check1.setEnabled(false);
                            type = 1;
                            data.get(0).setSelected(true);
                        }

                    }

                    @Override
                    public void myError(Call call, Exception e, int id) {

                    }
                });
    }

    /**
     * order_index identifies the order in every server call and in the success screen's Intent;
     * order_total_price is displayed and sent as order_money.
     */
    String order_index;
    String order_total_price;

    @BindView(R.id.ll_ye)
    LinearLayout llYe;
    @BindView(R.id.tv_ye)
    TextView tvYe;
    @BindView(R.id.tv_zhyems)
    TextView tvZhyems;
    @BindView(R.id.iv_img)
    ImageView ivImg;

    @OnClick({R.id.ll_ye, R.id.tv_sub})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.ll_ye:

                // data may still be null if the row is tapped before zflb's response.
                for (int i = 0; data != null && i < data.size(); i++) {
                    data.get(i).setSelected(false);
                }
                mAdapter.notifyDataSetChanged();
                type = 0;
                check1.setImageDrawable(drawable_true);
                break;

            case R.id.tv_sub:

                switch (type) {
                    case 0:
                        // Points are paid only while the row is both clickable and visible,
                        // otherwise the tap does nothing. An empty password is passed, so pay_pwd
                        // is sent empty.
                        if (llYe.isClickable() && llYe.getVisibility() == View.VISIBLE) {
                            yezf("");
                        }
                        break;

                    case 1:
                        rechargeOrder(type);
                        break;

                    case 2:
                        //微信支付
                        rechargeOrder(type);
                        break;
                }

                break;
        }
    }

    /**
     * Posts a points payment to the endpoint chosen in onCreate. On success it opens
     * ActivitySPZFCG with the order index and finishes this screen; errors are only logged.
     */
    private void yezf(String passwd) {

        OkHttpUtils
                .post()
                .url(Cofig.url(url))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("order_index", order_index)
                .addParams("pay_pwd", passwd)
                .addParams("app_type", "1")
                .build()
                .execute(new MyCallBack3(mContext, false, true) {
                    @Override
                    protected void myResponse(BaseBean baseBean, int id) {
                        Intent intent = new Intent(mContext, ActivitySPZFCG.class);
                        intent.putExtra("orderindex", order_index);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void myError(Call call, Exception e, int id) {
                        Log.d("ddfdf", "myError: " + e.toString());
                    }
                });
    }

    /**
     * Shows PayPasswordView in a bottom sheet. Its forget-password link opens the change-password
     * web page when a token is stored, and ActivityHYHL otherwise. Once the full password is
     * entered, it is MD5-hashed as UTF-8 and passed to yezf.
     */
    private void openPayPasswordDialog() {
        PayPasswordView payPasswordView = new PayPasswordView(this);
        bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(payPasswordView);
        bottomSheetDialog.setCanceledOnTouchOutside(true);
        bottomSheetDialog.show();
        payPasswordView.getForgetPassword().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!RxDataTool.isEmpty(PreferencesManager.getInstance().getString(Cofig.TOKEN))) {
                    DataUtils.web(mContext, Cofig.XGMM, "修改支付密码");
                } else {
                    startActivity(new Intent(mContext, ActivityHYHL.class));
                }
            }
        });
        payPasswordView.setPasswordFullListener(new PayPasswordView.PasswordFullListener() {
            @Override
            public void passwordFull(String password) {

                String passwd = MD5Util.md5Encode(password, "UTF-8");

                yezf(passwd);
            }
        });
    }

    /**
     * payType is the raw "type" extra; ddType is the order-kind code sent to rechargeOrder; url is
     * the points-payment endpoint, with a default for unmatched types.
     */
    String payType = "";
    String ddType = "";
    String url = "payMerGoodsOrder";
    /**
     * Asks the server to create a provider payment for this order and amount. The response data is
     * parsed as JSON: pay_type 1 passes its order_info string to payzfb, and any other value
     * passes the whole object to payWx. Errors are ignored.
     */
    private void rechargeOrder(final int pay_type) {
        Log.e("TAG++++", "SureClick: url="+ Cofig.url("rechargeOrder")+
                "\n device="+MovieUtils.getDevice()+
                "\n order_index="+order_index+
                "\n order_money="+order_total_price+
                "\n type="+ddType+
                "\n pay_type="+pay_type);
        OkHttpUtils
                .post()
                .url(Cofig.url("rechargeOrder"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("order_index", order_index)
                .addParams("order_money", order_total_price)
                .addParams("type", ddType)
                .addParams("pay_type", pay_type + "")
                .build()
                .execute(new MyCallBack3(mContext, true, true) {
                    @Override
                    protected void myResponse(BaseBean baseBean, int id) {

                        JSONObject jsonObject = JSON.parseObject(baseBean.getData());

                        if (pay_type == 1) {
                            payzfb(jsonObject.getString("order_info"));
                        } else {
                            payWx(jsonObject);
                        }
                    }

                    @Override
                    public void myError(Call call, Exception e, int id) {

                    }
                });
    }

    /**
     * 支付宝支付
     */
    public void payzfb(final String orderInfo) {
        // PayTask.payV2 blocks until the Alipay flow returns, so it cannot run on the UI thread.
        // Its result map is posted to mHandler tagged SDK_PAY_FLAG, so the UI work happens on the
        // handler's thread.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(mContext);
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
     * The no-argument Handler binds to the Looper of the thread that builds the activity. Only
     * status "9000" shows a toast, opens the success screen and finishes; "8000" (result pending)
     * and "6001" (cancelled) only show a toast, and any other status toasts the PayResult text.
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
                        Intent intent = new Intent(mContext, ActivitySPZFCG.class);
                        intent.putExtra("orderindex", order_index);
                        startActivity(intent);
                        // Set only on an Alipay success; the points path in yezf does not write
                        // type_pj.
                        PreferencesManager.getInstance().putString("type_pj","1");
                        finish();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        RxToast.info("支付结果确认中");

                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        RxToast.info("支付已取消");
                    } else {
                        // 其他值判断为支付失败
                        RxToast.info("Payment failed:"+payResult);

                    }
                    break;
                }

                default:
                    break;
            }
        }
    };

    /**
     * Builds a PayReq from the prepay fields returned by rechargeOrder and sends it through api.
     * sendReq only launches WeChat; no success screen is opened here. Exceptions such as a missing
     * obj are caught, logged and shown as a toast.
     */
    public void payWx(JSONObject obj) {

        try {
            PayReq request = new PayReq();
            request.appId = "YOUR_WX_APP_ID";
            request.partnerId = obj.getString("partnerid");
            // Fixed package value that the WeChat SDK expects for app payments.
            request.packageValue = "Sign=WXPay";
            request.prepayId = obj.getString("prepayid");
            request.nonceStr = obj.getString("noncestr");
            request.timeStamp = obj.getString("timestamp");
            request.sign = obj.getString("sign");
            //微信支付回调标记
            request.extData = "shoppay_" + order_index;

            api.sendReq(request);

        } catch (Exception e) {
            Log.e("PAY_GET", "异常：" + e.getMessage());
            Toast.makeText(mContext, "异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Requests both permissions together when either one is not yet granted; the answer arrives in
     * onRequestPermissionsResult.
     */
    private void requestPermission() {
        if (ContextCompat.checkSelfPermission(
                this, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(
                this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    },
                    PERMISSIONS_REQUEST_CODE);
        }

    }

    /**
     * For this request code it returns early on an empty result or on the first denied permission;
     * in every case no further action is taken.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (requestCode == PERMISSIONS_REQUEST_CODE) {
            if (grantResults.length == 0) {
                return;
            } else {
                for (int gr : grantResults) {
                    if (gr == PackageManager.PERMISSION_DENIED) {
                        return;
                    }
                }
            }
        }

    }

    /**
     * Shows a message with a single confirm button; onDismiss runs however the dialog is closed,
     * and may be null.
     */
    private static void showAlert(Context ctx, String info, DialogInterface.OnDismissListener onDismiss) {
        new AlertDialog.Builder(ctx)
                .setMessage(info)
                .setPositiveButton(R.string.confirm, null)
                .setOnDismissListener(onDismiss)
                .show();
    }
}
