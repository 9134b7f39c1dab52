/*
 * Tests of the store list, the new arrivals screen and the nearby merchants fragment. The list
 * tests check store and goods order and the ids passed when a store or its goods are tapped. The
 * nearby test places FragmentFJSJ on a plain activity. It routes a picked address back as the
 * answer to the fragment's request, then checks which merchants load and that only the first one
 * opens.
 */
package com.zalsatra.members;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsatra.members.activity.ActivityDPZY;
import com.zalsatra.members.activity.ActivitySPXQ;
import com.zalsatra.members.activity.ActivityStoreList;
import com.zalsatra.members.activity.ActivityXPSS;
import com.zalsatra.members.activity.ActivityXXDP;
import com.zalsatra.members.activity.MainActivity;
import com.zalsatra.members.fragment.FragmentFJSJ;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.List;

/** The stores, new arrivals and the merchants near the address the user picks. */
@Config(qualifiers = BrowseTest.TALL)
public class BrowseStoreTest extends BrowseTest {

    @Test
    public void storesAndNewArrivalsOpenFromTheHomePage() {
        MainActivity main = openMain();
        tap(main.findViewById(R.id.iv_hot_store));
        ActivityStoreList stores = next(main);
        RecyclerView list = stores.findViewById(R.id.recyclerView);
        // best selling store first
        showsNames(list, "汾河老酒坊", "蜀韵酒坊", "中原酒行", "江南酒肆", "黔香酒业旗舰店");
        // btn_enter inside the store's row opens that store's shop.
        tap(row(list, "中原酒行").findViewById(R.id.btn_enter));
        assertEquals("3", started(stores, ActivityDPZY.class).getStringExtra("supplier_id"));
        // a store's goods, its best seller first
        tap(((RecyclerView) row(list, "中原酒行").findViewById(R.id.recyclerView)).getChildAt(0));
        assertEquals("113", started(stores, ActivitySPXQ.class).getStringExtra("goods_index"));

        tap(main.findViewById(R.id.iv_xpss));
        ActivityXPSS arrivals = next(main);
        RecyclerView goods = arrivals.findViewById(R.id.recyclerView);
        // More than three names are waited for, so the three-item sublist below cannot go out of
        // range.
        until(() -> names(goods).size() > 3);
        assertEquals(List.of("江南黄酒 十年陈 500ml", "绵柔型白酒 52度 500ml", "绵柔型白酒 42度 480ml"),
                names(goods).subList(0, 3));
    }

    /** Nothing in the app shows the nearby merchants: the fragment is placed on a plain screen. */
    @Test
    @Config(shadows = Places.class)
    public void nearbyMerchantsAreThoseNearThePickedAddress() {
        // The fragment is hosted directly, so the user is logged in first.
        logIn();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FragmentFJSJ()).commitNow();
        settle();
        TextView place = host.findViewById(R.id.tv_dw);
        RecyclerView merchants = host.findViewById(R.id.recyclerView);
        assertEquals("选择地址", place.getText().toString());
        // The adapter is cast to read its data, which holds no merchants before an address is
        // picked.
        assertEquals(0, ((com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter<?, ?>) merchants.getAdapter()).getData().size());

        tap(host.findViewById(R.id.ll_dw));
        // The request stays queued so the picker's result can be returned against it.
        Intent request = shadowOf(host).peekNextStartedActivity();
        Activity picker = pickPlace(host, "经三路");
        shadowOf(host).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        until(() -> merchants.getChildCount() == 2);
        assertEquals("郑州经三路", place.getText().toString());
        assertTrue(shows(merchants.getChildAt(0), "老街小馆") && shows(merchants.getChildAt(1), "巷口甜品"));
        // The first merchant's image has loaded into its view.
        assertNotNull(((ImageView) merchants.getChildAt(0).findViewById(R.id.iv_img)).getDrawable());

        // the nearest is approved and opens; the other is not yet
        tap(merchants.getChildAt(0));
        assertEquals("1", started(host, ActivityXXDP.class).getStringExtra("merchant_id"));
        tap(merchants.getChildAt(1));
        // Tapping the second merchant starts no screen.
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
