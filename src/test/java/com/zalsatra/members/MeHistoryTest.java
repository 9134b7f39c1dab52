/*
 * Tests the browsing-history screen reached from the Me tab. It covers footprints grouped by day,
 * viewing a goods again, and deleting either by checkbox after choosing edit or by a row's own
 * button. history opens the screen and waits for the day groups to show. item finds a goods row
 * inside the nested list that each day row holds. After each action, the server's footprints table
 * is checked, and a fresh Me tab shows the changes remain after a reload.
 */
package com.zalsatra.members;

import static com.zalsatra.members.MePageTest.lists;
import static com.zalsatra.members.MePageTest.me;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.zalsatra.members.activity.ActivitySPXQ;
import com.zalsatra.members.activity.ActivityWDZJ;
import com.zalsatra.members.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.ZoneId;

/** Browsing history by day, deleted by choice or by a row's own button. */
public class MeHistoryTest extends ShopTest {

    /** The history screen opened from the Me tab, once its days show. */
    static ActivityWDZJ history(MainActivity main) {
        // On the Me tab, the ll_yhj entry is the one that starts the history screen.
        tap(me(main).findViewById(R.id.ll_yhj));
        ActivityWDZJ history = next(main);
        RecyclerView days = history.findViewById(R.id.recyclerview);
        until(() -> days.getChildCount() > 0);
        return history;
    }

    /** The history row showing the text (rows sit in one list per day). */
    static android.view.View item(ActivityWDZJ history, String text) {
        RecyclerView days = history.findViewById(R.id.recyclerview);
        // The day row is found first, since its joined text includes its goods. Only then is the
        // goods row looked up in that day's own RecyclerView.
        RecyclerView day = MePageTest.row(days, text).findViewById(R.id.recyclerView);
        return MePageTest.row(day, text);
    }

    @Test
    public void deletesViewedGoods() {
        logIn();
        MainActivity main = MePageTest.meTab("张三");
        ActivityWDZJ history = history(main);
        RecyclerView days = history.findViewById(R.id.recyclerview);
        assertTrue(lists(days, "2024-06-01") && lists(days, "2024-05-31") && lists(days, "中原浓香白酒 50度 500ml"));
        assertTrue(lists(days, "￥199.00"));
        // Viewing a goods again moves its footprint to today.
        tap(item(history, "川西干红葡萄酒").findViewById(R.id.rl));
        ActivitySPXQ goods = next(history);
        assertEquals("108", goods.getIntent().getStringExtra("goods_index"));
        // Opening the detail rewrites the footprint's foot_time on the server. The test waits
        // until that time passes the fixed bound.
        until(() -> server.state().row("footprints", "goods_index", "108").getLongValue("foot_time") > 1717178400L);

        // The rows are chosen only after 编辑 has been tapped.
        tap(text(history.getWindow().getDecorView(), "编辑"));
        ((CheckBox) item(history, "中原浓香白酒").findViewById(R.id.single_checkBox)).setChecked(true);
        tap(history.findViewById(R.id.tv_delete));
        until(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // The user has five seeded footprints. Deleting one checked row leaves four.
        assertEquals(4, server.state().rows("footprints", "user_id", "1").size());
        assertTrue(!lists(days, "中原浓香白酒"));
        // A row's own delete button removes just that footprint; no checkbox or edit mode is
        // needed.
        tap(item(history, "绵柔型白酒").findViewById(R.id.delete));
        until(() -> server.state().row("footprints", "goods_index", "121") == null);

        ActivityWDZJ again = history(MePageTest.meTab("张三"));
        // The date is taken in Asia/Shanghai, to match the day label the screen shows for the
        // goods viewed again. The JVM's default zone could give another day near midnight.
        String today = LocalDate.now(ZoneId.of("Asia/Shanghai")).toString();
        RecyclerView later = again.findViewById(R.id.recyclerview);
        assertTrue(lists(later, today) && lists(later, "川西干红葡萄酒 750ml"));
        assertTrue(!lists(later, "绵柔型白酒") && !lists(later, "中原浓香白酒"));
    }

    @Test
    public void deletingWithNothingChosenGetsTheAppsMessage() {
        logIn();
        ActivityWDZJ history = history(MePageTest.meTab("张三"));
        tap(text(history.getWindow().getDecorView(), "编辑"));
        tap(history.findViewById(R.id.tv_delete));
        assertEquals("请选择您要删除的商品", ShadowToast.getTextOfLatestToast());
        // With nothing chosen, the app only shows its message, and all five footprints stay on the
        // server.
        assertEquals(5, server.state().rows("footprints", "user_id", "1").size());
    }
}
