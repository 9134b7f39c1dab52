/*
 * Tests the agent flows on the merchant side, using the MerchantTest helpers to open screens,
 * click, pick pictures and wait. The first test fills the agency application: a region from
 * SSQDialog's three levels, four document pictures, a name and a validity date. It then checks the
 * server's agents row and the review screen it leads to. The other tests open the agent centre and
 * its income list. The last clears the agents table in between, to check the income screen's
 * message and its refresh spinner.
 */
package com.zalsatra.members;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.zalsatra.members.activity.ActivityDLZX;
import com.zalsatra.members.activity.ActivitySHJD;
import com.zalsatra.members.activity.ActivitySJZX;
import com.zalsatra.members.activity.ActivitySQDL;
import com.zalsatra.members.activity.ActivitySZMX;
import com.zalsatra.members.dialog.SSQDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/** A merchant applies to be an agent; an agent sees its shops and its income. */
public class MerchantAgentTest extends MerchantTest {

    @Test
    public void aMerchantAppliesToBeAnAgentAndSeesTheReview() throws IOException {
        ActivitySJZX home = home(MERCHANT);
        ActivitySQDL form = open(home, R.id.iv_dl);
        // Submitting the empty form first is refused with the region message.
        click(form, R.id.btn_sub);
        assertEquals("请选择区域", ShadowToast.getTextOfLatestToast());
        click(form, R.id.fl_xzqy);
        SSQDialog regions = (SSQDialog) ShadowDialog.getLatestDialog();
        String[] picks = {"河南省", "郑州市", "金水区"};
        // Each pick moves the dialog to its next level. The loop waits until both the region's row
        // shows and the tab index equals i before tapping, because the list reloads for each
        // level.
        for (int i = 0; i < picks.length; i++) {
            TabLayout tabs = regions.findViewById(R.id.tlTabLayout);
            // Copies of i and the region, since the lambda can capture only effectively final
            // locals.
            int tab = i;
            String region = picks[i];
            idleUntil(() -> rowWith(regions.findViewById(R.id.rvList), region) != null && tabs.getSelectedTabPosition() == tab);
            tap(rowWith(regions.findViewById(R.id.rvList), region));
        }
        tap(regions.findViewById(R.id.tvSure));
        // The chosen names are joined with a space after each, trailing space included.
        assertEquals("河南省 郑州市 金水区 ", text(form, R.id.tv_xzqy));
        // All four document slots take a picture before the form is submitted.
        for (int document : new int[]{R.id.iv_icon1, R.id.iv_icon2, R.id.iv_icon3, R.id.iv_icon4}) {
            pick(form, document);
        }
        ((EditText) form.findViewById(R.id.et_yyzzfr)).setText("刘洋");
        click(form, R.id.fl_yyzzyxq);
        // sure confirms the date picker opened by the validity field.
        sure();
        ActivitySHJD review = open(form, R.id.btn_sub);
        JSONObject agent = server.state().row("agents", "user_id", "21");
        assertEquals("0", agent.getString("status"));
        // A new application is stored with status "0", the chosen county's id and the entered
        // name.
        assertEquals("10101", agent.getString("county_id"));
        assertEquals("刘洋", agent.getString("principal"));
        // card_person holds the key of a picture that reached the server.
        assertTrue(server.state().file(agent.getString("card_person")) != null);
        assertTrue(text(review, R.id.tv_submit).length() > 0);
        // The review screen shows its submit time but no result while the status is "0".
        assertFalse(shows(review, "审核未通过") || shows(review, "重新提交")); // under review: no result yet

        // Coming back from a fresh home screen leads to the review screen again, with the same
        // submit time.
        ActivitySHJD again = open(home(MERCHANT), R.id.iv_dl);
        assertEquals(text(review, R.id.tv_submit), text(again, R.id.tv_submit));
    }

    @Test
    public void anAgentSeesItsShopsAndItsIncome() {
        ActivityDLZX centre = open(home(AGENT), R.id.iv_dl);
        // The centre shows 2 shops and an 84.00 balance once its data loads.
        idleUntil(() -> "2".equals(text(centre, R.id.tv_qysjs)));
        assertEquals("84.00", text(centre, R.id.tv_zyye));
        assertTrue(shows(centre, "金水区"));
        assertTrue(shows(centre, "二七区"));
        ActivitySZMX income = open(centre, R.id.tv_szmx);
        idleUntil(() -> shows(income, "老街小馆订单分润"));
        assertTrue(shows(income, "+4.30"));
        assertTrue(shows(income, "+4.10"));
    }

    @Test
    public void anAgencyEndedMeanwhileStopsTheIncomeListsSpinner() {
        ActivityDLZX centre = open(home(AGENT), R.id.iv_dl);
        idleUntil(() -> "2".equals(text(centre, R.id.tv_qysjs)));
        // The agents table is emptied after the centre has loaded, so only the income screen's
        // request finds no agency.
        server.state().table("agents").clear();
        ActivitySZMX income = open(centre, R.id.tv_szmx);
        idleUntil(() -> "您还不是代理".equals(ShadowToast.getTextOfLatestToast()));
        // The income screen shows the app's message and its spinner is no longer refreshing.
        assertFalse(((SwipeRefreshLayout) income.findViewById(R.id.swipeLayout)).isRefreshing());
    }
}
