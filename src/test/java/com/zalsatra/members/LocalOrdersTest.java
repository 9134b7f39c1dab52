package com.zalsatra.members;

import static com.zalsatra.members.LocalShopTest.click;
import static com.zalsatra.members.LocalShopTest.nextOnceStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.zalsatra.members.activity.ActivityXXDP;
import com.zalsatra.members.activity.ActivityXXDPDDLB;
import com.zalsatra.members.activity.ActivityXXDPPJSD;
import com.zalsatra.members.activity.ActivityXXDPTJDD;
import com.zalsatra.members.activity.ActivityXXDP_DDXQ;
import com.zalsatra.members.activity.ActivityXXSJSPZFCG;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;

/** My local-shop orders, their details, receiving, cancelling, deleting and reviewing them. */
public class LocalOrdersTest extends ShopTest {

    /** The order list, reached from the screen a check-out ends on, once its delivered orders show. */
    static ActivityXXDPDDLB myOrders() {
        ActivityXXDPTJDD checkout = LocalCheckoutTest.checkOut();
        click(checkout.findViewById(R.id.ll_tjdd));
        ActivityXXSJSPZFCG done = nextOnceStarted(checkout);
        click(done.findViewById(R.id.tv_ckdd));
        ActivityXXDPDDLB orders = next(done);
        idleUntil(() -> {
            RecyclerView list = orders.findViewById(R.id.recyclerview);
            return list != null && list.getAdapter() != null && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 5;
        });
        return orders;
    }

    /** Pulls the list down, as a user does to reload it. */
    static void pull(Activity screen) throws Exception {
        SwipeRefreshLayout swipe = screen.findViewById(R.id.swipeLayout);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
    }

    JSONObject order(String index) {
        return server.state().row("mer_orders", "order_index", index);
    }

    /** The detail of the list's row showing the text, once loaded. */
    static ActivityXXDP_DDXQ detail(ActivityXXDPDDLB orders, String text) {
        // A second after the last tap, or the app takes this one for a double tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(LocalShopTest.row(orders.findViewById(R.id.recyclerview), text));
        ActivityXXDP_DDXQ detail = next(orders);
        idleUntil(() -> shows(detail, "老街小馆"));
        return detail;
    }

    /** Taps the button, then "确认" in the dialog it opens. */
    static void confirm(Activity screen, int button) {
        click(screen.findViewById(button));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_queren));
    }

    /** The review screen of the list's row showing the text, from its "去评价". */
    static ActivityXXDPPJSD review(ActivityXXDPDDLB orders, String text) {
        click(LocalShopTest.row(orders.findViewById(R.id.recyclerview), text).findViewById(R.id.tv_text));
        return next(orders);
    }

    /** A photo picked (and compressed) in the gallery the "add" tile opens, once the screen has uploaded it. */
    static void pickPhoto(ActivityXXDPPJSD review) throws Exception {
        // The gallery takes no second opening within 800 ms of wall-clock time; a user waits longer.
        clearClickGuards();
        File file = new File(review.getCacheDir(), "dumplings.jpg");
        Files.write(file.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        RecyclerView photos = review.findViewById(R.id.recycler);
        click(photos.getChildAt(photos.getChildCount() - 1).findViewById(R.id.fiv));
        picked(review, file, "image/jpeg");
        idleUntil(() -> shows(review, "上传成功"));
    }

    /** The title bar's right-hand "提交". */
    static void submit(ActivityXXDPPJSD review) {
        click(((ViewGroup) review.findViewById(R.id.rx_title)).getChildAt(2));
    }

    @Test
    public void receivesAndReviewsAnOrder() throws Exception {
        logIn();
        ActivityXXDPDDLB orders = myOrders();
        RecyclerView list = orders.findViewById(R.id.recyclerview);
        assertTrue(texts(LocalShopTest.row(list, "待支付")).contains("订单总价：￥81.00"));
        LocalShopTest.row(list, "待接单");

        ActivityXXDP_DDXQ detail = detail(orders, "配送中");
        assertTrue(shows(detail, "M202406011130000003") && shows(detail, "手工水饺") && shows(detail, "￥23.00")
                && !shows(detail, "1970"));
        confirm(detail, R.id.tv_tt1);
        idleUntil(detail::isFinishing);
        assertEquals("已确认收货", ShadowToast.getTextOfLatestToast());
        assertEquals("5", order("3").getString("order_status"));

        ActivityXXDPPJSD review = review(orders, "M202405281830000002");
        ((EditText) review.findViewById(R.id.et_input)).setText("水饺皮薄馅大");
        pickPhoto(review);
        submit(review);
        idleUntil(review::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        assertTrue(order("2").getBooleanValue("is_comment"));
        JSONObject comment = server.state().row("mer_comments", "order_index", "2");
        assertTrue(comment.getJSONArray("comment_images").getString(0).startsWith("uploads/"));

        // The shop shows the review.
        ActivityXXDP shop = LocalShopTest.openShop("1");
        ((ViewPager) shop.findViewById(R.id.viewPager)).setCurrentItem(1);
        idleUntil(() -> shows(shop, "水饺皮薄馅大"));
    }

    @Test
    public void cancelsRefundsAndDeletesOrders() throws Exception {
        logIn();
        ActivityXXDPDDLB orders = myOrders();
        String placed = LocalCheckoutTest.placedOrder(this).getString("order_index");

        // Paid, not yet taken by the shop: refunded to the balance.
        ActivityXXDP_DDXQ paid = detail(orders, "待接单");
        confirm(paid, R.id.tv_tt1);
        idleUntil(paid::isFinishing);
        assertEquals("订单已取消，款项已退回余额", ShadowToast.getTextOfLatestToast());
        assertEquals("6", order("4").getString("order_status"));
        assertEquals(58100, server.state().user(TOKEN).getIntValue("cash"));
        assertEquals(50, server.state().row("dishes", "dishes_id", "1").getIntValue("dishes_count"));

        // Unpaid: cancelled, then deleted from the reloaded list.
        ActivityXXDP_DDXQ unpaid = detail(orders, "待支付");
        confirm(unpaid, R.id.tv_tt2);
        idleUntil(unpaid::isFinishing);
        assertEquals("0", order(placed).getString("order_status"));
        pull(orders);
        RecyclerView list = orders.findViewById(R.id.recyclerview);
        LocalShopTest.row(list, "退款");
        click(LocalShopTest.row(list, "已取消").findViewById(R.id.tv_text));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_queren));
        idleUntil(() -> order(placed).getBooleanValue("user_del"));
        // The app drops the row itself once the answer is back, before the reload.
        settle();
        pull(orders);
        assertEquals(4, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
    }

    @Test
    public void aReviewNeedsTextAPhotoAndIsGivenOnce() throws Exception {
        logIn();
        ActivityXXDPDDLB orders = myOrders();
        ActivityXXDPPJSD review = review(orders, "M202405281830000002");
        submit(review);
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) review.findViewById(R.id.et_input)).setText("好吃");
        submit(review);
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());
        assertTrue(server.state().rows("mer_comments", "order_index", "2").isEmpty());

        // Sent with both; sent again from the list not yet reloaded, it is refused.
        pickPhoto(review);
        submit(review);
        idleUntil(review::isFinishing);
        ActivityXXDPPJSD again = review(orders, "M202405281830000002");
        ((EditText) again.findViewById(R.id.et_input)).setText("还会再来");
        pickPhoto(again);
        submit(again);
        idleUntil(() -> "该订单已评价".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.state().rows("mer_comments", "order_index", "2").size());
    }
}
