package com.zalsatra.members;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.zalsatra.members.activity.ActivityYJFK;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Feedback; an empty text gets the app's own message. */
public class MeFeedbackTest extends ShopTest {

    /** Nothing in the app opens ActivityYJFK (the Me tab opens the web feedback page): the host starts it by an Intent. */
    @Test
    public void sendsFeedback() {
        logIn();
        ActivityYJFK form = Robolectric.buildActivity(ActivityYJFK.class).setup().get();
        tap(form.findViewById(R.id.sub));
        assertEquals("请填写您的意见", ShadowToast.getTextOfLatestToast());
        assertTrue(server.state().table("feedbacks").isEmpty());

        tap(form.findViewById(R.id.rb2));
        ((EditText) form.findViewById(R.id.et_input)).setText("希望增加更多黄酒品类");
        ((EditText) form.findViewById(R.id.et_email)).setText("zhangsan@example.com");
        tap(form.findViewById(R.id.sub));
        until(() -> "提交成功，感谢您的反馈".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject sent = server.state().row("feedbacks", "user_id", "1");
        assertEquals("建议", sent.getString("feedback_type"));
        assertEquals("希望增加更多黄酒品类", sent.getString("feedback_content"));
        assertEquals("zhangsan@example.com", sent.getString("feedback_email"));
        assertEquals("", sent.getString("feedback_contact"));
    }
}
