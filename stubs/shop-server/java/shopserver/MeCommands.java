// Stand-in for the app's backend, which can't be had: the commands of the "Me" screens.
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Favourites (collects: collect_type "0" goods, "1" suppliers, "2" merchants), browsing history
 * (footprints), the user's coupons (discounts: status "0" unused, "1" used; an unused one past
 * its coupon's end is expired), points (users.coupon, coupon_logs: type up to 100 a gain, above a
 * spending; recharge_list packages), messages, the FAQ (problems), feedback and loss records.
 */
final class MeCommands {
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd")
            .withZone(ZoneId.of("Asia/Shanghai"));

    private MeCommands() {
    }

    static void register(Map<String, Command> map) {
        map.put("goods/getCollectList", MeCommands::collectList);
        map.put("goods/addCollect", MeCommands::addCollect);
        map.put("goods/delCollect", MeCommands::delCollect);
        map.put("footList", MeCommands::footList);
        map.put("delFoot", MeCommands::delFoot);
        map.put("activity/getDiscountList", MeCommands::discountList);
        map.put("account/myCoupon", MeCommands::myCoupon);
        map.put("getRechargeList", MeCommands::rechargeList);
        map.put("personal/userCouponChange", MeCommands::couponChange);
        map.put("userMessage", MeCommands::userMessage);
        map.put("clearMessage", MeCommands::clearMessage);
        map.put("personal/getProblemList", MeCommands::problemList);
        map.put("feedback", MeCommands::feedback);
        map.put("getLossList", MeCommands::lossList);
        // Registered after BuyCommands: buying points (type "2" without order_money) is answered
        // here, the rest there (a flash-sale order's type "2" sends its order_money).
        Command next = map.get("rechargeOrder");
        map.put("rechargeOrder", (state, req) -> "2".equals(req.param("type")) && req.param("order_money").isEmpty()
                ? buyPoints(state, req) : next.run(state, req));
    }

    /** A viewed goods: the user's footprint of it moves to now, or a new one is added. */
    static void addFoot(State state, JSONObject user, String goodsIndex) {
        for (JSONObject f : state.rows("footprints", "user_id", user.getString("user_id"))) {
            if (goodsIndex.equals(f.getString("goods_index"))) {
                f.put("foot_time", state.now());
                return;
            }
        }
        JSONObject f = new JSONObject(true);
        f.put("foot_id", state.nextId("footprints", "foot_id"));
        f.put("user_id", user.getString("user_id"));
        f.put("goods_index", goodsIndex);
        f.put("foot_time", state.now());
        state.table("footprints").add(f);
    }

    /** token, type (a collect_type), page: the user's favourites of that kind, newest first (an array). */
    static Reply collectList(State state, Req req) {
        JSONObject user = req.user();
        if (user == null) {
            return Reply.login();
        }
        String type = req.param("type");
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject c : state.rows("collects", "user_id", user.getString("user_id"))) {
            if (type.equals(c.getString("collect_type"))) {
                mine.add(c);
            }
        }
        mine.sort(Comparator.comparingLong((JSONObject c) -> c.getLongValue("collect_time")).reversed());
        JSONArray list = new JSONArray();
        for (JSONObject c : StartCommands.page(mine, req.intParam("page", 0))) {
            String id = c.getString("data_id");
            JSONObject item = new JSONObject(true);
            item.put("collect_index", c.getString("collect_id"));
            item.put("collect_data_id", id);
            if ("0".equals(type)) {
                JSONObject g = state.row("goods", "goods_index", id);
                item.put("collect_data_icon", g.getString("goods_icon"));
                item.put("goods_name", g.getString("goods_name"));
                item.put("goods_cost", g.getString("goods_cost"));
                item.put("goods_status", g.getIntValue("goods_status"));
            } else if ("1".equals(type)) {
                JSONObject s = state.row("suppliers", "supplier_id", id);
                item.put("collect_data_icon", s.getString("supplier_icon"));
                item.put("supplier_name", s.getString("supplier_name"));
                item.put("supplier_status", s.getString("supplier_status"));
            } else {
                JSONObject m = state.row("merchants", "merchant_id", id);
                item.put("merchant_name", m.getString("merchant_name"));
                item.put("merchant_address", m.getString("merchant_address"));
                item.put("logo", m.getString("logo"));
            }
            list.add(item);
        }
        return Reply.ok(list);
    }

    /**
     * token, collect_type, type, data_id: type "1" cancels the user's favourites whose
     * collect_index is listed in data_id ("3,7,"); "0" collects the item data_id.
     */
    static Reply addCollect(State state, Req req) {
        JSONObject user = req.user();
        if (user == null) {
            return Reply.login();
        }
        String userId = user.getString("user_id");
        String kind = req.param("collect_type");
        String dataId = req.param("data_id");
        if ("1".equals(req.param("type"))) {
            List<String> ids = Arrays.asList(dataId.split(","));
            boolean removed = state.table("collects").removeIf(o -> userId.equals(((JSONObject) o).getString("user_id"))
                    && kind.equals(((JSONObject) o).getString("collect_type"))
                    && ids.contains(((JSONObject) o).getString("collect_id")));
            return removed ? Reply.ok("").msg("已取消收藏") : Reply.fail("请选择要取消的收藏");
        }
        for (JSONObject c : state.rows("collects", "user_id", userId)) {
            if (kind.equals(c.getString("collect_type")) && dataId.equals(c.getString("data_id"))) {
                return Reply.fail("已收藏");
            }
        }
        JSONObject c = new JSONObject(true);
        c.put("collect_id", state.nextId("collects", "collect_id"));
        c.put("user_id", userId);
        c.put("collect_type", kind);
        c.put("data_id", dataId);
        c.put("collect_time", state.now());
        state.table("collects").add(c);
        return Reply.ok("").msg("收藏成功");
    }

    /** token, type, collect_index: cancels one of the user's favourites. */
    static Reply delCollect(State state, Req req) {
        JSONObject user = req.user();
        if (user == null) {
            return Reply.login();
        }
        String userId = user.getString("user_id");
        String index = req.param("collect_index");
        boolean removed = state.table("collects").removeIf(o -> userId.equals(((JSONObject) o).getString("user_id"))
                && index.equals(((JSONObject) o).getString("collect_id")));
        return removed ? Reply.ok("").msg("已取消收藏") : Reply.fail("该收藏不存在");
    }

    /**
     * token: the user's footprints, newest first, in one group per day (China time); foot_time
     * is the day, index the footprint's id.
     */
    static Reply footList(State state, Req req) {
        JSONObject user = req.user();
        if (user == null) {
            return Reply.login();
        }
        List<JSONObject> mine = state.rows("footprints", "user_id", user.getString("user_id"));
        mine.sort(Comparator.comparingLong((JSONObject f) -> f.getLongValue("foot_time")).reversed());
        Map<String, JSONArray> days = new LinkedHashMap<>();
        for (JSONObject f : mine) {
            JSONObject g = state.row("goods", "goods_index", f.getString("goods_index"));
            String day = DAY.format(Instant.ofEpochSecond(f.getLongValue("foot_time")));
            JSONObject item = new JSONObject(true);
            item.put("index", f.getString("foot_id"));
            item.put("goods_index", g.getString("goods_index"));
            item.put("goods_name", g.getString("goods_name"));
            item.put("goods_icon", g.getString("goods_icon"));
            item.put("goods_cost", g.getIntValue("goods_cost"));
            item.put("goods_status", g.getString("goods_status"));
            item.put("foot_time", day);
            item.put("last_time", f.getString("foot_time"));
            days.computeIfAbsent(day, d -> new JSONArray()).add(item);
        }
        JSONObject data = new JSONObject(true);
        data.put("list", new JSONArray(new ArrayList<>(days.values())));
        return Reply.ok(data);
    }

    /** token, foot_ids ("1,4"): deletes those footprints of the user. */
    static Reply delFoot(State state, Req req) {
        JSONObject user = req.user();
        if (user == null) {
            return Reply.login();
        }
        String userId = user.getString("user_id");
        List<String> ids = Arrays.asList(req.param("foot_ids").split(","));
        boolean removed = state.table("footprints").removeIf(o -> userId.equals(((JSONObject) o).getString("user_id"))
                && ids.contains(((JSONObject) o).getString("foot_id")));
        return removed ? Reply.ok("").msg("删除成功") : Reply.fail("请选择您要删除的商品");
    }

    /** token, status ("0" unused, "1" used, "2" expired), page: the user's coupons, newest first (an array). */
    static Reply discountList(State state, Req req) {
        JSONObject user = req.user();
        if (user == null) {
            return Reply.login();
        }
        String status = req.param("status");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject d : state.rows("discounts", "user_id", user.getString("user_id"))) {
            JSONObject c = state.row("coupons", "activity_id", d.getString("activity_id"));
            String now = "1".equals(d.getString("status")) ? "1"
                    : c.getLongValue("youhui_end_time") < state.now() ? "2" : "0";
            if (now.equals(status)) {
                found.add(d);
            }
        }
        found.sort(Comparator.comparingLong((JSONObject d) -> d.getLongValue("get_time")).reversed());
        JSONArray list = new JSONArray();
        for (JSONObject d : StartCommands.page(found, req.intParam("page", 0))) {
            JSONObject c = state.row("coupons", "activity_id", d.getString("activity_id"));
            JSONObject item = new JSONObject(true);
            item.put("discount_id", d.getString("discount_id"));
            item.put("activity_id", c.getString("activity_id"));
            item.put("type", c.getString("type"));
            item.put("supplier_id", c.getString("supplier_id"));
            item.put("youhui_cash", c.getString("youhui_cash"));
            item.put("youhui_man_cash", c.getString("youhui_man_cash"));
            item.put("youhui_start_time", c.getString("youhui_start_time"));
            item.put("youhui_end_time", c.getString("youhui_end_time"));
            list.add(item);
        }
        return Reply.ok(list);
    }

    /** token: the user's points and the points-mall shop. */
    static Reply myCoupon(State state, Req req) {
        JSONObject user = req.user();
        if (user == null) {
            return Reply.login();
        }
        JSONObject data = new JSONObject(true);
        data.put("user_coupon", user.getString("coupon"));
        data.put("supplier_id", state.object("shop_set").getString("score_supplier_id"));
        return Reply.ok(data);
    }

    /** token: the points packages on sale (recharge_cash paid, give_cash points received). */
    static Reply rechargeList(State state, Req req) {
        if (req.user() == null) {
            return Reply.login();
        }
        JSONObject data = new JSONObject(true);
        data.put("list", state.table("recharge_list"));
        return Reply.ok(data);
    }

    /**
     * rechargeOrder of type "2" without order_money: token, order_index (a recharge_list package),
     * pay_type (1 Alipay, 2 WeChat Pay). A payment of the package's price is opened and the pay
     * SDK's order returned; the shop holds no merchant key to sign it, so it stays unpaid and the
     * points unchanged.
     */
    static Reply buyPoints(State state, Req req) {
        JSONObject user = req.user();
        if (user == null) {
            return Reply.login();
        }
        JSONObject way = BuyCommands.payWay(state, req);
        if (way == null) {
            return Reply.fail("请选择支付方式");
        }
        JSONObject pack = state.row("recharge_list", "activity_id", req.param("order_index"));
        if (pack == null) {
            return Reply.fail("请选择充值金额");
        }
        return BuyCommands.openPayment(state, user, way, pack.getString("activity_id"), null, "2",
                pack.getIntValue("recharge_cash"), "积分充值");
    }

    /** token, type ("0" every change, otherwise that kind only, e.g. "2" recharges), page: newest first. */
    static Reply couponChange(State state, Req req) {
        JSONObject user = req.user();
        if (user == null) {
            return Reply.login();
        }
        String type = req.param("type");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject l : state.rows("coupon_logs", "user_id", user.getString("user_id"))) {
            if ("0".equals(type) || type.equals(l.getString("type"))) {
                found.add(l);
            }
        }
        found.sort(Comparator.comparingLong((JSONObject l) -> l.getLongValue("time")).reversed());
        JSONArray list = new JSONArray();
        for (JSONObject l : StartCommands.page(found, req.intParam("page", 0))) {
            JSONObject item = new JSONObject(true);
            for (String key : new String[]{"msg", "time", "type", "amount", "pay_type", "pay_cash"}) {
                item.put(key, l.getString(key));
            }
            list.add(item);
        }
        JSONObject data = new JSONObject(true);
        data.put("list", list);
        return Reply.ok(data);
    }

    /**
     * token: one line per kind of message (message_type, "0" order messages when a row names
     * none), with the newest message of that kind and its order's first goods.
     */
    static Reply userMessage(State state, Req req) {
        JSONObject user = req.user();
        if (user == null) {
            return Reply.login();
        }
        Map<String, JSONObject> kinds = new LinkedHashMap<>();
        for (JSONObject m : state.rows("messages", "user_id", user.getString("user_id"))) {
            String kind = m.getString("message_type") == null ? "0" : m.getString("message_type");
            JSONObject newest = kinds.get(kind);
            if (newest == null || m.getLongValue("message_time") > newest.getLongValue("message_time")) {
                kinds.put(kind, m);
            }
        }
        JSONArray list = new JSONArray();
        for (Map.Entry<String, JSONObject> e : kinds.entrySet()) {
            JSONObject m = e.getValue();
            JSONObject order = state.row("orders", "order_index", m.getString("order_index"));
            JSONObject item = new JSONObject(true);
            item.put("message_type", e.getKey());
            item.put("order_index", m.getString("order_index"));
            item.put("order_id", order == null ? "" : order.getString("order_id"));
            item.put("message_text", m.getString("message_text"));
            item.put("message_time", m.getString("message_time"));
            JSONObject g = order == null ? null : state.row("goods", "goods_index",
                    order.getJSONArray("goods_list").getJSONObject(0).getString("goods_index"));
            item.put("goods_name", g == null ? "" : g.getString("goods_name"));
            item.put("goods_icon", g == null ? "" : g.getString("goods_icon"));
            list.add(item);
        }
        JSONObject data = new JSONObject(true);
        data.put("list", list);
        return Reply.ok(data);
    }

    /** token: deletes all the user's messages. */
    static Reply clearMessage(State state, Req req) {
        JSONObject user = req.user();
        if (user == null) {
            return Reply.login();
        }
        String userId = user.getString("user_id");
        state.table("messages").removeIf(o -> userId.equals(((JSONObject) o).getString("user_id")));
        return Reply.ok("").msg("消息已清空");
    }

    /** The FAQ: [{title, htmlString}]. */
    static Reply problemList(State state, Req req) {
        JSONArray list = new JSONArray();
        for (Object o : state.table("problems")) {
            JSONObject item = new JSONObject(true);
            item.put("title", ((JSONObject) o).getString("title"));
            item.put("htmlString", ((JSONObject) o).getString("htmlString"));
            list.add(item);
        }
        return Reply.ok(list);
    }

    /** token, feedback_type, feedback_content (required), feedback_email, feedback_contact: kept in feedbacks. */
    static Reply feedback(State state, Req req) {
        JSONObject user = req.user();
        if (user == null) {
            return Reply.login();
        }
        if (req.param("feedback_content").trim().isEmpty()) {
            return Reply.fail("请填写您的意见");
        }
        JSONObject f = new JSONObject(true);
        f.put("feedback_id", state.nextId("feedbacks", "feedback_id"));
        f.put("user_id", user.getString("user_id"));
        for (String key : new String[]{"feedback_type", "feedback_content", "feedback_email", "feedback_contact"}) {
            f.put(key, req.param(key));
        }
        f.put("time", state.now());
        state.table("feedbacks").add(f);
        return Reply.ok("").msg("提交成功，感谢您的反馈");
    }

    /** token: the user's loss records, newest first, with the goods and the spec (an array of ApiPSJL). */
    static Reply lossList(State state, Req req) {
        JSONObject user = req.user();
        if (user == null) {
            return Reply.login();
        }
        List<JSONObject> mine = state.rows("losses", "user_id", user.getString("user_id"));
        mine.sort(Comparator.comparingLong((JSONObject l) -> l.getLongValue("add_time")).reversed());
        JSONArray list = new JSONArray();
        for (JSONObject l : mine) {
            JSONObject g = state.row("goods", "goods_index", l.getString("goods_id"));
            JSONObject sku = Goods.sku(g, l.getString("sku_index"));
            JSONObject item = new JSONObject(true);
            item.put("loss_id", l.getString("loss_id"));
            item.put("goods_id", l.getString("goods_id"));
            item.put("goods_name", g.getString("goods_name"));
            item.put("goods_icon", g.getString("goods_icon"));
            item.put("good_jinghan", sku == null ? "" : sku.getString("sku_name"));
            item.put("loss_reason", l.getString("loss_reason"));
            item.put("loss_number", l.getString("loss_number"));
            item.put("loss_time", l.getString("loss_time"));
            item.put("loss_remarks", l.getString("loss_remarks"));
            item.put("loss_pic", l.getString("loss_pic"));
            item.put("add_time", l.getString("add_time"));
            list.add(item);
        }
        return Reply.ok(list);
    }
}
