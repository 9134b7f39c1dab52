/*
 * Completes a delivered order today, then checks the revenue figures, the revenue records and
 * their date filter, and the public reviews. The order is finished through MerchantOrdersTest's
 * helpers, so its 23.00 counts as today's income.
 */
package com.zalsatra.members;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.NumberPicker;

import com.zalsatra.members.activity.ActivityPJLB;
import com.zalsatra.members.activity.ActivitySJZX;
import com.zalsatra.members.activity.ActivityXSDDXQ;
import com.zalsatra.members.activity.ActivityYSJL;
import com.zalsatra.members.activity.ActivityYSJLSX;
import com.zalsatra.members.activity.ActivityYSJLXQ;
import com.zalsatra.members.activity.ActivityYSTJ;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The shop's revenue, its records by day, a record's detail, and the shop's public reviews. */
public class MerchantRevenueTest extends MerchantTest {

    /** Moves the date picker's year on by the years from today's and confirms it. */
    static void year(int years) {
        NumberPicker year = ShadowDialog.getLatestDialog().findViewById(R.id.np_year);
        year.setValue(year.getValue() + years);
        sure();
    }

    @Test
    public void todaysDoneOrderShowsInTheRevenueAndItsRecords() {
        ActivitySJZX home = home(MERCHANT);
        // Order 3 is out for delivery; marking it delivered gives 23.00 for today, 107.00 in total
        // and one delivery order.
        ActivityXSDDXQ delivering = MerchantOrdersTest.detail(home, R.id.btn_psz, "M202406011130000003");
        MerchantOrdersTest.step(delivering, R.id.tv_tt2, "已送达", "订单已完成");

        ActivityYSTJ revenue = open(home, R.id.sjystj);
        idleUntil(() -> "23.00".equals(text(revenue, R.id.tv_jrys)));
        assertEquals("107.00", text(revenue, R.id.tv_ljys));
        assertEquals("1", text(revenue, R.id.tv_wms));
        // The yesterday tab shows 0.00.
        click(revenue, R.id.rb_zr);
        assertEquals("0.00", text(revenue, R.id.tv_cjr));

        // The tap goes to the parent of the 营收记录 text, the view that opens the records.
        tap((android.view.View) titleRight(revenue, "营收记录").getParent());
        ActivityYSJL records = next(revenue);
        // The unfiltered records include the 2024-05-28 day from the server's data.
        rowWith(records, "2024-05-28");
        ActivityYSJLSX filter = open(records, R.id.iv_more);
        // Querying without a start date is refused.
        click(filter, R.id.tv_query);
        assertEquals("请选择开始时间", ShadowToast.getTextOfLatestToast());
        // From a year back to a year on: today's record whatever the time zone, not 2024's.
        click(filter, R.id.tv_start);
        year(-1);
        click(filter, R.id.tv_end);
        year(1);
        ActivityYSJL today = open(filter, R.id.tv_query);
        // The filtered list's delivery-income row opens a detail showing today's 23.00, credited
        // for order 3.
        ActivityYSJLXQ record = open(rowWith(today, "外卖订单收入"), R.id.rl, today);
        idleUntil(() -> "23.00".equals(text(record, R.id.tv_money)));
        assertEquals("已入账", text(record, R.id.tv_dqzt));
        assertEquals("M202406011130000003", text(record, R.id.tv_jydh));
        assertTrue(!shows(today, "2024-05-28"));

        ActivityPJLB reviews = open(home, R.id.btn_gkpj);
        rowWith(reviews, "红烧肉很地道，送餐也快");
    }
}
