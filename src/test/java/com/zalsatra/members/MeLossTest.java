package com.zalsatra.members;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.zalsatra.members.activity.ActivityBSJL;
import com.zalsatra.members.activity.ActivityJLXQ;
import com.zalsatra.members.tools.DateUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Loss-compensation records and the record screen. */
public class MeLossTest extends ShopTest {

    /** Nothing in the app opens ActivityBSJL: started by an Intent. */
    @Test
    public void listsTheLossRecords() {
        logIn();
        ActivityBSJL records = Robolectric.buildActivity(ActivityBSJL.class).setup().get();
        RecyclerView list = records.findViewById(R.id.recyclerView);
        until(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() > 0);
        assertTrue(MePageTest.lists(list, "黄河鲜啤 1L") && MePageTest.lists(list, "过期") && MePageTest.lists(list, "2024-05-30"));
        assertTrue(MePageTest.lists(list, "黔东南糯米酒 500ml") && MePageTest.lists(list, "运输破损") && MePageTest.lists(list, "单件装"));

        // the record as the merchant sent it: remark, submit time and picture too
        tap(MePageTest.row(list, "黔东南糯米酒 500ml"));
        ActivityJLXQ detail = next(records);
        assertTrue(shows(detail, "补损详情") && shows(detail, "黔东南糯米酒 500ml") && shows(detail, "外箱挤压")
                && shows(detail, DateUtils.timedate("1716609600")));
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }
}
