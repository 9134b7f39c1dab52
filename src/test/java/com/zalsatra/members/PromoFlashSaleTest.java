/*
 * Exercises the flash sale through the UI against the seeded server, whose state the tests read
 * and change in place. hub opens the flash-sale screen from the home page once its slot tabs
 * exist. tab reads a slot tab's texts. slot finds a slot's fragment list. slotGoods maps a tab's
 * hour title to that slot's skill_goods rows, so screen and state can be compared. One test buys
 * in the running slot through to payment, one previews a coming slot and meets a sold-out one, and
 * one checks that a failed load leaves the buttons inert.
 */
package com.zalsatra.members;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.shinichi.library.view.ImagePreviewActivity;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.zalsatra.members.activity.ActivityMS;
import com.zalsatra.members.activity.ActivityMSQRDD;
import com.zalsatra.members.activity.ActivityMSSPXQ;
import com.zalsatra.members.activity.ActivityQRZF;
import com.zalsatra.members.activity.MainActivity;
import com.zalsatra.members.dialog.ShareDialog;
import com.zalsatra.members.fragment.FragmentMSLB;
import com.zalsatra.members.net.Cofig;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import shopserver.State;

/** The flash sale, from the home page's entry to the payment screen. */
public class PromoFlashSaleTest extends ShopTest {

    /** The flash-sale hub, opened from the home page's "more" entry, once its slots show. */
    static ActivityMS hub() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The more entry exists only once the home page has built that section, so it is awaited
        // before the tap.
        idleUntil(() -> main.findViewById(R.id.tv_gdms) != null);
        tap(main.findViewById(R.id.tv_gdms));
        ActivityMS ms = next(main);
        // The tabs are filled from the loaded slots; with none yet, tab() and slot() would find
        // nothing.
        idleUntil(() -> ((TabLayout) ms.findViewById(R.id.tab_layout)).getTabCount() > 0);
        return ms;
    }

    static String tab(ActivityMS ms, int i, int id) {
        TabLayout tabs = ms.findViewById(R.id.tab_layout);
        // Each tab uses a custom view, and id selects its text: tv_title for the hour shown,
        // tv_state for running or coming.
        return ((TextView) tabs.getTabAt(i).getCustomView().findViewById(id)).getText().toString();
    }

    /** The list of the slot at index i, once its rows show. */
    static RecyclerView slot(ActivityMS ms, int i) {
        for (Fragment f : ms.getSupportFragmentManager().getFragments()) {
            // Each slot fragment carries its index as the string argument type, so i = 0 matches
            // "0".
            if (f instanceof FragmentMSLB && String.valueOf(i).equals(f.getArguments().getString("type"))) {
                RecyclerView list = f.getView().findViewById(R.id.recyclerview);
                // Waiting for rows lets callers tap getChildAt(0) at once.
                idleUntil(() -> list.getChildCount() > 0);
                return list;
            }
        }
        throw new AssertionError("no slot " + i);
    }

    static List<JSONObject> slotGoods(State state, String hour) {
        // The tab title must equal a skills row's skill_hour; that row's skill_id then selects the
        // slot's goods.
        return state.rows("skill_goods", "skill_id", state.row("skills", "skill_hour", hour).getString("skill_id"));
    }

    @Test
    public void buysAtTheFlashPriceOfTheSlotRunningNow() {
        logIn();
        ActivityMS ms = hub();
        State state = server.state();
        // The first slot is the one running now, whatever the hour; the others are to come.
        assertEquals(state.table("skills").size(), ((TabLayout) ms.findViewById(R.id.tab_layout)).getTabCount());
        assertEquals("抢购中", tab(ms, 0, R.id.tv_state));
        assertEquals("即将开抢", tab(ms, 1, R.id.tv_state));
        // The first skill_goods row of the running slot is taken as the goods in the list's first
        // row.
        JSONObject sg = slotGoods(state, tab(ms, 0, R.id.tv_title)).get(0);
        JSONObject goods = state.row("goods", "goods_index", sg.getString("goods_index"));
        // The stock before buying, needed for the sold-out figures checked below.
        int surplus = sg.getIntValue("surplus");
        RecyclerView list = slot(ms, 0);
        assertTrue(shows(ms, "秒杀" + goods.getString("goods_name")));
        assertTrue(shows(ms, "立即抢购"));

        tap(list.getChildAt(0));
        ActivityMSSPXQ detail = next(ms);
        // The detail screen is keyed by the skill_goods_id, not by the goods' own goods_index.
        assertEquals(sg.getString("skill_goods_id"), detail.getIntent().getStringExtra("goods_index"));
        idleUntil(() -> shows(detail, "限时秒杀"));
        // The flash price shows in yuan, so a skill_price of 1990 fen appears as ￥19.90.
        assertTrue(shows(detail, "￥" + yuan(sg.getIntValue("skill_price"))));
        assertTrue(shows(detail, "距离结束"));
        // A tap on the album opens the full-screen preview of its pictures.
        ViewPager album = (ViewPager) ((ViewGroup) detail.findViewById(R.id.banner)).getChildAt(0);
        idleUntil(() -> album.getChildCount() > 0);
        album.getChildAt(0).performClick();
        Intent preview = shadowOf(detail).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview opens on the first album picture, or on the icon when the goods have no
        // album, prefixed with the CDN base.
        String picture = goods.containsKey("goods_album") ? goods.getJSONArray("goods_album").getString(0) : goods.getString("goods_icon");
        assertEquals(Cofig.CDN + picture, preview.getStringArrayListExtra(ImagePreviewActivity.EXTRA_IMAGES).get(0));

        tap(detail.findViewById(R.id.tv_sc));
        idleUntil(() -> shows(detail, "已收藏"));
        // Exactly one goods collect (type 0) by user 1 is expected, so a second row for the same
        // tap would fail here.
        assertEquals(1, state.rows("collects", "data_id", goods.getString("goods_index")).stream()
                .filter(c -> "1".equals(c.getString("user_id")) && "0".equals(c.getString("collect_type"))).count());

        tap(detail.findViewById(R.id.tv_ljgm));
        Dialog specs = ShadowDialog.getLatestDialog();
        // The spec dialog's tv_jrgwc button carries on to the flash-sale confirm screen.
        specs.findViewById(R.id.tv_jrgwc).performClick();
        ActivityMSQRDD confirm = next(detail);
        JSONObject address = state.row("addresses", "address_id", "1");
        idleUntil(() -> shows(confirm, address.getString("address")));
        int freight = state.row("suppliers", "supplier_id", goods.getString("supplier_id")).getIntValue("express_fee");
        // The total adds the supplier's express fee to the flash price, e.g. 1990 + 1000 fen gives
        // ￥29.90.
        int total = sg.getIntValue("skill_price") + freight;
        idleUntil(() -> shows(confirm, "￥" + yuan(total)));

        tap(confirm.findViewById(R.id.tv_sub));
        // Submitting waits for the server's reply, so the started screen is polled for before it
        // is taken.
        idleUntil(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        Intent pay = shadowOf(confirm).getNextStartedActivity();
        assertEquals(ActivityQRZF.class.getName(), pay.getComponent().getClassName());
        // Type 2 marks a flash-sale payment, matching the order_type stored on the order.
        assertEquals("2", pay.getStringExtra("type"));
        JSONObject order = state.row("orders", "order_index", pay.getStringExtra("order_index"));
        assertEquals("2", order.getString("order_type"));
        assertEquals("1", order.getString("order_status"));
        assertEquals(total, order.getIntValue("order_total_price"));
        assertEquals(yuan(total), pay.getStringExtra("order_total_price"));
        // sg is the live row in the state, so the server's change shows on it as one piece fewer.
        assertEquals(surplus - 1, sg.getIntValue("surplus"));
        // Paid by WeChat Pay, which is billing: a payment of the order opens and stays unpaid.
        ActivityQRZF payScreen = Robolectric.buildActivity(ActivityQRZF.class, pay).setup().get();
        RecyclerView ways = payScreen.findViewById(R.id.recycler);
        // The payment screen lists its two ways only after loading them.
        idleUntil(() -> ways.getAdapter().getItemCount() == 2);
        LocalShopTest.click(LocalShopTest.row(ways, "微信支付"));
        LocalShopTest.click(payScreen.findViewById(R.id.tv_sub));
        // The payment row appears once the server has answered, so it is polled for.
        idleUntil(() -> !state.rows("payments", "order_index", order.getString("order_index")).isEmpty());
        JSONObject payment = state.rows("payments", "order_index", order.getString("order_index")).get(0);
        assertEquals("2", payment.getString("type"));
        assertEquals(total, payment.getIntValue("amount"));

        // Opened anew, the hub shows the piece sold.
        ActivityMS again = hub();
        slot(again, 0);
        int number = sg.getIntValue("number");
        // The percentage sold uses integer division and counts this purchase: with number 10 and
        // surplus 5 before buying, (10 - 5 + 1) * 100 / 10 gives 已售60%.
        assertTrue(shows(again, "已售" + (number - surplus + 1) * 100 / number + "%"));
    }

    @Test
    public void aComingSlotIsOnlyPreviewedAndASoldOutOneTakesNoOrder() {
        logIn();
        ActivityMS ms = hub();
        State state = server.state();
        // The coming slot's goods are read from state before its tab is selected, by the hour its
        // tab shows.
        JSONObject coming = slotGoods(state, tab(ms, 1, R.id.tv_title)).get(0);
        ((TabLayout) ms.findViewById(R.id.tab_layout)).getTabAt(1).select();
        RecyclerView list = slot(ms, 1);
        // A coming slot announces the hour it opens instead of a buy button.
        assertTrue(shows(ms, tab(ms, 1, R.id.tv_title) + "点准时开抢"));
        tap(list.getChildAt(0));
        ActivityMSSPXQ preview = next(ms);
        idleUntil(() -> shows(preview, "秒杀预告"));
        assertTrue(shows(preview, "距离开始"));
        // Before its slot starts, the goods are bought on the plain buy-now screen at the regular price.
        tap(preview.findViewById(R.id.tv_ljgm));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_jrgwc).performClick();
        Intent buyNow = shadowOf(preview).getNextStartedActivity();
        assertEquals("com.zalsatra.members.activity.ActivityQRDD2", buyNow.getComponent().getClassName());
        // The buy-now screen receives the goods as a JSON string under QRDD2, keyed by the goods'
        // own index.
        assertEquals(coming.getString("goods_index"), JSONObject.parseObject(buyNow.getStringExtra("QRDD2")).getString("goods_index"));

        JSONObject running = slotGoods(state, tab(ms, 0, R.id.tv_title)).get(0);
        ((TabLayout) ms.findViewById(R.id.tab_layout)).getTabAt(0).select();
        tap(slot(ms, 0).getChildAt(0));
        ActivityMSSPXQ detail = next(ms);
        idleUntil(() -> shows(detail, "限时秒杀"));
        tap(detail.findViewById(R.id.tv_ljgm));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_jrgwc).performClick();
        ActivityMSQRDD confirm = next(detail);
        idleUntil(() -> shows(confirm, state.row("addresses", "address_id", "1").getString("address")));
        // Meanwhile other buyers take the last pieces.
        running.put("surplus", 0);
        int orders = state.table("orders").size();
        tap(confirm.findViewById(R.id.tv_sub));
        idleUntil(() -> "已售完".equals(ShadowToast.getTextOfLatestToast()));
        // Sold out, no order row is added.
        assertEquals(orders, state.table("orders").size());
        ActivityMS again = hub();
        slot(again, 0);
        assertTrue(shows(again, "已抢完"));
    }

    @Test
    public void aFlashSaleItemThatCouldNotLoadIgnoresTaps() {
        logIn();
        server.failPath("/speciatly/api/app.php");
        // With that API path set to fail, the detail screen is built directly and settle lets its
        // failed load finish.
        ActivityMSSPXQ detail = Robolectric.buildActivity(ActivityMSSPXQ.class, new Intent().putExtra("goods_index", "1")).setup().get();
        settle();
        // Each action button is tapped in turn; none may start a screen or open the share dialog.
        for (int id : new int[] {R.id.tv_ljgm, R.id.ll_yx, R.id.tv_gdpl, R.id.ll_gg, R.id.tv_sc, R.id.iv_share}) {
            tap(detail.findViewById(id));
        }
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertFalse(ShadowDialog.getLatestDialog() instanceof ShareDialog);
    }

    /** Money as the app shows it (DataUtils.mprice): fen as yuan with two decimals. */
    static String yuan(int fen) {
        // Whole yuan, then the remainder padded to two digits: 2990 gives "29.90", 5 gives "0.05".
        return String.format("%d.%02d", fen / 100, fen % 100);
    }
}
