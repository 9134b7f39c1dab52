/*
 * Runs one long session on the main screen's cart tab and checks the test server's carts table. It
 * raises a count, checks a line to see the total and discount, and switches to edit mode to delete
 * checked lines. It then adds a spec from a goods page and finds the new line on a reopened main
 * screen and on the separate cart activity. Each step waits for the screen before the server row
 * is read.
 */
package com.zalsatra.members;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zalsatra.members.activity.ActivityGWC;
import com.zalsatra.members.activity.ActivitySPXQ;
import com.zalsatra.members.activity.MainActivity;
import com.zalsatra.members.dialog.ListSXDialogTWO;
import com.zalsatra.members.dialog.SureDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The cart tab: change a count, choose and total, delete, and add goods from their page. */
public class BuyCartTest extends BuyTest {

    @Test
    public void theCartChangesCountsTotalsDeletesAndTakesGoodsFromTheirPage() {
        MainActivity main = mainOn(R.id.rb_gwc, "酱香型白酒 53度 500ml");
        View cart = main.getWindow().getDecorView();
        assertTrue(shows(cart, "黔香酒业旗舰店") && shows(cart, "蜀韵酒坊") && shows(cart, "满1000减120"));

        View line = row(cart, "酱香型白酒 53度 500ml");
        tap(line.findViewById(R.id.increase_goods_Num));
        idleUntil(() -> "3".equals(((TextView) line.findViewById(R.id.goods_Num)).getText().toString()));
        // The count change is saved at once: cart 1 reads 3 in the server without any save step.
        assertEquals(3, row("carts", "cart_index", "1").getIntValue("goods_count"));

        tap(line.findViewById(R.id.single_checkBox));
        // The total shows only once a line is checked; with this line at three pieces it reads
        // ￥1077.00 and the discount line ￥120.00.
        idleUntil(() -> "￥1077.00".equals(((TextView) main.findViewById(R.id.total_price)).getText().toString()));
        assertEquals("优惠-￥120.00", ((TextView) main.findViewById(R.id.tv_yh)).getText().toString());

        tap(main.findViewById(R.id.text_bj));
        tap(row(cart, "太湖桂花米酒").findViewById(R.id.single_checkBox));
        tap(main.findViewById(R.id.del_goods));
        tap(dialog(SureDialog.class).findViewById(R.id.tv_queren));
        idleUntil(() -> !shows(cart, "太湖桂花米酒"));
        assertNull(row("carts", "cart_index", "4"));
        // Delete removes every checked line, so cart 1, checked before edit mode, goes along with
        // cart 4.
        assertNull(row("carts", "cart_index", "1"));
        assertFalse(shows(cart, "酱香型白酒 53度 500ml"));

        tap(row(cart, "浓香型白酒 52度 500ml").findViewById(R.id.ll_spxq));
        ActivitySPXQ page = next(main);
        idleUntil(() -> shows(page, "蜀韵酒坊"));
        tap(page.findViewById(R.id.tv_jrgwc));
        ListSXDialogTWO specs = dialog(ListSXDialogTWO.class);
        // Tapping the amount view's third child once brings the count to the 2 asserted below.
        tap(((ViewGroup) specs.findViewById(R.id.amount_view)).getChildAt(2));
        tap(specs.findViewById(R.id.tv_jrgwc));
        idleUntil(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        // The new line is looked up by its sku rather than its cart index.
        JSONObject added = row("carts", "sku_index", "1061");
        assertEquals(2, added.getIntValue("goods_count"));

        MainActivity again = mainOn(R.id.rb_gwc, "浓香型白酒 52度 500ml");
        // The name is looked for inside the row labelled with the spec, so the line must sit under
        // that spec.
        assertTrue(shows(row(again.getWindow().getDecorView(), "单件装"), "浓香型白酒 52度 500ml"));
        // The cart's twin screen, which nothing in the code opens, started by the host.
        ActivityGWC twin = Robolectric.buildActivity(ActivityGWC.class).setup().get();
        idleUntil(() -> shows(twin, "青瓷酒具套装"));
        assertTrue(shows(row(twin.getWindow().getDecorView(), "单件装"), "浓香型白酒 52度 500ml"));
        assertFalse(shows(twin, "太湖桂花米酒"));
    }
}
