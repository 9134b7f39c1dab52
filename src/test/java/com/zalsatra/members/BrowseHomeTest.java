/*
 * Tests of the home screen. They first check the texts it loads, then tap each entry point and
 * read the intent it starts; where an extra comes from data, it is matched against server rows.
 * The scan test feeds results to MainActivity through receiveResult, as though the scanner screen
 * had returned. The address test sends a picker screen's result back against the home screen's own
 * request, then reads the location that was stored in preferences.
 */
package com.zalsatra.members;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.zalsatra.members.activity.ActivityDPZY;
import com.zalsatra.members.activity.ActivityFLSPLB;
import com.zalsatra.members.activity.ActivityMD;
import com.zalsatra.members.activity.ActivityMS;
import com.zalsatra.members.activity.ActivityMSSPXQ;
import com.zalsatra.members.activity.ActivitySPXQ;
import com.zalsatra.members.activity.ActivitySearch;
import com.zalsatra.members.activity.ActivityStoreList;
import com.zalsatra.members.activity.ActivityWebView;
import com.zalsatra.members.activity.ActivityXPSS;
import com.zalsatra.members.activity.ActivityYSHC;
import com.zalsatra.members.activity.MainActivity;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.pingtuan.activity.ActivityPT;
import com.zalsatra.members.tools.PreferencesManager;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The home page (appIndex), its entries, the QR scan and the location picker. */
public class BrowseHomeTest extends BrowseTest {

    @Test
    public void homePageShowsTheShopAndEachEntryOpensItsScreen() {
        MainActivity main = openMain();
        // Each expected text also serves as its assertion message.
        for (String shown : new String[]{"贵州", "江苏", "热销", "推荐", "蜀韵酒坊", "端午节期间发货安排通知"}) {
            assertTrue(shown, shows(main, shown));
        }

        RecyclerView icons = main.findViewById(R.id.recyclerview);
        // The "好评" icon opens the category list with category id "2" and the icon's label as the
        // title.
        tap(row(icons, "好评"));
        Intent list = started(main, ActivityFLSPLB.class);
        assertEquals("2", list.getStringExtra("category_id"));
        assertEquals("好评", list.getStringExtra("title"));

        tap(row(main.findViewById(R.id.rv_hot_store), "中原酒行"));
        assertEquals("3", started(main, ActivityDPZY.class).getStringExtra("supplier_id"));

        // the first banner names goods 101
        tap(((ViewGroup) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0)).getChildAt(0));
        assertEquals("101", started(main, ActivitySPXQ.class).getStringExtra("goods_index"));

        // the flash sale running now, in its grid and in the goods list below
        RecyclerView flash = main.findViewById(R.id.rv_fjmd);
        // The name is read before the tap so it can be matched with the goods row for the index in
        // the started intent.
        String goods = names(flash).get(0);
        tap(flash.getChildAt(0));
        assertEquals(goods, server.state().row("goods", "goods_index",
                started(main, ActivitySPXQ.class).getStringExtra("goods_index")).getString("goods_name"));
        // The same goods leads the rv_ms list, and tapping it there opens the flash-sale detail
        // screen rather than the plain goods page.
        assertEquals(goods, names(main.findViewById(R.id.rv_ms)).get(0));
        tap(((RecyclerView) main.findViewById(R.id.rv_ms)).getChildAt(0));
        ActivityMSSPXQ sale = next(main);
        idleUntil(() -> shows(sale, "限时秒杀") && shows(sale, goods));

        TextSwitcher ticker = main.findViewById(R.id.rx_text);
        tap(ticker.getCurrentView());
        // The expected address is the CDN path for news plus the id of the news row with this
        // title.
        String title = ((TextView) ticker.getCurrentView()).getText().toString();
        Intent news = started(main, ActivityWebView.class);
        assertEquals(title, news.getStringExtra("title"));
        assertEquals(Cofig.CDN + "speciatly/newInfo.php?id=" + server.state().row("news", "title", title).getString("id"),
                news.getStringExtra("URL"));

        // The entries and screens are parallel arrays, so a new entry needs its screen at the same
        // index.
        int[] entries = {R.id.tv_sousuo, R.id.iv_hot_store, R.id.iv_xpss, R.id.tv_gdms, R.id.iv_pt, R.id.iv_ys};
        Class<?>[] screens = {ActivitySearch.class, ActivityStoreList.class, ActivityXPSS.class, ActivityMS.class,
                ActivityPT.class, ActivityYSHC.class};
        for (int i = 0; i < entries.length; i++) {
            tap(main.findViewById(entries[i]));
            // asSubclass narrows Class<?> for started(), and throws ClassCastException if a listed
            // class is not an Activity.
            started(main, screens[i].asSubclass(Activity.class));
        }
    }

    @Test
    public void scanResultsOpenTheMerchantOrTheTracePageAndOthersAreRefused() {
        MainActivity main = openMain();

        // A type 1 result with the "mer_" prefix opens merchant 1.
        scan(main, 1, "mer_1");
        assertEquals("1", started(main, ActivityMD.class).getStringExtra("merchant_id"));

        // With the "suyuan_" prefix, the rest of the text becomes the web page's address, under
        // the title "溯源查询".
        scan(main, 1, "suyuan_https://test.shop.example/speciatly/trace.php?code=A1");
        Intent trace = started(main, ActivityWebView.class);
        assertEquals("https://test.shop.example/speciatly/trace.php?code=A1", trace.getStringExtra("URL"));
        assertEquals("溯源查询", trace.getStringExtra("title"));

        // A type 1 result with neither prefix is refused with a toast, and a type 2 result gets
        // the parse-failure toast.
        scan(main, 1, "https://elsewhere.example/");
        assertEquals("非本应用的结果不予处理", ShadowToast.getTextOfLatestToast());
        scan(main, 2, null);
        assertEquals("解析二维码失败", ShadowToast.getTextOfLatestToast());
        // After the two refusals, no screen may be queued.
        assertTrue(shadowOf(main).getNextStartedActivity() == null);
    }

    /** Taps the scan button and hands back what the scanner would return. */
    static void scan(MainActivity main, int type, String text) {
        // Taps the scan button, confirms that the scanner was started, and returns a RESULT_OK
        // intent carrying the type and text.
        tap(main.findViewById(R.id.iv_sys));
        Intent scanner = started(main, CaptureActivity.class);
        Intent result = new Intent().putExtra("result_type", type).putExtra("result_string", text);
        shadowOf(main).receiveResult(scanner, Activity.RESULT_OK, result);
    }

    @Test
    @Config(shadows = Places.class)
    public void aPickedAddressIsStoredAndShownOnTheHomePage() {
        MainActivity main = openMain();
        TextView place = main.findViewById(R.id.tv_dw);
        assertEquals("选择地址", place.getText().toString());

        tap(place);
        // The request is peeked, not taken, so it stays available to route the picker's result
        // back to the home screen.
        Intent request = shadowOf(main).peekNextStartedActivity();
        Activity picker = pickPlace(main, "经三路");
        // A finishing picker has set the result read below.
        assertTrue(picker.isFinishing());
        // The result code and data the picker set are delivered as the answer to the home screen's
        // request.
        shadowOf(main).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        settle();

        assertEquals("郑州经三路", place.getText().toString());
        // The location is stored as a JSON string under Cofig.LOCATION, with the latitude and
        // longitude as strings.
        com.alibaba.fastjson.JSONObject stored = JSON.parseObject(PreferencesManager.getInstance().getString(Cofig.LOCATION));
        assertEquals("34.7752", stored.getString("LATITUDE"));
        assertEquals("113.6815", stored.getString("LONGITUDE"));
    }
}
