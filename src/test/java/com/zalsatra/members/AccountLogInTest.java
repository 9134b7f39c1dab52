/*
 * Robolectric tests of the log-in and registration flows, driven through the app's screens against
 * the test server whose state the inherited server field exposes. Each flow types a phone on the
 * entry screen and follows each started screen with next. It reads the SMS code the server
 * recorded for that number, then checks the stored token and what the main screen's me tab shows.
 * The last test walks through the input checks and the server's refusals, and checks that no token
 * is stored and no user is created.
 */
package com.zalsatra.members;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.zalsatra.members.activity.ActivityHYDL;
import com.zalsatra.members.activity.ActivityHYHL;
import com.zalsatra.members.activity.ActivityHYZC;
import com.zalsatra.members.activity.ActivityWebView;
import com.zalsatra.members.activity.MainActivity;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.members.tools.PreferencesManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Log in with an SMS code, register a new number. */
public class AccountLogInTest extends AccountTest {

    /** The entry screen (opened by every screen that needs a log-in) after a number is checked. */
    static ActivityHYHL enter(String phone) {
        // setup() takes the activity through its lifecycle to resumed, so its views can be
        // clicked.
        ActivityHYHL entry = Robolectric.buildActivity(ActivityHYHL.class).setup().get();
        ((EditText) entry.findViewById(R.id.et_phone)).setText(phone);
        // Which screen follows depends on the number, as the tests below show: a registered one
        // gets the log-in screen, a new one the register screen.
        entry.findViewById(R.id.tv_zc).performClick();
        idleUntil(() -> started(entry));
        return entry;
    }

    @Test
    public void logsInWithAnSmsCodeAndTheMeTabShowsTheUser() {
        MainActivity home = openMain();
        View me = meTab(home);
        // While logged out, the me tab shows the log-in link.
        assertEquals(View.VISIBLE, me.findViewById(R.id.tv_login).getVisibility());
        // tap rather than performClick: it waits a second first, so the double-click guard lets
        // the click through.
        tap(me.findViewById(R.id.tv_login));
        ActivityHYHL entry = next(home);
        ((EditText) entry.findViewById(R.id.et_phone)).setText("13800138000");
        entry.findViewById(R.id.tv_zc).performClick();
        idleUntil(() -> started(entry));
        ActivityHYDL login = next(entry);
        // The log-in screen requests the code by itself; the test reads the code from the server's
        // state instead of from an SMS.
        idleUntil(() -> server.state().smsCode("13800138000") != null);
        // settle lets the response reach the screen before its message is checked.
        settle();
        assertTrue(shows(login, "验证码已发送138****8000，请查收"));

        ((EditText) login.findViewById(R.id.et_yzm)).setText(server.state().smsCode("13800138000"));
        login.findViewById(R.id.tv_zc).performClick();
        idleUntil(() -> started(login));
        // The expected token is tk_ followed by the phone.
        assertEquals("tk_13800138000", PreferencesManager.getInstance().getString(Cofig.TOKEN));
        MainActivity again = next(login);
        meTab(again);
        idleUntil(() -> shows(again, "张三"));
        assertTrue(shows(again, "138****8000"));
        // DataUtils keeps the logged-in user's fields; this one holds the full number, while the
        // screen shows it masked.
        assertEquals("13800138000", DataUtils.USER("phone"));
    }

    @Test
    public void registersANewNumberWithAReferrer() throws Exception {
        ActivityHYHL entry = enter("13700000001");
        ActivityHYZC register = next(entry);
        idleUntil(() -> server.state().smsCode("13700000001") != null);
        settle();

        register.findViewById(R.id.tv_zcxy).performClick();
        idleUntil(() -> started(register));
        ActivityWebView agreement = next(register);
        // The agreement page is loaded from the CDN; the test also fetches it over HTTP to check
        // its content.
        String url = Cofig.CDN + "speciatly/helpInfo.php?id=22";
        assertEquals(url, shadowOf((WebView) agreement.findViewById(R.id.web_base)).getLastLoadedUrl());
        assertEquals("用户注册协议", agreement.getIntent().getStringExtra("title"));
        String page = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
        assertTrue(page.contains("欢迎注册成为本商城会员"));

        ((EditText) register.findViewById(R.id.et_tjr)).setText("13900139000");
        // Typing a referrer's phone makes the screen look up that user, and the name appearing
        // shows the lookup answered.
        idleUntil(() -> shows(register, "李四"));
        ((EditText) register.findViewById(R.id.et_yzm)).setText(server.state().smsCode("13700000001"));
        register.findViewById(R.id.tv_zc).performClick();
        idleUntil(() -> started(register));
        JSONObject user = server.state().userByPhone("13700000001");
        assertEquals(user.getString("token"), PreferencesManager.getInstance().getString(Cofig.TOKEN));
        // The referrer is stored by the id of the user whose phone was typed.
        assertEquals("2", user.getString("referrer_id"));
        MainActivity home = next(register);
        meTab(home);
        idleUntil(() -> shows(home, "用户0001"));
        assertTrue(shows(home, "137****0001"));
    }

    @Test
    public void mistakesGetTheCodesOrTheServersMessage() {
        ActivityHYHL entry = Robolectric.buildActivity(ActivityHYHL.class).setup().get();
        entry.findViewById(R.id.tv_zc).performClick();
        // An empty phone and a seven-digit one are refused before any request.
        toast("手机号不能为空");
        ((EditText) entry.findViewById(R.id.et_phone)).setText("1380013");
        entry.findViewById(R.id.tv_zc).performClick();
        toast("手机号格式不正确");

        ActivityHYDL login = next(enter("13800138000"));
        idleUntil(() -> server.state().smsCode("13800138000") != null);
        settle();
        login.findViewById(R.id.tv_zc).performClick();
        toast("验证码不能为空");
        String code = server.state().smsCode("13800138000");
        ((EditText) login.findViewById(R.id.et_yzm)).setText(code.equals("111111") ? "222222" : "111111");
        login.findViewById(R.id.tv_zc).performClick();
        toast("验证码错误");
        // After a wrong code the stored token stays empty.
        assertEquals("", PreferencesManager.getInstance().getString(Cofig.TOKEN));

        ActivityHYZC register = next(enter("13700000001"));
        idleUntil(() -> server.state().smsCode("13700000001") != null);
        settle();
        ((EditText) register.findViewById(R.id.et_yzm)).setText(server.state().smsCode("13700000001"));
        // The agreement checkbox starts ticked, so this click unticks it and the next click ticks
        // it again.
        register.findViewById(R.id.checkbox).performClick();
        register.findViewById(R.id.tv_zc).performClick();
        toast("请勾选注册协议");
        register.findViewById(R.id.checkbox).performClick();
        ((EditText) register.findViewById(R.id.et_tjr)).setText("13711112222");
        toast("该手机号未注册");
        register.findViewById(R.id.tv_zc).performClick();
        toast("推荐人不存在");
        // A refused registration creates no user.
        assertNull(server.state().userByPhone("13700000001"));
    }
}
