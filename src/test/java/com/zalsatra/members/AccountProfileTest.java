/*
 * Robolectric tests of the account screens reached from the me tab, each test starting logged in
 * as the test user. The static helpers open the profile screen, and from it the change-phone
 * screen; the WeChat tests also use profile. Each test fills a screen's form and checks the toast
 * and the server's copy of the user. It then reopens the profile or resumes the main screen to see
 * the change shown there.
 */
package com.zalsatra.members;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.zalsatra.members.activity.ActivityGHNC;
import com.zalsatra.members.activity.ActivityGHSJH;
import com.zalsatra.members.activity.ActivityGRZL;
import com.zalsatra.members.activity.ActivitySetting;
import com.zalsatra.members.activity.ActivityWebView;
import com.zalsatra.members.activity.MainActivity;
import com.zalsatra.members.dialog.SureDialog;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.tools.PreferencesManager;

import org.junit.Test;

/** Change the phone number, the profile and nickname, settings and log-out. */
public class AccountProfileTest extends AccountTest {

    /** The profile screen, opened from the header of the "me" tab. */
    static ActivityGRZL profile(MainActivity home, View me) {
        // The header row is only shown while logged in; tap waits out the double-click guard.
        tap(me.findViewById(R.id.fl_grxx));
        ActivityGRZL profile = next(home);
        // settle lets the profile request answer before callers read the screen.
        settle();
        return profile;
    }

    /** The change-phone screen, opened from the profile's phone row. */
    static ActivityGHSJH changePhone(MainActivity home) {
        ActivityGRZL profile = profile(home, meTab(home));
        // The masked current number shows that the logged-in user's profile has loaded.
        assertTrue(shows(profile, "138****8000"));
        tap(profile.findViewById(R.id.rl_sjh));
        return next(profile);
    }

    @Test
    public void changesThePhoneNumberWithACodeSentToIt() {
        logIn();
        MainActivity home = openMain();
        ActivityGHSJH change = changePhone(home);
        ((EditText) change.findViewById(R.id.et_phone)).setText("13700000003");
        // The code is sent to the new number, so the server records it under that number.
        change.findViewById(R.id.tv_yzm).performClick();
        idleUntil(() -> server.state().smsCode("13700000003") != null);
        settle();
        ((EditText) change.findViewById(R.id.et_yzm)).setText(server.state().smsCode("13700000003"));
        change.findViewById(R.id.tv_sub).performClick();
        toast("手机号修改成功");
        // A successful change closes the screen.
        assertTrue(change.isFinishing());
        assertEquals("13700000003", server.state().user(TOKEN).getString("phone"));

        // Reopening the profile loads it again, now with the new number.
        ActivityGRZL again = profile(home, meTab(home));
        idleUntil(() -> shows(again, "137****0003"));
    }

    @Test
    public void changePhoneMistakesGetTheirMessages() {
        logIn();
        ActivityGHSJH change = changePhone(openMain());
        EditText phone = change.findViewById(R.id.et_phone);
        // Each mistake is caught in turn: a short number, a number already registered, a missing
        // code, then a wrong one.
        phone.setText("1370000");
        change.findViewById(R.id.tv_yzm).performClick();
        toast("手机号输入有误");
        phone.setText("13900139000");
        change.findViewById(R.id.tv_yzm).performClick();
        toast("该手机号已注册");
        phone.setText("13700000003");
        change.findViewById(R.id.tv_sub).performClick();
        toast("验证码不能为空");
        change.findViewById(R.id.tv_yzm).performClick();
        idleUntil(() -> server.state().smsCode("13700000003") != null);
        settle();
        String code = server.state().smsCode("13700000003");
        ((EditText) change.findViewById(R.id.et_yzm)).setText(code.equals("111111") ? "222222" : "111111");
        change.findViewById(R.id.tv_sub).performClick();
        toast("验证码错误");
        // None of the mistakes changed the user's phone on the server.
        assertEquals("13800138000", server.state().user(TOKEN).getString("phone"));
    }

    @Test
    public void changesTheNicknameAndTheMeTabShowsIt() {
        logIn();
        MainActivity home = openMain();
        View me = meTab(home);
        ActivityGRZL profile = profile(home, me);
        assertTrue(shows(profile, "张三"));
        tap(profile.findViewById(R.id.rl_nc));
        ActivityGHNC nickname = next(profile);
        // An empty nickname is refused before any request.
        nickname.findViewById(R.id.tv_sub).performClick();
        toast("请输入你的新昵称");
        ((EditText) nickname.findViewById(R.id.et_input)).setText("张小三");
        nickname.findViewById(R.id.tv_sub).performClick();
        toast("昵称修改成功");
        assertTrue(nickname.isFinishing());
        assertEquals("张小三", server.state().user(TOKEN).getString("name"));

        // The nickname screen has closed; once the main screen is resumed, the me tab shows the
        // new name after its reload answers.
        backToMain();
        idleUntil(() -> shows(home, "张小三"));
        ActivityGRZL again = profile(home, me);
        idleUntil(() -> shows(again, "张小三"));
    }

    @Test
    public void settingsShowThePhoneOpenThePasswordPageAndLogOut() {
        logIn();
        MainActivity home = openMain();
        View me = meTab(home);
        tap(me.findViewById(R.id.ll_setting));
        ActivitySetting settings = next(home);
        idleUntil(() -> shows(settings, "138****8000"));
        // The settings screen also shows the app's version.
        assertTrue(shows(settings, "1.4"));

        settings.findViewById(R.id.rl_modify_pay_password).performClick();
        ActivityWebView page = next(settings);
        // The pay password is changed on a web page, which the screen opens in the web view with
        // its title passed in the intent.
        assertEquals(Cofig.XGMM, shadowOf((WebView) page.findViewById(R.id.web_base)).getLastLoadedUrl());
        assertEquals("修改支付密码", page.getIntent().getStringExtra("title"));
        settle();

        // Log-out asks for confirmation in a SureDialog; confirming clears the token both on the
        // device and in the server's record of the user.
        settings.findViewById(R.id.tv_tcdl).performClick();
        dialog(SureDialog.class).getTvQueren().performClick();
        toast("已退出登录");
        assertTrue(settings.isFinishing());
        assertEquals("", PreferencesManager.getInstance().getString(Cofig.TOKEN));
        assertEquals("", server.state().userByPhone("13800138000").getString("token"));

        backToMain();
        // Back on the main screen, the me tab returns to its logged-out state: the log-in link is
        // shown and the profile header is gone.
        idleUntil(() -> me.findViewById(R.id.tv_login).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, me.findViewById(R.id.fl_grxx).getVisibility());
    }
}
