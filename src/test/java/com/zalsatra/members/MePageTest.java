/*
 * Checks the Me tab's header values and that every entry starts the right screen, both logged in
 * and logged out. It also holds the lookup helpers the other Me tests import. meTab builds the
 * main screen and switches to the tab. me finds FragmentWD's view. opens taps a view and returns
 * the intent that tap started. row and lists search a RecyclerView by scrolling through every
 * adapter position and matching the joined texts of the visible children.
 */
package com.zalsatra.members;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.meiqia.meiqiasdk.activity.MQConversationActivity;
import com.zalsatra.members.activity.ActivityCJWT;
import com.zalsatra.members.activity.ActivityDDLB;
import com.zalsatra.members.activity.ActivityGRZL;
import com.zalsatra.members.activity.ActivityGYWM;
import com.zalsatra.members.activity.ActivityHYHL;
import com.zalsatra.members.activity.ActivityMyCollectionShop;
import com.zalsatra.members.activity.ActivityMyCollectionStore;
import com.zalsatra.members.activity.ActivityMyScore;
import com.zalsatra.members.activity.ActivitySHDZ;
import com.zalsatra.members.activity.ActivitySHLB;
import com.zalsatra.members.activity.ActivitySPXQ;
import com.zalsatra.members.activity.ActivitySetting;
import com.zalsatra.members.activity.ActivityWDPL;
import com.zalsatra.members.activity.ActivityWDZJ;
import com.zalsatra.members.activity.ActivityWebView;
import com.zalsatra.members.activity.ActivityYQHY;
import com.zalsatra.members.activity.MainActivity;
import com.zalsatra.members.fragment.FragmentWD;
import com.zalsatra.members.net.Cofig;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/** The Me tab shows the logged-in user and every entry opens its screen. */
public class MePageTest extends ShopTest {

    /** The main screen switched to its Me tab, once the profile or the log-in entry shows. */
    static MainActivity meTab(String expect) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_wd).performClick();
        // expect is either the user's name or the log-in entry's text, depending on whether the
        // test logged in.
        until(() -> shows(main, expect));
        return main;
    }

    /** The Me tab's own views. */
    static View me(MainActivity main) {
        // Scans the fragments attached to the main screen and returns the root view of the
        // FragmentWD instance.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentWD) {
                return f.getView();
            }
        }
        throw new AssertionError("no Me tab");
    }

    /** The screen the tap on the view starts. */
    static Intent opens(MainActivity main, int id) {
        tap(me(main).findViewById(id));
        // getNextStartedActivity takes the intent off the queue, so each call to opens sees only
        // what its own tap started.
        Intent intent = shadowOf(main).getNextStartedActivity();
        // On failure, the message names the view's resource entry, so the broken entry is easy to
        // find.
        assertTrue("nothing opened by " + main.getResources().getResourceEntryName(id), intent != null);
        return intent;
    }

    /** The row of the list showing the text, scrolled to as a user does. */
    static View row(RecyclerView list, String text) {
        // Each adapter position is scrolled to in turn, and the children then on screen are
        // checked, so rows outside the first screen are found too.
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            list.scrollToPosition(p);
            // Idling 50 ms lets the layout pass after the scroll run before the children are read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            for (int i = 0; i < list.getChildCount(); i++) {
                // The texts of a row are joined with newlines, so a search text spread over two
                // TextViews matches only if it contains that newline.
                if (String.join("\n", texts(list.getChildAt(i))).contains(text)) {
                    return list.getChildAt(i);
                }
            }
        }
        // When no position matches, an AssertionError is thrown; lists turns that into false.
        throw new AssertionError("no row shows " + text);
    }

    /** Whether a row of the list shows the text. */
    static boolean lists(RecyclerView list, String text) {
        try {
            // row never returns null, so any normal return counts as found.
            return row(list, text) != null;
        } catch (AssertionError e) {
            return false;
        }
    }

    /**
     * The view must be a TextView; any other view makes the cast fail.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheUserAndOpensEachEntry() {
        logIn();
        MainActivity main = meTab("张三");
        View me = me(main);
        // The header masks the phone, keeping its first three and last four digits.
        assertEquals("138****8000", text(me, R.id.tv_phone));
        assertEquals("120.00", text(me, R.id.tv_my_score));
        assertEquals("5", text(me, R.id.tv_yhj));
        assertEquals("1", text(me, R.id.tv_gzdp));
        assertEquals("2", text(me, R.id.tv_scsp));
        assertEquals(View.GONE, me.findViewById(R.id.tv_login).getVisibility());
        RecyclerView grid = me.findViewById(R.id.recyclerView);
        until(() -> grid.getChildCount() > 0);

        // Each pair links an entry's view id to the activity class it must start. The loop
        // compares class names taken from the intent's component.
        Object[][] entries = {
                {R.id.fl_grxx, ActivityGRZL.class}, {R.id.fl_qbdd, ActivityDDLB.class},
                {R.id.ll_dzf, ActivityDDLB.class}, {R.id.ll_dfh, ActivityDDLB.class},
                {R.id.ll_dsh, ActivityDDLB.class}, {R.id.ll_dpj, ActivityDDLB.class},
                {R.id.ll_sh, ActivitySHLB.class}, {R.id.ll_my_score, ActivityMyScore.class},
                {R.id.ll_yhj, ActivityWDZJ.class}, {R.id.ll_gzdp, ActivityMyCollectionStore.class},
                {R.id.ll_scsp, ActivityMyCollectionShop.class}, {R.id.ll_wdpl, ActivityWDPL.class},
                {R.id.ll_yqzc, ActivityYQHY.class}, {R.id.ll_dzgl, ActivitySHDZ.class},
                {R.id.ll_setting, ActivitySetting.class}, {R.id.ll_about_me, ActivityGYWM.class},
                {R.id.ll_cjwt, ActivityCJWT.class}, {R.id.ll_zxkf, MQConversationActivity.class}};
        for (Object[] e : entries) {
            assertEquals(((Class<?>) e[1]).getName(), opens(main, (Integer) e[0]).getComponent().getClassName());
        }
        // All the order entries start ActivityDDLB. For ll_dsh, the number extra is 3.
        assertEquals(3, opens(main, R.id.ll_dsh).getIntExtra("number", -1));
        // The score extra carries the raw 12000, while the header shows 120.00, i.e. 12000 / 100.
        assertEquals("12000", opens(main, R.id.ll_my_score).getStringExtra("score"));
        assertEquals("1", opens(main, R.id.ll_sh).getStringExtra("refund_button"));
        // The customer-service entry passes the user's full phone as the CUSTOMIZED_ID extra.
        assertEquals("13800138000", opens(main, R.id.ll_zxkf).getStringExtra(MQConversationActivity.CUSTOMIZED_ID));
        assertEquals(Cofig.YJFK, opens(main, R.id.ll_yjfk).getStringExtra("URL"));
        assertEquals(Cofig.BZZX, opens(main, R.id.ll_bzzx).getStringExtra("URL"));
        assertEquals(Cofig.YHXY, opens(main, R.id.ll_zcxy).getStringExtra("URL"));
        Intent privacy = opens(main, R.id.ll_ysxy);
        assertEquals(ActivityWebView.class.getName(), privacy.getComponent().getClassName());
        assertEquals("隐私协议", privacy.getStringExtra("title"));

        tap(grid.getChildAt(0));
        Intent goods = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivitySPXQ.class.getName(), goods.getComponent().getClassName());
        // Whichever goods sits first in the grid, its goods_index is a three-digit string starting
        // with 1.
        assertTrue(goods.getStringExtra("goods_index").matches("1\\d\\d"));
    }

    @Test
    public void loggedOutOnlyTheHelpAndAgreementsOpen() {
        MainActivity main = meTab("登录/注册");
        View me = me(main);
        // Logged out, the profile frame hides once the tab has loaded, and the points show 0.
        until(() -> me.findViewById(R.id.fl_grxx).getVisibility() == View.GONE);
        assertEquals("0", text(me, R.id.tv_my_score));
        assertEquals(ActivityCJWT.class.getName(), opens(main, R.id.ll_cjwt).getComponent().getClassName());
        assertEquals(Cofig.YSXY, opens(main, R.id.ll_ysxy).getStringExtra("URL"));
        // The goods-collection entry starts ActivityHYHL when logged out, the same screen the
        // log-in entry starts.
        assertEquals(ActivityHYHL.class.getName(), opens(main, R.id.ll_scsp).getComponent().getClassName());
        assertEquals(ActivityHYHL.class.getName(), opens(main, R.id.tv_login).getComponent().getClassName());
    }
}
