// Stand-in for the app's backend, which can't be had: the reply envelope the app's BaseBean reads.
package shopserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * {"success":bool,"cmd":"...","msg":"...","data":object|array|string}. The app reads data as a
 * JSON string and parses it again into its own beans; an absent data is sent as "".
 */
final class Reply {
    private final JSONObject body = new JSONObject(true);
    /** A picture sent instead of the JSON body, or null. */
    private byte[] png;

    private Reply(boolean success, String cmd, String msg, Object data) {
        body.put("success", success);
        body.put("cmd", cmd);
        body.put("msg", msg);
        body.put("data", data == null ? "" : data);
    }

    static Reply ok(Object data) {
        return new Reply(true, "", "", data);
    }

    /** A refusal the app shows as a toast (DataUtils.cmd shows msg for any cmd but popup_to_login). */
    static Reply fail(String msg) {
        return new Reply(false, "hint", msg, "");
    }

    /** No or unknown token: DataUtils.cmd clears the token and opens the log-in screen. */
    static Reply login() {
        return new Reply(false, "popup_to_login", "请先登录", "");
    }

    Reply cmd(String cmd) {
        body.put("cmd", cmd);
        return this;
    }

    /** The message the app shows on success (e.g. as a toast). */
    Reply msg(String msg) {
        body.put("msg", msg);
        return this;
    }

    Reply data(Object data) {
        body.put("data", data == null ? "" : data);
        return this;
    }

    String json() {
        return JSON.toJSONString(body);
    }

    /** A reply that is a PNG picture instead of JSON (personal/myQrcode). */
    static Reply png(byte[] image) {
        Reply r = new Reply(true, "", "", "");
        r.png = image;
        return r;
    }

    String contentType() {
        return png != null ? "image/png" : "application/json; charset=utf-8";
    }

    byte[] bytes() {
        return png != null ? png : json().getBytes(StandardCharsets.UTF_8);
    }
}
