/*
 * Checks the user's order list and order detail against the server's orders. Paying hands the
 * order's figures to the payment screen. An unpaid order is cancelled and then deleted, receipt of
 * a shipped order is confirmed, and a paid order is refunded. Each action passes through a confirm
 * dialog and is read back from the server by order index.
 */
package com.zalsatra.members;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.zalsatra.members.activity.ActivityDDLB;
import com.zalsatra.members.activity.ActivityDDXQ;
import com.zalsatra.members.activity.ActivityQRZF;
import com.zalsatra.members.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** My orders, by status, and the order's own actions: pay, cancel, delete, confirm receipt. */
public class OrderListTest extends OrderTest {

    @Test
    public void myOrdersListEachStatusAndTheirActionsChangeTheOrder() {
        MainActivity main = meTab();
        tap(main.findViewById(R.id.fl_qbdd));
        ActivityDDLB list = next(main);
        await(() -> lists(page(list), "待支付"));
        // One page lists orders of several statuses, with the unpaid order's total shown.
        assertTrue(lists(page(list), "订单总价：￥377.00") && lists(page(list), "待收货") && lists(page(list), "已完成"));

        tap(row(page(list), "黔东南糯米酒"));
        ActivityDDXQ detail = next(list);
        await(() -> shows(detail, "去付款"));
        assertShows(root(detail), "待付款", "取消订单", "202406011915080005", "贵州省贵阳市南明区花果园大街1号", "￥29.00");
        tap(detail.findViewById(R.id.tv_tt1));
        // The pay button starts the payment screen; only the extras it was given are checked.
        Intent pay = shadowOf(detail).getNextStartedActivity();
        assertEquals(ActivityQRZF.class.getName(), pay.getComponent().getClassName());
        assertEquals("6", pay.getStringExtra("type"));
        assertEquals("5", pay.getStringExtra("order_index"));
        assertEquals("29.00", pay.getStringExtra("order_total_price"));
        assertEquals("120", pay.getStringExtra("user_coupon"));
        assertEquals("2900", pay.getStringExtra("order_coupon"));
        assertEquals("1", pay.getStringExtra("order_type"));
        assertEquals("0", pay.getStringExtra("me"));

        tap(detail.findViewById(R.id.tv_tt2));
        confirm();
        await(detail::isFinishing);
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        // Cancelling closes the detail and sets order 5 to status 0.
        assertEquals("0", order("5").getString("order_status"));

        tap(main.findViewById(R.id.fl_qbdd));
        ActivityDDLB again = next(main);
        await(() -> lists(page(again), "已取消"));
        tap(row(page(again), "已取消").findViewById(R.id.tv_text));
        // Deleting the cancelled order removes it from the list and from the server.
        confirm();
        await(() -> !lists(page(again), "已取消"));
        assertNull(order("5"));

        tap(row(page(again), "待收货").findViewById(R.id.tv_text));
        confirm();
        // Confirming receipt sets order 2 to status 6 and records a confirm time.
        await(() -> "6".equals(order("2").getString("order_status")));
        ((ViewPager) again.findViewById(R.id.slidingViewPager)).setCurrentItem(4);
        await(() -> lists(page(again), "浓香型白酒 38度 500ml"));
        // On tab 4 the order's goods show, but the order no longer shows as awaiting receipt.
        assertFalse(lists(page(again), "待收货"));
        assertTrue(order("2").getLongValue("confirm_time") > 0);
    }

    @Test
    public void refundingAPaidOrderCancelsItAndGivesThePointsBack() {
        MainActivity main = meTab();
        tap(main.findViewById(R.id.ll_dfh));
        ActivityDDLB list = next(main);
        await(() -> lists(page(list), "高原精酿啤酒"));
        tap(row(page(list), "高原精酿啤酒"));
        ActivityDDXQ detail = next(list);
        await(() -> shows(detail, "退款"));
        tap(detail.findViewById(R.id.tv_tt1));
        confirm();
        await(detail::isFinishing);
        assertEquals("订单已取消，款项已退回", ShadowToast.getTextOfLatestToast());
        assertEquals("0", order("6").getString("order_status"));
        // The seeded 12000 plus the 5900 the order used are given back to the user.
        assertEquals(12000 + 5900, server.state().user(TOKEN).getIntValue("coupon"));
    }
}
