/*
 * Covers the points balance, its two record lists and buying points. myScore opens the points
 * screen and settles pending loads; records opens a record list and waits for expected text. The
 * purchase is submitted twice, once with Alipay and once with WeChat Pay. Each submit adds a
 * type-2 payment row that stays unpaid, so no success screen starts and the user's points stay at
 * 12000. weChatPaid then delivers an ERR_OK PayResp to WXPayEntryActivity, which opens the success
 * screen.
 */
package com.zalsatra.members;

import static com.zalsatra.members.MePageTest.me;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.zalsatra.members.activity.ActivityDPZY;
import com.zalsatra.members.activity.ActivityMyScore;
import com.zalsatra.members.activity.ActivityReChange;
import com.zalsatra.members.activity.ActivityRechargeRecord;
import com.zalsatra.members.activity.ActivityRechargeSuccess;
import com.zalsatra.members.activity.MainActivity;
import com.zalsatra.members.wxapi.WXPayEntryActivity;

import org.junit.Test;

/** My points, their records, and buying points (Alipay and WeChat Pay leave it unpaid). */
public class MePointsTest extends ShopTest {

    static ActivityMyScore myScore(MainActivity main) {
        tap(me(main).findViewById(R.id.ll_my_score));
        ActivityMyScore score = next(main);
        // settle lets the screen's loads finish before the caller reads it.
        settle();
        return score;
    }

    static ActivityRechargeRecord records(ActivityMyScore score, int entry, String expect) {
        tap(score.findViewById(entry));
        ActivityRechargeRecord records = next(score);
        until(() -> shows(records, expect));
        return records;
    }

    /**
     * WeChat's answer to a payment, sent the way WeChat sends it (through the SDK's MMessageActV2
     * from WeChat's package) to the app's wxapi.WXPayEntryActivity, which the host then starts.
     */
    static WXPayEntryActivity weChatPaid(String extData) {
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        // extData names the purchase. For "rechange_52000", the success screen shows 520.00
        // points, i.e. 52000 / 100.
        resp.extData = extData;
        return fromWeChat(resp, WXPayEntryActivity.class);
    }

    @Test
    public void showsThePointsAndTheirRecordsAndBuysPoints() {
        logIn();
        MainActivity main = MePageTest.meTab("张三");
        ActivityMyScore score = myScore(main);
        assertTrue(shows(score, "我的积分") && shows(score, "120.00"));
        tap(score.findViewById(R.id.tv_go_shop));
        Intent shop = shadowOf(score).getNextStartedActivity();
        assertEquals(ActivityDPZY.class.getName(), shop.getComponent().getClassName());
        // The go-shopping entry starts the shop page with supplier_id 1.
        assertEquals("1", shop.getStringExtra("supplier_id"));

        // The detail list shows every entry, deductions included. The recharge list below shows
        // only recharges.
        ActivityRechargeRecord all = records(score, R.id.rl_score_detail, "购物抵扣");
        assertTrue(shows(all, "积分明细") && shows(all, "-30.00") && shows(all, "+50.00") && shows(all, "金额：￥100.00"));
        ActivityRechargeRecord recharges = records(score, R.id.rl_recharge_record, "积分充值");
        assertTrue(shows(recharges, "充值记录") && shows(recharges, "支付宝") && !shows(recharges, "购物抵扣"));

        // Buying 520 points for 500 yuan: with Alipay, then with WeChat Pay.
        tap(score.findViewById(R.id.rl_recharge));
        ActivityReChange buy = next(score);
        RecyclerView packages = buy.findViewById(R.id.recyclerView);
        RecyclerView ways = buy.findViewById(R.id.rv_pay_style);
        // The purchase screen is ready once three packages and two payment ways have been laid
        // out.
        until(() -> packages.getChildCount() == 3 && ways.getChildCount() == 2);
        assertTrue(shows(buy, "获得520.00积分") && shows(buy, "1000.00"));
        tap(MePageTest.row(packages, "获得520.00积分"));
        tap(buy.findViewById(R.id.btn_commit));
        until(() -> server.state().row("payments", "type", "2") != null);
        JSONObject alipay = server.state().row("payments", "type", "2");
        // The amount is stored in fen: 50000 for the 500-yuan package. pay_type 1 is the default
        // Alipay way.
        assertEquals(50000, alipay.getIntValue("amount"));
        assertEquals("1", alipay.getString("pay_type"));
        tap(MePageTest.row(ways, "微信支付"));
        tap(buy.findViewById(R.id.btn_commit));
        until(() -> server.state().rows("payments", "type", "2").size() == 2);
        settle();
        // Every started intent is drained, and none may be the success screen. Implicit intents
        // have no component and compare as "".
        for (Intent started = shadowOf(buy).getNextStartedActivity(); started != null; started = shadowOf(buy).getNextStartedActivity()) {
            assertNotEquals(ActivityRechargeSuccess.class.getName(), started.getComponent() == null ? "" : started.getComponent().getClassName());
        }
        assertEquals("2", server.state().rows("payments", "type", "2").get(1).getString("pay_type"));
        // The WeChat payment row has pay_type 2 and stays at pay_status 0.
        assertEquals("0", server.state().rows("payments", "type", "2").get(1).getString("pay_status"));
        // Until a payment is confirmed, the user's coupon field keeps 12000, shown as 120.00.
        assertEquals(12000, server.state().row("users", "user_id", "1").getIntValue("coupon"));

        // WeChat's paid answer (which it sends the app after a payment) opens the success page.
        WXPayEntryActivity paid = weChatPaid("rechange_52000");
        ActivityRechargeSuccess success = next(paid);
        assertTrue(shows(success, "获得积分：520.00"));
        tap(success.findViewById(R.id.tv_kf));
        assertEquals(ActivityMyScore.class.getName(), shadowOf(success).getNextStartedActivity().getComponent().getClassName());
        // The success screen's tv_kf starts the points screen and finishes itself.
        assertTrue(success.isFinishing());
    }
}
