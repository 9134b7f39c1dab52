/*
 * Pays orders made through buyNow and submit, and checks the order, the user's points and the
 * payments table in the test server. The first test pays a ￥29.00 order from 120 points and
 * follows the success screen to the order list. The second shows that a ￥399.00 order cannot use
 * the points and that WeChat Pay only records a payment.
 */
package com.zalsatra.members;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.zalsatra.members.activity.ActivityDDLB;
import com.zalsatra.members.activity.ActivityQRZF;
import com.zalsatra.members.activity.ActivitySPZFCG;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Paying an order: with points for real; WeChat Pay is billing and leaves it unpaid (so does
 * Alipay, whose served SDK is left out here: under the host its pay thread blocks for minutes).
 */
public class BuyPayTest extends BuyTest {

    @Test
    public void pointsPayTheOrder() {
        ActivityQRZF pay = submit(buyNow("103", "黔东南糯米酒 500ml"));
        assertTrue(shows(pay, "我的积分：120") && shows(pay, "￥29.00") && shows(pay, "微信支付"));
        assertTrue(shows(pay.findViewById(R.id.ll_ye), "积分支付"));
        String index = pay.getIntent().getStringExtra("order_index");
        // Points must be chosen before submitting; the row was checked just above to be the points
        // option.
        tap(pay.findViewById(R.id.ll_ye));
        tap(pay.findViewById(R.id.tv_sub));
        idleUntil(pay::isFinishing);

        JSONObject order = row("orders", "order_index", index);
        assertEquals("2", order.getString("order_status"));
        assertEquals("0", order.getString("order_payment"));
        assertEquals(2900, order.getIntValue("pay_coupon"));
        // 12000 hundredths of points less the 2900 paid leaves 9100, which the Me tab shows as
        // 91.00.
        assertEquals(9100, user().getIntValue("coupon"));
        ActivitySPZFCG done = next(pay);
        assertTrue(shows(done, "支付成功"));
        tap(done.findViewById(R.id.tv_3));
        Intent orders = shadowOf(done).getNextStartedActivity();
        assertEquals(ActivityDDLB.class.getName(), orders.getComponent().getClassName());
        assertEquals(index, orders.getStringExtra("order_index"));
        assertTrue(shows(mainOn(R.id.rb_wd, "张三"), "91.00"));
    }

    @Test
    public void tooFewPointsPayNothingAndWeChatPayLeavesTheOrderUnpaid() {
        ActivityQRZF pay = submit(buyNow("101", "酱香型白酒 53度 500ml"));
        String index = pay.getIntent().getStringExtra("order_index");
        assertTrue(shows(pay, "积分支付（积分不足）"));
        tap(pay.findViewById(R.id.tv_sub));
        settle();
        // With points not usable, submitting spends none, so 12000 stays, and it shows no shortage
        // toast.
        assertNotEquals("积分不足", ShadowToast.getTextOfLatestToast());
        assertEquals(12000, user().getIntValue("coupon"));

        tap(row(pay.getWindow().getDecorView(), "微信支付"));
        tap(pay.findViewById(R.id.tv_sub));
        // The payments row appears once the server answers; settle then lets the app act on that
        // answer.
        idleUntil(() -> row("payments", "pay_id", "1") != null);
        settle();
        assertEquals("2", row("payments", "pay_id", "1").getString("pay_type"));
        assertEquals(39900, row("payments", "pay_id", "1").getIntValue("amount"));
        // The order keeps the status it had when submitted.
        assertEquals("1", row("orders", "order_index", index).getString("order_status"));
        // Every started intent is drained. One without a component counts as no screen, and none
        // may be the success screen.
        for (Intent started = shadowOf(pay).getNextStartedActivity(); started != null; started = shadowOf(pay).getNextStartedActivity()) {
            assertNotEquals(ActivitySPZFCG.class.getName(), started.getComponent() == null ? "" : started.getComponent().getClassName());
        }
    }
}
