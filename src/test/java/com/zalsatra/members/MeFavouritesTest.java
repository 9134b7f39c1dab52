/*
 * Lists and cancels the user's favourite goods and followed shops, reached from the Me tab or, for
 * `ActivitySCLB`, started directly. `favourites` counts user 1's `collects` rows of one
 * `collect_type`: "0" for goods and "1" for shops, as the tests use them. Each test acts on the
 * screens, then waits until both the server rows and the visible list reflect the change. One test
 * deletes by the edit mode's checkbox, by a row's own delete button, and a followed shop. One
 * shows that deleting with nothing chosen leaves both goods, and one deletes from `ActivitySCLB`
 * and reloads it.
 */
package com.zalsatra.members;

import static com.zalsatra.members.MePageTest.me;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.zalsatra.members.activity.ActivityDPZY;
import com.zalsatra.members.activity.ActivityMyCollectionShop;
import com.zalsatra.members.activity.ActivityMyCollectionStore;
import com.zalsatra.members.activity.ActivitySCLB;
import com.zalsatra.members.activity.ActivitySPXQ;
import com.zalsatra.members.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Favourite goods and shops, listed and cancelled. */
public class MeFavouritesTest extends ShopTest {

    int favourites(String type) {
        // Filters the user's rows by type and counts them; with none of that type it returns 0.
        return (int) server.state().rows("collects", "user_id", "1").stream()
                .filter(c -> type.equals(c.getString("collect_type"))).count();
    }

    @Test
    public void cancelsFavouriteGoodsAndShops() {
        logIn();
        MainActivity main = MePageTest.meTab("张三");
        tap(me(main).findViewById(R.id.ll_scsp));
        ActivityMyCollectionShop goods = next(main);
        RecyclerView list = goods.findViewById(R.id.recyclerview);
        // The seed holds two favourite goods, so the list must show both before any row is
        // searched.
        until(() -> list.getChildCount() == 2);
        assertTrue(shows(goods, "绵柔型白酒 42度 480ml") && shows(goods, "￥359.00") && shows(goods, "酱香型白酒 53度 500ml"));
        tap(MePageTest.row(list, "绵柔型白酒").findViewById(R.id.rl));
        Intent opened = shadowOf(goods).getNextStartedActivity();
        assertEquals(ActivitySPXQ.class.getName(), opened.getComponent().getClassName());
        // Tapping a row opens that good's page with its `goods_index`, "121" for the 42-degree
        // spirit.
        assertEquals("121", opened.getStringExtra("goods_index"));

        // Edit, choose one, delete; then the other by its row's own delete button.
        tap(text(goods.getWindow().getDecorView(), "编辑"));
        // "编辑" shows the checkbox bar that `tv_delete` belongs to.
        assertEquals(View.VISIBLE, goods.findViewById(R.id.ll_check).getVisibility());
        ((CheckBox) MePageTest.row(list, "酱香型白酒").findViewById(R.id.single_checkBox)).setChecked(true);
        tap(goods.findViewById(R.id.tv_delete));
        // Only the checked good is removed: one goods row is left, both on the server and in the
        // list.
        until(() -> favourites("0") == 1 && list.getChildCount() == 1);
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        // After the delete, the app leaves edit mode and hides the bar again.
        assertEquals(View.GONE, goods.findViewById(R.id.ll_check).getVisibility());
        tap(MePageTest.row(list, "绵柔型白酒").findViewById(R.id.delete));
        // With the last good cancelled, the list shows its empty text.
        until(() -> favourites("0") == 0 && shows(goods, "暂无数据"));

        // The followed shop: it opens its page, then is cancelled.
        tap(me(main).findViewById(R.id.ll_gzdp));
        ActivityMyCollectionStore shops = next(main);
        RecyclerView shopList = shops.findViewById(R.id.recyclerview);
        until(() -> shopList.getChildCount() == 1);
        tap(MePageTest.row(shopList, "蜀韵酒坊").findViewById(R.id.rl));
        Intent shop = shadowOf(shops).getNextStartedActivity();
        assertEquals(ActivityDPZY.class.getName(), shop.getComponent().getClassName());
        // The followed shop opens its page with `supplier_id` "2".
        assertEquals("2", shop.getStringExtra("supplier_id"));
        tap(MePageTest.row(shopList, "蜀韵酒坊").findViewById(R.id.delete));
        until(() -> favourites("1") == 0 && shows(shops, "暂无数据"));

        // Opened anew, the Me tab counts none.
        MainActivity again = MePageTest.meTab("张三");
        // A new Me tab reloads the counts from the server; this waits for the goods count to read
        // "0".
        until(() -> "0".equals(MePageTest.text(me(again), R.id.tv_scsp)));
        assertEquals("0", MePageTest.text(me(again), R.id.tv_gzdp));
    }

    @Test
    public void deletingWithNothingChosenGetsTheServersMessage() {
        logIn();
        MainActivity main = MePageTest.meTab("张三");
        tap(me(main).findViewById(R.id.ll_scsp));
        ActivityMyCollectionShop goods = next(main);
        until(() -> ((RecyclerView) goods.findViewById(R.id.recyclerview)).getChildCount() == 2);
        tap(text(goods.getWindow().getDecorView(), "编辑"));
        tap(goods.findViewById(R.id.tv_delete));
        // Nothing was checked, yet the request is sent; the refusal comes back as the server's
        // toast, so the test waits for it.
        until(() -> "请选择要取消的收藏".equals(ShadowToast.getTextOfLatestToast()));
        // Both seeded goods stay favourites.
        assertEquals(2, favourites("0"));
    }

    /** ActivitySCLB: nothing in the app opens it, so the host starts it by an Intent. */
    @Test
    public void favouriteGoodsPageDeletesBySwipeMenu() {
        logIn();
        ActivitySCLB page = Robolectric.buildActivity(ActivitySCLB.class).setup().get();
        RecyclerView list = page.findViewById(R.id.recyclerview);
        until(() -> list.getChildCount() == 2);
        assertTrue(shows(page, "收藏商品") && shows(page, "￥399.00"));
        tap(MePageTest.row(list, "酱香型白酒").findViewById(R.id.delete));
        // The swipe menu's delete removes one row on the server and from the list.
        until(() -> favourites("0") == 1 && list.getChildCount() == 1);

        ActivitySCLB again = Robolectric.buildActivity(ActivitySCLB.class).setup().get();
        RecyclerView list2 = again.findViewById(R.id.recyclerview);
        // A fresh instance loads from the server, so one row left proves the delete was stored.
        until(() -> list2.getChildCount() == 1);
        assertTrue(shows(again, "绵柔型白酒 42度 480ml"));
    }
}
