/*
 * Edits the shop's promotions from the promotions list and checks the server's mer_activities,
 * manjian and mansong rows. Amounts typed in yuan are stored in cents: a 10 yuan top-up adds 1000
 * to a 10000 budget, and an 80 threshold is kept as 8000. Each save goes through the title's 保存
 * and a confirm dialog that yes accepts. The test then waits for the screen to finish or for a
 * toast.
 */
package com.zalsatra.members;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Switch;

import com.alibaba.fastjson.JSONObject;
import com.zalsatra.members.activity.ActivityHBC;
import com.zalsatra.members.activity.ActivityMJHD;
import com.zalsatra.members.activity.ActivityMJHDBJ;
import com.zalsatra.members.activity.ActivityMZHD;
import com.zalsatra.members.activity.ActivityResult;
import com.zalsatra.members.activity.ActivitySDYH;
import com.zalsatra.members.activity.ActivityYXGL;
import com.zalsatra.members.activity.ActivityZR;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The shop's promotions: red packets and their budget, full reductions, the first-order discount. */
public class MerchantPromotionTest extends MerchantTest {

    /** The promotions list. Nothing in the code opens ActivityYXGL: started by an Intent. */
    ActivityYXGL promotions() {
        // The merchant home is loaded first so that the promotions screen runs as the merchant.
        home(MERCHANT);
        return start(ActivityYXGL.class, new Intent());
    }

    @Test
    public void theRedPacketIsSetAndToppedUpFromTheBalance() {
        ActivityYXGL promotions = promotions();
        // The red packet opens with a ￥100 budget and 0.1 per user; 0.2 is then saved as
        // user_cash.
        ActivityHBC redPacket = openRow(promotions, "进店领红包");
        settle();
        assertEquals("￥100", text(redPacket, R.id.tv_hbye));
        assertEquals("0.1", text(redPacket, R.id.tv_number));
        ((EditText) redPacket.findViewById(R.id.tv_number)).setText("0.2");
        tap(titleRight(redPacket, "保存"));
        yes();
        idleUntil(redPacket::isFinishing);
        JSONObject activity = server.state().row("mer_activities", "merchant_activity_id", "1");
        assertEquals("0.2", activity.getString("user_cash"));

        ActivityHBC again = openRow(promotions, "进店领红包");
        idleUntil(() -> "0.2".equals(text(again, R.id.tv_number)));
        // A top-up draws on the 64 balance: 100 is refused, while 10 raises activity_cash from
        // 10000 to 11000 and lowers the home balance to 54.00.
        ActivityZR topUp = open(again, R.id.tv_zr);
        assertEquals("账户余额64", text(topUp, R.id.tv_zhye));
        ((EditText) topUp.findViewById(R.id.et_money)).setText("100");
        click(topUp, R.id.tv_sub);
        idleUntil(() -> "账户余额不足".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) topUp.findViewById(R.id.et_money)).setText("10");
        ActivityResult done = open(topUp, R.id.tv_sub);
        assertTrue(shows(done, "转入成功"));
        assertEquals(11000, activity.getIntValue("activity_cash"));
        assertEquals("54.00", text(home(MERCHANT), R.id.tv_ye));
    }

    @Test
    public void fullReductionsAreAddedEditedAndDeleted() {
        ActivityYXGL promotions = promotions();
        ActivityMJHD tiers = openRow(promotions, "满减活动");
        // Tier 1 shows its 50.00 threshold.
        assertTrue(String.join(" ", texts(rowWith(tiers, "活动1"))).contains("50.00"));
        ActivityMJHDBJ add = open(tiers, R.id.tv_add);
        ((EditText) add.findViewById(R.id.tv_number)).setText("80");
        ((EditText) add.findViewById(R.id.tv_number2)).setText("80");
        // tv_number is the threshold and tv_number2 the reduction; a reduction equal to the
        // threshold, 80 against 80, is already refused.
        tap(titleRight(add, "保存"));
        yes();
        idleUntil(() -> "减不能大于满".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) add.findViewById(R.id.tv_number2)).setText("10");
        tap(titleRight(add, "保存"));
        yes();
        idleUntil(add::isFinishing);
        // The new tier is found by its 8000-cent threshold, and its 10 yuan reduction is stored as
        // 1000.
        JSONObject added = server.state().row("manjian", "man_cash", "8000");
        assertEquals(1000, added.getIntValue("deduct_cash"));

        ActivityMJHDBJ edit = open(rowWith(tiers, "活动1"), R.id.ll_bj, tiers);
        assertEquals("50", text(edit, R.id.tv_number));
        assertEquals("5", text(edit, R.id.tv_number2));
        // The plus button steps tier 1's reduction from 5 to 6, saved as 600.
        click(edit, R.id.tv_jia2);
        tap(titleRight(edit, "保存"));
        yes();
        idleUntil(edit::isFinishing);
        assertEquals(600, server.state().row("manjian", "activity_id", "1").getIntValue("deduct_cash"));

        // Deleting tier 1 removes its row, so in the reopened list the first tier is the 80.00 one
        // added above.
        tap(rowWith(tiers, "活动1").findViewById(R.id.delete));
        idleUntil(() -> server.state().row("manjian", "activity_id", "1") == null);
        ActivityMJHD again = openRow(promotions, "满减活动");
        assertTrue(String.join(" ", texts(rowWith(again, "活动1"))).contains("80.00"));
    }

    @Test
    public void theFirstOrderDiscountIsSetAndSwitched() {
        ActivityYXGL promotions = promotions();
        ActivitySDYH first = openRow(promotions, "首单优惠");
        // The first-order discount loads at 5; plus makes it 6, saved as 600 in first_cash.
        idleUntil(() -> "5".equals(text(first, R.id.tv_number)));
        click(first, R.id.tv_jia);
        tap(titleRight(first, "保存"));
        yes();
        idleUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject activity = server.state().row("mer_activities", "merchant_activity_id", "4");
        assertEquals(600, activity.getIntValue("first_cash"));
        Switch on = first.findViewById(R.id.switch1);
        // After switching on and then off, the row's first_status reads 1.
        on.setChecked(true);
        idleUntil(() -> "首单优惠已开启".equals(ShadowToast.getTextOfLatestToast()));
        on.setChecked(false);
        idleUntil(() -> "首单优惠已关闭".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", activity.getString("first_status"));
        ActivitySDYH again = openRow(promotions, "首单优惠");
        idleUntil(() -> "6".equals(text(again, R.id.tv_number)));
        ((EditText) again.findViewById(R.id.tv_number)).setText("12345678901");
        // An eleven-digit entry is not accepted, and the field keeps 6.
        assertEquals("6", text(again, R.id.tv_number));

        // The gift promotion is opened with activity_id 3 in its Intent and started from that
        // Intent; deleting its one gift empties the mansong table.
        tap(rowWith(promotions, "满赠活动"));
        Intent gifts = shadowOf(promotions).getNextStartedActivity();
        assertEquals(ActivityMZHD.class.getName(), gifts.getComponent().getClassName());
        assertEquals("3", gifts.getStringExtra("activity_id"));
        ActivityMZHD giftList = start(ActivityMZHD.class, gifts);
        idleUntil(() -> shows(giftList, "手工水饺"));
        assertTrue(shows(giftList, "80.00"));
        tap(giftList.findViewById(R.id.tv_delete));
        idleUntil(() -> server.state().table("mansong").isEmpty());
    }

    @Test
    public void aRedPacketBelowTheMinimumIsRaisedToTheMinimum() {
        // 0.01 is below the per-user minimum, so the field is raised to 0.05 without saving or
        // closing the screen.
        ActivityHBC redPacket = openRow(promotions(), "进店领红包");
        settle();
        ((EditText) redPacket.findViewById(R.id.tv_number)).setText("0.01");
        settle();
        assertEquals("0.05", text(redPacket, R.id.tv_number));
        assertTrue(!redPacket.isFinishing());
    }
}
