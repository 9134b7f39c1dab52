/*
 * Walks a user who has no shop yet through merchant entry under Robolectric: landing page,
 * industry, shop details, documents, then the review page. Each test checks the application row
 * the test server keeps. The helpers chain in that order, each taking the activity of the step
 * before and returning the next, so a test can stop at any step. Places come from
 * BrowseTest.Places, installed for each test by @Config, so the address and coordinates are fixed.
 */
package com.zalsatra.members;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.zalsatra.members.activity.ActivityDPXX;
import com.zalsatra.members.activity.ActivityLJRZ;
import com.zalsatra.members.activity.ActivitySHJD;
import com.zalsatra.members.activity.ActivitySJRZ;
import com.zalsatra.members.activity.ActivityZZXX;
import com.zalsatra.members.tools.DateUtils;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;

/** A new user applies for merchant entry, from the landing page to the review progress. */
public class MerchantEntryTest extends MerchantTest {
    static final String NEW_USER = "tk_13900139000";
    /**
     * The five document picture slots that the full test fills in turn.
     */
    static final int[] DOCUMENTS = {R.id.iv_icon1, R.id.iv_icon2, R.id.iv_icon3, R.id.iv_icon4, R.id.iv_icon5};

    /** The industry step, from the landing page. */
    ActivitySJRZ industry() {
        // The server records this user as user_id 2, which the apply queries below look up.
        signIn(NEW_USER);
        // Nothing in the code opens ActivityLJRZ (ActivitySHJD only restarts it): started by an Intent.
        ActivityLJRZ landing = start(ActivityLJRZ.class, new Intent());
        return open(landing, R.id.tv_ljrz);
    }

    /** The shop-details step, the industry and its kind chosen. */
    static ActivityDPXX shop(ActivitySJRZ industry) {
        // Confirming each picker unchanged gives 餐饮美食 and then 家常菜; the kind picker opens only
        // once an industry is chosen.
        click(industry, R.id.fl_rzhy);
        sure();
        click(industry, R.id.fl_hylx);
        sure();
        assertEquals("餐饮美食", text(industry, R.id.tv_rzhy));
        assertEquals("家常菜", text(industry, R.id.tv_hylx));
        return open(industry, R.id.tv_next);
    }

    /** The documents step, the shop's details given: its place picked, open 00:00 to 00:30. */
    static ActivityZZXX documents(ActivityDPXX shop) throws IOException {
        ((EditText) shop.findViewById(R.id.et_dpmc)).setText("春熙小厨");
        ((EditText) shop.findViewById(R.id.et_lxr)).setText("李四");
        ((EditText) shop.findViewById(R.id.et_lxdh)).setText("13900139000");
        // The address picker runs as its own activity, so its result code and Intent are handed
        // back to the form by hand, as a finished activity's result would be.
        click(shop, R.id.fl_dpdz);
        Intent request = shadowOf(shop).peekNextStartedActivity();
        Activity picker = BrowseTest.pickPlace(shop, "春熙路");
        shadowOf(shop).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The start picker confirmed unchanged gives 00:00; the end picker's rows appear only
        // after the dialog fills, so the test waits for 00:30 before tapping it.
        click(shop, R.id.fl_kssj);
        sure();
        click(shop, R.id.fl_jssj);
        View times = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        until(() -> rowWith(times, "00:30") != null);
        tap(rowWith(times, "00:30"));
        sure();
        // The logo is the last item the details step needs before it opens the documents step.
        pick(shop, R.id.iv_logo);
        return open(shop, R.id.tv_next);
    }

    @Test
    @Config(shadows = BrowseTest.Places.class)
    public void aNewUserAppliesWithTheShopAndDocumentsAndSeesTheReview() throws IOException {
        ActivityZZXX documents = documents(shop(industry()));
        // Every document slot gets a picture; the missing-field test shows that the first slot is
        // checked before the owner's name.
        for (int document : DOCUMENTS) {
            pick(documents, document);
        }
        ((EditText) documents.findViewById(R.id.et_yyzzfr)).setText("李四");
        click(documents, R.id.fl_yyzzyxq);
        sure();
        // Submitting creates one apply for user 2 with check_status 0, carrying each field typed
        // or picked on the way; the address and coordinates come from the shadowed picker.
        ActivitySHJD review = open(documents, R.id.btn_sub);
        List<JSONObject> applies = server.state().rows("merchant_applies", "user_id", "2");
        assertEquals(1, applies.size());
        assertEquals("0", applies.get(0).getString("check_status"));
        assertEquals("李四", applies.get(0).getString("legal_person"));
        assertEquals("春熙小厨", applies.get(0).getString("merchant_name"));
        assertEquals("李四", applies.get(0).getString("merchant_contacts"));
        assertEquals("13900139000", applies.get(0).getString("merchant_tel"));
        assertEquals("四川省成都市锦江区春熙路1号", applies.get(0).getString("merchant_address"));
        assertEquals("30.657", applies.get(0).getString("merchant_latitude"));
        assertEquals("104.081", applies.get(0).getString("merchant_longitude"));
        assertEquals("00:00", applies.get(0).getString("merchant_worktime_start"));
        assertEquals("00:30", applies.get(0).getString("merchant_worktime_end"));
        assertTrue(server.state().file(applies.get(0).getString("merchant_logo")) != null);
        assertEquals(text(documents, R.id.tv_yyzzyxq), applies.get(0).getString("license_time"));
        assertTrue(server.state().file(applies.get(0).getString("card_person")) != null);
        // ZZXX hands on its own clock's time once the server, which stamped the apply first, answers
        String shown = review.getIntent().getStringExtra("submit_time");
        assertEquals(DateUtils.timedate(shown), text(review, R.id.tv_submit));
        assertTrue(applies.get(0).getLongValue("submit_time") <= Long.parseLong(shown));

        // A second submit from the still-open documents step is refused with the in-review toast
        // and adds no row.
        click(documents, R.id.btn_sub);
        idleUntil(() -> "您的入驻申请正在审核中".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.state().rows("merchant_applies", "user_id", "2").size());
    }

    @Test
    @Config(shadows = BrowseTest.Places.class)
    public void eachStepAsksForWhatIsMissing() throws IOException {
        // Each step is tried empty first; the toast names the first missing field, and the step
        // opens nothing further.
        ActivitySJRZ industry = industry();
        click(industry, R.id.tv_next);
        assertEquals("请选择入住行业", ShadowToast.getTextOfLatestToast());
        // The kind picker will not open before an industry is chosen.
        click(industry, R.id.fl_hylx);
        assertEquals("请先选择入住行业", ShadowToast.getTextOfLatestToast());
        ActivityDPXX shop = shop(industry);
        click(shop, R.id.tv_next);
        assertEquals("请输入店铺名称", ShadowToast.getTextOfLatestToast());
        ActivityZZXX documents = documents(shop);
        // With no pictures the license photo is asked for first; once it is given, the owner's
        // real name comes next.
        click(documents, R.id.btn_sub);
        assertEquals("请上传营业执照照片", ShadowToast.getTextOfLatestToast());
        pick(documents, R.id.iv_icon1);
        click(documents, R.id.btn_sub);
        assertEquals("请输入经营者真实姓名", ShadowToast.getTextOfLatestToast());
        // None of the refused steps leaves an apply on the server.
        assertTrue(server.state().rows("merchant_applies", "user_id", "2").isEmpty());
    }
}
