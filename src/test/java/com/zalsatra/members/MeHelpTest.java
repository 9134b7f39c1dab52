/*
 * Drives the Me tab's help screens under Robolectric: the FAQ list that opens and closes its
 * answers, the about-us page filled from the shop config the app stored, and the web screen with
 * the JavaScript bridge its pages call. Each test logs in, reaches the screen through the
 * MePageTest helpers and takes the screen the tap started with next. served reads a page from the
 * shop server, so the tests can check what that URL really serves and not only that it was loaded.
 * The Shared shadow keeps the link handed to ShareManager.shareWebUrl, so the share sheet can be
 * checked without WeChat.
 */
package com.zalsatra.members;

import static com.zalsatra.members.MePageTest.me;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalsatra.members.activity.ActivityCJWT;
import com.zalsatra.members.activity.ActivityGYWM;
import com.zalsatra.members.activity.ActivityWebView;
import com.zalsatra.members.activity.MainActivity;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.members.tools.PreferencesManager;
import com.zalsatra.members.tools.ShareManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The FAQ, about us, and the web pages with their JS bridge. */
public class MeHelpTest extends ShopTest {

    /** The page as the shop server serves it at the URL the screen loaded. */
    static String served(String url) throws Exception {
        // openStream sends a plain GET to the URL. The try-with-resources block closes the stream
        // even when reading fails.
        try (InputStream in = new URL(url).openStream()) {
            // The whole body is read at once and decoded as UTF-8, so contains can match the
            // Chinese text of the page.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * In the seeded FAQ, the points answer starts open and the coupon answer starts closed.
     * Tapping a closed question opens it, and tapping an open one closes it.
     */
    @Test
    public void faqExpandsItsAnswers() {
        logIn();
        MainActivity main = MePageTest.meTab("张三");
        tap(me(main).findViewById(R.id.ll_cjwt));
        ActivityCJWT faq = next(main);
        // The list fills asynchronously, so the test waits for a question to show before it reads
        // the RecyclerView.
        until(() -> shows(faq, "积分有什么用？"));
        RecyclerView list = faq.findViewById(R.id.rv);
        assertTrue(shows(faq, "常见问题") && shows(faq, "积分可在积分商城兑换商品，1积分抵1元。"));
        assertTrue(!shows(faq, "下单时满足使用门槛即可选择优惠券抵扣"));
        // row scrolls the list to the question before returning it, so a question below the first
        // screen is tapped the same way a user reaches it.
        tap(MePageTest.row(list, "优惠券怎么使用？"));
        until(() -> shows(faq, "下单时满足使用门槛即可选择优惠券抵扣，过期后不能使用。"));
        tap(MePageTest.row(list, "积分有什么用？"));
        // Tapping the open points question again collapses it. The test sees this when part of its
        // answer no longer shows.
        until(() -> !shows(faq, "1积分抵1元"));
        // After both toggles, the adapter still holds four questions.
        assertEquals(4, list.getAdapter().getItemCount());
    }

    @Test
    public void aboutUsShowsTheShopFromItsConfig() throws Exception {
        logIn();
        // This test enters through StartTest.start and clicks rb_wd itself, instead of using
        // meTab.
        MainActivity main = StartTest.start();
        main.findViewById(R.id.rb_wd).performClick();
        until(() -> shows(main, "张三"));
        tap(me(main).findViewById(R.id.ll_about_me));
        ActivityGYWM about = next(main);
        assertTrue(shows(about, "示例酒业商贸有限公司") && shows(about, "www.shop.example") && shows(about, "400-800-1234"));
        assertTrue(shows(about, "河南省郑州市金水区示例路88号") && shows(about, "Copyright © 2024 示例酒业商贸有限公司"));
        String logo = JSON.parseObject(PreferencesManager.getInstance().getString("JSON")).getString("platform_logo");
        // getContentType sends a real request, so this checks what the CDN serves, not only that
        // the config holds a path.
        assertEquals("image/png", new URL(Cofig.CDN + logo).openConnection().getContentType());
        tap(about.findViewById(R.id.tv_phone));
        // Tapping the phone row starts an intent whose data is a tel: URI built from the shown
        // number.
        assertEquals("tel:400-800-1234", shadowOf(about).getNextStartedActivity().getDataString());
        tap(about.findViewById(R.id.tv_ggh));
        // tv_ggh opens a dialog on the same screen; it does not start a new screen.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        tap(about.findViewById(R.id.rl_protocol));
        Intent protocol = shadowOf(about).getNextStartedActivity();
        // The protocol row passes its page in the URL extra and its heading in the title extra.
        assertEquals(Cofig.XGXY, protocol.getStringExtra("URL"));
        assertEquals("APP相关协议", protocol.getStringExtra("title"));
    }

    /** Keeps the link the app hands to WeChat (not installed here: ShareManager would stop before it). */
    @Implements(ShareManager.class)
    public static class Shared {
        /**
         * Static, so the test can read the link after the shadow instance stored it. It holds only
         * the last link shared.
         */
        static String url;

        /**
         * While Shared is registered, this replaces ShareManager.shareWebUrl. title, description
         * and scene are dropped.
         */
        @Implementation
        protected void shareWebUrl(String url, String title, String description, int scene) {
            Shared.url = url;
        }
    }

    /**
     * instrumentedPackages lets Robolectric shadow ShareManager, an app class in the tools
     * package, not a framework class.
     */
    @Test
    @Config(shadows = Shared.class, instrumentedPackages = "com.zalsatra.members.tools")
    public void helpPageAndItsBridge() throws Exception {
        logIn();
        MainActivity main = MePageTest.meTab("张三");
        tap(me(main).findViewById(R.id.ll_bzzx));
        ActivityWebView help = next(main);
        WebView web = help.findViewById(R.id.web_base);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals(Cofig.BZZX, url);
        assertTrue(served(url).contains("如何修改收货地址？"));

        // The bridge is looked up under "android", the name the page's script calls it by. data()
        // returns JSON holding the logged-in user's token and phone.
        ActivityWebView.JSHook bridge = (ActivityWebView.JSHook) shadowOf(web).getJavascriptInterface("android");
        JSONObject data = JSON.parseObject(bridge.data());
        assertEquals(TOKEN, data.getString("token"));
        assertEquals("13800138000", data.getString("phone"));

        // A help entry the page opens through the bridge, in a screen of its own.
        String entry = Cofig.BZXQ + "1";
        // activity() takes a JSON string with id, url and title, and starts a new web screen from
        // it.
        bridge.activity("{\"id\":\"1\",\"url\":\"" + entry + "\",\"title\":\"如何修改收货地址？\"}");
        // The bridge's calls take effect only after the main looper runs its queued work. The
        // looper is idled here so that next can find the started screen.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ActivityWebView info = next(help);
        assertEquals("如何修改收货地址？", info.getIntent().getStringExtra("title"));
        assertEquals(entry, shadowOf((WebView) info.findViewById(R.id.web_base)).getLastLoadedUrl());
        assertTrue(served(entry).contains("进入“我的-收货地址”"));
        // Once an entry has been opened, the first bridge's data() also carries the id passed to
        // activity().
        assertEquals("1", JSON.parseObject(bridge.data()).getString("id"));
        // A page on another host, as a scanned trace code opens it, gets no token, phone or id.
        DataUtils.web(main, "https://trace.example/code/1", "溯源查询");
        ActivityWebView trace = next(main);
        WebView traceWeb = trace.findViewById(R.id.web_base);
        // For a page on another host, data() gives only an empty token.
        assertEquals("{\"token\":\"\"}", ((ActivityWebView.JSHook) shadowOf(traceWeb).getJavascriptInterface("android")).data());

        bridge.toast("已复制");
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
        bridge.copy("400-800-1234");
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("400-800-1234", clip.getText().toString());
        // shareNative with is_share true makes the share icon in the screen's title bar visible.
        bridge.shareNative("{\"is_share\":true,\"share_title\":\"帮助中心\",\"share_url\":\"" + url + "\"}");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, help.findViewById(R.id.iv_share).getVisibility());
        // The page's own share sheet: its 朋友圈 entry shares the page.
        bridge.share("{\"share_title\":\"帮助中心\",\"share_subtitle\":\"常见问题\",\"share_url\":\"" + url + "\"}");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // The 朋友圈 entry of the sheet calls the shadowed shareWebUrl with the page URL, which
        // Shared.url then holds.
        sheet.findViewById(R.id.ll_wxpyq).performClick();
        assertEquals(url, Shared.url);
        // finish() closes the help screen, but only after the looper has run.
        bridge.finish();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(help.isFinishing());
    }
}
