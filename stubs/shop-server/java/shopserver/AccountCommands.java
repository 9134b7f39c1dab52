// Stand-in for the app's backend, which can't be had: the account commands.
package shopserver;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.UUID;

/**
 * Log-in and registration by SMS code (ActivityHYHL, ActivityHYDL, ActivityHYZC), WeChat log-in and
 * binding (WXEntryActivity, ActivityBDSJH), the phone number (ActivityGHSJH), the nickname
 * (ActivityGHNC), the settings screen and log-out (ActivitySetting), and the merchant screen's
 * update check (androidmer, the same app as android).
 * <p>
 * WeChat itself is stood in for by two tables: "wechat_users" (the WeChat accounts) and
 * "wechat_codes" (rows {code, openid}: the one-time codes WeChat gave the app for an account; a
 * test adds one as WeChat would). A user holds a WeChat account by its unionid.
 */
final class AccountCommands {
    /** verify_type of account/applyPhoneCode: the number must be new (1, 4) or known (2). */
    static final String REGISTER = "1";
    static final String LOGIN = "2";
    static final String CHANGE_PHONE = "4";
    /** account/registerProtocol type 6 is the registration agreement: help entry 22 (Cofig.YHXY). */
    static final String REGISTER_PROTOCOL = "6";
    static final String REGISTER_HELP_ID = "22";

    private AccountCommands() {
    }

    static void register(Map<String, Command> map) {
        map.put("account/checkPhone", AccountCommands::checkPhone);
        map.put("account/applyPhoneCode", AccountCommands::applyPhoneCode);
        map.put("account/login", AccountCommands::login);
        map.put("account/register", AccountCommands::register);
        map.put("account/registerProtocol", AccountCommands::registerProtocol);
        map.put("account/loginByWehatCode", AccountCommands::loginByWechatCode);
        map.put("account/bindWechat", AccountCommands::bindWechat);
        map.put("changePhone", AccountCommands::changePhone);
        map.put("personal/setMyInfo", AccountCommands::setMyInfo);
        map.put("personal/personalSetUp", AccountCommands::personalSetUp);
        map.put("loginOut", AccountCommands::loginOut);
        map.put("androidmer", StartCommands::android);
    }

    static boolean isPhone(String phone) {
        return phone.matches("1[3-9]\\d{9}");
    }

    /** 13800138000 -> 138****8000. */
    static String masked(String phone) {
        return phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
    }

    /**
     * phone: a known number answers cmd popup_to_login with the holder's name and photo (ApiTJRXX),
     * a new one plain success; a malformed one fails.
     */
    static Reply checkPhone(State state, Req req) {
        String phone = req.param("phone").trim();
        if (!isPhone(phone)) {
            return Reply.fail("手机号格式不正确");
        }
        JSONObject user = state.userByPhone(phone);
        if (user == null) {
            return Reply.ok("").msg("该手机号未注册");
        }
        JSONObject data = new JSONObject(true);
        data.put("name", user.getString("name"));
        data.put("photo", user.getString("photo"));
        return Reply.ok(data).cmd("popup_to_login").msg("该手机号已注册");
    }

    /** phone, verify_type: issues a code for the number (to the log, as the SMS). */
    static Reply applyPhoneCode(State state, Req req) {
        String phone = req.param("phone").trim();
        String type = req.param("verify_type");
        if (!isPhone(phone)) {
            return Reply.fail("手机号格式不正确");
        }
        boolean known = state.userByPhone(phone) != null;
        if (known && (REGISTER.equals(type) || CHANGE_PHONE.equals(type))) {
            return Reply.fail("该手机号已注册");
        }
        if (!known && LOGIN.equals(type)) {
            return Reply.fail("该手机号未注册");
        }
        state.issueSmsCode(phone);
        return Reply.ok("").msg("验证码已发送");
    }

    /** Whether code is the last one issued for the phone. */
    static boolean codeMatches(State state, String phone, String code) {
        return !code.isEmpty() && code.equals(state.smsCode(phone));
    }

    /**
     * phone with phone_code (or password); from ActivityBDSJH also wechat_openid, unionid: binds
     * that WeChat account to the user. {token, user_id}.
     */
    static Reply login(State state, Req req) {
        String phone = req.param("phone").trim();
        JSONObject user = state.userByPhone(phone);
        if (user == null) {
            return Reply.fail("该手机号未注册");
        }
        String password = req.param("password");
        boolean byPassword = !password.isEmpty() && password.equals(user.getString("password"));
        if (!byPassword && !codeMatches(state, phone, req.param("phone_code"))) {
            return Reply.fail(req.param("phone_code").isEmpty() ? "密码错误" : "验证码错误");
        }
        String unionid = req.param("unionid");
        if (!unionid.isEmpty()) {
            String refused = bind(state, user, req.param("wechat_openid"), unionid);
            if (refused != null) {
                return Reply.fail(refused);
            }
        }
        return Reply.ok(session(user)).msg("登录成功");
    }

    /**
     * phone, phone_code, referrer_phone (optional, a known number); from ActivityBDSJH also the
     * WeChat account (wechat_openid, unionid, nickname, headimgurl), which names the new user.
     * {token, user_id}.
     */
    static Reply register(State state, Req req) {
        String phone = req.param("phone").trim();
        if (!isPhone(phone)) {
            return Reply.fail("手机号格式不正确");
        }
        if (state.userByPhone(phone) != null) {
            return Reply.fail("该手机号已注册");
        }
        if (!codeMatches(state, phone, req.param("phone_code"))) {
            return Reply.fail("验证码错误");
        }
        String referrerPhone = req.param("referrer_phone").trim();
        JSONObject referrer = state.userByPhone(referrerPhone);
        if (!referrerPhone.isEmpty() && referrer == null) {
            return Reply.fail("推荐人不存在");
        }
        String unionid = req.param("unionid");
        if (!unionid.isEmpty() && state.row("users", "unionid", unionid) != null) {
            return Reply.fail("该微信已绑定其他账号");
        }
        String nickname = req.param("nickname").trim();
        String photo = req.param("headimgurl");
        JSONObject user = new JSONObject(true);
        user.put("user_id", state.nextId("users", "user_id"));
        user.put("token", "");
        user.put("phone", phone);
        user.put("password", "");
        user.put("name", nickname.isEmpty() ? "用户" + phone.substring(7) : nickname);
        user.put("photo", photo.isEmpty() ? "uploads/avatar/default.png" : photo);
        user.put("sex", "0");
        user.put("cash", 0);
        user.put("coupon", 0);
        user.put("is_set_password", "0");
        user.put("merchant_id", "0");
        user.put("user_lng", "");
        user.put("user_lat", "");
        user.put("wechat_openid", req.param("wechat_openid"));
        user.put("unionid", unionid);
        user.put("referrer_id", referrer == null ? "" : referrer.getString("user_id"));
        user.put("reg_time", state.now());
        state.table("users").add(user);
        return Reply.ok(session(user)).msg("注册成功");
    }

    /** The user's token (a new one after log-out) and id. */
    private static JSONObject session(JSONObject user) {
        if (user.getString("token").isEmpty()) {
            user.put("token", "tk_" + UUID.randomUUID().toString().replace("-", ""));
        }
        JSONObject data = new JSONObject(true);
        data.put("token", user.getString("token"));
        data.put("user_id", user.getString("user_id"));
        return data;
    }

    /** Binds the WeChat account to the user; the refusal, or null. */
    private static String bind(State state, JSONObject user, String openid, String unionid) {
        JSONObject holder = state.row("users", "unionid", unionid);
        if (holder != null && holder != user) {
            return "该微信已绑定其他账号";
        }
        user.put("wechat_openid", openid);
        user.put("unionid", unionid);
        return null;
    }

    /** GET type: the agreement page's url (relative to the CDN) and title. */
    static Reply registerProtocol(State state, Req req) {
        JSONObject help = state.row("helps", "id", REGISTER_HELP_ID);
        if (!REGISTER_PROTOCOL.equals(req.param("type")) || help == null) {
            return Reply.fail("协议不存在");
        }
        JSONObject data = new JSONObject(true);
        data.put("url", "speciatly/helpInfo.php?id=" + REGISTER_HELP_ID);
        data.put("title", help.getString("title"));
        return Reply.ok(data);
    }

    /**
     * code (from WeChat, used once): the WeChat account (wechat_openid, unionid, nickname,
     * headimgurl) and isExist: 1 with the token of the user holding it, else 0.
     */
    static Reply loginByWechatCode(State state, Req req) {
        JSONObject grant = state.row("wechat_codes", "code", req.param("code"));
        JSONObject account = grant == null ? null : state.row("wechat_users", "openid", grant.getString("openid"));
        if (account == null) {
            return Reply.fail("微信授权已失效，请重新授权");
        }
        state.table("wechat_codes").remove(grant);
        JSONObject data = new JSONObject(true);
        data.put("wechat_openid", account.getString("openid"));
        data.put("unionid", account.getString("unionid"));
        data.put("nickname", account.getString("nickname"));
        data.put("headimgurl", account.getString("headimgurl"));
        JSONObject user = state.row("users", "unionid", account.getString("unionid"));
        data.put("isExist", user == null ? 0 : 1);
        if (user != null) {
            data.put("token", session(user).getString("token"));
        }
        return Reply.ok(data);
    }

    /** token, wechat_openid, unionid: binds that WeChat account to the user. */
    static Reply bindWechat(State state, Req req) {
        JSONObject user = req.user();
        if (user == null) {
            return Reply.login();
        }
        if (state.row("wechat_users", "unionid", req.param("unionid")) == null) {
            return Reply.fail("微信授权已失效，请重新授权");
        }
        String refused = bind(state, user, req.param("wechat_openid"), req.param("unionid"));
        return refused != null ? Reply.fail(refused) : Reply.ok("").msg("绑定成功");
    }

    /** token, phone (the new number), phone_code (sent to it). */
    static Reply changePhone(State state, Req req) {
        JSONObject user = req.user();
        if (user == null) {
            return Reply.login();
        }
        String phone = req.param("phone").trim();
        if (!isPhone(phone)) {
            return Reply.fail("手机号格式不正确");
        }
        if (phone.equals(user.getString("phone"))) {
            return Reply.fail("新手机号与原手机号相同");
        }
        if (state.userByPhone(phone) != null) {
            return Reply.fail("该手机号已注册");
        }
        if (!codeMatches(state, phone, req.param("phone_code"))) {
            return Reply.fail("验证码错误");
        }
        user.put("phone", phone);
        return Reply.ok("").msg("手机号修改成功");
    }

    /** token, name: the new nickname. */
    static Reply setMyInfo(State state, Req req) {
        JSONObject user = req.user();
        if (user == null) {
            return Reply.login();
        }
        String name = req.param("name").trim();
        if (name.isEmpty()) {
            return Reply.fail("昵称不能为空");
        }
        user.put("name", name);
        return Reply.ok("").msg("昵称修改成功");
    }

    /** token: the settings screen's data, the user's masked phone number (a string). */
    static Reply personalSetUp(State state, Req req) {
        JSONObject user = req.user();
        if (user == null) {
            return Reply.login();
        }
        return Reply.ok(masked(user.getString("phone")));
    }

    /** token: drops the token; the next log-in gets a new one. */
    static Reply loginOut(State state, Req req) {
        JSONObject user = req.user();
        if (user == null) {
            return Reply.login();
        }
        user.put("token", "");
        return Reply.ok("").msg("已退出登录");
    }
}
