/*
 * Exercises after-sale requests for the signed-in user's orders. It covers a refund applied for on
 * a shipped order's goods, the form's required fields, and the rule of one open request per goods.
 * It also covers the return parcel of an approved refund, confirming an exchange's new goods, and
 * applying again after a refusal. applyForm walks from the me tab through the order list and
 * detail to the refund form, fill picks a reason and writes a description, and afterSales opens my
 * after-sales on a tab. Each outcome is checked against the server's service_orders rows.
 */
package com.zalsatra.members;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.zalsatra.members.activity.ActivityDDLB;
import com.zalsatra.members.activity.ActivityDDXQ;
import com.zalsatra.members.activity.ActivityHHXQ;
import com.zalsatra.members.activity.ActivitySHLB;
import com.zalsatra.members.activity.ActivitySQSH;
import com.zalsatra.members.activity.ActivitySQTH;
import com.zalsatra.members.activity.ActivityTHXQ;
import com.zalsatra.members.activity.ActivityZCSQSH;
import com.zalsatra.members.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** After-sales: applying from the order, my after-sales, the return parcel, the exchange, applying again. */
public class OrderAfterSaleTest extends OrderTest {

    @Test
    public void aRefundAppliedForFromTheOrderShowsInMyAfterSales() {
        MainActivity main = meTab();
        ActivitySQTH form = applyForm(main);
        assertShows(root(form), "申请退款", "浓香型白酒 38度 500ml");
        fill(form, "瓶盖漏酒");
        tap(form.findViewById(R.id.tv_sub));
        await(form::isFinishing);
        assertEquals("申请已提交，请等待审核", ShadowToast.getTextOfLatestToast());
        // Once submitted, the form hands back to the main screen.
        assertEquals(MainActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        // The new request is found by the order goods row it came from; its type and count of 2
        // come from the form, and the reason is the first one the dialog offered.
        JSONObject applied = server.state().row("service_orders", "order_goods_index", "2");
        assertEquals("1", applied.getString("service_type"));
        assertEquals(2, applied.getIntValue("goods_count"));
        assertEquals("商品与描述不符", applied.getString("reason"));

        ActivitySHLB mine = afterSales(main, 1);
        // The refunds tab loads its page from the server, so the row is waited for before its
        // status is read.
        await(() -> lists(page(mine), "浓香型白酒 38度 500ml"));
        assertTrue(shows(row(page(mine), "浓香型白酒 38度 500ml"), "审核中"));
    }

    @Test
    public void anApplicationNeedsAReasonAndADescriptionAndOnlyOneIsOpenAtATime() {
        MainActivity main = meTab();
        ActivitySQTH form = applyForm(main);
        // An empty form is refused on the reason first; with a reason picked, it is refused on the
        // empty description.
        tap(form.findViewById(R.id.tv_sub));
        assertEquals("原因不能为空", ShadowToast.getTextOfLatestToast());
        fill(form, "");
        tap(form.findViewById(R.id.tv_sub));
        assertEquals("问题描述不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_input)).setText("瓶盖漏酒");
        tap(form.findViewById(R.id.tv_sub));
        await(form::isFinishing);

        // The choice screen is still open after the first form finished, so the second form is
        // opened from the instance it keeps.
        ActivitySQSH choice = ActivitySQSH.instance;
        tap(choice.findViewById(R.id.rl_thhh));
        ActivitySQTH again = next(choice);
        fill(again, "瓶盖漏酒");
        tap(again.findViewById(R.id.tv_sub));
        // A second request for the same goods is refused, and the table still holds only the first
        // one.
        await(() -> "该商品已在售后中".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.state().rows("service_orders", "order_goods_index", "2").size());
    }

    @Test
    public void anApprovedRefundTakesTheReturnParcelAndAnExchangesNewGoodsAreConfirmed() {
        MainActivity main = meTab();
        ActivitySHLB mine = afterSales(main, 1);
        await(() -> lists(page(mine), "审核通过"));
        tap(row(page(mine), "审核通过").findViewById(R.id.tv_shxq));
        ActivityTHXQ refund = next(mine);
        await(() -> shows(refund, "售后服务中心"));
        assertShows(root(refund), "贵州省贵阳市观山湖区售后路8号", "绵柔型白酒 42度 480ml", "共1件商品 实付：", "￥359.00");
        // Submitting before a carrier and tracking number are given is refused.
        tap(refund.findViewById(R.id.tv_tj));
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        tap(refund.findViewById(R.id.rl_xz));
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Accepts the carrier dialog's first choice, saved below as SF.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        ((EditText) refund.findViewById(R.id.et_dh)).setText("SF000111222");
        tap(refund.findViewById(R.id.tv_tj));
        // Once submitted, the screen shows the tracking number and drops the return address block.
        await(() -> shows(refund, "SF000111222") && !shows(refund, "售后服务中心"));
        JSONObject returned = server.state().row("service_orders", "service_order_index", "1");
        assertEquals("SF", returned.getString("express_com"));
        assertEquals("SF000111222", returned.getString("express_number"));
        // Reopening the same request shows the saved carrier by name and no address block.
        tap(row(page(mine), "审核通过").findViewById(R.id.tv_shxq));
        ActivityTHXQ reopened = next(mine);
        await(() -> shows(reopened, "顺丰速运"));
        assertShows(root(reopened), "SF000111222");
        assertFalse(shows(reopened, "售后服务中心"));

        ((ViewPager) mine.findViewById(R.id.slidingViewPager)).setCurrentItem(0);
        // The exchanges tab lists the exchange whose new goods have been sent.
        await(() -> lists(page(mine), "新商品已发出"));
        tap(row(page(mine), "新商品已发出").findViewById(R.id.tv_shxq));
        ActivityHHXQ exchange = next(mine);
        await(() -> shows(exchange, "确认收货"));
        tap(exchange.findViewById(R.id.tv_qrsh));
        await(() -> !shows(exchange, "确认收货"));
        // Confirming receipt moves the exchange request to step 6.
        assertEquals(6, server.state().row("service_orders", "service_order_index", "2").getIntValue("step"));
    }

    @Test
    public void aRefusedRefundIsAppliedForAgain() {
        MainActivity main = meTab();
        ActivitySHLB mine = afterSales(main, 1);
        await(() -> lists(page(mine), "审核拒绝"));
        tap(row(page(mine), "审核拒绝").findViewById(R.id.tv_shxq));
        ActivityTHXQ refused = next(mine);
        // A refused request offers to apply again and shows why it was refused; the repeat screen
        // offers only the refund choice.
        await(() -> shows(refused, "重新申请"));
        assertShows(root(refused), "拒绝原因：商品已开封，不支持退货");
        tap(refused.findViewById(R.id.tv_tj));
        ActivityZCSQSH again = next(refused);
        assertShows(root(again), "再次申请售后", "中原浓香白酒 50度 500ml", "退货退款");
        assertFalse(shows(again, "换货"));
        tap(again.findViewById(R.id.rl_thhh));
        ActivitySQTH form = next(again);
        fill(form, "酒有异味");
        tap(form.findViewById(R.id.tv_sub));
        await(form::isFinishing);
        // The goods now hold two requests: the refused one first and the new one, at step 1,
        // second.
        assertEquals(2, server.state().rows("service_orders", "order_goods_index", "1").size());
        assertEquals(1, server.state().rows("service_orders", "order_goods_index", "1").get(1).getIntValue("step"));
    }

    /** The refund form of the shipped order's goods, from the order's after-sale link. */
    private ActivitySQTH applyForm(MainActivity main) {
        tap(main.findViewById(R.id.ll_dsh));
        ActivityDDLB list = next(main);
        await(() -> lists(page(list), "浓香型白酒 38度"));
        tap(row(page(list), "浓香型白酒 38度"));
        ActivityDDXQ detail = next(list);
        await(() -> shows(detail, "申请售后"));
        // The after-sale link sits on the goods row inside the order detail, so that row is found
        // first.
        tap(row(root(detail), "浓香型白酒 38度").findViewById(R.id.tv_sqsh));
        ActivitySQSH choice = next(detail);
        assertShows(root(choice), "退货退款", "换货");
        tap(choice.findViewById(R.id.rl_thhh));
        return next(choice);
    }

    /** Picks the first reason the server offers and writes the description. */
    private static void fill(ActivitySQTH form, String description) {
        tap(form.findViewById(R.id.rl_yy));
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Confirming without a choice accepts the dialog's first reason, the one the server lists
        // first.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        ((EditText) form.findViewById(R.id.et_input)).setText(description);
    }

    /** My after-sales on the tab (0 exchanges, 1 refunds). */
    private static ActivitySHLB afterSales(MainActivity main, int tab) {
        tap(main.findViewById(R.id.ll_sh));
        ActivitySHLB list = next(main);
        ((ViewPager) list.findViewById(R.id.slidingViewPager)).setCurrentItem(tab);
        return list;
    }
}
