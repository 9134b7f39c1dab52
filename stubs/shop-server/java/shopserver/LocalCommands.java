// Stand-in for the app's backend, which can't be had: the commands of the local shops (merchants).
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A local shop (merchants) sells dishes (dishes, by dishes_classify), one spec each: the dish's id
 * is also its sku_index, dishes_count its stock, dishes_status "1" on the menu. Each user has a
 * shop cart (mer_carts) and local orders (mer_orders) whose order_status is 0 cancelled,
 * 1 unpaid, 2 paid and waiting for the shop, 3 to deliver or to pick up, 4 on its way, 5 done,
 * 6 refunded; order_type "0" is delivered, "1" picked up. A merchant with check_status "3" is
 * closed. Money in fen (a delivery fee quote in yuan, as ActivityXXDPTJDD adds it).
 */
final class LocalCommands {
    private LocalCommands() {
    }

    /** Registered after BuyCommands, whose rechargeOrder takes the types that aren't local. */
    static void register(Map<String, Command> map) {
        map.put("getMerHome", LocalCommands::merHome);
        map.put("merGoodsInfo", LocalCommands::merGoodsInfo);
        map.put("merCartList", LocalCommands::merCartList);
        map.put("addMerGoodsCart", LocalCommands::addMerGoodsCart);
        map.put("updateMerGoodsCartQuantity", LocalCommands::updateMerGoodsCartQuantity);
        map.put("deleteMerGoodsCart", LocalCommands::deleteMerGoodsCart);
        map.put("getMerCommentList", LocalCommands::merCommentList);
        map.put("merExpressPrice", LocalCommands::merExpressPrice);
        map.put("submitMerGoodsOrder", LocalCommands::submitMerGoodsOrder);
        map.put("submitMerOrder", LocalCommands::submitMerOrder);
        map.put("merMallOrderList", LocalCommands::merMallOrderList);
        map.put("merMallOrderInfo", LocalCommands::merMallOrderInfo);
        map.put("cancelMerMallOrder", LocalCommands::cancelMerMallOrder);
        map.put("confirmMerMallOrder", LocalCommands::confirmMerMallOrder);
        map.put("merchant/del_order", LocalCommands::delMerOrder);
        map.put("setMerComment", LocalCommands::setMerComment);
        Command next = map.get("rechargeOrder");
        map.put("rechargeOrder", (state, req) -> "6".equals(req.param("type")) || "7".equals(req.param("type"))
                ? recharge(state, req) : next.run(state, req));
    }

    /**
     * token (optional), merchant_id: the shop (ApiXXDPSY): merInfo with its score (the rounded
     * mean of its reviews) and focus (1 when the user keeps it among favourites, collect_type
     * "2"), and its menu: each category with the dishes on it.
     */
    static Reply merHome(State state, Req req) {
        JSONObject m = state.row("merchants", "merchant_id", req.param("merchant_id"));
        if (m == null) {
            return Reply.fail("商家不存在");
        }
        String id = m.getString("merchant_id");
        List<JSONObject> comments = state.rows("mer_comments", "merchant_id", id);
        int sum = 0;
        for (JSONObject c : comments) {
            sum += c.getIntValue("comment_score");
        }
        int focus = 0;
        JSONObject user = req.user();
        if (user != null) {
            for (JSONObject c : state.rows("collects", "user_id", user.getString("user_id"))) {
                if ("2".equals(c.getString("collect_type")) && id.equals(c.getString("data_id"))) {
                    focus = 1;
                }
            }
        }
        JSONObject info = new JSONObject(true);
        for (String k : new String[]{"merchant_id", "merchant_name", "merchant_worktime_start", "merchant_worktime_end",
                "merchant_address", "merchant_longitude", "merchant_latitude", "merchant_tel", "logo", "check_status",
                "license", "food_license"}) {
            info.put(k, m.getString(k));
        }
        info.put("score", comments.isEmpty() ? 0 : Math.round((float) sum / comments.size()));
        info.put("focus", focus);
        JSONArray list = new JSONArray();
        for (JSONObject c : state.rows("dishes_classify", "dishes_merchant_id", id)) {
            if ("1".equals(c.getString("dishes_del"))) {
                continue;
            }
            JSONArray goods = new JSONArray();
            for (JSONObject d : state.rows("dishes", "dishes_classify_id", c.getString("dishes_classify_id"))) {
                if (onMenu(d)) {
                    JSONObject g = new JSONObject(true);
                    g.put("merchant_goods_id", d.getString("dishes_id"));
                    g.put("merchant_goods_name", d.getString("dishes_name"));
                    g.put("merchant_goods_cost", d.getString("dishes_price"));
                    g.put("merchant_sku_pic", d.getString("dishes_url"));
                    g.put("stock", d.getIntValue("dishes_count") > 0 ? "1" : "0");
                    g.put("goods_sku", skus(d));
                    goods.add(g);
                }
            }
            JSONObject item = new JSONObject(true);
            item.put("id", c.getString("dishes_classify_id"));
            item.put("name", c.getString("dishes_classify_name"));
            item.put("goods_list", goods);
            list.add(item);
        }
        JSONObject data = new JSONObject(true);
        data.put("merInfo", info);
        data.put("list", list);
        return Reply.ok(data);
    }

    /** merchant_goods_id: one dish (ApiXXDPSPXQ), its picture as the album and its description. */
    static Reply merGoodsInfo(State state, Req req) {
        JSONObject d = state.row("dishes", "dishes_id", req.param("merchant_goods_id"));
        if (!onMenu(d)) {
            return Reply.fail("商品已下架");
        }
        JSONObject desc = new JSONObject(true);
        desc.put("name", "商品描述");
        desc.put("value", d.getString("dishes_desc"));
        JSONObject data = new JSONObject(true);
        data.put("merchant_goods_id", d.getString("dishes_id"));
        data.put("merchant_id", d.getString("dishes_merchant_id"));
        data.put("merchant_goods_name", d.getString("dishes_name"));
        data.put("merchant_goods_sale", d.getString("dishes_sale"));
        data.put("goods_cost", d.getString("dishes_price"));
        data.put("goods_album", new JSONArray(List.of(d.getString("dishes_url"))));
        data.put("info", new JSONArray(List.of(desc)));
        data.put("sku_list", skus(d));
        return Reply.ok(data);
    }

    /** The one spec of a dish, as both goods_sku (ApiXXDPSY) and sku_list (ApiXXDPSPXQ) read it. */
    private static JSONArray skus(JSONObject d) {
        JSONObject sku = new JSONObject(true);
        sku.put("merchant_goods_sku_index", d.getString("dishes_id"));
        sku.put("merchant_goods_id", d.getString("dishes_id"));
        sku.put("merchant_goods_count", d.getString("dishes_count"));
        sku.put("merchant_goods_cost", d.getString("dishes_price"));
        sku.put("merchant_goods_price", d.getString("dishes_price"));
        sku.put("sku_name", "");
        return new JSONArray(List.of(sku));
    }

    private static boolean onMenu(JSONObject dish) {
        return dish != null && "1".equals(dish.getString("dishes_status"));
    }

    /**
     * token, merchant_id (optional: without it, every shop): the user's shop cart (ApiJHQDLB),
     * newest first. A dish taken off the menu has no stock left to buy.
     */
    static Reply merCartList(State state, Req req) {
        JSONObject user = req.user();
        if (user == null) {
            return Reply.login();
        }
        JSONArray list = new JSONArray();
        for (JSONObject line : cart(state, user, req.param("merchant_id"))) {
            JSONObject d = state.row("dishes", "dishes_id", line.getString("dishes_id"));
            JSONObject item = new JSONObject(true);
            item.put("cart_index", line.getString("cart_index"));
            item.put("goods_index", d.getString("dishes_id"));
            item.put("sku_index", d.getString("dishes_id"));
            item.put("goods_name", d.getString("dishes_name"));
            item.put("goods_norms", "");
            item.put("goods_count", line.getString("goods_count"));
            item.put("goods_price", d.getString("dishes_price"));
            item.put("goods_cost", d.getString("dishes_price"));
            item.put("goods_icon", d.getString("dishes_url"));
            item.put("goods_inventory", onMenu(d) ? d.getString("dishes_count") : "0");
            list.add(item);
        }
        JSONObject data = new JSONObject(true);
        data.put("cartList", list);
        return Reply.ok(data);
    }

    /** The user's cart lines of the merchant (all when merchantId is empty), newest first. */
    private static List<JSONObject> cart(State state, JSONObject user, String merchantId) {
        List<JSONObject> lines = new ArrayList<>();
        for (JSONObject line : state.rows("mer_carts", "user_id", user.getString("user_id"))) {
            JSONObject d = state.row("dishes", "dishes_id", line.getString("dishes_id"));
            if (d != null && (merchantId.isEmpty() || merchantId.equals(d.getString("dishes_merchant_id")))) {
                lines.add(line);
            }
        }
        lines.sort(Comparator.comparingLong((JSONObject c) -> c.getLongValue("add_time"))
                .thenComparingLong(c -> c.getLongValue("cart_index")).reversed());
        return lines;
    }

    /** token, goods_index (the dish), sku_index, goods_count: adds to the dish's line, within its stock. */
    static Reply addMerGoodsCart(State state, Req req) {
        JSONObject user = req.user();
        if (user == null) {
            return Reply.login();
        }
        JSONObject d = state.row("dishes", "dishes_id", req.param("goods_index"));
        if (!onMenu(d) || !req.param("sku_index").equals(d.getString("dishes_id"))) {
            return Reply.fail("商品已下架");
        }
        int count = req.intParam("goods_count", 0);
        if (count < 1) {
            return Reply.fail("请选择数量");
        }
        JSONObject line = null;
        for (JSONObject c : state.rows("mer_carts", "user_id", user.getString("user_id"))) {
            if (d.getString("dishes_id").equals(c.getString("dishes_id"))) {
                line = c;
            }
        }
        int total = count + (line == null ? 0 : line.getIntValue("goods_count"));
        if (total > d.getIntValue("dishes_count")) {
            return Reply.fail("库存不足");
        }
        if (line == null) {
            line = new JSONObject(true);
            line.put("cart_index", state.nextId("mer_carts", "cart_index"));
            line.put("user_id", user.getString("user_id"));
            line.put("dishes_id", d.getString("dishes_id"));
            state.table("mer_carts").add(line);
        }
        line.put("goods_count", total);
        line.put("add_time", state.now());
        return Reply.ok("");
    }

    /** token, cart_index, count (0 allowed: the app deletes the line next), within the stock. */
    static Reply updateMerGoodsCartQuantity(State state, Req req) {
        JSONObject user = req.user();
        if (user == null) {
            return Reply.login();
        }
        JSONObject line = ownRow(state, "mer_carts", "cart_index", req.param("cart_index"), user);
        if (line == null) {
            return Reply.fail("购物车中没有该商品");
        }
        int count = req.intParam("count", -1);
        JSONObject d = state.row("dishes", "dishes_id", line.getString("dishes_id"));
        if (count < 0) {
            return Reply.fail("数量有误");
        }
        if (count > line.getIntValue("goods_count") && (!onMenu(d) || count > d.getIntValue("dishes_count"))) {
            return Reply.fail("库存不足");
        }
        line.put("goods_count", count);
        return Reply.ok("");
    }

    /** token, cart_index: removes the line; an empty cart_index empties the user's shop cart. */
    static Reply deleteMerGoodsCart(State state, Req req) {
        JSONObject user = req.user();
        if (user == null) {
            return Reply.login();
        }
        String index = req.param("cart_index");
        if (index.isEmpty()) {
            state.table("mer_carts").removeAll(state.rows("mer_carts", "user_id", user.getString("user_id")));
            return Reply.ok("");
        }
        JSONObject line = ownRow(state, "mer_carts", "cart_index", index, user);
        if (line == null) {
            return Reply.fail("购物车中没有该商品");
        }
        state.table("mer_carts").remove(line);
        return Reply.ok("");
    }

    /** merchant_id, page (from 0): the shop's reviews, newest first (data is an array of ApiPJLB). */
    static Reply merCommentList(State state, Req req) {
        List<JSONObject> comments = state.rows("mer_comments", "merchant_id", req.param("merchant_id"));
        comments.sort(Comparator.comparingLong((JSONObject c) -> c.getLongValue("comment_time")).reversed());
        JSONArray list = new JSONArray();
        for (JSONObject c : StartCommands.page(comments, req.intParam("page", 0))) {
            JSONObject u = state.row("users", "user_id", c.getString("user_id"));
            JSONObject o = state.row("mer_orders", "order_index", c.getString("order_index"));
            List<String> names = new ArrayList<>();
            for (Object g : o.getJSONArray("goods_list")) {
                names.add(((JSONObject) g).getString("goods_name"));
            }
            JSONObject item = new JSONObject(true);
            item.put("comment_index", c.getString("comment_index"));
            item.put("comment_nick", u.getString("name"));
            item.put("icon", u.getString("photo"));
            item.put("comment_score", c.getString("comment_score"));
            item.put("comment_goods_sku", String.join("、", names));
            item.put("comment_content", c.getString("comment_content"));
            item.put("comment_time", c.getString("comment_time"));
            item.put("commemt_image", c.getJSONArray("comment_images"));
            list.add(item);
        }
        return Reply.ok(list);
    }

    /**
     * token, merchant_id, user_address_id: the errand runner's fee from the shop to the user's
     * address, kept as a quote (origin_id) that submitMerGoodsOrder takes; with the hints shown
     * for delivery (uu_message) and for picking up (self_message).
     */
    static Reply merExpressPrice(State state, Req req) {
        JSONObject user = req.user();
        if (user == null) {
            return Reply.login();
        }
        JSONObject m = state.row("merchants", "merchant_id", req.param("merchant_id"));
        if (m == null) {
            return Reply.fail("商家不存在");
        }
        if (ownRow(state, "addresses", "address_id", req.param("user_address_id"), user) == null) {
            return Reply.fail("请先添加地址");
        }
        String id = state.nextId("mer_quotes", "quote_id");
        JSONObject quote = new JSONObject(true);
        quote.put("quote_id", id);
        quote.put("origin_id", "UU" + id);
        quote.put("user_id", user.getString("user_id"));
        quote.put("merchant_id", m.getString("merchant_id"));
        quote.put("address_id", req.param("user_address_id"));
        quote.put("express_price", m.getIntValue("express_price"));
        state.table("mer_quotes").add(quote);
        JSONObject data = new JSONObject(true);
        data.put("origin_id", quote.getString("origin_id"));
        data.put("express_price", Goods.yuan(m.getIntValue("express_price")));
        data.put("uu_message", "由UU跑腿配送，商家接单后约30分钟送达");
        data.put("self_message", "请凭手机号到店自取：" + m.getString("merchant_address"));
        return Reply.ok(data);
    }

    /**
     * token, merchant_id, order_type ("0" delivered to user_address_id at the quote origin_id,
     * "1" picked up by take_phone), order_remark: the user's shop cart of that shop becomes an
     * unpaid order; its stock is taken and its lines leave the cart.
     */
    static Reply submitMerGoodsOrder(State state, Req req) {
        JSONObject user = req.user();
        if (user == null) {
            return Reply.login();
        }
        JSONObject m = state.row("merchants", "merchant_id", req.param("merchant_id"));
        if (m == null) {
            return Reply.fail("商家不存在");
        }
        JSONObject address = null;
        int express = 0;
        if ("1".equals(req.param("order_type"))) {
            if (req.param("take_phone").trim().isEmpty()) {
                return Reply.fail("请输入手机号");
            }
        } else {
            address = ownRow(state, "addresses", "address_id", req.param("user_address_id"), user);
            if (address == null) {
                return Reply.fail("请先添加地址");
            }
            JSONObject quote = state.row("mer_quotes", "origin_id", req.param("origin_id"));
            if (quote == null || !quote.getString("user_id").equals(user.getString("user_id"))
                    || !quote.getString("merchant_id").equals(m.getString("merchant_id"))
                    || !quote.getString("address_id").equals(address.getString("address_id"))) {
                return Reply.fail("配送费已变化，请重新选择配送方式");
            }
            express = quote.getIntValue("express_price");
        }
        List<JSONObject> lines = cart(state, user, m.getString("merchant_id"));
        String refused = refusal(state, m, lines);
        if (refused != null) {
            return Reply.fail(refused);
        }
        JSONObject order = placeOrder(state, user, m, lines, address, req.param("take_phone").trim(), express,
                req.param("order_remark"));
        JSONObject data = new JSONObject(true);
        data.put("order_index", order.getString("order_index"));
        data.put("order_id", order.getString("order_id"));
        data.put("order_total_price", order.getString("order_total_price"));
        return Reply.ok(data);
    }

    /**
     * token, cart_index ("3,7"), user_address_id, order_remark: the chosen lines of the shop cart,
     * delivered to the address, become one unpaid order per shop at the shop's delivery fee.
     * {list:[{order_index}], order_total_price}.
     */
    static Reply submitMerOrder(State state, Req req) {
        JSONObject user = req.user();
        if (user == null) {
            return Reply.login();
        }
        JSONObject address = ownRow(state, "addresses", "address_id", req.param("user_address_id"), user);
        if (address == null) {
            return Reply.fail("请先添加地址");
        }
        Map<String, List<JSONObject>> byShop = new LinkedHashMap<>();
        for (String index : req.param("cart_index").split(",")) {
            JSONObject line = ownRow(state, "mer_carts", "cart_index", index.trim(), user);
            if (line == null) {
                return Reply.fail("购物车中没有该商品");
            }
            JSONObject d = state.row("dishes", "dishes_id", line.getString("dishes_id"));
            byShop.computeIfAbsent(d.getString("dishes_merchant_id"), k -> new ArrayList<>()).add(line);
        }
        for (String id : byShop.keySet()) {
            String refused = refusal(state, state.row("merchants", "merchant_id", id), byShop.get(id));
            if (refused != null) {
                return Reply.fail(refused);
            }
        }
        JSONArray list = new JSONArray();
        int total = 0;
        for (Map.Entry<String, List<JSONObject>> e : byShop.entrySet()) {
            JSONObject m = state.row("merchants", "merchant_id", e.getKey());
            JSONObject order = placeOrder(state, user, m, e.getValue(), address, "",
                    m.getIntValue("express_price"), req.param("order_remark"));
            JSONObject item = new JSONObject(true);
            item.put("order_index", order.getString("order_index"));
            list.add(item);
            total += order.getIntValue("order_total_price");
        }
        JSONObject data = new JSONObject(true);
        data.put("list", list);
        data.put("order_total_price", total);
        return Reply.ok(data);
    }

    /** Why the shop can't take these lines now (closed, nothing to order, short of stock), or null. */
    private static String refusal(State state, JSONObject m, List<JSONObject> lines) {
        if ("3".equals(m.getString("check_status"))) {
            return "店铺已打烊";
        }
        if (lines.isEmpty()) {
            return "购物车为空";
        }
        for (JSONObject line : lines) {
            JSONObject d = state.row("dishes", "dishes_id", line.getString("dishes_id"));
            if (!onMenu(d) || line.getIntValue("goods_count") > d.getIntValue("dishes_count")) {
                return "有库存不足的商品";
            }
        }
        return null;
    }

    /**
     * The unpaid order of the lines (which the shop can take) at the shop, delivered to the
     * address, or picked up at the shop by takePhone when address is null.
     */
    private static JSONObject placeOrder(State state, JSONObject user, JSONObject m, List<JSONObject> lines,
                                         JSONObject address, String takePhone, int express, String remark) {
        JSONArray goods = new JSONArray();
        int sum = 0;
        for (JSONObject line : lines) {
            JSONObject d = state.row("dishes", "dishes_id", line.getString("dishes_id"));
            int count = line.getIntValue("goods_count");
            d.put("dishes_count", d.getIntValue("dishes_count") - count);
            d.put("dishes_sale", d.getIntValue("dishes_sale") + count);
            JSONObject g = new JSONObject(true);
            g.put("dishes_id", d.getString("dishes_id"));
            g.put("goods_name", d.getString("dishes_name"));
            g.put("goods_icon", d.getString("dishes_url"));
            g.put("goods_price", d.getIntValue("dishes_price"));
            g.put("goods_count", count);
            goods.add(g);
            sum += d.getIntValue("dishes_price") * count;
            state.table("mer_carts").remove(line);
        }
        String index = state.nextId("mer_orders", "order_index");
        long now = state.now();
        JSONObject order = new JSONObject(true);
        order.put("order_index", index);
        order.put("order_id", "M" + DateTimeFormatter.ofPattern("yyyyMMddHHmmss").withZone(ZoneId.of("Asia/Shanghai"))
                .format(Instant.ofEpochSecond(now)) + String.format("%04d", Integer.parseInt(index)));
        order.put("user_id", user.getString("user_id"));
        order.put("merchant_id", m.getString("merchant_id"));
        order.put("order_type", address == null ? "1" : "0");
        order.put("order_status", "1");
        order.put("order_total_price", sum + express);
        order.put("express_price", express);
        order.put("order_contacts", address == null ? user.getString("name") : address.getString("contacts"));
        order.put("order_phone", address == null ? takePhone : address.getString("phone"));
        order.put("order_address", address == null ? m.getString("merchant_address")
                : address.getString("province_name") + address.getString("city_name")
                + address.getString("county_name") + address.getString("address"));
        order.put("order_remark", remark);
        order.put("order_time", now);
        order.put("payment_time", 0);
        order.put("confirm_time", 0);
        order.put("is_comment", false);
        order.put("user_del", false);
        order.put("pay_cash", 0);
        order.put("goods_list", goods);
        state.table("mer_orders").add(order);
        return order;
    }

    /**
     * token, type ("0" delivered, "1" picked up), order_type (the status tab: "0" all, else that
     * order_status), page (from 0): the user's orders, newest first (ApiXXDPDDLB).
     */
    static Reply merMallOrderList(State state, Req req) {
        JSONObject user = req.user();
        if (user == null) {
            return Reply.login();
        }
        String status = req.param("order_type");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject o : state.rows("mer_orders", "user_id", user.getString("user_id"))) {
            if (!o.getBooleanValue("user_del") && req.param("type").equals(o.getString("order_type"))
                    && ("0".equals(status) || status.equals(o.getString("order_status")))) {
                found.add(o);
            }
        }
        found.sort(Comparator.comparingLong((JSONObject o) -> o.getLongValue("order_time")).reversed());
        JSONArray list = new JSONArray();
        for (JSONObject o : StartCommands.page(found, req.intParam("page", 0))) {
            JSONObject item = new JSONObject(true);
            for (String k : new String[]{"order_index", "order_id", "order_status", "order_type", "order_total_price",
                    "is_comment"}) {
                item.put(k, o.get(k));
            }
            item.put("merchant_logo", state.row("merchants", "merchant_id", o.getString("merchant_id")).getString("logo"));
            item.put("goods_list", o.getJSONArray("goods_list"));
            list.add(item);
        }
        JSONObject data = new JSONObject(true);
        data.put("list", list);
        return Reply.ok(data);
    }

    /** token, order_index: one of the user's orders with its shop (ApiXXDP_DDXQ). */
    static Reply merMallOrderInfo(State state, Req req) {
        JSONObject user = req.user();
        if (user == null) {
            return Reply.login();
        }
        JSONObject o = ownOrder(state, req, user);
        if (o == null) {
            return Reply.fail("订单不存在");
        }
        JSONObject m = state.row("merchants", "merchant_id", o.getString("merchant_id"));
        JSONObject data = new JSONObject(true);
        for (String k : new String[]{"order_id", "order_type", "order_status", "order_total_price", "order_contacts",
                "order_phone", "order_address", "order_remark", "order_time", "payment_time", "confirm_time",
                "is_comment", "merchant_id", "goods_list"}) {
            data.put(k, o.get(k));
        }
        data.put("merchant_name", m.getString("merchant_name"));
        data.put("merchant_logo", m.getString("logo"));
        data.put("merchant_tel", m.getString("merchant_tel"));
        data.put("merchant_longitude", m.getString("merchant_longitude"));
        data.put("merchant_latitude", m.getString("merchant_latitude"));
        return Reply.ok(data);
    }

    /**
     * token, order_index: an unpaid order is cancelled; a paid one the shop hasn't taken yet is
     * refunded to the balance it was paid from (pay_cash). Either way its dishes go back in stock.
     */
    static Reply cancelMerMallOrder(State state, Req req) {
        JSONObject user = req.user();
        if (user == null) {
            return Reply.login();
        }
        JSONObject o = ownOrder(state, req, user);
        if (o == null) {
            return Reply.fail("订单不存在");
        }
        String status = o.getString("order_status");
        if (!"1".equals(status) && !"2".equals(status)) {
            return Reply.fail("商家已接单，订单不能取消");
        }
        restock(state, o);
        if ("2".equals(status)) {
            user.put("cash", user.getIntValue("cash") + o.getIntValue("pay_cash"));
            o.put("order_status", "6");
            return Reply.ok("").msg("订单已取消，款项已退回余额");
        }
        o.put("order_status", "0");
        return Reply.ok("").msg("订单已取消");
    }

    /** token, order_index: an order on its way, or waiting to be picked up, is received. */
    static Reply confirmMerMallOrder(State state, Req req) {
        JSONObject user = req.user();
        if (user == null) {
            return Reply.login();
        }
        JSONObject o = ownOrder(state, req, user);
        if (o == null) {
            return Reply.fail("订单不存在");
        }
        String status = o.getString("order_status");
        if (!"4".equals(status) && !("3".equals(status) && "1".equals(o.getString("order_type")))) {
            return Reply.fail("订单当前不能确认收货");
        }
        o.put("order_status", "5");
        o.put("confirm_time", state.now());
        return Reply.ok("").msg("已确认收货");
    }

    /** token, order_index: a cancelled, done or refunded order leaves the user's list. */
    static Reply delMerOrder(State state, Req req) {
        JSONObject user = req.user();
        if (user == null) {
            return Reply.login();
        }
        JSONObject o = ownOrder(state, req, user);
        if (o == null) {
            return Reply.fail("订单不存在");
        }
        if (!"0".equals(o.getString("order_status")) && !"5".equals(o.getString("order_status"))
                && !"6".equals(o.getString("order_status"))) {
            return Reply.fail("订单进行中，不能删除");
        }
        o.put("user_del", true);
        return Reply.ok("").msg("订单已删除");
    }

    /**
     * token, order_index, comment_score, comment_express_score, comment_service_score (1-5),
     * comment_content, comment_images ("a,b"): the review of a done order, once; the shop shows it.
     */
    static Reply setMerComment(State state, Req req) {
        JSONObject user = req.user();
        if (user == null) {
            return Reply.login();
        }
        JSONObject o = ownOrder(state, req, user);
        if (o == null) {
            return Reply.fail("订单不存在");
        }
        if (!"5".equals(o.getString("order_status"))) {
            return Reply.fail("订单完成后才能评价");
        }
        if (o.getBooleanValue("is_comment")) {
            return Reply.fail("该订单已评价");
        }
        if (req.param("comment_content").trim().isEmpty()) {
            return Reply.fail("内容不能为空");
        }
        JSONObject c = new JSONObject(true);
        c.put("comment_index", state.nextId("mer_comments", "comment_index"));
        c.put("merchant_id", o.getString("merchant_id"));
        c.put("order_index", o.getString("order_index"));
        c.put("user_id", user.getString("user_id"));
        for (String k : new String[]{"comment_score", "comment_express_score", "comment_service_score"}) {
            c.put(k, Math.max(1, Math.min(5, req.intParam(k, 5))));
        }
        c.put("comment_content", req.param("comment_content"));
        JSONArray images = new JSONArray();
        for (String path : req.param("comment_images").split(",")) {
            if (!path.trim().isEmpty()) {
                images.add(path.trim());
            }
        }
        c.put("comment_images", images);
        c.put("comment_time", state.now());
        state.table("mer_comments").add(c);
        o.put("is_comment", true);
        return Reply.ok("").msg("评价成功");
    }

    /**
     * rechargeOrder of the local shops (the other types go on to the shop's own): token, pay_type
     * (a way merPayType lists: 1 Alipay, 2 WeChat Pay), type "6" with order_index ("3,7", the
     * user's unpaid local orders) or type "7" with merchant_id and order_money (whole yuan, paid at
     * the shop's till). A payment is opened and the pay SDK's order returned; the shop holds no
     * key of either, so nothing is signed and the payment stays open.
     */
    static Reply recharge(State state, Req req) {
        JSONObject user = req.user();
        if (user == null) {
            return Reply.login();
        }
        JSONObject way = BuyCommands.payWay(state, req);
        if (way == null) {
            return Reply.fail("请选择支付方式");
        }
        int amount = 0;
        String subject;
        if ("7".equals(req.param("type"))) {
            JSONObject m = state.row("merchants", "merchant_id", req.param("merchant_id"));
            if (m == null) {
                return Reply.fail("商家不存在");
            }
            if ("3".equals(m.getString("check_status"))) {
                return Reply.fail("店铺已打烊");
            }
            amount = req.intParam("order_money", 0) * 100;
            if (amount <= 0) {
                return Reply.fail("支付金额不能为零");
            }
            subject = m.getString("merchant_name") + "买单";
        } else {
            for (String index : req.param("order_index").split(",")) {
                JSONObject o = ownRow(state, "mer_orders", "order_index", index.trim(), user);
                if (o == null || !"1".equals(o.getString("order_status"))) {
                    return Reply.fail("订单不存在或已支付");
                }
                amount += o.getIntValue("order_total_price");
            }
            subject = "本地商家订单" + req.param("order_index");
        }
        return BuyCommands.openPayment(state, user, way, req.param("order_index"), req.param("merchant_id"),
                req.param("type"), amount, subject);
    }

    /** A cancelled order's dishes go back in stock and off the sales. */
    static void restock(State state, JSONObject o) {
        for (Object g : o.getJSONArray("goods_list")) {
            JSONObject line = (JSONObject) g;
            JSONObject d = state.row("dishes", "dishes_id", line.getString("dishes_id"));
            if (d != null) {
                d.put("dishes_count", d.getIntValue("dishes_count") + line.getIntValue("goods_count"));
                d.put("dishes_sale", d.getIntValue("dishes_sale") - line.getIntValue("goods_count"));
            }
        }
    }

    private static JSONObject ownOrder(State state, Req req, JSONObject user) {
        JSONObject o = ownRow(state, "mer_orders", "order_index", req.param("order_index"), user);
        return o == null || o.getBooleanValue("user_del") ? null : o;
    }

    /** The table's row with this key if it is the user's (its user_id), or null. */
    private static JSONObject ownRow(State state, String table, String key, String value, JSONObject user) {
        JSONObject r = state.row(table, key, value);
        return r != null && user.getString("user_id").equals(r.getString("user_id")) ? r : null;
    }
}
