/*
 * Covers group buying through the UI against the seeded server, whose state the tests read and
 * change in place. The helpers follow the screens in order: zone opens the group zone, goods opens
 * a row's goods page and waits for its groups, joinFirstGroup opens the join dialog, and submit
 * confirms on the confirm screen and returns the payment intent. myGroupOrders and tab read my
 * group orders by status tab. asWangWu switches the user by adding an address for user 9 and
 * storing that user's token, and logIn switches back. The tests cover a group filled by its last
 * place, a forming group cancelled with repeat joining refused, a failed group deleted, and a
 * goods page that failed to load.
 */
package com.zalsatra.members;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.vondear.rxui.view.RxTextViewVerticalMore;
import com.zalsatra.members.activity.ActivityQRZF;
import com.zalsatra.members.activity.MainActivity;
import com.zalsatra.members.dialog.ShareDialog;
import com.zalsatra.members.pingtuan.activity.ActivityPT;
import com.zalsatra.members.pingtuan.activity.ActivityPTDDLB;
import com.zalsatra.members.pingtuan.activity.ActivityPTDDXP;
import com.zalsatra.members.pingtuan.activity.ActivityPTQRDD;
import com.zalsatra.members.pingtuan.activity.ActivityPTSPXQ;
import com.zalsatra.members.pingtuan.fragment.FragmentPTDDLB;
import com.zalsatra.members.tools.PreferencesManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.State;

/** Group buying, from the home page's entry to my group orders. */
public class PromoGroupTest extends ShopTest {

    /** The group-buying zone, opened from the home page. */
    static ActivityPT zone() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.iv_pt));
        ActivityPT pt = next(main);
        RecyclerView list = pt.findViewById(R.id.recyclerView);
        // The zone's list fills after its load, so rows are awaited before any caller indexes
        // them.
        idleUntil(() -> list.getChildCount() > 0);
        return pt;
    }

    /** The goods page of the zone's row at index i, once its groups show. */
    static ActivityPTSPXQ goods(ActivityPT pt, int i) {
        RecyclerView list = pt.findViewById(R.id.recyclerView);
        // Only rows scrolled into view have a view holder, so the list is scrolled to i and the
        // holder awaited before its view is tapped.
        list.scrollToPosition(i);
        idleUntil(() -> list.findViewHolderForAdapterPosition(i) != null);
        tap(list.findViewHolderForAdapterPosition(i).itemView);
        ActivityPTSPXQ detail = next(pt);
        // 在拼 shows once the goods page has loaded its groups.
        idleUntil(() -> shows(detail, "在拼"));
        return detail;
    }

    /** Opens the confirm-joining dialog of the first group the goods page shows, once it has loaded. */
    static Dialog joinFirstGroup(ActivityPTSPXQ detail, String leader) {
        RxTextViewVerticalMore groups = detail.findViewById(R.id.upview1);
        // The groups scroll in an RxTextViewVerticalMore, and the rl view of its first child opens
        // the join dialog.
        tap(groups.getChildAt(0).findViewById(R.id.rl));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's title is filled after its load, e.g. 参加王五的拼单 for a group started by 王五.
        idleUntil(() -> ("参加" + leader + "的拼单").equals(((TextView) dialog.findViewById(R.id.tv_title)).getText().toString()));
        return dialog;
    }

    /** The confirm screen the goods page opened, once it shows the user's address. */
    static ActivityPTQRDD confirm(ActivityPTSPXQ detail) {
        ActivityPTQRDD confirm = next(detail);
        // A non-empty address means the confirm screen has loaded and can be submitted.
        idleUntil(() -> ((TextView) confirm.findViewById(R.id.tv_address)).length() > 0);
        return confirm;
    }

    /** Confirms the order on the confirm screen opened from the goods page; returns the payment screen's intent. */
    static Intent submit(ActivityPTSPXQ detail) {
        ActivityPTQRDD confirm = confirm(detail);
        tap(confirm.findViewById(R.id.tv_sub));
        // The payment screen starts only after the server answers, so it is polled for.
        idleUntil(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        return shadowOf(confirm).getNextStartedActivity();
    }

    /** My group orders, from the zone's title bar. */
    static ActivityPTDDLB myGroupOrders(ActivityPT pt) {
        tap(text(pt.findViewById(R.id.rx_title), "我的拼团"));
        return next(pt);
    }

    /** The list of the tab at index i of my group orders, once it has loaded. */
    static RecyclerView tab(ActivityPTDDLB orders, int i) {
        ((TabLayout) orders.findViewById(R.id.tab_layout)).getTabAt(i).select();
        // Selecting the tab first creates its fragment, which carries its index as the type
        // argument, e.g. "2" for succeeded groups.
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentPTDDLB && String.valueOf(i).equals(f.getArguments().getString("type"))) {
                RecyclerView list = f.getView().findViewById(R.id.recyclerview);
                // settle only lets the load run; the list may still be empty, so callers poll its
                // texts.
                settle();
                return list;
            }
        }
        throw new AssertionError("no tab " + i);
    }

    /** Uses the app as 王五, who keeps an address as the address screens keep one. */
    static void asWangWu(State state) {
        // Serializing and parsing makes a separate copy, so the edits below leave address 1
        // untouched.
        JSONObject address = JSONObject.parseObject(JSONObject.toJSONString(state.row("addresses", "address_id", "1")));
        // nextId gives an address_id no row uses yet.
        address.put("address_id", state.nextId("addresses", "address_id"));
        address.put("user_id", "9");
        address.put("contacts", "王五");
        address.put("phone", "13600136000");
        state.table("addresses").add(address);
        // The token stored under TOKEN is the one the app sends, so the next screens act as 王五.
        PreferencesManager.getInstance().putString("TOKEN", "tk_13600136000");
    }

    @Test
    public void aGroupSucceedsWhenItsLastPlaceIsTaken() {
        State state = server.state();
        JSONObject gg = state.row("group_goods", "id", "1");
        String name = state.row("goods", "goods_index", gg.getString("goods_index")).getString("goods_name");
        // Another user starts a group of two.
        asWangWu(state);
        ActivityPT pt = zone();
        assertTrue(shows(pt, "拼团 " + name));
        // The group price of the zone's first row.
        assertTrue(shows(pt, "￥69.00"));
        ActivityPTSPXQ first = goods(pt, 0);
        // No group is forming yet, so the page offers only starting one.
        assertTrue(shows(first, "0人在拼团，请直接发起拼团"));
        tap(first.findViewById(R.id.ll_fqpt));
        Intent started = submit(first);
        // The new order names its group, and the group row shows who leads it.
        JSONObject tuan = state.row("tuans", "tuan_id", state.row("orders", "order_index", started.getStringExtra("order_index")).getString("tuan_id"));
        assertEquals("9", tuan.getString("group_user_id"));

        // I take its last place.
        logIn();
        ActivityPT zone = zone();
        ActivityPTSPXQ detail = goods(zone, 0);
        assertTrue(shows(detail, "1人在拼单，可直接参与"));
        assertTrue(shows(detail, "还差1人拼成"));
        Dialog join = joinFirstGroup(detail, "王五");
        // With a group of two and its leader in, one place is left.
        assertEquals("仅剩1个名额，", ((TextView) join.findViewById(R.id.tv_syme)).getText().toString());
        join.findViewById(R.id.tv_cypd).performClick();
        Intent pay = submit(detail);
        assertEquals(ActivityQRZF.class.getName(), pay.getComponent().getClassName());
        assertEquals("1", pay.getStringExtra("type"));
        // 69 yuan and the supplier's 10 yuan freight.
        assertEquals("79.00", pay.getStringExtra("order_total_price"));
        JSONObject order = state.row("orders", "order_index", pay.getStringExtra("order_index"));
        // Group orders have order_type 4 and join the leader's group, whose group_status becomes 2
        // once full.
        assertEquals("4", order.getString("order_type"));
        assertEquals(tuan.getString("tuan_id"), order.getString("tuan_id"));
        assertEquals("2", tuan.getString("group_status"));

        // The full group leaves the goods page, and shows in my group orders as succeeded.
        assertTrue(shows(goods(zone, 0), "0人在拼团，请直接发起拼团"));
        ActivityPTDDLB orders = myGroupOrders(zone);
        // Tab 2 holds succeeded groups; tab 1 holds forming ones and tab 3 failed ones, as the
        // tests below use them.
        RecyclerView mine = tab(orders, 2);
        idleUntil(() -> String.join("\n", texts(mine)).contains("拼团成功"));
        assertTrue(String.join("\n", texts(mine)).contains(name));
        tap(mine.getChildAt(0));
        ActivityPTDDXP info = next(orders);
        idleUntil(() -> shows(info, "订单总价：￥79.00"));
        assertTrue(shows(info, "拼团成功"));
        assertTrue(shows(info, "张三"));
        assertTrue(shows(info, order.getString("order_id")));
        assertTrue(shows(info.findViewById(R.id.ll_spxq), name));
        tap(info.findViewById(R.id.ll_spxq));
        // The goods page is opened with the group_goods id under goods_index, not with the goods'
        // own index.
        assertEquals(gg.getString("id"), shadowOf(info).getNextStartedActivity().getStringExtra("goods_index"));
    }

    @Test
    public void aMemberJoinsOnceMayCancelWhileItFormsAndDeletesAFailedGroup() {
        logIn();
        State state = server.state();
        ActivityPT pt = zone();
        // I start a group of three, then try to join it as well.
        ActivityPTSPXQ detail = goods(pt, 1);
        tap(detail.findViewById(R.id.ll_fqpt));
        JSONObject order = state.row("orders", "order_index", submit(detail).getStringExtra("order_index"));
        ActivityPTSPXQ again = goods(pt, 1);
        assertTrue(shows(again, "还差2人拼成"));
        // "See more" lists every forming group; picking one asks to confirm joining it.
        tap(again.findViewById(R.id.rl_ckgd));
        RecyclerView groups = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerview);
        idleUntil(() -> groups.getChildCount() > 0);
        assertTrue(String.join("\n", texts(groups)).contains("还差2人拼成"));
        groups.getChildAt(0).performClick();
        Dialog join = ShadowDialog.getLatestDialog();
        idleUntil(() -> "参加张三的拼单".equals(((TextView) join.findViewById(R.id.tv_title)).getText().toString()));
        join.findViewById(R.id.tv_cypd).performClick();
        ActivityPTQRDD twice = confirm(again);
        int orders = state.table("orders").size();
        tap(twice.findViewById(R.id.tv_sub));
        idleUntil(() -> "您已参加该拼团".equals(ShadowToast.getTextOfLatestToast()));
        // Joining my own group is refused with a toast and no order row is added.
        assertEquals(orders, state.table("orders").size());

        // The order list's row hides its button in every status (PTDDLBAdapter), so it is pressed directly.
        RecyclerView forming = tab(myGroupOrders(pt), 1);
        idleUntil(() -> String.join("\n", texts(forming)).contains("正在拼团"));
        forming.getChildAt(0).findViewById(R.id.tv_but1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_queren).performClick();
        idleUntil(() -> "订单已取消".equals(ShadowToast.getTextOfLatestToast()));
        // order is the live row, so the cancellation shows on it as status 0.
        assertEquals("0", order.getString("order_status"));
        idleUntil(() -> !String.join("\n", texts(forming)).contains("正在拼团"));
        // The cancelled group no longer forms, so the goods page offers only starting one again.
        assertTrue(shows(goods(pt, 1), "0人在拼团，请直接发起拼团"));

        // Another group I start runs out of time before anyone joins.
        ActivityPTSPXQ start = goods(pt, 0);
        tap(start.findViewById(R.id.ll_fqpt));
        JSONObject mine = state.row("orders", "order_index", submit(start).getStringExtra("order_index"));
        // An end time one before the server's now makes the group expire before anyone joins.
        state.row("tuans", "tuan_id", mine.getString("tuan_id")).put("group_end_time", state.now() - 1);
        RecyclerView failed = tab(myGroupOrders(pt), 3);
        idleUntil(() -> String.join("\n", texts(failed)).contains("拼团失败"));
        failed.getChildAt(0).findViewById(R.id.tv_but1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_queren).performClick();
        idleUntil(() -> "订单已删除".equals(ShadowToast.getTextOfLatestToast()));
        // Deleting marks the group_joins row with is_del 1 rather than removing it.
        assertEquals("1", state.row("group_joins", "order_index", mine.getString("order_index")).getString("is_del"));
        idleUntil(() -> !String.join("\n", texts(failed)).contains("拼团失败"));
    }

    @Test
    public void aGroupGoodsThatCouldNotLoadIgnoresTaps() {
        logIn();
        // With that API path set to fail, the goods page is built directly and settle lets its
        // failed load finish.
        server.failPath("/speciatly/api/app.php");
        ActivityPTSPXQ goods = Robolectric.buildActivity(ActivityPTSPXQ.class, new Intent().putExtra("goods_index", "1")).setup().get();
        settle();
        // Each action button is tapped in turn; none may start a screen or open the share dialog.
        for (int id : new int[] {R.id.ll_gg, R.id.ll_fqpt, R.id.ll_ddgm, R.id.iv_share}) {
            tap(goods.findViewById(id));
        }
        assertNull(shadowOf(goods).getNextStartedActivity());
        assertFalse(ShadowDialog.getLatestDialog() instanceof ShareDialog);
    }
}
