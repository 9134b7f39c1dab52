/*
 * Buys one piece of goods 106 through buyNow and types a remark. It submits the order and checks
 * the payment intent, the server order and the goods stock, then opens the payment screen.
 */
package com.zalsatra.members;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.zalsatra.members.activity.ActivityQRDD2;

import org.junit.Test;

/** Buy now from the goods page: the order's goods, amounts and freight, then an order in the server and on to payment. */
public class BuyNowTest extends BuyTest {

    @Test
    public void buyNowMakesAnOrderOfTheChosenSpec() {
        ActivityQRDD2 confirm = buyNow("106", "浓香型白酒 52度 500ml");
        assertTrue(shows(confirm, "蜀韵酒坊") && shows(confirm, "￥299.00") && shows(confirm, "X1") && shows(confirm, "+￥10.00"));
        // ￥309.00 is the ￥299.00 price of one piece plus the ￥10.00 freight.
        assertEquals("￥309.00", ((android.widget.TextView) confirm.findViewById(R.id.tv_price)).getText().toString());
        ((EditText) confirm.findViewById(R.id.et_input)).setText("周末送货");
        tap(confirm.findViewById(R.id.tv_sub));
        idleUntil(() -> shadowOf(confirm).peekNextStartedActivity() != null);

        Intent pay = shadowOf(confirm).peekNextStartedActivity();
        JSONObject order = row("orders", "order_index", pay.getStringExtra("order_index"));
        assertEquals("1", order.getString("order_status"));
        assertEquals("周末送货", order.getString("order_remark"));
        // Server amounts are hundredths: 30900 is the 309.00 passed on to payment.
        assertEquals(30900, order.getIntValue("order_total_price"));
        assertEquals("1061", order.getJSONArray("goods_list").getJSONObject(0).getString("sku_index"));
        assertEquals("309.00", pay.getStringExtra("order_total_price"));
        assertEquals("6", pay.getStringExtra("type"));
        // The first spec's stock stands at 199 once the one-piece order is made.
        assertEquals(199, server.state().row("goods", "goods_index", "106").getJSONArray("goods_sku_price").getJSONObject(0).getIntValue("sku_inventory"));
        assertTrue(shows(next(confirm), "￥309.00"));
    }
}
