package com.zalsatra.members;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.zalsatra.members.activity.ActivityLJRZ;
import com.zalsatra.members.activity.ActivitySHJD;
import com.zalsatra.members.activity.ActivitySJRZ;
import com.zalsatra.members.activity.ActivityZZXX;
import com.zalsatra.members.tools.DateUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;

/** Job 44: a new user applies for merchant entry, from the landing page to the review progress. */
public class MerchantEntryTest extends MerchantTest {
    static final String NEW_USER = "tk_13900139000";
    static final int[] DOCUMENTS = {R.id.iv_icon1, R.id.iv_icon2, R.id.iv_icon3, R.id.iv_icon4, R.id.iv_icon5};

    /** The industry step, from the landing page. */
    ActivitySJRZ industry() {
        signIn(NEW_USER);
        // Nothing in the code opens ActivityLJRZ (ActivitySHJD only restarts it): started by an Intent.
        ActivityLJRZ landing = start(ActivityLJRZ.class, new Intent());
        return open(landing, R.id.tv_ljrz);
    }

    /** The documents step, the industry and its kind chosen. */
    static ActivityZZXX documents(ActivitySJRZ industry) {
        click(industry, R.id.fl_rzhy);
        sure();
        click(industry, R.id.fl_hylx);
        sure();
        assertEquals("餐饮美食", text(industry, R.id.tv_rzhy));
        assertEquals("家常菜", text(industry, R.id.tv_hylx));
        return open(industry, R.id.tv_next);
    }

    @Test
    public void aNewUserAppliesWithTheDocumentsAndSeesTheReview() throws IOException {
        ActivityZZXX documents = documents(industry());
        for (int document : DOCUMENTS) {
            pick(documents, document);
        }
        ((EditText) documents.findViewById(R.id.et_yyzzfr)).setText("李四");
        click(documents, R.id.fl_yyzzyxq);
        sure();
        ActivitySHJD review = open(documents, R.id.btn_sub);
        List<JSONObject> applies = server.state().rows("merchant_applies", "user_id", "2");
        assertEquals(1, applies.size());
        assertEquals("0", applies.get(0).getString("check_status"));
        assertEquals("李四", applies.get(0).getString("legal_person"));
        assertEquals(text(documents, R.id.tv_yyzzyxq), applies.get(0).getString("license_time"));
        assertTrue(server.state().file(applies.get(0).getString("card_person")) != null);
        assertEquals(DateUtils.timedate(applies.get(0).getString("submit_time")), text(review, R.id.tv_submit));

        click(documents, R.id.btn_sub);
        idleUntil(() -> "您的入驻申请正在审核中".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.state().rows("merchant_applies", "user_id", "2").size());
    }

    @Test
    public void eachStepAsksForWhatIsMissing() throws IOException {
        ActivitySJRZ industry = industry();
        click(industry, R.id.tv_next);
        assertEquals("请选择入住行业", ShadowToast.getTextOfLatestToast());
        click(industry, R.id.fl_hylx);
        assertEquals("请先选择入住行业", ShadowToast.getTextOfLatestToast());
        ActivityZZXX documents = documents(industry);
        click(documents, R.id.btn_sub);
        assertEquals("请上传营业执照照片", ShadowToast.getTextOfLatestToast());
        pick(documents, R.id.iv_icon1);
        click(documents, R.id.btn_sub);
        assertEquals("请输入经营者真实姓名", ShadowToast.getTextOfLatestToast());
        assertTrue(server.state().rows("merchant_applies", "user_id", "2").isEmpty());
    }
}
