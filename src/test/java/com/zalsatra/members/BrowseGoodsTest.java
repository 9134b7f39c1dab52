/*
 * Tests of the goods detail screen, each checked against both the screen and the server state the
 * base test holds. The first test walks from the home banner into goods 101. It checks the labels
 * and the spec dialog, removes and restores the favourite across a second screen built from the
 * same intent, and filters the reviews. The second test rebuilds the screen and checks that its
 * picture counter and video address survive. The third test opens goods the server lacks, and
 * off-the-shelf goods reached from the cart.
 */
package com.zalsatra.members;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.zalsatra.members.activity.ActivityPJLB2;
import com.zalsatra.members.activity.ActivitySPXQ;
import com.zalsatra.members.activity.ActivityShopNoExists;
import com.zalsatra.members.activity.MainActivity;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.video.MyJzvdStd;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The goods page, its specs, reviews and favourite; the page for goods that can't be had. */
public class BrowseGoodsTest extends BrowseTest {

    @Test
    @Config(qualifiers = TALL)
    public void goodsPageShowsTheGoodsSpecsAndReviewsAndTogglesTheFavourite() {
        MainActivity main = openMain();
        // the first home banner names goods 101
        tap(((ViewGroup) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0)).getChildAt(0));
        ActivitySPXQ goods = next(main);
        // The intent is kept so the same goods can later be opened on a fresh screen with the very
        // same extras.
        Intent opened = goods.getIntent();
        // The labels are filled from the loaded goods, so the name is waited for before any of
        // them is read.
        until(() -> shows(goods, "酱香型白酒 53度 500ml"));
        // Each pair is a layout id name and its expected text; the ids are looked up by name
        // below, so a renamed id shows up at run time, not at compile time.
        String[][] shown = {{"tv_cost", "￥399.00"}, {"tv_price", "￥459.00"}, {"tv_xl", "销量1280"}, {"tv_yx", "单件装"},
                {"tv_gg", "贵州 白酒 53%vol 500ml"}, {"tv_dz", "贵州"}, {"tv_yf", "包邮"}, {"tv_dp_name", "黔香酒业旗舰店"},
                {"tv_dp_fs", "0人收藏"}, {"tv_name", "赵六"}, {"tv_content", "收到时瓶盖有破损。"}, {"tv_sc", "已收藏"}};
        for (String[] s : shown) {
            // The id name is also the assertion message, so a failure names the view.
            assertEquals(s[0], s[1], textOf(goods.findViewById(goods.getResources().getIdentifier(s[0], "id", goods.getPackageName()))));
        }
        // a video and the pictures
        assertEquals(View.VISIBLE, goods.findViewById(R.id.tv_sp).getVisibility());
        assertEquals(2, ((ViewPager) goods.findViewById(R.id.viewPager)).getAdapter().getCount());
        // The visit must leave a footprint for goods 101 whose time is above a fixed lower bound,
        // so a zero or missing time fails.
        assertTrue(server.state().rows("footprints", "user_id", "1").stream()
                .anyMatch(f -> f.getString("goods_index").equals("101") && f.getLongValue("foot_time") > 1717200000L));

        tap(goods.findViewById(R.id.ll_yx));
        // The latest dialog is the spec picker that the tap on ll_yx opened.
        Dialog specs = ShadowDialog.getLatestDialog();
        assertEquals("库存：200", textOf(specs.findViewById(R.id.tv_kc)));
        // The options fill in after the dialog shows, so the option text is waited for before its
        // parent row is tapped.
        until(() -> text(specs.getWindow().getDecorView(), "两件装") != null);
        tap((View) text(specs.getWindow().getDecorView(), "两件装").getParent());
        // Picking the other option updates the stock, the price and the chosen label together.
        assertEquals("库存：50", textOf(specs.findViewById(R.id.tv_kc)));
        assertEquals("￥758.00", textOf(specs.findViewById(R.id.tv_money)));
        assertEquals("已选：两件装", textOf(specs.findViewById(R.id.tv_gg)));
        // The dialog is closed so the later taps reach the goods screen.
        specs.dismiss();

        TextView favourite = goods.findViewById(R.id.tv_sc);
        // The page opened favourited (tv_sc read "已收藏" above), so this tap removes the favourite
        // and collect() must then find no row.
        tap(favourite);
        until(() -> textOf(favourite).equals("收藏"));
        assertNull(collect());
        // A second screen built from the kept intent proves the favourite state is read back from
        // the server rather than kept in the first screen.
        ActivitySPXQ again = Robolectric.buildActivity(ActivitySPXQ.class, opened).setup().get();
        until(() -> shows(again, "酱香型白酒 53度 500ml"));
        TextView favourite2 = again.findViewById(R.id.tv_sc);
        assertEquals("收藏", textOf(favourite2));
        tap(favourite2);
        until(() -> textOf(favourite2).equals("已收藏"));
        assertNotNull(collect());

        tap(again.findViewById(R.id.tv_gdpl));
        ActivityPJLB2 reviews = next(again);
        // Three reviews in all, one under each tag.
        until(() -> shows(reviews, "全部3"));
        for (String tag : new String[]{"好评1", "中评1", "差评1", "有图1"}) {
            assertTrue(tag, shows(reviews, tag));
        }
        RecyclerView list = reviews.findViewById(R.id.recyclerview);
        showsNames(list, "赵六", "赵六", "赵六");
        // Tapping the tag's parent row filters the list to the one review with pictures.
        tap((View) text(reviews.findViewById(R.id.flowlayout_ls), "有图1").getParent());
        showsNames(list, "赵六");
        assertTrue(shows(list, "酱香浓郁，回味悠长，包装很用心。"));
    }

    @Test
    public void aRecreatedGoodsPageKeepsItsPicturesAndVideo() {
        // The screen is built directly rather than reached from the main screen, so the user is
        // logged in first.
        logIn();
        ActivityController<ActivitySPXQ> page = Robolectric.buildActivity(ActivitySPXQ.class, new Intent().putExtra("goods_index", "101")).setup();
        // The counter is waited for so the rebuild happens with the pictures already loaded.
        until(() -> shows(page.get(), "1/3"));
        ActivitySPXQ goods = page.recreate().get();
        until(() -> shows(goods, "酱香型白酒 53度 500ml"));
        assertTrue(shows(goods, "1/3"));
        // The video address is the CDN prefix plus the goods' upload path.
        assertEquals(Cofig.CDN + "uploads/goods/101.mp4", ((MyJzvdStd) goods.findViewById(R.id.jz_video)).jzDataSource.getCurrentUrl());
    }

    @Test
    public void goodsTheServerLacksOrTookOffTheShelfCannotBeOpened() {
        // The main screen is opened first because the cart part of the test uses it.
        MainActivity main = openMain();
        // nothing in the app opens a goods page for a goods the server never had
        ActivitySPXQ lacking = Robolectric.buildActivity(ActivitySPXQ.class, new Intent().putExtra("goods_index", "999")).setup().get();
        until(() -> "商品不存在".equals(ShadowToast.getTextOfLatestToast()));
        // its buttons have no goods to act on
        for (int id : new int[] {R.id.tv_ljgm, R.id.tv_jrgwc, R.id.tv_gdpl, R.id.ll_gg, R.id.ll_yf}) {
            tap(lacking.findViewById(id));
        }

        // the cart's line of goods 124, off the shelf, opens the page for goods that can't be had
        main.findViewById(R.id.rb_gwc).performClick();
        until(() -> shows(main, "太湖桂花米酒"));
        tap(row(main.findViewById(R.id.fl_container), "太湖桂花米酒").findViewById(R.id.ll_spxq));
        ActivityShopNoExists missing = next(main);
        assertTrue(shows(missing, "商品不存在"));
        RecyclerView liked = missing.findViewById(R.id.recyclerView);
        // The suggestions load after the screen shows, so the list is waited for before it is
        // read.
        until(() -> !names(liked).isEmpty());
        assertFalse(names(liked).contains("太湖桂花米酒 500ml"));
        // The first suggestion's name is matched to the server's goods row for the index that its
        // tap starts with.
        String first = names(liked).get(0);
        tap(liked.getChildAt(0));
        Intent opened = started(missing, ActivitySPXQ.class);
        assertEquals(first, server.state().row("goods", "goods_index", opened.getStringExtra("goods_index")).getString("goods_name"));
    }

    /**
     * Returns user 1's collect row of type "0" for data id 101, or null if there is none; the
     * literal goes first so a row missing either field does not throw.
     */
    private JSONObject collect() {
        for (JSONObject c : server.state().rows("collects", "user_id", "1")) {
            if ("0".equals(c.getString("collect_type")) && "101".equals(c.getString("data_id"))) {
                return c;
            }
        }
        return null;
    }

    /**
     * Throws ClassCastException if the view is not a TextView, and a NullPointerException if it is
     * null.
     */
    private static String textOf(View view) {
        return ((TextView) view).getText().toString();
    }
}
