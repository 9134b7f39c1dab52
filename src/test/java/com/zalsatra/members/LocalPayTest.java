/*
 * Pays a local shop at its till through the pay screen that `LocalShopTest.scanMerchant` reaches
 * by scanning the merchant's code. `payScreen` waits until both pay ways are listed. One test pays
 * shop 1 by WeChat Pay and checks the open payment row. The other checks that an empty or zero
 * amount stops on the screen, and that closed shop 2 refuses any amount, so no type "7" payment is
 * ever stored.
 */
package com.zalsatra.members;

import static com.zalsatra.members.LocalShopTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.zalsatra.members.activity.ActivityMD;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Paying a local shop at its till, from the home page's scan of its code. */
public class LocalPayTest extends ShopTest {

    static ActivityMD payScreen(String merchantId) {
        ActivityMD md = LocalShopTest.scanMerchant(merchantId);
        // The list holds two pay ways, Alipay and WeChat Pay; rows can't be picked before both are
        // laid out.
        idleUntil(() -> ((RecyclerView) md.findViewById(R.id.recycler)).getChildCount() == 2);
        return md;
    }

    @Test
    public void paysTheShopWithTheChosenWay() {
        logIn();
        ActivityMD md = payScreen("1");
        assertTrue(shows(md, "老街小馆") && shows(md, "支付宝") && shows(md, "微信支付"));
        click(LocalShopTest.row(md.findViewById(R.id.recycler), "微信支付"));
        ((EditText) md.findViewById(R.id.et_je)).setText("35");
        click(md.findViewById(R.id.tv_sub));
        // A type "7" row marks a till payment; the test waits for the server to store it, then
        // lets the screen settle.
        idleUntil(() -> !server.state().rows("payments", "type", "7").isEmpty());
        settle();

        // WeChat Pay is billing: the payment stays open, nothing is taken from the user.
        JSONObject payment = server.state().rows("payments", "type", "7").get(0);
        assertEquals("1", payment.getString("merchant_id"));
        assertEquals("2", payment.getString("pay_type"));
        // The typed 35 is stored in hundredths as 3500.
        assertEquals(3500, payment.getIntValue("amount"));
        assertEquals("0", payment.getString("pay_status"));
        // User 1's cash is still the 50000 it starts with in these tests (58100 once an ￥81.00
        // order is refunded).
        assertEquals(50000, server.state().user(TOKEN).getIntValue("cash"));
        assertTrue(shows(md, "老街小馆"));
    }

    @Test
    public void anAmountIsNeededAndAClosedShopTakesNone() {
        logIn();
        ActivityMD md = payScreen("1");
        click(md.findViewById(R.id.tv_sub));
        // An empty amount is refused on the screen, before any request.
        assertEquals("请输入支付金额", ShadowToast.getTextOfLatestToast());
        ((EditText) md.findViewById(R.id.et_je)).setText("0");
        click(md.findViewById(R.id.tv_sub));
        // "0" is refused as well, also with a toast.
        assertEquals("支付金额不能为零", ShadowToast.getTextOfLatestToast());

        ActivityMD closed = payScreen("2");
        ((EditText) closed.findViewById(R.id.et_je)).getText().append("1.2"); // typed: the field takes digits only
        click(closed.findViewById(R.id.tv_sub));
        // The closed-shop refusal arrives from the server, so the test waits for the toast.
        idleUntil(() -> "店铺已打烊".equals(ShadowToast.getTextOfLatestToast()));
        List<JSONObject> payments = server.state().rows("payments", "type", "7");
        assertTrue(payments.isEmpty());
    }
}
