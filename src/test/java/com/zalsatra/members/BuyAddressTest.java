/*
 * Drives the address screens from the Me tab as a user would and checks each step against the test
 * server's addresses table. The first test takes one new address through add, edit, default and
 * delete. It keeps reusing the list screen that it opens after the add. The second test shows the
 * form's own empty-field message stopping a save, while a ten-digit phone is turned back only
 * after the server answers. The helpers open the list once a seeded row shows, fill the three text
 * fields, find the title bar's save text and choose a region tab by tab.
 */
package com.zalsatra.members;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.zalsatra.members.activity.ActivitySHDZ;
import com.zalsatra.members.activity.ActivitySHDZSZ;
import com.zalsatra.members.activity.MainActivity;
import com.zalsatra.members.dialog.SSQDialog;
import com.zalsatra.members.dialog.SureDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Shipping addresses, from the Me tab: add one picked from the regions, edit it, make another the default, delete it. */
public class BuyAddressTest extends BuyTest {

    @Test
    public void addressesAreAddedEditedMadeDefaultAndDeleted() {
        MainActivity main = mainOn(R.id.rb_wd, "张三");
        // The list counts as open only once the seeded address 1 shows, so the check below sees
        // the user's other seeded row as well.
        ActivitySHDZ list = addresses(main);
        assertTrue(shows(list, "四川省成都市武侯区人民南路四段9号"));

        tap(list.findViewById(R.id.tv_add));
        ActivitySHDZSZ add = next(list);
        fill(add, "王五", "13700137000", "王城大道8号");
        tap(add.findViewById(R.id.fl_szdq));
        SSQDialog picker = dialog(SSQDialog.class);
        pick(picker, 0, "河南省");
        pick(picker, 1, "洛阳市");
        pick(picker, 2, "西工区");
        tap(picker.findViewById(R.id.tvSure));
        // The picker writes each level followed by a space, so the three picks end in a trailing
        // space here; the edit screen later shows the saved regions run together.
        assertEquals("河南省 洛阳市 西工区 ", ((TextView) add.findViewById(R.id.tv_szdq)).getText().toString());
        tap(add.findViewById(R.id.switch1));
        tap(save(add));
        // The new row takes id 3 after the two seeded ones. With the default switch on, saving
        // makes it the default and sets address 1's flag to 0.
        idleUntil(add::isFinishing);
        JSONObject added = row("addresses", "address_id", "3");
        assertEquals("102", added.getString("city_id"));
        assertEquals("西工区", added.getString("county_name"));
        assertEquals("1", added.getString("default_address"));
        assertEquals("0", row("addresses", "address_id", "1").getString("default_address"));

        // A fresh list is opened because the first one was loaded before the add; this one is then
        // kept for the edit, the default and the delete.
        ActivitySHDZ again = addresses(main);
        assertTrue(shows(again, "河南省洛阳市西工区王城大道8号"));
        tap(row(again.getWindow().getDecorView(), "王五").findViewById(R.id.tv_bianji));
        ActivitySHDZSZ edit = next(again);
        // The edit screen fills its fields after a load, so the test waits for the name before
        // reading the region.
        idleUntil(() -> "王五".equals(((EditText) edit.findViewById(R.id.et_name)).getText().toString()));
        assertEquals("河南省洛阳市西工区", ((TextView) edit.findViewById(R.id.tv_szdq)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_phone)).setText("13700137001");
        tap(save(edit));
        idleUntil(edit::isFinishing);
        assertEquals("13700137001", added.getString("phone"));
        // User 1 still has three rows, so saving an edit updated address 3 rather than adding one.
        assertEquals(3, server.state().rows("addresses", "user_id", "1").size());

        tap(row(again.getWindow().getDecorView(), "花园路66号").findViewById(R.id.tv_moren));
        idleUntil(() -> "1".equals(row("addresses", "address_id", "1").getString("default_address")));
        // Making address 1 the default clears the flag on address 3, leaving one default.
        assertEquals("0", added.getString("default_address"));

        View delete = row(again.getWindow().getDecorView(), "王五").findViewById(R.id.tv_delete);
        // The delete control must be laid out with a size, so a hidden or collapsed button fails
        // here instead of being tapped unseen.
        assertTrue(delete.getWidth() > 0 && delete.getHeight() > 0);
        tap(delete);
        tap(dialog(SureDialog.class).findViewById(R.id.tv_queren));
        // The row leaves only after the confirm dialog's button is tapped, and it is gone from
        // this list and from a freshly opened one.
        idleUntil(() -> !shows(again, "王五"));
        assertNull(row("addresses", "address_id", "3"));
        assertFalse(shows(addresses(main), "王五"));
    }

    @Test
    public void anEmptyFieldGetsTheAppsMessageAndABadPhoneTheServers() {
        MainActivity main = mainOn(R.id.rb_wd, "张三");
        ActivitySHDZ list = addresses(main);
        tap(row(list.getWindow().getDecorView(), "人民南路").findViewById(R.id.tv_bianji));
        ActivitySHDZSZ edit = next(list);
        idleUntil(() -> "人民南路四段9号".equals(((EditText) edit.findViewById(R.id.et_context)).getText().toString()));

        ((EditText) edit.findViewById(R.id.et_name)).setText("");
        tap(save(edit));
        assertEquals("您还有未填写的内容", ShadowToast.getTextOfLatestToast());

        // With every field filled, a ten-digit phone gets past the form. The phone message arrives
        // only after the server answered, hence the wait below.
        fill(edit, "张三", "1380013800", "人民南路四段9号");
        tap(save(edit));
        idleUntil(() -> "请填写正确的手机号".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(edit.isFinishing());
        // The screen stays open and address 2 keeps its eleven-digit phone.
        assertEquals("13800138000", row("addresses", "address_id", "2").getString("phone"));
    }

    private static ActivitySHDZ addresses(MainActivity main) {
        tap(main.findViewById(R.id.ll_dzgl));
        ActivitySHDZ list = next(main);
        idleUntil(() -> shows(list, "河南省郑州市金水区花园路66号"));
        return list;
    }

    /**
     * Sets the text fields only; the region and the default switch are left as they are.
     */
    private static void fill(ActivitySHDZSZ screen, String name, String phone, String street) {
        ((EditText) screen.findViewById(R.id.et_name)).setText(name);
        ((EditText) screen.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) screen.findViewById(R.id.et_context)).setText(street);
    }

    /** The title bar's save text. */
    private static View save(ActivitySHDZSZ screen) {
        return text(screen.findViewById(R.id.rx_title), "保存");
    }

    /** Taps the region once the picker's list for that tab shows it; the tab then names it. */
    private static void pick(SSQDialog picker, int tab, String name) {
        TabLayout tabs = picker.findViewById(R.id.tlTabLayout);
        // The wait covers both the selected tab and its list holding the name, since each level's
        // rows arrive only after the previous pick.
        idleUntil(() -> tabs.getSelectedTabPosition() == tab && row(picker.findViewById(R.id.rvList), name) != null);
        tap(row(picker.findViewById(R.id.rvList), name));
        assertEquals(name, tabs.getTabAt(tab).getText().toString());
    }
}
