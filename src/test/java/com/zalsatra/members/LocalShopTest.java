package com.zalsatra.members;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zalsatra.members.activity.ActivityMD;
import com.zalsatra.members.activity.ActivityXXDP;
import com.zalsatra.members.activity.ActivityXXDPSPXQ;
import com.zalsatra.members.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A local shop, its menu and shop cart, a dish's page, its reviews and its info. */
public class LocalShopTest extends ShopTest {

    /** The home tab's QR scan, the scanner returning the merchant's code: the pay screen it opens. */
    static ActivityMD scanMerchant(String merchantId) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(StartTest.PERMISSIONS);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        click(main.findViewById(R.id.iv_sys));
        Intent scan = shadowOf(main).getNextStartedActivity();
        Intent result = new Intent().putExtra("result_type", 1).putExtra("result_string", "mer_" + merchantId);
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, result);
        ActivityMD md = next(main);
        idleUntil(() -> shows(md, "老街小馆") || shows(md, "巷口甜品"));
        return md;
    }

    /** The shop's page, opened from the logo on its pay screen, once its menu shows. */
    static ActivityXXDP openShop(String merchantId) {
        ActivityMD md = scanMerchant(merchantId);
        click(md.findViewById(R.id.iv_dptx));
        ActivityXXDP shop = next(md);
        // The menu, then the cart's total ("￥76.0"; the dishes' prices show two decimals).
        idleUntil(() -> texts(shop.getWindow().getDecorView()).stream().anyMatch(t -> t.matches("￥\\d+\\.\\d")));
        return shop;
    }

    /** A tap, then the main looper runs (ButterKnife takes the next tap only after that). */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen the given one starts once a reply comes back. */
    static <T extends Activity> T nextOnceStarted(Activity from) {
        idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from);
    }

    /** The row of the list showing the text, scrolled to as a user would. */
    static View row(RecyclerView list, String text) {
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            list.scrollToPosition(p);
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(p);
            if (holder != null && String.join("\n", texts(holder.itemView)).contains(text)) {
                return holder.itemView;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    @Test
    public void ordersFromTheMenuAndKeepsTheShopCart() {
        logIn();
        ActivityXXDP shop = openShop("1");
        assertTrue(shows(shop, "营业时间：09:00-21:30"));
        assertTrue(shows(shop, "招牌菜") && shows(shop, "主食") && shows(shop, "红烧肉"));
        assertTrue(shows(shop, "￥76.0"));

        // The "主食" category, then its dish into the cart through the spec dialog.
        RecyclerView categories = shop.findViewById(R.id.recyclerview);
        click(row(categories, "主食"));
        RecyclerView dishes = shop.findViewById(R.id.recyclerview2);
        click(row(dishes, "手工水饺").findViewById(R.id.iv_add));
        Dialog spec = ShadowDialog.getLatestDialog();
        assertTrue(String.join("", texts(spec.getWindow().getDecorView())).contains("库存：100"));
        click(spec.findViewById(R.id.tv_wc));
        idleUntil(() -> shows(shop, "￥94.0"));
        assertEquals(1, server.state().rows("mer_carts", "dishes_id", "3").get(0).getIntValue("goods_count"));

        // The shop cart: one more 红烧肉, the 水饺 down to none (its line deleted).
        click(shop.findViewById(R.id.fl_qd));
        Dialog cart = ShadowDialog.getLatestDialog();
        RecyclerView lines = cart.findViewById(R.id.rv_jhqd);
        idleUntil(() -> lines.getChildCount() == 2);
        ViewGroup meat = ((ViewGroup) row(lines, "红烧肉").findViewById(R.id.amount_view));
        click(meat.getChildAt(2));
        idleUntil(() -> server.state().rows("mer_carts", "dishes_id", "1").get(0).getIntValue("goods_count") == 3);
        settle();
        click(((ViewGroup) row(lines, "手工水饺").findViewById(R.id.amount_view)).getChildAt(0));
        idleUntil(() -> server.state().rows("mer_carts", "dishes_id", "3").isEmpty());
        cart.dismiss();
        idleUntil(() -> shows(shop, "￥114.0"));

        // A dish's own page.
        click(row(categories, "招牌菜"));
        click(row(dishes, "红烧肉"));
        ActivityXXDPSPXQ page = next(shop);
        idleUntil(() -> shows(page, "销量126") && shows(page, "￥114.0"));
        assertTrue(shows(page, "肥而不腻，入口即化") && shows(page, "￥38.00"));

        // Reviews and the shop's info.
        ViewPager pager = shop.findViewById(R.id.viewPager);
        pager.setCurrentItem(1);
        idleUntil(() -> shows(shop, "红烧肉很地道，送餐也快"));
        pager.setCurrentItem(2);
        settle();
        assertTrue(shows(shop, "联系电话：0371-65550001"));
        click(shop.findViewById(R.id.tv_address));
        assertEquals("请先下载安装高德地图", ShadowToast.getTextOfLatestToast());

        // Kept among the favourites.
        click(shop.findViewById(R.id.tv_gz));
        idleUntil(() -> shows(shop, "已收藏"));

        // Opened anew, the shop shows the same cart, and as a favourite.
        ActivityXXDP again = openShop("1");
        assertTrue(shows(again, "￥114.0") && shows(again, "已收藏"));
    }

    @Test
    public void soldOutDishesAndAClosedShopTakeNoOrder() {
        logIn();
        ActivityXXDP shop = openShop("1");
        RecyclerView dishes = shop.findViewById(R.id.recyclerview2);
        click(row(dishes, "糖醋里脊").findViewById(R.id.iv_add));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_wc));
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());

        // 49 more 红烧肉 than the 2 in the cart pass its stock of 50: the server refuses them.
        click(row(dishes, "红烧肉").findViewById(R.id.iv_add));
        Dialog spec = ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) spec.findViewById(R.id.amount_view)).getChildAt(1)).setText("49");
        int toasts = ShadowToast.shownToastCount();
        click(spec.findViewById(R.id.tv_wc));
        idleUntil(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        assertTrue(spec.isShowing());
        assertEquals(2, server.state().rows("mer_carts", "dishes_id", "1").get(0).getIntValue("goods_count"));

        ActivityXXDP closed = openShop("2");
        click(closed.findViewById(R.id.ll_js));
        assertEquals("店铺已打烊", ShadowToast.getTextOfLatestToast());
    }
}
