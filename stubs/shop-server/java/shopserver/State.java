// Stand-in for the app's backend, which can't be had: the shop's whole state, seeded from shop-data.json.
package shopserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Tables (users, goods, carts, orders, ...) are JSON arrays of rows, kept in memory exactly as
 * shop-data.json seeds them; commands read and change the rows in place. Each server starts from a
 * fresh copy of the seed. Money is in fen, times are unix seconds.
 * <p>
 * Tests read what a command changed through the same methods, e.g.
 * {@code state.row("carts", "cart_index", "1").getIntValue("goods_count")}.
 */
public final class State {
    private final JSONObject db;
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    State() throws IOException {
        try (InputStream in = ShopServer.class.getResourceAsStream("/shop-data.json")) {
            if (in == null) {
                throw new IOException("shop-data.json is not on the class path");
            }
            db = JSON.parseObject(new String(Req.readAll(in), StandardCharsets.UTF_8), Feature.OrderedField);
        }
    }

    /** The live rows of a table; a table the seed doesn't have starts empty. */
    public synchronized JSONArray table(String name) {
        JSONArray t = db.getJSONArray(name);
        if (t == null) {
            t = new JSONArray();
            db.put(name, t);
        }
        return t;
    }

    /** The first row of the table whose key equals value (compared as text), or null. */
    public synchronized JSONObject row(String table, String key, String value) {
        for (Object o : table(table)) {
            JSONObject r = (JSONObject) o;
            if (value != null && value.equals(r.getString(key))) {
                return r;
            }
        }
        return null;
    }

    /** Every row of the table whose key equals value (compared as text), in table order. */
    public synchronized List<JSONObject> rows(String table, String key, String value) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : table(table)) {
            JSONObject r = (JSONObject) o;
            if (value != null && value.equals(r.getString(key))) {
                list.add(r);
            }
        }
        return list;
    }

    /** One past the highest numeric key in the table, as text: the id of a row about to be added. */
    public synchronized String nextId(String table, String key) {
        long max = 0;
        for (Object o : table(table)) {
            try {
                max = Math.max(max, Long.parseLong(((JSONObject) o).getString(key)));
            } catch (NumberFormatException | NullPointerException e) {
                // rows with a non-numeric key don't count
            }
        }
        return String.valueOf(max + 1);
    }

    /** A settings object of the seed: "config" (the remote config), "app" (update info), "shop_set". */
    public synchronized JSONObject object(String name) {
        return db.getJSONObject(name);
    }

    /** A single value of the seed, such as "config_ver". */
    public synchronized String value(String name) {
        return db.getString(name);
    }

    /** The user holding this token, or null for an empty or unknown token. */
    public synchronized JSONObject user(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        return row("users", "token", token);
    }

    public synchronized JSONObject userByPhone(String phone) {
        if (phone == null || phone.isEmpty()) {
            return null;
        }
        return row("users", "phone", phone);
    }

    /** Makes a new six-digit log-in code for the phone; in real life it goes out by SMS, here to the log. */
    public synchronized String issueSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("[shop] SMS code for " + phone + ": " + code);
        return code;
    }

    /** The last code issued for the phone, or null. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Keeps an uploaded file; the server serves it back under this path (no leading slash). */
    public synchronized void putFile(String path, byte[] bytes) {
        files.put(path, bytes);
    }

    public synchronized byte[] file(String path) {
        return files.get(path);
    }

    /** Now, in unix seconds. */
    public long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** Whether some value in the state is this image path (no leading slash). */
    synchronized boolean namesImage(String path) {
        String lower = path.toLowerCase();
        if (!(lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".gif"))) {
            return false;
        }
        return contains(db, path);
    }

    private static boolean contains(Object node, String value) {
        if (node instanceof JSONObject) {
            for (Object v : ((JSONObject) node).values()) {
                if (contains(v, value)) {
                    return true;
                }
            }
        } else if (node instanceof JSONArray) {
            for (Object v : (JSONArray) node) {
                if (contains(v, value)) {
                    return true;
                }
            }
        } else if (node instanceof String) {
            return node.equals(value);
        }
        return false;
    }
}
