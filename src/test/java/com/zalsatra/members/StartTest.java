/*
 * Tests the launch path: the guide pages and their consent dialog, the splash's config chain that
 * stores BASEURL and DOMAIN in preferences, and the main screen's home tab. start is shared with
 * other tests that need the shop's config in place. The failure cases make config sources fail
 * through server.failPath, so the splash either falls back to a later source or goes on to the
 * main screen.
 */
package com.zalsatra.members;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.Looper;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.zalsatra.members.activity.ActivityStart;
import com.zalsatra.members.activity.ActivityYDY;
import com.zalsatra.members.activity.MainActivity;
import com.zalsatra.members.tools.PreferencesManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The start, from the guide pages through the splash's config chain to the home tab. */
public class StartTest extends ShopTest {

    /**
     * These are granted before the guide or splash opens so that their permission checks pass.
     */
    static final String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE};

    /** The start as a new user makes it; returns the main screen once its home tab has loaded. */
    public static MainActivity start() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        ActivityYDY guide = Robolectric.buildActivity(ActivityYDY.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        // The consent dialog shows as soon as the guide is created; tv_queren accepts it.
        consent.findViewById(R.id.tv_queren).performClick();
        ViewPager pager = guide.findViewById(R.id.viewPager);
        pager.setCurrentItem(2);
        // Idling lets the pager lay out the third page before its tv_ljty button is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        pager.getChildAt(2).findViewById(R.id.tv_ljty).performClick();
        ActivityStart splash = next(guide);
        // A non-empty BASEURL marks that the splash's config chain has stored its result.
        idleUntil(() -> !PreferencesManager.getInstance().getString("BASEURL").isEmpty());
        // Advancing the clock five seconds lets the splash's delayed move to the main screen run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        MainActivity main = next(splash);
        // "贵州" appearing means the home tab's data has arrived from the server.
        idleUntil(() -> shows(main, "贵州"));
        return main;
    }

    @Test
    public void startsOnTheHomeTabWithTheServersGoods() {
        MainActivity main = start();
        assertTrue(PreferencesManager.getInstance().getBoolean("starpage"));
        assertEquals("https://test.shop.example/", PreferencesManager.getInstance().getString("BASEURL"));
        assertTrue(shows(main, "首页"));
    }

    @Test
    public void aRecreatedGuideKeepsItsPagesImages() {
        // recreate destroys and rebuilds the guide, so the check covers its page images after
        // recreation.
        ActivityYDY guide = Robolectric.buildActivity(ActivityYDY.class).setup().recreate().get();
        ImageView first = ((ViewPager) guide.findViewById(R.id.viewPager)).getChildAt(0).findViewById(R.id.iv_img1);
        assertEquals(R.mipmap.y_bg_c, shadowOf(first.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void splashFallsBackWhenTheFirstConfigSourceFails() {
        // With the first source failing, DOMAIN must come from the next source.
        server.failPath("cdn-one.example/config/speciatly/remotever.json");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        ActivityStart splash = Robolectric.buildActivity(ActivityStart.class).setup().get();
        idleUntil(() -> !PreferencesManager.getInstance().getString("DOMAIN").isEmpty());
        assertEquals("https://cdn.shop.example/", PreferencesManager.getInstance().getString("DOMAIN"));
    }

    @Test
    public void splashGoesOnToTheHomeScreenWhenEveryConfigSourceFails() {
        server.failPath("cdn-one.example/config/speciatly/remotever.json");
        server.failPath("cdn-two.example/config/speciatly/remotever.json");
        // With every source failing, the splash finishes itself and still starts MainActivity.
        server.failPath("test-api.example/zhixuan/api/mall.php");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        ActivityStart splash = Robolectric.buildActivity(ActivityStart.class).setup().get();
        idleUntil(splash::isFinishing);
        assertTrue(next(splash) instanceof MainActivity);
    }

    @Test
    public void theSplashSendsTheStoredLocation() {
        logIn();
        // The stored location is JSON with LONGITUDE, LATITUDE and TITLE; logIn supplies the token
        // whose user is row user_id "1".
        PreferencesManager.getInstance().putString("LOCATION", "{\"LONGITUDE\":\"106.63\",\"LATITUDE\":\"26.65\",\"TITLE\":\"花果园\"}");
        Robolectric.buildActivity(ActivityStart.class).setup();
        idleUntil(() -> "26.65".equals(server.state().row("users", "user_id", "1").getString("user_lat")));
        assertEquals("106.63", server.state().row("users", "user_id", "1").getString("user_lng"));
    }
}
