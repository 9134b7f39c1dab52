/*
 * Walks the merchant through the delivery staff list and its form: adding a staff member after a
 * rejected phone number, editing the number, then deleting the row. Each change is checked in the
 * server's distributions table. Each save in the form opens a fresh list screen, and the next step
 * reads that new screen rather than the first one.
 */
package com.zalsatra.members;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.zalsatra.members.activity.ActivityPSYLB;
import com.zalsatra.members.activity.ActivityPSYSZ;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The shop's delivery staff added, edited and deleted. */
public class MerchantStaffTest extends MerchantTest {

    /**
     * Writes both fields of the staff form; the caller then clicks tv_next, which either toasts a
     * phone error or opens a new list screen.
     */
    static void fill(ActivityPSYSZ form, String name, String phone) {
        ((EditText) form.findViewById(R.id.tv_name)).setText(name);
        ((EditText) form.findViewById(R.id.tv_phone)).setText(phone);
    }

    @Test
    public void staffAreAddedEditedAndDeleted() {
        home(MERCHANT);
        // Nothing in the code opens ActivityPSYLB (ActivityPSYSZ only restarts it): started by an Intent.
        ActivityPSYLB list = start(ActivityPSYLB.class, new Intent());
        // Waits for a seeded staff row, so the list has loaded before its add button is used.
        rowWith(list, "李师傅");
        ActivityPSYSZ add = open(list, R.id.tv_add);
        fill(add, "赵师傅", "123");
        click(add, R.id.tv_next);
        // A three-digit number is refused with a toast and no new screen, so the same form is
        // filled again.
        idleUntil(() -> "手机号格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        fill(add, "赵师傅", "13755556666");
        ActivityPSYLB added = open(add, R.id.tv_next);
        JSONObject staff = server.state().row("distributions", "distribution_name", "赵师傅");
        assertEquals("13755556666", staff.getString("distribution_phone"));
        assertEquals("1", staff.getString("merchant_id"));

        ActivityPSYSZ edit = open(rowWith(added, "赵师傅"), R.id.tv_flmc, added);
        assertEquals("13755556666", text(edit, R.id.tv_phone));
        fill(edit, "赵师傅", "13755557777");
        ActivityPSYLB edited = open(edit, R.id.tv_next);
        assertEquals("13755557777", staff.getString("distribution_phone"));

        tap(rowWith(edited, "赵师傅").findViewById(R.id.tv_delete));
        idleUntil(() -> server.state().row("distributions", "distribution_name", "赵师傅") == null);
        // A freshly started list is read, and a seeded row is waited for first, so the deleted
        // row's absence is not read from a list that has not loaded yet.
        ActivityPSYLB again = start(ActivityPSYLB.class, new Intent());
        rowWith(again, "王师傅");
        assertTrue(!shows(again, "赵师傅"));
    }
}
