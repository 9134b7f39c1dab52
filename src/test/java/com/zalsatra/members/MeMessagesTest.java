/*
 * Covers the messages tab on the main screen and the separate message centre. messagesTab builds a
 * fresh main screen and switches to the tab with rb_sj. The tests wait for the list to fill from
 * the server, open an order from an order message, then clear every message. They check both the
 * server's messages table and a newly built screen for the empty state.
 */
package com.zalsatra.members;

import static com.zalsatra.members.MePageTest.lists;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.zalsatra.members.activity.ActivityDDXQ;
import com.zalsatra.members.activity.ActivityXX;
import com.zalsatra.members.activity.ActivityXXLB;
import com.zalsatra.members.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The messages tab and the message centre; an order message opens its order. */
public class MeMessagesTest extends ShopTest {

    /**
     * A new activity is built on each call, so a second call shows what the server holds now, not
     * the state left in an earlier screen.
     */
    static MainActivity messagesTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_sj).performClick();
        return main;
    }

    @Test
    public void messagesTabOpensTheOrderAndClears() {
        logIn();
        MainActivity main = messagesTab();
        // The list view is absent until the tab's content is attached, so the test checks for null
        // before it casts and counts children.
        until(() -> main.findViewById(R.id.recyclerView) != null
                && ((RecyclerView) main.findViewById(R.id.recyclerView)).getChildCount() > 0);
        RecyclerView list = main.findViewById(R.id.recyclerView);
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(lists(list, "订单编号：202405281410220002") && lists(list, "浓香型白酒 38度 500ml"));
        tap(MePageTest.row(list, "您的订单已发货"));
        ActivityDDXQ order = next(main);
        // The shipped-order message passes order_index 2 to the order screen.
        assertEquals("2", order.getIntent().getStringExtra("order_index"));

        // text_bj clears the user's messages. The tab then shows its empty text, and the server
        // table is empty.
        tap(main.findViewById(R.id.text_bj));
        until(() -> shows(main, "暂无数据"));
        assertTrue(server.state().rows("messages", "user_id", "1").isEmpty());
        MainActivity again = messagesTab();
        until(() -> shows(again, "暂无数据"));
        assertTrue(!shows(again, "您的订单已发货"));
    }

    /** Nothing in the app opens ActivityXX (the tab above is the app's way in): the host starts it by an Intent. */
    @Test
    public void messageCentreListsOrderMessages() {
        logIn();
        ActivityXX centre = Robolectric.buildActivity(ActivityXX.class).setup().get();
        until(() -> shows(centre, "订单消息"));
        assertTrue(shows(centre, "您的订单已支付成功，等待商家发货"));
        RecyclerView kinds = centre.findViewById(R.id.rv_list);
        // The first row of the centre is the order-messages group. Tapping it opens the list of
        // those messages.
        tap(kinds.getChildAt(0));
        ActivityXXLB orders = next(centre);
        RecyclerView list = orders.findViewById(R.id.rv_list);
        until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        assertTrue(lists(list, "订单编号202405200930150001") && lists(list, "中原浓香白酒 50度 500ml"));
        tap(MePageTest.row(list, "您的订单已完成，欢迎评价"));
        // ActivityXXLB starts the order screen for a result. The intent is therefore read with
        // getNextStartedActivityForResult, not getNextStartedActivity.
        assertEquals("1", shadowOf(orders).getNextStartedActivityForResult().intent.getStringExtra("order_index"));

        // In the centre, the 清空 text empties the server table and the list alike.
        tap(text(centre.getWindow().getDecorView(), "清空"));
        until(() -> server.state().rows("messages", "user_id", "1").isEmpty() && shows(centre, "暂无数据"));
        assertTrue(!shows(centre, "您的订单已支付成功"));
    }
}
