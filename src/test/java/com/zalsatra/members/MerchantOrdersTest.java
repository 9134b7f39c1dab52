/*
 * Moves the shop's orders through their states from the detail screens and checks the order_status
 * each step leaves in the server's mer_orders rows. detail opens a list from a home entry and
 * returns the detail that the order's row starts. step waits for the button's label, clicks it and
 * waits for the server's toast, so the row is read only after the change has landed. The row
 * fetched at the start of a test shows each new status, so it is read again after every step.
 */
package com.zalsatra.members;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zalsatra.members.activity.ActivitySJZX;
import com.zalsatra.members.activity.ActivityXSDDGL;
import com.zalsatra.members.activity.ActivityXSDDXQ;
import com.zalsatra.members.activity.ActivityXXDDGL;
import com.zalsatra.members.activity.ActivityXXDDXQ;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The shop's delivered and picked-up orders, each step moving the order on. */
public class MerchantOrdersTest extends MerchantTest {
    /**
     * Order 4 is delivered to the customer; order 6 is picked up at the shop.
     */
    static final String DELIVERED = "M202406011200000004";
    static final String PICKED_UP = "M202406011230000006";

    /** The order's detail, from the list its home entry opens. */
    static <T extends Activity> T detail(ActivitySJZX home, int entry, String orderId) {
        // After each step the tests reopen the order from the home entry that matches the state it
        // has reached.
        Activity list = open(home, entry);
        tap(rowWith(list, orderId));
        idleUntil(() -> shadowOf(list).peekNextStartedActivity() != null);
        return next(list);
    }

    /** Takes the order's next step from its detail and waits for the server's word. */
    static void step(Activity detail, int button, String label, String done) {
        // Waiting for the label makes sure the detail has loaded and the button offers the
        // expected action before it is clicked.
        idleUntil(() -> label.equals(text(detail, button)));
        click(detail, button);
        idleUntil(() -> done.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aDeliveredOrderIsTakenSentAndDone() {
        // Delivered order 4 goes to status 3 when taken, 4 when sent with courier 1, and 5 when
        // done.
        JSONObject order = server.state().row("mer_orders", "order_index", "4");
        ActivitySJZX home = home(MERCHANT);
        ActivityXSDDXQ detail = detail(home, R.id.btn_djd, DELIVERED);
        idleUntil(() -> shows(detail, "待接单"));
        assertTrue(shows(detail, "张三"));
        assertTrue(shows(detail, "配送地址：河南省郑州市金水区花园路66号"));
        // 81.00 is the order's total; the absence of 1970 means the order time is not shown as a
        // zero timestamp.
        assertTrue(shows(detail, "￥81.00") && !shows(detail, "1970"));
        step(detail, R.id.tv_tt2, "接单", "已接单");
        assertEquals("3", order.getString("order_status"));

        ActivityXSDDXQ taken = detail(home, R.id.btn_dps, DELIVERED);
        idleUntil(() -> shows(taken, "待配送"));
        step(taken, R.id.tv_tt2, "确认配送", "订单已开始配送");
        assertEquals("4", order.getString("order_status"));
        assertEquals("1", order.getString("distribution_id"));

        ActivityXSDDXQ sent = detail(home, R.id.btn_psz, DELIVERED);
        idleUntil(() -> shows(sent, "配送中") && shows(sent, "李师傅"));
        step(sent, R.id.tv_tt2, "已送达", "订单已完成");
        assertEquals("5", order.getString("order_status"));

        ActivityXSDDXQ done = detail(home, R.id.btn_ywc, DELIVERED);
        idleUntil(() -> shows(done, "已完成"));
        // A done order offers neither completing nor cancelling.
        assertFalse(shows(done, "完成订单") || shows(done, "取消订单"));
    }

    @Test
    public void aPickedUpOrderIsServedAndPickedUp() {
        JSONObject order = server.state().row("mer_orders", "order_index", "6");
        ActivitySJZX home = home(MERCHANT);
        ActivityXXDDGL list = open(home, R.id.btn_dcd);
        // The list's serve button marks the pick-up order served, status 3, without opening its
        // detail.
        tap(rowWith(list, PICKED_UP).findViewById(R.id.tv_cz));
        idleUntil(() -> "已出餐".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("3", order.getString("order_status"));

        ActivityXXDDXQ served = detail(home, R.id.btn_dcd, PICKED_UP);
        idleUntil(() -> shows(served, "已经出餐") && shows(served, "周敏"));
        // Confirming pick-up then moves the order straight from 3 to 5.
        assertTrue(shows(served, "2人") && !shows(served, "1970"));
        step(served, R.id.tv_tt2, "确认取餐", "顾客已取餐");
        assertEquals("5", order.getString("order_status"));

        ActivityXXDDXQ done = detail(home, R.id.btn_ddywc, PICKED_UP);
        idleUntil(() -> shows(done, "订单完成"));
    }

    @Test
    public void aPaidOrderIsCancelledAndRefundedButNotTakenTwice() {
        JSONObject order = server.state().row("mer_orders", "order_index", "4");
        ActivitySJZX home = home(MERCHANT);
        ActivityXSDDXQ detail = detail(home, R.id.fl_xsddgl, DELIVERED);
        step(detail, R.id.tv_tt2, "接单", "已接单");
        // Taking the already-taken order again is refused by the server.
        click(detail, R.id.tv_tt2);
        idleUntil(() -> "订单当前不能接单".equals(ShadowToast.getTextOfLatestToast()));
        // Cancelling sets status 6, adds the 81.00 total as 8100 cents to user 1's 50000, and
        // brings the dish's count to 52; the order then lists under refunds.
        click(detail, R.id.tv_tt1);
        idleUntil(() -> "订单已取消，款项已退回顾客余额".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("6", order.getString("order_status"));
        assertEquals(50000 + 8100, server.state().row("users", "user_id", "1").getIntValue("cash"));
        assertEquals(52, server.state().row("dishes", "dishes_id", "1").getIntValue("dishes_count"));
        ActivityXSDDGL refunds = open(home, R.id.btn_tk);
        rowWith(refunds, DELIVERED);
    }

    @Test
    public void aDoneOrdersRowCountsItsGoods() {
        // The done list's row for this order counts all its goods as 共2件.
        ActivityXSDDGL done = open(home(MERCHANT), R.id.btn_ywc);
        View row = rowWith(done, "M202405281830000002");
        assertEquals("共2件", ((TextView) row.findViewById(R.id.tv_count)).getText().toString());
    }
}
