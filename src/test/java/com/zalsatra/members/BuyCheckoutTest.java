/*
 * Checks out two cart lines from different shops and follows the order confirmation through to the
 * payment screen. The confirmation is kept with its controller so its address can be changed, and
 * a remark is typed for the second shop. Then the submit's started intent and the new server
 * orders are compared. Server amounts are hundredths of the shown yuan: 74800 plus 55800 is the
 * ￥1306.00 on screen.
 */
package com.zalsatra.members;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.zalsatra.members.activity.ActivityQRDD;
import com.zalsatra.members.activity.ActivityQRZF;
import com.zalsatra.members.activity.MainActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** Check-out of chosen cart lines: address, one order per shop, the lines gone, on to payment. */
public class BuyCheckoutTest extends BuyTest {

    @Test
    public void chosenCartLinesBecomeOneOrderPerShopAtTheChosenAddress() {
        MainActivity main = mainOn(R.id.rb_gwc, "酱香型白酒 53度 500ml");
        View cart = main.getWindow().getDecorView();
        tap(row(cart, "酱香型白酒 53度 500ml").findViewById(R.id.single_checkBox));
        tap(row(cart, "浓香型白酒 52度 500ml").findViewById(R.id.single_checkBox));
        tap(main.findViewById(R.id.go_pay));
        // The controller, not just the activity, is kept because changeAddress below takes it.
        ActivityController<ActivityQRDD> controller = open(main);
        ActivityQRDD confirm = controller.get();
        idleUntil(() -> shows(confirm, "河南省郑州市金水区花园路66号") && shows(confirm, "￥1306.00"));
        assertTrue(shows(confirm, "黔香酒业旗舰店") && shows(confirm, "蜀韵酒坊") && shows(confirm, "-￥50.00")
                && shows(confirm, "-￥20.00") && shows(confirm, "+￥10.00"));

        assertTrue(shows(confirm.findViewById(R.id.fl_ghdz), "河南省郑州市金水区花园路66号"));
        changeAddress(controller, "人民南路", "四川省成都市武侯区人民南路四段9号");
        ((EditText) row(confirm.getWindow().getDecorView(), "蜀韵酒坊").findViewById(R.id.et_input)).setText("请尽快发货");
        // The remark is typed into the second shop's row, and only the second order carries it.
        tap(confirm.findViewById(R.id.tv_sub));
        idleUntil(() -> shadowOf(confirm).peekNextStartedActivity() != null);

        Intent pay = shadowOf(confirm).peekNextStartedActivity();
        assertEquals("6", pay.getStringExtra("type"));
        assertEquals("1306.00", pay.getStringExtra("order_total_price"));
        assertEquals("0", pay.getStringExtra("order_type"));
        assertEquals("1", pay.getStringExtra("me"));
        List<JSONObject> orders = server.state().rows("orders", "order_status", "1");
        // The two newest unpaid orders are this checkout's, in the shops' order on screen: the
        // first shop's first, then the other.
        JSONObject own = orders.get(orders.size() - 2);
        JSONObject other = orders.get(orders.size() - 1);
        // The payment intent joins both order indexes with a comma, first shop first.
        assertEquals(own.getString("order_index") + "," + other.getString("order_index"), pay.getStringExtra("order_index"));
        assertEquals(74800, own.getIntValue("order_total_price"));
        assertEquals("1", own.getString("order_type"));
        assertEquals(55800, other.getIntValue("order_total_price"));
        assertEquals("请尽快发货", other.getString("order_remark"));
        assertEquals("四川省成都市武侯区人民南路四段9号", other.getString("order_address"));
        // Both checked lines leave the cart on submit.
        assertNull(row("carts", "cart_index", "1"));
        assertNull(row("carts", "cart_index", "2"));

        ActivityQRZF payment = next(confirm);
        idleUntil(() -> shows(payment, "支付宝"));
        // The points option is shown, but its label says the order holds goods from other shops.
        assertTrue(shows(payment, "￥1306.00") && shows(payment, "积分支付（订单包含其他店铺商品）"));
        // The reopened cart tab waits for another seeded line, since the bought one must be gone.
        MainActivity again = mainOn(R.id.rb_gwc, "青瓷酒具套装");
        assertFalse(shows(again, "酱香型白酒 53度 500ml"));
    }
}
