// Stand-in for the app's backend, which can't be had: the commands of the app's start path.
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * ActivityStart (updateLocation), MainActivity / FragmentWD (personal/getPersonalInfo), the update
 * check (android), and the five tabs: FragmentSY (appIndex), FragmentFL (goods/sortList,
 * goods/goodsList), FragmentMessageList (messageList), FragmentGWC (cartList) and the "guess you
 * like" grids (goods/youLikeGoods).
 */
final class StartCommands {
    /** The app's lists page by 20 from page 0 (PAGE_SIZE in FragmentFL, FragmentMessageList). */
    static final int PAGE_SIZE = 20;
    /** Size of the "guess you like" grid. */
    static final int LIKE_SIZE = 10;
    /** The home page shows hot stores by sales, one grid of up to 8. */
    static final int HOT_STORES = 8;

    private StartCommands() {
    }

    static void register(Map<String, Command> map) {
        map.put("updateLocation", StartCommands::updateLocation);
        map.put("personal/getPersonalInfo", StartCommands::personalInfo);
        map.put("android", StartCommands::android);
        map.put("appIndex", StartCommands::appIndex);
        map.put("goods/sortList", StartCommands::sortList);
        map.put("goods/goodsList", StartCommands::goodsList);
        map.put("messageList", StartCommands::messageList);
        map.put("cartList", StartCommands::cartList);
        map.put("goods/youLikeGoods", StartCommands::youLikeGoods);
    }

    /** token, user_lng, user_lat: keeps the user's last position. */
    static Reply updateLocation(State state, Req req) {
        JSONObject user = req.user();
        if (user == null) {
            return Reply.login();
        }
        String lng = req.param("user_lng").trim();
        String lat = req.param("user_lat").trim();
        try {
            double x = Double.parseDouble(lng);
            double y = Double.parseDouble(lat);
            if (x < -180 || x > 180 || y < -90 || y > 90) {
                return Reply.fail("定位信息有误");
            }
        } catch (NumberFormatException e) {
            return Reply.fail("定位信息有误");
        }
        user.put("user_lng", lng);
        user.put("user_lat", lat);
        return Reply.ok("");
    }

    /** token: the user's profile and counters (PersonInfoBean; the app keeps the data as "USER"). */
    static Reply personalInfo(State state, Req req) {
        JSONObject user = req.user();
        if (user == null) {
            return Reply.login();
        }
        String userId = user.getString("user_id");
        int goodsCollects = 0;
        int shopCollects = 0;
        for (JSONObject c : state.rows("collects", "user_id", userId)) {
            if ("0".equals(c.getString("collect_type"))) {
                goodsCollects++;
            } else if ("1".equals(c.getString("collect_type"))) {
                shopCollects++;
            }
        }
        JSONObject set = state.object("shop_set");
        JSONObject data = new JSONObject(true);
        data.put("user_id", userId);
        data.put("name", user.getString("name"));
        data.put("phone", user.getString("phone"));
        data.put("photo", user.getString("photo"));
        data.put("sex", user.getString("sex"));
        data.put("cash", user.getString("cash"));
        data.put("coupon", user.getString("coupon"));
        data.put("foot_count", state.rows("footprints", "user_id", userId).size());
        data.put("supplier_count", shopCollects);
        data.put("goods_count", goodsCollects);
        data.put("refund_button", set.getString("refund_button"));
        data.put("barter_button", set.getString("barter_button"));
        data.put("is_set_password", user.getString("is_set_password"));
        data.put("merchant_id", user.getString("merchant_id"));
        return Reply.ok(data);
    }

    /**
     * version (the app's versionName): the shop's current version, its notes and package URL.
     * Success only when the app is older; force_update when it is older than min_version.
     */
    static Reply android(State state, Req req) {
        JSONObject app = state.object("app");
        JSONObject config = state.object("config");
        String current = app.getString("version");
        String theirs = req.param("version");
        JSONObject data = new JSONObject(true);
        data.put("version", current);
        data.put("update_content", app.getJSONArray("update_content"));
        data.put("force_update", compareVersions(theirs, app.getString("min_version")) < 0);
        data.put("new_url", "https://" + config.getString("on_cdn") + "/" + app.getString("package"));
        if (compareVersions(theirs, current) >= 0) {
            return Reply.fail("当前已是最新版本").data(data);
        }
        return Reply.ok(data);
    }

    /** "1.10" is newer than "1.9"; a missing part counts as 0. */
    static int compareVersions(String a, String b) {
        String[] x = a.trim().split("\\.");
        String[] y = b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? number(x[i]) : 0;
            int q = i < y.length ? number(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int number(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * token, lat, lng: the home page (ApiSY). activity_banner, city_list (the level-1 sorts, whose
     * index FragmentFL opens), icon_class, supplier_list (stores by sales of their goods on sale),
     * limittime_goodslist (the flash-sale session running now, at its flash price), news,
     * activite_list (group buying, presale).
     */
    static Reply appIndex(State state, Req req) {
        JSONObject data = new JSONObject(true);

        JSONArray banners = new JSONArray();
        for (Object o : state.table("banners")) {
            JSONObject b = (JSONObject) o;
            JSONObject item = new JSONObject(true);
            item.put("image", b.getString("image"));
            item.put("type", b.getString("type"));
            item.put("content", b.getString("content"));
            banners.add(item);
        }
        data.put("activity_banner", banners);

        JSONArray cities = new JSONArray();
        for (JSONObject s : state.rows("sorts", "level", "1")) {
            JSONObject item = new JSONObject(true);
            item.put("sort_id", s.getString("sort_id"));
            item.put("name", s.getString("name"));
            item.put("img", s.getString("img"));
            item.put("cover_img", s.getString("cover_img"));
            cities.add(item);
        }
        data.put("city_list", cities);

        JSONArray icons = new JSONArray();
        for (Object o : state.table("icons")) {
            JSONObject i = (JSONObject) o;
            JSONObject item = new JSONObject(true);
            item.put("name", i.getString("name"));
            item.put("image", i.getString("image"));
            item.put("content", i.getString("content"));
            icons.add(item);
        }
        data.put("icon_class", icons);

        Map<String, Integer> sales = new LinkedHashMap<>();
        for (Object o : state.table("goods")) {
            JSONObject g = (JSONObject) o;
            if (Goods.onSale(g)) {
                sales.merge(g.getString("supplier_id"), g.getIntValue("goods_sale"), Integer::sum);
            }
        }
        List<JSONObject> stores = new ArrayList<>();
        for (Object o : state.table("suppliers")) {
            JSONObject s = (JSONObject) o;
            if (sales.containsKey(s.getString("supplier_id"))) {
                stores.add(s);
            }
        }
        stores.sort(Comparator.comparingInt((JSONObject s) -> sales.get(s.getString("supplier_id"))).reversed());
        JSONArray hot = new JSONArray();
        for (JSONObject s : stores.subList(0, Math.min(HOT_STORES, stores.size()))) {
            JSONObject item = new JSONObject(true);
            item.put("supplier_id", s.getString("supplier_id"));
            item.put("supplier_name", s.getString("supplier_name"));
            item.put("supplier_icon", s.getString("supplier_icon"));
            hot.add(item);
        }
        data.put("supplier_list", hot);

        JSONArray limited = new JSONArray();
        JSONObject skill = Goods.currentSkill(state);
        if (skill != null) {
            for (JSONObject sg : state.rows("skill_goods", "skill_id", skill.getString("skill_id"))) {
                JSONObject g = state.row("goods", "goods_index", sg.getString("goods_index"));
                if (!Goods.onSale(g)) {
                    continue;
                }
                JSONObject item = Goods.listItem(g);
                item.put("goods_cost", sg.getString("skill_price"));
                item.put("goods_price", g.getString("goods_cost"));
                item.put("skill_id", skill.getString("skill_id"));
                item.put("skill_goods_id", sg.getString("skill_goods_id"));
                limited.add(item);
            }
        }
        data.put("limittime_goodslist", limited);

        List<JSONObject> newsRows = new ArrayList<>();
        for (Object o : state.table("news")) {
            newsRows.add((JSONObject) o);
        }
        newsRows.sort(Comparator.comparingLong((JSONObject n) -> n.getLongValue("time")).reversed());
        JSONArray news = new JSONArray();
        for (JSONObject n : newsRows) {
            JSONObject item = new JSONObject(true);
            item.put("title", n.getString("title"));
            item.put("url", "speciatly/newInfo.php?id=" + n.getString("id"));
            news.add(item);
        }
        data.put("news", news);

        JSONArray entries = new JSONArray();
        for (Object o : state.table("activity_entries")) {
            JSONObject e = (JSONObject) o;
            JSONObject item = new JSONObject(true);
            item.put("name", e.getString("name"));
            item.put("image", e.getString("image"));
            entries.add(item);
        }
        data.put("activite_list", entries);
        return Reply.ok(data);
    }

    /** token, level ("1" regions, "2" kinds; default 1): {list:[{sort_id, name, img}]}. */
    static Reply sortList(State state, Req req) {
        String level = req.param("level").isEmpty() ? "1" : req.param("level");
        JSONArray list = new JSONArray();
        for (JSONObject s : state.rows("sorts", "level", level)) {
            JSONObject item = new JSONObject(true);
            item.put("sort_id", s.getString("sort_id"));
            item.put("name", s.getString("name"));
            item.put("img", s.getString("img"));
            list.add(item);
        }
        JSONObject data = new JSONObject(true);
        data.put("list", list);
        return Reply.ok(data);
    }

    /**
     * page (from 0), sort_id (level 1), sort_id2 (level 2), goods_sale / goods_price ("2" high to
     * low, "1" low to high; the one sent wins, sales first), otherwise zonghe: the shop's own order.
     * Goods off the shelf are left out. {list:[goods]} of up to 20.
     */
    static Reply goodsList(State state, Req req) {
        String sortId = req.param("sort_id");
        String sortId2 = req.param("sort_id2");
        List<JSONObject> found = new ArrayList<>();
        for (Object o : state.table("goods")) {
            JSONObject g = (JSONObject) o;
            if (!Goods.onSale(g)) {
                continue;
            }
            if (!sortId.isEmpty() && !sortId.equals(g.getString("sort_id"))) {
                continue;
            }
            if (!sortId2.isEmpty() && !sortId2.equals(g.getString("sort_id2"))) {
                continue;
            }
            found.add(g);
        }
        Comparator<JSONObject> order = null;
        if (!req.param("goods_sale").isEmpty()) {
            order = Comparator.comparingInt(g -> g.getIntValue("goods_sale"));
            if ("2".equals(req.param("goods_sale"))) {
                order = order.reversed();
            }
        } else if (!req.param("goods_price").isEmpty()) {
            order = Comparator.comparingInt(g -> g.getIntValue("goods_cost"));
            if ("2".equals(req.param("goods_price"))) {
                order = order.reversed();
            }
        }
        if (order != null) {
            found.sort(order);
        }
        JSONArray list = new JSONArray();
        for (JSONObject g : page(found, req.intParam("page", 0))) {
            list.add(Goods.listItem(g));
        }
        JSONObject data = new JSONObject(true);
        data.put("list", list);
        return Reply.ok(data);
    }

    /** token, page (from 0): the user's order messages, newest first, with the order's first goods. */
    static Reply messageList(State state, Req req) {
        JSONObject user = req.user();
        if (user == null) {
            return Reply.login();
        }
        List<JSONObject> mine = state.rows("messages", "user_id", user.getString("user_id"));
        mine.sort(Comparator.comparingLong((JSONObject m) -> m.getLongValue("message_time")).reversed());
        JSONArray list = new JSONArray();
        for (JSONObject m : page(mine, req.intParam("page", 0))) {
            JSONObject item = new JSONObject(true);
            item.put("message_id", m.getString("message_id"));
            item.put("order_index", m.getString("order_index"));
            item.put("message_text", m.getString("message_text"));
            item.put("message_time", m.getString("message_time"));
            JSONObject order = state.row("orders", "order_index", m.getString("order_index"));
            item.put("order_id", order == null ? "" : order.getString("order_id"));
            JSONObject goods = null;
            if (order != null && !order.getJSONArray("goods_list").isEmpty()) {
                goods = state.row("goods", "goods_index",
                        order.getJSONArray("goods_list").getJSONObject(0).getString("goods_index"));
            }
            item.put("goods_name", goods == null ? "" : goods.getString("goods_name"));
            item.put("goods_icon", goods == null ? "" : goods.getString("goods_icon"));
            list.add(item);
        }
        JSONObject data = new JSONObject(true);
        data.put("list", list);
        return Reply.ok(data);
    }

    /**
     * token: the user's cart (ApiGWCLB), one group per supplier, newest line first; the group of
     * the newest line comes first. A line keeps its goods' current price, stock and status.
     */
    static Reply cartList(State state, Req req) {
        JSONObject user = req.user();
        if (user == null) {
            return Reply.login();
        }
        List<JSONObject> lines = state.rows("carts", "user_id", user.getString("user_id"));
        lines.sort(Comparator.comparingLong((JSONObject c) -> c.getLongValue("add_time")).reversed()
                .thenComparing(Comparator.comparingLong((JSONObject c) -> c.getLongValue("cart_index")).reversed()));
        Map<String, JSONObject> groups = new LinkedHashMap<>();
        for (JSONObject line : lines) {
            JSONObject g = state.row("goods", "goods_index", line.getString("goods_index"));
            if (g == null) {
                continue;
            }
            JSONObject sku = Goods.sku(g, line.getString("sku_index"));
            JSONObject supplier = state.row("suppliers", "supplier_id", g.getString("supplier_id"));
            String supplierName = supplier == null ? "" : supplier.getString("supplier_name");
            JSONObject group = groups.get(g.getString("supplier_id"));
            if (group == null) {
                group = new JSONObject(true);
                group.put("supplier_id", g.getString("supplier_id"));
                group.put("supplier_name", supplierName);
                group.put("list", new JSONArray());
                groups.put(g.getString("supplier_id"), group);
            }
            int count = line.getIntValue("goods_count");
            int inventory = sku == null ? 0 : sku.getIntValue("sku_inventory");
            JSONObject item = new JSONObject(true);
            item.put("cart_index", line.getString("cart_index"));
            item.put("goods_index", g.getString("goods_index"));
            item.put("sku_index", line.getString("sku_index"));
            item.put("goods_sku", sku == null ? "" : sku.getString("sku_info"));
            item.put("goods_norms", sku == null ? "" : sku.getString("sku_name"));
            item.put("goods_count", String.valueOf(count));
            item.put("goods_name", g.getString("goods_name"));
            item.put("goods_weight", sku == null ? "" : sku.getString("goods_weight"));
            item.put("sku_inventory", String.valueOf(inventory));
            item.put("goods_cost", sku == null ? g.getString("goods_cost") : sku.getString("sku_cost_price"));
            item.put("goods_icon", g.getString("goods_icon"));
            item.put("activity_type", g.getString("activity_type"));
            item.put("has_inventory", inventory >= count ? 1 : 0);
            item.put("goods_status", g.getString("goods_status"));
            item.put("supplier_id", g.getString("supplier_id"));
            item.put("supplier_name", supplierName);
            item.put("activity_list", tiers(g, "activity_list"));
            item.put("discount_list", tiers(g, "discount_list"));
            item.put("activity_names", Goods.activityNames(g));
            group.getJSONArray("list").add(item);
        }
        JSONObject data = new JSONObject(true);
        data.put("cartList", new JSONArray(new ArrayList<>(groups.values())));
        return Reply.ok(data);
    }

    private static JSONArray tiers(JSONObject goods, String key) {
        JSONArray t = goods.getJSONArray(key);
        return t == null ? new JSONArray() : t;
    }

    /**
     * token (optional): up to 10 goods on sale. For a user: goods not in the cart, those of the
     * kinds (sort_id2) in the cart or recently viewed first, then by sales; without one, by sales.
     */
    static Reply youLikeGoods(State state, Req req) {
        JSONObject user = req.user();
        Set<String> inCart = new HashSet<>();
        Set<String> kinds = new HashSet<>();
        if (user != null) {
            String userId = user.getString("user_id");
            for (JSONObject c : state.rows("carts", "user_id", userId)) {
                inCart.add(c.getString("goods_index"));
                JSONObject g = state.row("goods", "goods_index", c.getString("goods_index"));
                if (g != null) {
                    kinds.add(g.getString("sort_id2"));
                }
            }
            for (JSONObject f : state.rows("footprints", "user_id", userId)) {
                JSONObject g = state.row("goods", "goods_index", f.getString("goods_index"));
                if (g != null) {
                    kinds.add(g.getString("sort_id2"));
                }
            }
        }
        List<JSONObject> found = new ArrayList<>();
        for (Object o : state.table("goods")) {
            JSONObject g = (JSONObject) o;
            if (Goods.onSale(g) && !inCart.contains(g.getString("goods_index"))) {
                found.add(g);
            }
        }
        found.sort(Comparator.comparingInt((JSONObject g) -> kinds.contains(g.getString("sort_id2")) ? 0 : 1)
                .thenComparing(Comparator.comparingInt((JSONObject g) -> g.getIntValue("goods_sale")).reversed()));
        JSONArray list = new JSONArray();
        for (JSONObject g : found.subList(0, Math.min(LIKE_SIZE, found.size()))) {
            list.add(Goods.listItem(g));
        }
        JSONObject data = new JSONObject(true);
        data.put("list", list);
        return Reply.ok(data);
    }

    /** Page n (from 0) of PAGE_SIZE rows; past the end, empty. */
    static <T> List<T> page(List<T> rows, int n) {
        int from = Math.max(0, n) * PAGE_SIZE;
        if (from >= rows.size()) {
            return new ArrayList<>();
        }
        return rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE));
    }
}
