package com.zalsatra.members;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.zalsatra.members.activity.ActivityBDSJH;
import com.zalsatra.members.activity.ActivityHYHL;
import com.zalsatra.members.activity.MainActivity;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.tools.PreferencesManager;
import com.zalsatra.members.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** WeChat log-in, a new WeChat user binding a phone, and binding WeChat to an account. */
public class AccountWeChatTest extends AccountTest {

    /** WeChat's server grants the app a code for the WeChat account (kept in the server's state). */
    void grant(String code, String openid) {
        server.state().table("wechat_codes").add(new JSONObject().fluentPut("code", code).fluentPut("openid", openid));
    }

    /**
     * WeChat's answer to the app's log-in request: the SendAuth response with the code, sent the
     * way WeChat sends it, through the SDK's MMessageActV2 from WeChat's package to the app's
     * wxapi.WXEntryActivity. Nothing in the app opens that screen; the host starts it with this.
     * With no code, the user denied the log-in.
     */
    static WXEntryActivity answer(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = code == null ? BaseResp.ErrCode.ERR_AUTH_DENIED : BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        return fromWeChat(resp, WXEntryActivity.class);
    }

    @Test
    public void aNewWeChatUserBindsAPhoneThenLogsStraightIn() {
        ActivityHYHL entry = Robolectric.buildActivity(ActivityHYHL.class).setup().get();
        entry.findViewById(R.id.iv_wx).performClick();
        assertEquals("请你先安装微信App", ShadowToast.getTextOfLatestToast());

        grant("wx_code_1", "wx_open_new");
        WXEntryActivity first = answer("wx_code_1");
        idleUntil(() -> started(first));
        ActivityBDSJH bind = next(first);
        assertTrue(first.isFinishing());
        ((EditText) bind.findViewById(R.id.et_sjh)).setText("13700000002");
        settle();
        // An unknown referrer, then cleared: the referrer is optional again.
        ((EditText) bind.findViewById(R.id.et_tjr)).setText("13700000003");
        settle();
        ((EditText) bind.findViewById(R.id.et_tjr)).setText("");
        bind.findViewById(R.id.tv_yzm).performClick();
        idleUntil(() -> server.state().smsCode("13700000002") != null);
        settle();
        ((EditText) bind.findViewById(R.id.et_yzm)).setText(server.state().smsCode("13700000002"));
        bind.findViewById(R.id.tv_zc).performClick();
        idleUntil(() -> started(bind));
        JSONObject user = server.state().userByPhone("13700000002");
        assertEquals("wx_union_new", user.getString("unionid"));
        assertEquals(user.getString("token"), PreferencesManager.getInstance().getString(Cofig.TOKEN));
        MainActivity home = next(bind);
        meTab(home);
        idleUntil(() -> shows(home, "微信新朋友"));

        // The same WeChat account again: the server knows it, the app keeps the user's token.
        PreferencesManager.getInstance().remove(Cofig.TOKEN);
        grant("wx_code_2", "wx_open_new");
        WXEntryActivity second = answer("wx_code_2");
        idleUntil(() -> started(second));
        assertEquals(MainActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
        assertEquals(user.getString("token"), PreferencesManager.getInstance().getString(Cofig.TOKEN));
    }

    @Test
    public void bindsWeChatToTheLoggedInAccount() {
        PreferencesManager.getInstance().putString(Cofig.TOKEN, "tk_13900139000");
        MainActivity home = openMain();
        View bindRow = AccountProfileTest.profile(home, meTab(home)).findViewById(R.id.rl_bdwx);
        tap(bindRow);
        assertEquals("请你先安装微信App", ShadowToast.getTextOfLatestToast());
        assertEquals("1", PreferencesManager.getInstance().getString("BDWX"));
        grant("wx_code_1", "wx_open_zs");
        answer("wx_code_1");
        toast("该微信已绑定其他账号");
        assertNull(server.state().userByPhone("13900139000").getString("unionid"));

        tap(bindRow);
        grant("wx_code_2", "wx_open_new");
        WXEntryActivity bound = answer("wx_code_2");
        toast("绑定成功");
        assertEquals("wx_union_new", server.state().userByPhone("13900139000").getString("unionid"));
        assertEquals("", PreferencesManager.getInstance().getString("BDWX"));
        assertTrue(bound.isFinishing());
    }

    @Test
    public void aKnownPhoneLogsInAndTakesTheWeChatAccountAndAUsedCodeIsRefused() {
        MainActivity home = openMain();
        grant("wx_code_1", "wx_open_new");
        WXEntryActivity first = answer("wx_code_1");
        idleUntil(() -> started(first));
        ActivityBDSJH bind = next(first);
        ((EditText) bind.findViewById(R.id.et_sjh)).setText("13900139000");
        idleUntil(() -> bind.findViewById(R.id.rl_tjrsjh).getVisibility() == View.GONE);
        bind.findViewById(R.id.tv_yzm).performClick();
        idleUntil(() -> server.state().smsCode("13900139000") != null);
        settle();
        ((EditText) bind.findViewById(R.id.et_yzm)).setText(server.state().smsCode("13900139000"));
        bind.findViewById(R.id.tv_zc).performClick();
        idleUntil(bind::isFinishing);
        assertTrue(home.isFinishing());
        assertTrue(next(bind) instanceof MainActivity);
        assertEquals("tk_13900139000", PreferencesManager.getInstance().getString(Cofig.TOKEN));
        assertEquals("wx_union_new", server.state().userByPhone("13900139000").getString("unionid"));

        // WeChat's code is good once: the same answer again gets the server's refusal.
        WXEntryActivity again = answer("wx_code_1");
        toast("微信授权已失效，请重新授权");
        assertTrue(again.isFinishing());
    }

    @Test
    public void aDeniedLogInSaysSo() {
        WXEntryActivity denied = answer(null);
        assertEquals("拒绝授权微信登录", ShadowToast.getTextOfLatestToast());
        assertTrue(denied.isFinishing());
    }
}
