/*
 * Checks the merchant home screen: the shop's name and balance figures, the open switch that
 * writes the shop's state to the server, and that each entry starts its own screen. It also loads
 * the home for an agent account to reach the agent centre.
 */
package com.zalsatra.members;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Switch;
import android.widget.TextView;

import com.zalsatra.members.activity.ActivityDLZX;
import com.zalsatra.members.activity.ActivityPJLB;
import com.zalsatra.members.activity.ActivitySJZX;
import com.zalsatra.members.activity.ActivitySKM;
import com.zalsatra.members.activity.ActivityWDYE;
import com.zalsatra.members.activity.ActivityXSDDGL;
import com.zalsatra.members.activity.ActivityXXDDGL;
import com.zalsatra.members.activity.ActivityYSTJ;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The merchant home, its figures, open and closed, and its entries. */
public class MerchantHomeTest extends MerchantTest {

    @Test
    public void homeShowsTheShopClosesItAndOpensEachEntry() {
        ActivitySJZX home = home(MERCHANT);
        assertTrue(shows(home, "老街小馆"));
        // 64.00 is the balance and 20.00 the total withdrawn for merchant 1 in the server's data.
        assertEquals("64.00", ((TextView) home.findViewById(R.id.tv_ye)).getText().toString());
        assertEquals("累计提现(元):20.00", ((TextView) home.findViewById(R.id.tv_ljtx)).getText().toString());

        Switch open = home.findViewById(R.id.switch2);
        // Turning the switch off sets check_status to 3 on merchant 1, and a reloaded home then
        // shows the closed notice.
        open.setChecked(true);
        idleUntil(() -> "店铺已开始营业".equals(ShadowToast.getTextOfLatestToast()));
        open.setChecked(false);
        idleUntil(() -> "3".equals(server.state().row("merchants", "merchant_id", "1").getString("check_status")));
        idleUntil(() -> "店铺已打烊".equals(ShadowToast.getTextOfLatestToast()));
        ActivitySJZX again = home(MERCHANT);
        assertTrue(shows(again, "店铺已打烊，顾客暂时无法下单"));

        // Each pair maps a view on the home to the activity its click must start; the delivery and
        // pick-up order lists each have two entries.
        Object[][] entries = {{R.id.fl_xsddgl, ActivityXSDDGL.class}, {R.id.btn_djd, ActivityXSDDGL.class},
                {R.id.fl_ddddgl, ActivityXXDDGL.class}, {R.id.btn_dcd, ActivityXXDDGL.class},
                {R.id.sjystj, ActivityYSTJ.class}, {R.id.ll_wdye, ActivityWDYE.class}, {R.id.btn_skm, ActivitySKM.class},
                {R.id.btn_gkpj, ActivityPJLB.class}};
        for (Object[] entry : entries) {
            // getNextStartedActivity takes the Intent off the queue, so each click is read on its
            // own; a click that starts nothing reports "nothing" in the failed assertion.
            settle();
            again.findViewById((Integer) entry[0]).performClick();
            android.content.Intent started = shadowOf(again).getNextStartedActivity();
            assertEquals(((Class<?>) entry[1]).getName(), started == null ? "nothing" : started.getComponent().getClassName());
        }
        ActivitySJZX agentHome = home(AGENT);
        // The agent entry's Intent is queued some time after the click, so the test waits for it
        // before reading it.
        agentHome.findViewById(R.id.iv_dl).performClick();
        idleUntil(() -> shadowOf(agentHome).peekNextStartedActivity() != null);
        assertEquals(ActivityDLZX.class.getName(), shadowOf(agentHome).getNextStartedActivity().getComponent().getClassName());
    }
}
