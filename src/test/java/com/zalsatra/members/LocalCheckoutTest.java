/*
 * Drives a local shop's check-out screens against the test server and checks the orders, carts,
 * stock and payments it records. `checkOut` opens shop 1 through `LocalShopTest`, taps the settle
 * bar and waits for the delivered total. `placedOrder` then waits for user 1's new order row. The
 * tests cover a delivered order, a pick-up that needs a phone, the shop-cart confirm screen with
 * another address and a payment way, and a pick-up by a user with no address. Each test logs in
 * first and places exactly one order, because `placedOrder` counts on that.
 */
package com.zalsatra.members;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.zalsatra.members.activity.ActivityQRQD;
import com.zalsatra.members.activity.ActivityQRZF;
import com.zalsatra.members.activity.ActivityXXDP;
import com.zalsatra.members.activity.ActivityXXDPTJDD;
import com.zalsatra.members.activity.ActivityXXSJSPZFCG;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Checking out a local shop's cart, delivered or picked up, and the shop-cart order screen. */
public class LocalCheckoutTest extends ShopTest {

    /** The shop's check-out screen, opened from its menu's "settle" bar, once its fee shows. */
    static ActivityXXDPTJDD checkOut() {
        ActivityXXDP shop = LocalShopTest.openShop("1");
        LocalShopTest.click(shop.findViewById(R.id.ll_js));
        ActivityXXDPTJDD checkout = next(shop);
        // ￥81.0 is the delivered total; the same cart picked up shows ￥76.0 below, so once this
        // text shows, the 5.0 difference has been added.
        idleUntil(() -> shows(checkout, "￥81.0"));
        return checkout;
    }

    /** The order the user placed here, once placed (the seed holds five of user 1's). */
    static JSONObject placedOrder(ShopTest test) {
        // Waits for exactly six rows, the five seeded plus one. A test that placed two orders
        // would never see this count.
        idleUntil(() -> test.server.state().rows("mer_orders", "user_id", "1").size() == 6);
        // Index 5 is the row after the five seeded ones, taken to be the order just placed.
        return test.server.state().rows("mer_orders", "user_id", "1").get(5);
    }

    @Test
    public void deliversTheShopCartAsAnOrder() {
        logIn();
        ActivityXXDPTJDD checkout = checkOut();
        // The name and address come from user 1's seeded address, shown because check-out defaults
        // to delivery.
        assertTrue(shows(checkout, "张三") && shows(checkout, "河南省郑州市金水区花园路66号"));
        assertTrue(shows(checkout, "红烧肉") && shows(checkout, "X2") && shows(checkout, "UU跑腿"));
        ((EditText) checkout.findViewById(R.id.et_input)).setText("不要香菜");
        LocalShopTest.click(checkout.findViewById(R.id.ll_tjdd));
        JSONObject order = placedOrder(this);
        // The success screen is started only after the server answers, so this waits for the start
        // before taking it.
        ActivityXXSJSPZFCG done = LocalShopTest.nextOnceStarted(checkout);
        assertTrue(shows(done, "￥81.00") && shows(done, "由UU跑腿配送"));
        assertEquals("1", order.getString("order_status"));
        // Amounts are stored in hundredths: 8100 is the ￥81.00 the success screen shows.
        assertEquals(8100, order.getIntValue("order_total_price"));
        assertEquals("不要香菜", order.getString("order_remark"));
        assertTrue(server.state().rows("mer_carts", "user_id", "1").isEmpty());
        // The seeded stock of 50 less the two 红烧肉 (X2) in the cart gives 48.
        assertEquals(48, server.state().row("dishes", "dishes_id", "1").getIntValue("dishes_count"));

        // The shop's cart is empty now.
        ActivityXXDP shop = LocalShopTest.openShop("1");
        // The cart rows were deleted on the server, so the reopened shop totals ￥0.0.
        assertTrue(shows(shop, "￥0.0"));
    }

    @Test
    public void pickingUpNeedsAPhoneAndTakesNoFee() {
        logIn();
        ActivityXXDPTJDD checkout = checkOut();
        // Switching to pick-up drops the 5.0 from 81.0 to 76.0 and hides the delivery address.
        LocalShopTest.click(checkout.findViewById(R.id.tv_zq));
        assertTrue(shows(checkout, "￥76.0") && shows(checkout, "请凭手机号到店自取") && !shows(checkout, "花园路66号"));
        LocalShopTest.click(checkout.findViewById(R.id.ll_tjdd));
        // With no phone typed, the tap only toasts and no order is placed, so `placedOrder` below
        // still sees the first one.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        ((EditText) checkout.findViewById(R.id.et_phone)).setText("13800138000");
        LocalShopTest.click(checkout.findViewById(R.id.ll_tjdd));
        JSONObject order = placedOrder(this);
        // Pick-up orders are stored with `order_type` "1".
        assertEquals("1", order.getString("order_type"));
        // 7600 matches the ￥76.0 shown, with no fee added.
        assertEquals(7600, order.getIntValue("order_total_price"));
        assertEquals("13800138000", order.getString("order_phone"));
    }

    @Test
    public void ordersTheWholeShopCartAndGoesToPay() {
        logIn();
        // Nothing in the app opens this screen: started by an Intent.
        ActivityController<ActivityQRQD> controller = Robolectric.buildActivity(ActivityQRQD.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityQRQD.class)).setup();
        ActivityQRQD confirm = controller.get();
        // "1种共2件" means one kind of dish, two pieces: the two 红烧肉 in user 1's shop cart.
        idleUntil(() -> shows(confirm, "1种共2件,合计：") && shows(confirm, "张三"));
        assertTrue(shows(confirm, "红烧肉") && shows(confirm, "￥76.0"));
        // Another address, chosen in the address list (更换地址).
        changeAddress(controller, "人民南路", "四川省成都市武侯区人民南路四段9号");
        LocalShopTest.click(confirm.findViewById(R.id.tv_sub));
        JSONObject order = placedOrder(this);
        assertEquals("四川省成都市武侯区人民南路四段9号", order.getString("order_address"));
        assertEquals("1", order.getString("order_status"));
        // The screen listed ￥76.0 for the goods, yet the order holds 8100: the same 5.0 as the
        // delivered total above.
        assertEquals(8100, order.getIntValue("order_total_price"));
        ActivityQRZF pay = LocalShopTest.nextOnceStarted(confirm);
        assertTrue(shows(pay, "￥81.00"));
        assertTrue(server.state().rows("mer_carts", "user_id", "1").isEmpty());

        // Paid by WeChat Pay, which is billing: the payment stays open and the order unpaid.
        RecyclerView ways = pay.findViewById(R.id.recycler);
        // The pay ways load asynchronously, so the row search waits until both are in the adapter.
        idleUntil(() -> ways.getAdapter().getItemCount() == 2);
        LocalShopTest.click(LocalShopTest.row(ways, "微信支付"));
        LocalShopTest.click(pay.findViewById(R.id.tv_sub));
        // A type "6" payment row appears once the app has asked the server to pay for this order.
        idleUntil(() -> !server.state().rows("payments", "type", "6").isEmpty());
        JSONObject payment = server.state().rows("payments", "type", "6").get(0);
        // The payment refers to the order by its `order_index`, with the order's full 8100.
        assertEquals(order.getString("order_index"), payment.getString("order_index"));
        assertEquals(8100, payment.getIntValue("amount"));
        assertEquals("1", order.getString("order_status"));
    }

    @Test
    public void aUserWithNoAddressCanPickUp() {
        logIn();
        // Deletes user 1's addresses from the server state before the shop opens, so check-out
        // loads with none.
        server.state().table("addresses").removeIf(a -> "1".equals(((JSONObject) a).getString("user_id")));
        ActivityXXDP shop = LocalShopTest.openShop("1");
        LocalShopTest.click(shop.findViewById(R.id.ll_js));
        ActivityXXDPTJDD checkout = next(shop);
        LocalShopTest.click(checkout.findViewById(R.id.tv_zq));
        assertEquals("自取", ((TextView) checkout.findViewById(R.id.tv_fs)).getText().toString());
        // The total is read straight from `tv_zj`: ￥76.0, the cart with no fee.
        assertEquals("￥76.0", ((TextView) checkout.findViewById(R.id.tv_zj)).getText().toString());
        ((EditText) checkout.findViewById(R.id.et_phone)).setText("13800138000");
        LocalShopTest.click(checkout.findViewById(R.id.ll_tjdd));
        assertEquals("1", placedOrder(this).getString("order_type"));
    }
}
