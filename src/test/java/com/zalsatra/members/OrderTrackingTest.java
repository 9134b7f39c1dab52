/*
 * Checks the tracking screens against the seeded server. One test goes from the Me tab's
 * to-receive entry through the order list and the order detail to the per-parcel tracking screen.
 * The other builds the single-parcel screen directly from an intent. Both require the newest step
 * as the first row of the steps list.
 */
package com.zalsatra.members;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zalsatra.members.activity.ActivityCKWL;
import com.zalsatra.members.activity.ActivityCKWL2;
import com.zalsatra.members.activity.ActivityDDLB;
import com.zalsatra.members.activity.ActivityDDXQ;
import com.zalsatra.members.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A shipped order's tracking, one tab per parcel, newest step first. */
public class OrderTrackingTest extends OrderTest {

    @Test
    public void aShippedOrderShowsItsParcelsTrackingSteps() {
        MainActivity main = meTab();
        tap(main.findViewById(R.id.ll_dsh));
        ActivityDDLB list = next(main);
        await(() -> lists(page(list), "浓香型白酒 38度"));
        tap(row(page(list), "浓香型白酒 38度"));
        ActivityDDXQ detail = next(list);
        await(() -> shows(detail, "查看物流"));
        // tv_tt2 is the detail screen's button that opens tracking once the order has loaded.
        tap(detail.findViewById(R.id.tv_tt2));
        ActivityCKWL2 tracking = next(detail);
        await(() -> lists(root(tracking), "快件正在派送中"));
        assertShows(root(tracking), "物流 1", "订单编号：202405281410220002", "国内承运人：顺丰速运", "买家姓名：张三");
        // The first row of the steps list must hold the newest step, which here is delivery in
        // progress.
        assertTrue(shows(list(root(tracking)).getChildAt(0), "快件正在派送中"));
        // The older pickup step is still listed further down; lists scrolls the list row by row to
        // find it.
        assertTrue(lists(root(tracking), "商家已发货，快件已揽收"));
    }

    @Test
    public void oneParcelByItsNumber() {
        // ActivityYSDDXQ opens this screen from a goods row's tv_ckwl, which DDXQAdapter never
        // shows; started here with the extras that row passes.
        logIn();
        ActivityCKWL tracking = Robolectric.buildActivity(ActivityCKWL.class, new Intent()
                .putExtra("kdgs", "中通快递").putExtra("kddh", "ZT5523108846").putExtra("order_index", "4")).setup().get();
        await(() -> lists(root(tracking), "快件已签收"));
        assertShows(root(tracking), "订单编号：202405101020300004", "国内承运人：中通快递");
        // The signed-for step is the newest, so it leads the list.
        assertTrue(shows(list(root(tracking)).getChildAt(0), "快件已签收"));
    }
}
