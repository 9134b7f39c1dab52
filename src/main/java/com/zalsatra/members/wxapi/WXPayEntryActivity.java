/*
 * Receives the WeChat pay result and opens a success screen chosen from the extData string sent
 * with the payment. onCreate and onNewIntent both pass the intent to the SDK, which calls onResp.
 * onResp then shows a toast, may open a screen, and finishes.
 */
package com.zalsatra.members.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.zalsatra.members.activity.ActivityBase;
import com.zalsatra.members.activity.ActivityRechargeSuccess;
import com.zalsatra.members.activity.ActivitySPZFCG;
import com.zalsatra.members.tools.PreferencesManager;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vondear.rxtool.view.RxToast;

public class WXPayEntryActivity extends ActivityBase implements IWXAPIEventHandler {

    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
    
	private IWXAPI api;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent before the SDK parses it.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
        Log.d("fdfdfdf", "onPayFinish, errCode = " + resp.errCode);
		// Only pay responses are handled; any other response leaves the activity open, since
		// finish sits inside this block.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && resp instanceof PayResp) {
            String string=((PayResp)resp).extData;
            // extData is split on "_": "rechange_100" gives ["rechange", "100"] and opens
            // ActivityRechargeSuccess with score "100", while "abc_7" opens ActivitySPZFCG with
            // orderindex "7". A null extData gives an empty array.
            String s[]=string == null ? new String[0] : string.split("_");
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    RxToast.info("支付取消");
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    RxToast.info("支付成功");
                    Log.d("fdfdfdf", "payType: "+string);
                    // With fewer than two parts no screen opens, but the toast and the "type_pj"
                    // flag still apply.
                    if (s.length > 1) {
                        if (s[0].equals("rechange")){
                            Intent intent=new Intent(mContext,ActivityRechargeSuccess.class);
                            intent.putExtra("score", s[1]);
                            startActivity(intent);
                            Log.d(TAG, "score: "+s[1]);
                        }else {
                            Intent intent=new Intent(mContext,ActivitySPZFCG.class);
                            intent.putExtra("orderindex", s[1]);
                            startActivity(intent);
                            Log.d(TAG, "orderindex: "+s[1]);
                        }
                    }
                    // Set to "1" after every successful payment, whichever screen was opened.
                    PreferencesManager.getInstance().putString("type_pj","1");
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    RxToast.info("支付错误");
                    break;
                default:
                    break;
            }
            // Finishes after every pay result, including cancel, error and unlisted codes.
            finish();
        }
	}
}
