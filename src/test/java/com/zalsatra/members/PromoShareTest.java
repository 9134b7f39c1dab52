package com.zalsatra.members;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.zalsatra.members.activity.ActivityWebView;
import com.zalsatra.members.activity.ActivityYQHY;
import com.zalsatra.members.activity.MainActivity;
import com.zalsatra.members.fragment.FragmentWD;
import com.zalsatra.members.pingtuan.activity.ActivityPT;
import com.zalsatra.members.pingtuan.activity.ActivityPTSPXQ;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Share and invite, to WeChat through ShareManager (no WeChat app here, so it says so). */
public class PromoShareTest extends ShopTest {

    static final String NO_WECHAT = "您还没有安装微信";

    /** Shows the share dialog the view opens and presses one of its entries. */
    static void share(View opener, int entry) {
        ShadowToast.reset();
        PromoFlashSaleTest.tap(opener);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(entry).performClick();
        idleUntil(() -> NO_WECHAT.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The Me tab's own views, once it shows the user. */
    static View me(MainActivity main) {
        main.findViewById(R.id.rb_wd).performClick();
        idleUntil(() -> shows(main, "张三"));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentWD) {
                return f.getView();
            }
        }
        throw new AssertionError("no Me tab");
    }

    @Test
    public void invitesFriendsWithTheQrCodeOfMyInvitation() {
        logIn();
        // From the start, which keeps the shop's config with the texts the invitation shares.
        MainActivity main = StartTest.start();
        PromoFlashSaleTest.tap(me(main).findViewById(R.id.ll_yqzc));
        ActivityYQHY invite = next(main);
        ImageView qr = invite.findViewById(R.id.img);
        idleUntil(() -> qr.getDrawable() instanceof BitmapDrawable);
        assertEquals(300, ((BitmapDrawable) qr.getDrawable()).getBitmap().getWidth());
        share(invite.findViewById(R.id.button_share), R.id.ll_wx);
        share(invite.findViewById(R.id.button_share), R.id.ll_wxpyq);
    }

    @Test
    public void pagesShareAsTheShopsShareSettingsAllow() {
        logIn();
        ActivityPT zone = PromoGroupTest.zone();
        ActivityPTSPXQ goods = PromoGroupTest.goods(zone, 0);
        View icon = goods.findViewById(R.id.iv_share);
        assertEquals(View.VISIBLE, icon.getVisibility());
        share(icon, R.id.ll_wx);

        // With sharing switched off, the goods pages show no share icon.
        server.state().row("share_sets", "type", "1").put("share_button", "0");
        ActivityPTSPXQ again = PromoGroupTest.goods(zone, 0);
        idleUntil(() -> again.findViewById(R.id.iv_share).getVisibility() == View.GONE);

        // A web page's share sheet has a third entry, which only closes it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PromoFlashSaleTest.tap(me(main).findViewById(R.id.ll_bzzx));
        ActivityWebView web = next(main);
        share(web.findViewById(R.id.iv_share), R.id.ll_wxpyq);
        PromoFlashSaleTest.tap(web.findViewById(R.id.iv_share));
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.ll_dphy).performClick();
        assertTrue(!sheet.isShowing());
        assertTrue(shadowOf(web).getNextStartedActivity() == null);
    }
}
