/*
 * Drives the presale flow against the in-process shop server, from the home page's presale zone
 * through the deposit to the balance order and the reservation record. zone opens the zone, tab
 * selects a tab and waits for its list to load, and deposit and balance go from a goods row to the
 * payment or confirm screen. Expected amounts come from the server's State tables and are checked
 * against the screen texts and the payment intent's extras. The tests use the same State rows the
 * server changes, so a status set by the server can be polled directly.
 */
package com.zalsatra.members;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.zalsatra.members.activity.ActivityMSQRDD;
import com.zalsatra.members.activity.ActivityQRZF;
import com.zalsatra.members.activity.ActivityYSDDXQ;
import com.zalsatra.members.activity.ActivityYSHC;
import com.zalsatra.members.activity.ActivityYSSPXQ;
import com.zalsatra.members.activity.MainActivity;
import com.zalsatra.members.fragment.FragmentYSLB;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.State;

/** Presale, the deposit, the balance and the reservation record. */
public class PromoPresaleTest extends ShopTest {

    /** The presale zone, opened from the home page. */
    static ActivityYSHC zone() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tapping the home page's presale icon starts the zone; next builds it from the started
        // intent and waits for its first requests.
        tap(main.findViewById(R.id.iv_ys));
        return next(main);
    }

    /** The list of the zone's tab at index i, once it shows the text. */
    static RecyclerView tab(ActivityYSHC zone, int i, String text) {
        ((TabLayout) zone.findViewById(R.id.tab_layout)).getTabAt(i).select();
        // Each tab's FragmentYSLB carries its tab index as the "type" argument, so the fragment is
        // matched by that string rather than by position.
        for (Fragment f : zone.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentYSLB && String.valueOf(i).equals(f.getArguments().getString("type"))) {
                RecyclerView list = f.getView().findViewById(R.id.recyclerview);
                // Waiting for the text proves the list has loaded from the server before its rows
                // are tapped.
                idleUntil(() -> String.join("\n", texts(list)).contains(text));
                return list;
            }
        }
        throw new AssertionError("no tab " + i);
    }

    /** Pays the deposit of the presale's goods from its goods page; returns the deposit order. */
    static JSONObject deposit(State state, JSONObject presell, String name) {
        ActivityYSHC zone = zone();
        RecyclerView presales = tab(zone, 0, name);
        // The row position is taken as the presell's index in the server's presells table, so the
        // list is assumed to show presells in table order.
        int row = state.table("presells").indexOf(presell);
        tap(presales.getChildAt(row));
        ActivityYSSPXQ goods = next(zone);
        // The deposit text built here must match both the goods page and the payment intent's
        // order_total_price extra below.
        String deposit = PromoFlashSaleTest.yuan(presell.getIntValue("yushou_cash"));
        idleUntil(() -> shows(goods, "支付定金￥" + deposit));
        tap(goods.findViewById(R.id.tv_ljgm));
        // The spec dialog's tv_jrgwc button places the deposit order and starts the payment
        // screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_jrgwc).performClick();
        idleUntil(() -> shadowOf(goods).peekNextStartedActivity() != null);
        Intent pay = shadowOf(goods).getNextStartedActivity();
        assertEquals(ActivityQRZF.class.getName(), pay.getComponent().getClassName());
        // Type "3" is the deposit payment; the balance payment in the first test expects "4".
        assertEquals("3", pay.getStringExtra("type"));
        assertEquals(deposit, pay.getStringExtra("order_total_price"));
        JSONObject order = state.row("orders", "order_index", pay.getStringExtra("order_index"));
        assertEquals("3", order.getString("order_type"));
        assertEquals(presell.getString("presell_id"), order.getString("presell_id"));
        // Alipay and WeChat Pay are billing and answer unpaid here: the deposit is paid in the shop's books.
        order.put("order_status", "2");
        order.put("payment_time", state.now());
        return order;
    }

    /** The confirm screen of the balance, from the reserved tab's row of the goods. */
    static ActivityMSQRDD balance(State state, JSONObject presell, String name) {
        ActivityYSHC zone = zone();
        RecyclerView reserved = tab(zone, 1, name);
        // The first row is taken because the reserved tab is expected to hold only this
        // reservation.
        tap(reserved.getChildAt(0));
        ActivityYSSPXQ goods = next(zone);
        // The balance is the full price less the deposit; with presell_price 10000 and yushou_cash
        // 2000 the page must show "支付尾款￥" followed by yuan(8000).
        int rest = presell.getIntValue("presell_price") - presell.getIntValue("yushou_cash");
        idleUntil(() -> shows(goods, "支付尾款￥" + PromoFlashSaleTest.yuan(rest)));
        tap(goods.findViewById(R.id.tv_ljgm));
        ActivityMSQRDD confirm = next(goods);
        // The address of row address_id "1" appearing means the confirm screen has loaded its
        // data.
        idleUntil(() -> shows(confirm, state.row("addresses", "address_id", "1").getString("address")));
        return confirm;
    }

    @Test
    public void depositThenBalanceMakeTheOrderOfTheRecord() {
        logIn();
        State state = server.state();
        // Presell "2" is paid in full here; presell "1" is used by the other test for a balance
        // period that has not begun.
        JSONObject presell = state.row("presells", "presell_id", "2");
        JSONObject goods = state.row("goods", "goods_index", presell.getString("goods_index"));
        String name = goods.getString("goods_name");
        JSONObject deposit = deposit(state, presell, name);

        ActivityMSQRDD confirm = balance(state, presell, name);
        int freight = state.row("suppliers", "supplier_id", goods.getString("supplier_id")).getIntValue("express_fee");
        // The total adds the supplier's express_fee to the balance; price 10000, deposit 2000 and
        // fee 1000 give 9000.
        int total = presell.getIntValue("presell_price") - presell.getIntValue("yushou_cash") + freight;
        idleUntil(() -> shows(confirm, "￥" + PromoFlashSaleTest.yuan(total)));
        tap(confirm.findViewById(R.id.tv_sub));
        idleUntil(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        Intent pay = shadowOf(confirm).getNextStartedActivity();
        assertEquals(ActivityQRZF.class.getName(), pay.getComponent().getClassName());
        assertEquals("4", pay.getStringExtra("type"));
        assertEquals(PromoFlashSaleTest.yuan(total), pay.getStringExtra("order_total_price"));
        JSONObject order = state.row("orders", "order_index", pay.getStringExtra("order_index"));
        // The balance order points back to the deposit order through deposit_order_index.
        assertEquals(deposit.getString("order_index"), order.getString("deposit_order_index"));
        assertEquals(total, order.getIntValue("order_total_price"));

        // The record opens the balance order; cancelling it puts the reservation back.
        ActivityYSHC zone = zone();
        // Tab 2 is waited on until a row shows its "查看订单" action.
        RecyclerView records = tab(zone, 2, "查看订单");
        tap(records.getChildAt(0));
        ActivityYSDDXQ detail = next(zone);
        idleUntil(() -> shows(detail, "待付款"));
        assertTrue(shows(detail, "￥" + PromoFlashSaleTest.yuan(total)));
        assertTrue(shows(detail, order.getString("order_id")));
        tap(PromoGroupTest.text(detail.getWindow().getDecorView(), "取消订单"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_queren).performClick();
        // order is the server's live row, so its status turning "0" shows the cancellation reached
        // the server.
        idleUntil(() -> "0".equals(order.getString("order_status")));
        // Reopening the zone and waiting for the goods on the reserved tab checks that the
        // reservation came back; tab times out otherwise.
        tab(zone(), 1, name);
    }

    @Test
    public void theBalanceWaitsForItsPeriod() {
        logIn();
        State state = server.state();
        JSONObject presell = state.row("presells", "presell_id", "1");
        String name = state.row("goods", "goods_index", presell.getString("goods_index")).getString("goods_name");
        deposit(state, presell, name);
        ActivityYSHC zone = zone();
        tab(zone, 1, name);
        // A presale whose balance period has not begun shows the "距付尾款" countdown on the reserved
        // tab.
        assertTrue(shows(zone, "距付尾款"));
        // The order count before submitting lets the last assertion prove the refused balance
        // created no order.
        int orders = state.table("orders").size();
        ActivityMSQRDD confirm = balance(state, presell, name);
        tap(confirm.findViewById(R.id.tv_sub));
        idleUntil(() -> "尾款支付时间未到".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(orders, state.table("orders").size());
    }
}
