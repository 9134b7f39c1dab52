// Stand-in for ShareSDK's WeChat platform (cn.sharesdk.wechat.friends.Wechat): authorization is
// handed on to the WeChat SDK (com.tencent.mm.opensdk) as a SendAuth request. WeChat's answer
// goes to the app's own wxapi.WXEntryActivity; if the request cannot be sent (no WeChat app), the
// listener gets onError.
package cn.sharesdk.wechat.friends;

import android.app.Activity;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

public class Wechat extends Platform {

    public static final String NAME = "Wechat";

    /**
     * The app's WeChat sign-in app id. The app keeps it as a literal, not in a shared constant:
     * ActivityHYHL registers this id and wxapi.WXEntryActivity answers for it.
     */
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    @Override
    protected void doAuthorize(Activity activity, PlatformActionListener listener) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, APP_ID, true);
        api.registerApp(APP_ID);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        if (!api.sendReq(req)) {
            listener.onError(this, ACTION_AUTHORIZING, new Throwable("WeChat is not installed"));
        }
    }
}
