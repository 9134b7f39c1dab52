package com.zalsatra.members.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Shares web pages to WeChat. scene 0 sends to a chat (朋友), 1 to Moments (朋友圈). WeChat answers
 * through WXEntryActivity.
 */
public class ShareManager {

    /**
     * The WeChat app id the app registers with (MyApplication.initSDK, ActivityHYHL).
     */
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * WeChat's thumbnails are small; the picture is scaled to fit this square before sending.
     */
    private static final int THUMB_SIZE = 150;

    private static ShareManager instance;

    private final IWXAPI api;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ShareManager(Context context) {
        api = WXAPIFactory.createWXAPI(context, WX_APP_ID, true);
        api.registerApp(WX_APP_ID);
    }

    /**
     * One instance for the app, on the application context so no screen is kept alive by it.
     */
    public static synchronized ShareManager getInstance(Context context) {
        if (instance == null) {
            instance = new ShareManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Shares url as a link card with title and description, without a picture.
     */
    public void shareWebUrl(String url, String title, String description, int scene) {
        if (!isWXAppInstalled()) {
            return;
        }
        send(buildMessage(url, title, description), scene);
    }

    /**
     * Shares url as a link card whose thumbnail is the picture at imageUrl. The picture is fetched
     * off the main thread; if it cannot be had, the card is sent without one.
     */
    public void shareWebUrlImage(final String url, final String title, final String description,
                                 final int scene, final String imageUrl) {
        if (!isWXAppInstalled()) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final WXMediaMessage msg = buildMessage(url, title, description);
                Bitmap thumb = loadThumb(imageUrl);
                if (thumb != null) {
                    msg.setThumbImage(thumb);
                    thumb.recycle();
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        send(msg, scene);
                    }
                });
            }
        }).start();
    }

    private boolean isWXAppInstalled() {
        if (!api.isWXAppInstalled()) {
            RxToast.info("您还没有安装微信");
            return false;
        }
        return true;
    }

    private WXMediaMessage buildMessage(String url, String title, String description) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        return msg;
    }

    private void send(WXMediaMessage msg, int scene) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /**
     * The picture at imageUrl scaled to fit THUMB_SIZE, or null when it cannot be fetched or
     * decoded.
     */
    private Bitmap loadThumb(String imageUrl) {
        HttpURLConnection con = null;
        try {
            con = (HttpURLConnection) new URL(imageUrl).openConnection();
            con.setDoInput(true);
            con.connect();
            InputStream is = con.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            is.close();
            if (bitmap == null) {
                return null;
            }
            float scale = Math.min((float) THUMB_SIZE / bitmap.getWidth(), (float) THUMB_SIZE / bitmap.getHeight());
            int width = Math.max(1, Math.round(bitmap.getWidth() * Math.min(scale, 1f)));
            int height = Math.max(1, Math.round(bitmap.getHeight() * Math.min(scale, 1f)));
            Bitmap thumb = Bitmap.createScaledBitmap(bitmap, width, height, true);
            if (thumb != bitmap) {
                bitmap.recycle();
            }
            return thumb;
        } catch (Exception e) {
            Logger.e(e.toString());
            return null;
        } finally {
            if (con != null) {
                con.disconnect();
            }
        }
    }
}
