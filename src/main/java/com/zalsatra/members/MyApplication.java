package com.zalsatra.members;

import android.app.Application;
import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class MyApplication extends Application {

    /**
     * The WeChat app id the login screen (ActivityHYHL) and WXEntryActivity register with.
     */
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    private static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Logger prints nothing until an adapter is added; every Logger.d/json call in the app
        // goes to logcat through this one.
        Logger.addLogAdapter(new AndroidLogAdapter());
    }

    /**
     * Null until onCreate has run.
     */
    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * The application context, so it can be kept in statics without holding an Activity.
     */
    public static Context getContext() {
        return instance.getApplicationContext();
    }

    /**
     * Called by ActivityYDY only after the user has accepted the user and privacy agreements
     * ("starpage"), on every later launch as well. The location client refuses to start until
     * the privacy dialog is reported shown and agreed, and WeChat login, share and pay need the
     * app registered with WeChat.
     */
    public static void initSDK(Application application) {
        AMapLocationClient.updatePrivacyShow(application, true, true);
        AMapLocationClient.updatePrivacyAgree(application, true);

        IWXAPI api = WXAPIFactory.createWXAPI(application, WX_APP_ID, true);
        api.registerApp(WX_APP_ID);
    }
}
