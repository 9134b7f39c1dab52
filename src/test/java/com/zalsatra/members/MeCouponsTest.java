/*
 * Lists the logged-in user's coupons by state on `ActivityYHJLB`, started straight by Robolectric,
 * and checks what each of the three tabs shows. `tab` turns the pager to a tab and returns the
 * tab's fragment view once its list has a row. The test checks that the 20.00 coupon is unused,
 * the 50.00 one used and the 10.00 one expired. Tapping the unused coupon starts the shop page for
 * supplier "1".
 */
package com.zalsatra.members;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zalsatra.members.activity.ActivityDPZY;
import com.zalsatra.members.activity.ActivityYHJLB;

import org.junit.Test;
import org.robolectric.Robolectric;

/** My coupons, unused, used and expired (an unused coupon past its end is expired). */
public class MeCouponsTest extends ShopTest {

    /** The tab's list once it shows a coupon. */
    static View tab(ActivityYHJLB page, int i) {
        ViewPager pager = page.findViewById(R.id.slidingViewPager);
        pager.setCurrentItem(i);
        // Asks the pager's adapter for the fragment at that position to reach its view and list.
        View view = ((androidx.fragment.app.Fragment) pager.getAdapter().instantiateItem(pager, i)).getView();
        // The coupons load after the tab turns, so this waits until the list has at least one row.
        until(() -> ((RecyclerView) view.findViewById(R.id.recyclerview)).getChildCount() > 0);
        return view;
    }

    /** Nothing in the app opens ActivityYHJLB: the host starts it by an Intent. */
    @Test
    public void listsTheCouponsByState() {
        logIn();
        ActivityYHJLB page = Robolectric.buildActivity(ActivityYHJLB.class).setup().get();
        assertTrue(shows(page, "未使用") && shows(page, "已使用") && shows(page, "已过期"));

        View unused = tab(page, 0);
        String text = String.join("\n", texts(unused));
        assertTrue(text.contains("20.00") && text.contains("满200.00使用") && text.contains("立刻使用"));
        // The unused tab must not show the used 50.00 or the expired 10.00 coupon.
        assertTrue(!text.contains("50.00") && !text.contains("10.00"));
        assertTrue(String.join("\n", texts(tab(page, 1))).contains("50.00"));
        String expired = String.join("\n", texts(tab(page, 2)));
        assertTrue(expired.contains("10.00") && expired.contains("满100.00使用"));

        RecyclerView list = tab(page, 0).findViewById(R.id.recyclerview);
        // The tap only records the started Intent, which is read from the shadow below.
        tap(list.getChildAt(0));
        Intent shop = shadowOf(page).getNextStartedActivity();
        assertEquals(ActivityDPZY.class.getName(), shop.getComponent().getClassName());
        // The coupon's shop is passed as the `supplier_id` extra, "1" here.
        assertEquals("1", shop.getStringExtra("supplier_id"));
    }
}
