/*
 * Tests of browsing lists, where each expected name order stands for a sort or filter applied to
 * the server's goods. The first test reaches the category tab from a home tile and checks the "综合"
 * order, the price order and a kind filter. The second taps each home icon and checks the first
 * goods of its list. The third builds the zone screens and a category fragment directly, each with
 * the extras it needs. The tall qualifier on the class applies to every test.
 */
package com.zalsatra.members;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsatra.members.activity.ActivityCityHotSale;
import com.zalsatra.members.activity.ActivityDZHD;
import com.zalsatra.members.activity.ActivityFLSPLB;
import com.zalsatra.members.activity.ActivityHDZQ;
import com.zalsatra.members.activity.MainActivity;
import com.zalsatra.members.fragment.FragmentFL;
import com.zalsatra.members.fragment.FragmentFLLB;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.Robolectric;

/** The category tab, the home icon lists and the special zones. */
@Config(qualifiers = BrowseTest.TALL)
public class BrowseListsTest extends BrowseTest {

    @Test
    public void aRegionTileOpensItsGoodsWhichSortAndFilterByKind() {
        MainActivity main = openMain();
        // The rl_address3 tile switches the main screen to its category tab.
        tap(main.findViewById(R.id.rl_address3));
        settle();
        View tab = null;
        // The loop keeps the last visible FragmentFL; if none is visible, tab stays null and the
        // next lookup throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentFL && f.isVisible()) {
                tab = f.getView();
            }
        }
        RecyclerView grid = tab.findViewById(R.id.recyclerView);
        // The tab's first lists race (the kinds' answer reloads with the region the regions' answer
        // may not have set yet); "综合" loads the region once they are in.
        settle();
        tap(tab.findViewById(R.id.rb_zh));
        showsNames(grid, "中原浓香白酒 50度 500ml", "中原浓香白酒 42度 500ml×6 整箱", "黄河鲜啤 1L", "豫西小米黄酒 500ml",
                "红木酒架礼盒");
        settle(); // an earlier load's answer could land after the next one's

        // after "综合", "价格" sorts from the highest price
        tap(tab.findViewById(R.id.rb_jg));
        showsNames(grid, "中原浓香白酒 42度 500ml×6 整箱", "红木酒架礼盒", "中原浓香白酒 50度 500ml", "豫西小米黄酒 500ml",
                "黄河鲜啤 1L");

        // ll_category opens the kind chooser, and picking "白酒" leaves only the two 白酒 goods and
        // sets the header text.
        tap(tab.findViewById(R.id.ll_category));
        tap((View) text(tab.findViewById(R.id.flowlayout2), "白酒").getParent());
        showsNames(grid, "中原浓香白酒 50度 500ml", "中原浓香白酒 42度 500ml×6 整箱");
        assertEquals("白酒", ((TextView) tab.findViewById(R.id.text)).getText().toString());
    }

    @Test
    public void eachHomeIconListsItsGoods() {
        MainActivity main = openMain();
        String[][] lists = {{"热销", "清香型白酒 42度 475ml"}, {"好评", "浓香型白酒 52度 500ml"},
                {"最新", "江南黄酒 十年陈 500ml"}};
        // Each pair is an icon label and the goods expected first in its list, whose screen must
        // also show the label.
        for (String[] list : lists) {
            tap(row(main.findViewById(R.id.recyclerview), list[0]));
            ActivityFLSPLB screen = next(main);
            RecyclerView grid = screen.findViewById(R.id.recyclerView);
            // The list loads after the screen opens, so it must be non-empty before its first name
            // is read.
            until(() -> !names(grid).isEmpty());
            assertEquals(list[1], names(grid).get(0));
            assertTrue(shows(screen, list[0]));
        }
        tap(row(main.findViewById(R.id.recyclerview), "推荐"));
        // the shop's picks, in its order
        showsNames(next(main).findViewById(R.id.recyclerView), "清香型白酒 53度 500ml", "酱香型白酒 53度 500ml",
                "绵柔型白酒 42度 480ml", "川西干红葡萄酒 750ml");
    }

    /** Nothing in the app opens these screens: they are started as the system would. */
    @Test
    public void zonesShowTheirGoods() {
        // These screens are built directly, so the user is logged in first.
        logIn();
        ActivityCityHotSale city = Robolectric.buildActivity(ActivityCityHotSale.class,
                new Intent().putExtra("sort_id", "2")).setup().get();
        RecyclerView cityGrid = city.findViewById(R.id.recyclerView);
        showsNames(cityGrid, "浓香型白酒 52度 500ml", "浓香型白酒 38度 500ml", "川西干红葡萄酒 750ml", "川味精酿白啤 500ml×12",
                "青梅露酒 500ml");
        // The price tab reorders the same five goods of sort id "2".
        tap(city.findViewById(R.id.rb_jg));
        showsNames(cityGrid, "浓香型白酒 52度 500ml", "川西干红葡萄酒 750ml", "浓香型白酒 38度 500ml", "川味精酿白啤 500ml×12",
                "青梅露酒 500ml");

        ActivityHDZQ zone = Robolectric.buildActivity(ActivityHDZQ.class,
                new Intent().putExtra("category_id", "2").putExtra("type", "2")).setup().get();
        // goods 124 of the zone is off the shelf
        showsNames(zone.findViewById(R.id.recyclerView), "黔东南糯米酒 500ml", "青梅露酒 500ml", "豫西小米黄酒 500ml",
                "江南黄酒 十年陈 500ml");

        ActivityDZHD custom = Robolectric.buildActivity(ActivityDZHD.class,
                new Intent().putExtra("category_id", "4")).setup().get();
        showsNames(custom.findViewById(R.id.recyclerView), "酱香型白酒 53度 500ml", "浓香型白酒 52度 500ml", "青瓷酒具套装",
                "红木酒架礼盒");
        // The custom zone shows both of its section headings.
        assertTrue(shows(custom, "定制白酒") && shows(custom, "定制礼盒"));

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its views can be looked up on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, FragmentFLLB.newInstance("2")).commitNow();
        // Category "2" here lists the same goods as the city screen, with its last two in the
        // other order.
        showsNames(host.findViewById(R.id.recyclerView), "浓香型白酒 52度 500ml", "浓香型白酒 38度 500ml",
                "川西干红葡萄酒 750ml", "青梅露酒 500ml", "川味精酿白啤 500ml×12");
    }
}
