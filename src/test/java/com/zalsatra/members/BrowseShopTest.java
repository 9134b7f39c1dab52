/*
 * Tests of store 1's shop page, opened from the home hot-store row. They claim its coupons both on
 * the shop page and on its full coupon list, and follow the store, with each step checked in the
 * server's discount and collect rows. claimed() keeps only user 1's discounts whose coupon belongs
 * to supplier 1. Reopening the shop shows that the followed and claimed states come back from the
 * server.
 */
package com.zalsatra.members;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.zalsatra.members.activity.ActivityDPZY;
import com.zalsatra.members.activity.ActivityYHJ;
import com.zalsatra.members.activity.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** A store's online shop, following it, and claiming its coupons there and on its coupon list. */
@Config(qualifiers = BrowseTest.TALL)
public class BrowseShopTest extends BrowseTest {

    @Test
    public void shopPageShowsTheStoreAndTheUserClaimsItsCouponsOnceAndFollowsIt() {
        MainActivity main = openMain();
        ActivityDPZY shop = openShop(main);
        // The store starts with no followers and is not yet followed.
        assertEquals("0人收藏", textOf(shop, R.id.tv_gzs));
        assertEquals("收藏", textOf(shop, R.id.guanchu));
        showsNames(shop.findViewById(R.id.rv_list), "酱香型白酒 53度 500ml", "酱香型白酒 53度 礼盒装", "黔东南糯米酒 500ml",
                "高原精酿啤酒 330ml×6", "青瓷酒具套装");

        // the coupon of 20 off 200 the user has already, and two more
        RecyclerView coupons = shop.findViewById(R.id.rv_yhj);
        assertEquals("已领", state(coupons, "满200.00使用"));
        assertEquals("领取", state(coupons, "满500.00使用"));
        tap(row(coupons, "满500.00使用").findViewById(R.id.ll));
        until(() -> state(coupons, "满500.00使用").equals("已领"));
        // Activity id 1 is the coupon held from the start, and 4 is the one just claimed.
        assertEquals(List.of("1", "4"), claimed());
        // A second claim of the same coupon is refused with a toast and adds no discount.
        tap(row(coupons, "满500.00使用").findViewById(R.id.ll));
        until(() -> "您已领取过该优惠券".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(List.of("1", "4"), claimed());

        // Following raises the count from 0 to 1 and adds a collect row of type "1" for store 1.
        tap(shop.findViewById(R.id.guanchu));
        until(() -> textOf(shop, R.id.guanchu).equals("已收藏"));
        assertEquals("1人收藏", textOf(shop, R.id.tv_gzs));
        assertTrue(server.state().rows("collects", "user_id", "1").stream()
                .anyMatch(c -> c.getString("collect_type").equals("1") && c.getString("data_id").equals("1")));

        // tv_dp_gd opens the full coupon list, whose state labels differ from the shop page's
        // ("已领取" against "已领").
        tap(shop.findViewById(R.id.tv_dp_gd));
        ActivityYHJ list = next(shop);
        RecyclerView all = list.findViewById(R.id.recyclerview);
        until(() -> all.getChildCount() == 3);
        assertEquals("已领取", state(all, "满500.00使用"));
        assertEquals("立即领取", state(all, "满1000.00使用"));
        tap(row(all, "满1000.00使用").findViewById(R.id.ll));
        until(() -> state(all, "满1000.00使用").equals("已领取"));
        assertEquals(List.of("1", "4", "5"), claimed());

        ActivityDPZY again = openShop(main);
        assertEquals("已收藏", textOf(again, R.id.guanchu));
        assertEquals("1人收藏", textOf(again, R.id.tv_gzs));
        RecyclerView coupons2 = again.findViewById(R.id.rv_yhj);
        // The coupon rows load after the name does, so all three are waited for before their
        // states are read.
        until(() -> coupons2.getChildCount() == 3);
        for (String coupon : new String[]{"满200.00使用", "满500.00使用", "满1000.00使用"}) {
            assertEquals(coupon, "已领", state(coupons2, coupon));
        }
    }

    /** The store of the home page's hot stores, once loaded. */
    private static ActivityDPZY openShop(MainActivity main) {
        // Waits for both the store name and at least one coupon row, so callers can read coupon
        // states straight away.
        tap(row(main.findViewById(R.id.rv_hot_store), "黔香酒业旗舰店"));
        ActivityDPZY shop = next(main);
        until(() -> textOf(shop, R.id.text_name).equals("黔香酒业旗舰店") && ((RecyclerView) shop.findViewById(R.id.rv_yhj)).getChildCount() > 0);
        return shop;
    }

    /** What the coupon's row says of it: claimable or claimed. */
    private static String state(RecyclerView coupons, String rule) {
        View row = row(coupons, rule);
        // An absent row yields an empty string, so waiting conditions compare strings instead of
        // throwing.
        return row == null ? "" : ((TextView) row.findViewById(R.id.tv_state)).getText().toString();
    }

    /** The coupons (activity ids) the user holds, in the server's state. */
    private List<String> claimed() {
        List<String> ids = new ArrayList<>();
        for (JSONObject d : server.state().rows("discounts", "user_id", "1")) {
            // Each discount's coupon is looked up to find its supplier, and the ids keep the order
            // of the server's discount rows.
            if (server.state().row("coupons", "activity_id", d.getString("activity_id")).getString("supplier_id").equals("1")) {
                ids.add(d.getString("activity_id"));
            }
        }
        return ids;
    }

    private static String textOf(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
