// Stand-in for the app's backend, which can't be had: the commands of my orders, tracking, reviews and after-sales.
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Orders (table "orders"): order_status 0 cancelled, 1 unpaid, 2 paid, 3 leaving the warehouse,
 * 4 partly shipped, 5 shipped, 6 received; times payment_time, express_time, confirm_time,
 * cancel_time (0 when not yet). A goods line (goods_list) names its parcel by express_number (table
 * "expresses": express_com, steps) and its review by comment_index (table "comments").
 * After-sales (table "service_orders"): service_type "1" refund or "2" exchange, step 1 under
 * review, 2 refused, 3 approved (the buyer sends the goods back: express_com, express_number),
 * then for a refund 4 refunded; for an exchange 4 goods received, 5 new goods sent, 6 done. A line
 * has at most one after-sale that is not refused.
 */
final class OrderCommands {
    static final String[] REFUND_STEPS = {"审核中", "审核拒绝", "审核通过", "退款成功"};
    static final String[] BARTER_STEPS = {"审核中", "审核拒绝", "审核通过", "商家已收货", "新商品已发出", "换货完成"};
    /** The statuses each type of mallOrderList lists; type 0 lists all. */
    static final String[][] TYPE_STATUSES = {{}, {"1"}, {"2", "3"}, {"4", "5"}, {"6"}};
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
            .withZone(ZoneId.of("Asia/Shanghai"));

    private OrderCommands() {
    }

    static void register(Map<String, Command> map) {
        map.put("mallOrderList", OrderCommands::mallOrderList);
        map.put("mallOrderInfo", OrderCommands::mallOrderInfo);
        map.put("cancelOrder", OrderCommands::cancelOrder);
        map.put("confirmOrder", OrderCommands::confirmOrder);
        map.put("order/del_order", OrderCommands::delOrder);
        map.put("searchExpress", OrderCommands::searchExpress);
        map.put("setComment", OrderCommands::setComment);
        map.put("goods/userCommentList", OrderCommands::userCommentList);
        map.put("serviceReasonList", OrderCommands::serviceReasonList);
        map.put("createServiceOrder", OrderCommands::createServiceOrder);
        map.put("serviceOrderList", OrderCommands::serviceOrderList);
        map.put("refundOrderInfo", (state, req) -> serviceOrderInfo(state, req, "1", "refund_"));
        map.put("barterOrderInfo", (state, req) -> serviceOrderInfo(state, req, "2", "barter_"));
        map.put("expressList", (state, req) -> req.user() == null ? Reply.login() : Reply.ok(state.table("express_companies")));
        map.put("setExpress", OrderCommands::setExpress);
        map.put("confirmBarterOrder", OrderCommands::confirmBarterOrder);
    }

    /**
     * token, type ("0" all, "1" unpaid, "2" to ship, "3" to receive, "4" received), page: the
     * user's orders, newest first, and user_coupon, the user's points in yuan.
     */
    static Reply mallOrderList(State state, Req req) {
        JSONObject user = req.user();
        if (user == null) {
            return Reply.login();
        }
        List<String> statuses = Arrays.asList(TYPE_STATUSES[Math.max(0, Math.min(4, req.intParam("type", 0)))]);
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject o : state.rows("orders", "user_id", user.getString("user_id"))) {
            if (statuses.isEmpty() || statuses.contains(o.getString("order_status"))) {
                mine.add(o);
            }
        }
        mine.sort(Comparator.comparingLong((JSONObject o) -> o.getLongValue("order_time")).reversed());
        JSONArray list = new JSONArray();
        for (JSONObject o : StartCommands.page(mine, req.intParam("page", 0))) {
            JSONObject item = head(state, o);
            item.put("order_coupon", o.getString("order_coupon") == null ? "0" : o.getString("order_coupon"));
            JSONArray goods = new JSONArray();
            for (Object l : o.getJSONArray("goods_list")) {
                goods.add(line(state, (JSONObject) l));
            }
            item.put("goods_list", goods);
            list.add(item);
        }
        JSONObject data = new JSONObject(true);
        data.put("user_coupon", Goods.yuan(user.getIntValue("coupon")));
        data.put("list", list);
        return Reply.ok(data);
    }

    /** token, order_index: the order with its address, amounts, times and lines (ApiDDXQ). */
    static Reply mallOrderInfo(State state, Req req) {
        JSONObject user = req.user();
        if (user == null) {
            return Reply.login();
        }
        JSONObject o = order(state, user, req.param("order_index"));
        if (o == null) {
            return Reply.fail("订单不存在");
        }
        JSONObject data = head(state, o);
        data.put("order_id", o.getString("order_id"));
        data.put("order_time", o.getString("order_time"));
        for (String k : new String[]{"order_contacts", "order_phone", "order_address", "order_remark", "order_payment"}) {
            data.put(k, o.getString(k) == null ? "" : o.getString(k));
        }
        for (String k : new String[]{"payment_time", "express_time", "confirm_time", "cancel_time", "order_freight_price",
                "order_deduct_manjian", "order_deduct_youhui"}) {
            data.put(k, String.valueOf(o.getLongValue(k)));
        }
        data.put("order_deduct_price", String.valueOf(o.getIntValue("order_deduct_manjian") + o.getIntValue("order_deduct_youhui")));
        JSONObject set = state.object("shop_set");
        data.put("refund_button", set.getString("refund_button"));
        data.put("barter_button", set.getString("barter_button"));
        JSONArray goods = new JSONArray();
        for (Object l : o.getJSONArray("goods_list")) {
            JSONObject line = (JSONObject) l;
            JSONObject item = line(state, line);
            item.put("order_goods_index", line.getString("order_goods_index"));
            item.put("goods_index", line.getString("goods_index"));
            item.put("goods_id", line.getString("goods_index"));
            JSONObject parcel = state.row("expresses", "express_number", line.getString("express_number"));
            item.put("express_number", parcel == null ? "" : parcel.getString("express_number"));
            item.put("express_name", parcel == null ? "" : companyName(state, parcel.getString("express_com")));
            JSONObject open = openService(state, line.getString("order_goods_index"));
            item.put("goods_after_sale", open == null ? "0" : open.getString("service_type"));
            item.put("after_refund_button", open == null ? set.getString("refund_button") : "0");
            item.put("after_barter_button", open == null ? set.getString("barter_button") : "0");
            goods.add(item);
        }
        data.put("goods_list", goods);
        return Reply.ok(data);
    }

    /**
     * token, order_index: an unpaid order is cancelled; a paid one not yet shipped is cancelled
     * and refunded: the points it was paid with (pay_coupon) go back to the user.
     */
    static Reply cancelOrder(State state, Req req) {
        JSONObject user = req.user();
        if (user == null) {
            return Reply.login();
        }
        JSONObject o = order(state, user, req.param("order_index"));
        if (o == null) {
            return Reply.fail("订单不存在");
        }
        String status = o.getString("order_status");
        if (!status.equals("1") && !status.equals("2")) {
            return Reply.fail("订单当前状态不能取消");
        }
        o.put("order_status", "0");
        o.put("cancel_time", state.now());
        if (status.equals("1")) {
            return Reply.ok("").msg("订单已取消");
        }
        user.put("coupon", user.getIntValue("coupon") + o.getIntValue("pay_coupon"));
        return Reply.ok("").msg("订单已取消，款项已退回");
    }

    /** token, order_index: a shipped order is received. */
    static Reply confirmOrder(State state, Req req) {
        JSONObject user = req.user();
        if (user == null) {
            return Reply.login();
        }
        JSONObject o = order(state, user, req.param("order_index"));
        if (o == null) {
            return Reply.fail("订单不存在");
        }
        if (!o.getString("order_status").equals("5")) {
            return Reply.fail("订单尚未发货");
        }
        o.put("order_status", "6");
        o.put("confirm_time", state.now());
        return Reply.ok("").msg("已确认收货");
    }

    /** token, order_index: a cancelled order is deleted. */
    static Reply delOrder(State state, Req req) {
        JSONObject user = req.user();
        if (user == null) {
            return Reply.login();
        }
        JSONObject o = order(state, user, req.param("order_index"));
        if (o == null) {
            return Reply.fail("订单不存在");
        }
        if (!o.getString("order_status").equals("0")) {
            return Reply.fail("只能删除已取消的订单");
        }
        state.table("orders").remove(o);
        return Reply.ok("").msg("订单已删除");
    }

    /**
     * token, order_index, express_number (optional): with a number, that parcel's steps (ApiCKWL:
     * {result}); without, one entry per parcel of the order (LogsticBean: {list:[{result}]}).
     * Steps newest first, times as text.
     */
    static Reply searchExpress(State state, Req req) {
        JSONObject user = req.user();
        if (user == null) {
            return Reply.login();
        }
        JSONObject o = order(state, user, req.param("order_index"));
        List<JSONObject> parcels = new ArrayList<>();
        for (Object l : o == null ? new JSONArray() : o.getJSONArray("goods_list")) {
            JSONObject p = state.row("expresses", "express_number", ((JSONObject) l).getString("express_number"));
            if (p != null && !parcels.contains(p) && (req.param("express_number").isEmpty()
                    || req.param("express_number").equals(p.getString("express_number")))) {
                parcels.add(p);
            }
        }
        if (parcels.isEmpty()) {
            return Reply.fail("暂无物流信息");
        }
        JSONArray list = new JSONArray();
        for (JSONObject p : parcels) {
            JSONArray steps = new JSONArray();
            for (Object s : p.getJSONArray("steps")) {
                JSONObject step = new JSONObject(true);
                step.put("status", ((JSONObject) s).getString("status"));
                step.put("time", TIME.format(Instant.ofEpochSecond(((JSONObject) s).getLongValue("time"))));
                steps.add(0, step);
            }
            JSONObject result = new JSONObject(true);
            result.put("number", o.getString("order_id"));
            result.put("order_id", o.getString("order_id"));
            result.put("expName", companyName(state, p.getString("express_com")));
            result.put("order_contacts", o.getString("order_contacts"));
            result.put("order_phone", o.getString("order_phone"));
            result.put("list", steps);
            JSONObject entry = new JSONObject(true);
            entry.put("result", result);
            list.add(entry);
        }
        if (!req.param("express_number").isEmpty()) {
            return Reply.ok(list.getJSONObject(0));
        }
        JSONObject data = new JSONObject(true);
        data.put("list", list);
        return Reply.ok(data);
    }

    /**
     * token, order_index, order_goods_index, comment_score, comment_express_score,
     * comment_service_score (10 to 50), comment_content, comment_images (paths, comma-separated):
     * a line of a received order is reviewed once; the review shows on the goods.
     */
    static Reply setComment(State state, Req req) {
        JSONObject user = req.user();
        if (user == null) {
            return Reply.login();
        }
        JSONObject o = order(state, user, req.param("order_index"));
        JSONObject line = o == null ? null : line(o, req.param("order_goods_index"));
        if (line == null) {
            return Reply.fail("订单不存在");
        }
        if (!o.getString("order_status").equals("6")) {
            return Reply.fail("确认收货后才能评价");
        }
        if (line.containsKey("comment_index")) {
            return Reply.fail("该商品已评价");
        }
        if (req.param("comment_content").trim().isEmpty()) {
            return Reply.fail("评价内容不能为空");
        }
        JSONObject c = new JSONObject(true);
        c.put("comment_index", state.nextId("comments", "comment_index"));
        c.put("user_id", user.getString("user_id"));
        c.put("goods_index", line.getString("goods_index"));
        c.put("sku_index", line.getString("sku_index"));
        c.put("order_index", o.getString("order_index"));
        c.put("order_goods_index", line.getString("order_goods_index"));
        for (String k : new String[]{"comment_score", "comment_express_score", "comment_service_score"}) {
            c.put(k, req.intParam(k, 50));
        }
        c.put("comment_content", req.param("comment_content").trim());
        JSONArray images = new JSONArray();
        for (String p : req.param("comment_images").split(",")) {
            if (!p.trim().isEmpty()) {
                images.add(p.trim());
            }
        }
        c.put("comment_images", images);
        c.put("comment_time", state.now());
        state.table("comments").add(c);
        line.put("comment_index", c.getString("comment_index"));
        return Reply.ok("").msg("评价成功");
    }

    /** token, page: the user's reviews, newest first, scores as stars (ApiWDPL). */
    static Reply userCommentList(State state, Req req) {
        JSONObject user = req.user();
        if (user == null) {
            return Reply.login();
        }
        List<JSONObject> mine = state.rows("comments", "user_id", user.getString("user_id"));
        mine.sort(Comparator.comparingLong((JSONObject c) -> c.getLongValue("comment_time")).reversed());
        JSONArray list = new JSONArray();
        for (JSONObject c : StartCommands.page(mine, req.intParam("page", 0))) {
            JSONObject g = state.row("goods", "goods_index", c.getString("goods_index"));
            JSONObject item = new JSONObject(true);
            item.put("comment_nick", user.getString("name"));
            item.put("icon", user.getString("photo"));
            item.put("comment_content", c.getString("comment_content"));
            item.put("comment_time", c.getString("comment_time"));
            item.put("comment_score", String.valueOf(c.getIntValue("comment_score") / 10f));
            item.put("comment_images", String.join(",", c.getJSONArray("comment_images").toJavaList(String.class)));
            item.put("comment_goods_id", c.getString("goods_index"));
            item.put("goods_status", g.getString("goods_status"));
            JSONObject bought = new JSONObject(true);
            JSONObject o = state.row("orders", "order_index", c.getString("order_index"));
            JSONObject line = o == null ? null : line(o, c.getString("order_goods_index"));
            bought.put("goods_index", g.getString("goods_index"));
            bought.put("goods_name", g.getString("goods_name"));
            bought.put("goods_icon", g.getString("goods_icon"));
            bought.put("goods_cost", line == null ? g.getString("goods_cost") : line.getString("goods_cost"));
            bought.put("goods_count", line == null ? "1" : line.getString("goods_count"));
            JSONArray boughtList = new JSONArray();
            boughtList.add(bought);
            item.put("comment_list", boughtList);
            list.add(item);
        }
        JSONObject data = new JSONObject(true);
        data.put("list", list);
        return Reply.ok(data);
    }

    /** token, type ("1" refund, else exchange): [{content}], the reasons the shop takes. */
    static Reply serviceReasonList(State state, Req req) {
        if (req.user() == null) {
            return Reply.login();
        }
        JSONArray list = new JSONArray();
        for (JSONObject r : state.rows("service_reasons", "service_type", req.param("type").equals("1") ? "1" : "2")) {
            JSONObject item = new JSONObject(true);
            item.put("content", r.getString("content"));
            list.add(item);
        }
        return Reply.ok(list);
    }

    /**
     * token, order_goods_index, service_goods_count, service_content, service_images,
     * service_type ("1" refund, "2" exchange), reason: an after-sale for a line of a shipped or
     * received order, under review.
     */
    static Reply createServiceOrder(State state, Req req) {
        JSONObject user = req.user();
        if (user == null) {
            return Reply.login();
        }
        JSONObject o = null;
        JSONObject line = null;
        for (JSONObject mine : state.rows("orders", "user_id", user.getString("user_id"))) {
            if (line(mine, req.param("order_goods_index")) != null) {
                o = mine;
                line = line(mine, req.param("order_goods_index"));
            }
        }
        String type = req.param("service_type");
        if (line == null || !(type.equals("1") || type.equals("2"))) {
            return Reply.fail("订单不存在");
        }
        if (!o.getString("order_status").equals("5") && !o.getString("order_status").equals("6")) {
            return Reply.fail("订单当前状态不能申请售后");
        }
        if (openService(state, line.getString("order_goods_index")) != null) {
            return Reply.fail("该商品已在售后中");
        }
        int count = req.intParam("service_goods_count", 0);
        if (count < 1 || count > line.getIntValue("goods_count")) {
            return Reply.fail("售后数量有误");
        }
        if (req.param("reason").isEmpty() || req.param("service_content").trim().isEmpty()) {
            return Reply.fail("请填写售后原因和问题描述");
        }
        JSONObject s = new JSONObject(true);
        s.put("service_order_index", state.nextId("service_orders", "service_order_index"));
        s.put("service_order", "SH" + o.getString("order_id") + s.getString("service_order_index"));
        s.put("user_id", user.getString("user_id"));
        s.put("order_index", o.getString("order_index"));
        s.put("order_goods_index", line.getString("order_goods_index"));
        s.put("service_type", type);
        s.put("goods_count", count);
        s.put("reason", req.param("reason"));
        s.put("content", req.param("service_content").trim());
        s.put("images", req.param("service_images"));
        s.put("step", 1);
        s.put("apply_time", state.now());
        state.table("service_orders").add(s);
        return Reply.ok("").msg("申请已提交，请等待审核");
    }

    /** token, type ("1" refunds, "2" exchanges), page: the user's after-sales, newest first (ApiSHLB). */
    static Reply serviceOrderList(State state, Req req) {
        JSONObject user = req.user();
        if (user == null) {
            return Reply.login();
        }
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject s : state.rows("service_orders", "user_id", user.getString("user_id"))) {
            if (s.getString("service_type").equals(req.param("type"))) {
                mine.add(s);
            }
        }
        mine.sort(Comparator.comparingLong((JSONObject s) -> s.getLongValue("apply_time")).reversed());
        JSONArray list = new JSONArray();
        for (JSONObject s : StartCommands.page(mine, req.intParam("page", 0))) {
            JSONObject o = state.row("orders", "order_index", s.getString("order_index"));
            JSONObject line = line(o, s.getString("order_goods_index"));
            JSONObject item = line(state, line);
            item.put("service_order_index", s.getString("service_order_index"));
            item.put("service_order", s.getString("service_order"));
            item.put("text", stepNames(s)[s.getIntValue("step") - 1]);
            item.put("goods_count", s.getString("goods_count"));
            item.put("total_price", line.getIntValue("goods_cost") * s.getIntValue("goods_count"));
            item.put("mall_goods_index", s.getString("order_goods_index"));
            list.add(item);
        }
        JSONObject data = new JSONObject(true);
        data.put("list", list);
        return Reply.ok(data);
    }

    /**
     * token, service_order_index: a refund (prefix "refund_", ApiTHXQ) or an exchange ("barter_",
     * ApiHHXQ) with its steps and the address the goods go back to.
     */
    static Reply serviceOrderInfo(State state, Req req, String type, String prefix) {
        JSONObject user = req.user();
        if (user == null) {
            return Reply.login();
        }
        JSONObject s = service(state, user, req.param("service_order_index"), type);
        if (s == null) {
            return Reply.fail("售后单不存在");
        }
        JSONObject o = state.row("orders", "order_index", s.getString("order_index"));
        JSONObject line = line(o, s.getString("order_goods_index"));
        JSONObject goods = line(state, line);
        JSONObject data = new JSONObject(true);
        for (String k : new String[]{"goods_name", "goods_icon", "goods_norms", "goods_cost"}) {
            data.put(prefix + k, goods.getString(k));
        }
        data.put(prefix + "goods_count", s.getString("goods_count"));
        data.put(prefix + "order", s.getString("service_order"));
        data.put(prefix + "time", s.getString("apply_time"));
        data.put(prefix + "refuse_reason", s.getString("refuse_reason") == null ? "" : s.getString("refuse_reason"));
        data.put("service_order_index", s.getString("service_order_index"));
        data.put("order_index", s.getString("order_index"));
        data.put("total_price", line.getIntValue("goods_cost") * s.getIntValue("goods_count"));
        data.put("step", s.getIntValue("step"));
        JSONArray steps = new JSONArray();
        String[] names = stepNames(s);
        for (int i = 0; i < names.length; i++) {
            JSONObject step = new JSONObject(true);
            step.put("step", i + 1);
            step.put("stepName", names[i]);
            steps.add(step);
        }
        data.put("stepArr", steps);
        data.put("return_address", state.object("shop_set").getJSONObject("return_address"));
        data.put("express_name", companyName(state, s.getString("express_com")));
        data.put("express_number", s.getString("express_number") == null ? "" : s.getString("express_number"));
        data.put("check_time", String.valueOf(s.getLongValue("check_time")));
        data.put("payment_time", String.valueOf(s.getLongValue("finish_time")));
        return Reply.ok(data);
    }

    /**
     * token, type ("1" refund, "2" exchange), express_com (a value of expressList), express_num,
     * service_order_index: the parcel the goods go back in, once the after-sale is approved.
     */
    static Reply setExpress(State state, Req req) {
        JSONObject user = req.user();
        if (user == null) {
            return Reply.login();
        }
        JSONObject s = service(state, user, req.param("service_order_index"), req.param("type"));
        if (s == null) {
            return Reply.fail("售后单不存在");
        }
        if (s.getIntValue("step") != 3 || s.containsKey("express_number")) {
            return Reply.fail("当前售后状态不能填写物流");
        }
        if (state.row("express_companies", "value", req.param("express_com")) == null
                || req.param("express_num").trim().isEmpty()) {
            return Reply.fail("请填写快递公司和快递单号");
        }
        s.put("express_com", req.param("express_com"));
        s.put("express_number", req.param("express_num").trim());
        s.put("submit_time", state.now());
        JSONObject data = new JSONObject(true);
        data.put("express_company", companyName(state, s.getString("express_com")));
        data.put("express_number", s.getString("express_number"));
        data.put("submit_time", s.getString("submit_time"));
        data.put("apply_time", s.getString("apply_time"));
        return Reply.ok(data);
    }

    /** token, service_order_index: the buyer has the new goods of an exchange; it is done. */
    static Reply confirmBarterOrder(State state, Req req) {
        JSONObject user = req.user();
        if (user == null) {
            return Reply.login();
        }
        JSONObject s = service(state, user, req.param("service_order_index"), "2");
        if (s == null) {
            return Reply.fail("售后单不存在");
        }
        if (s.getIntValue("step") != 5) {
            return Reply.fail("商家尚未发出新商品");
        }
        s.put("step", 6);
        s.put("finish_time", state.now());
        return Reply.ok("").msg("已确认收货");
    }

    /** Fields every order reply shares (ApiDDLB.ListBean and ApiDDXQ). */
    private static JSONObject head(State state, JSONObject o) {
        JSONObject item = new JSONObject(true);
        item.put("order_index", o.getString("order_index"));
        item.put("order_status", o.getString("order_status"));
        item.put("order_type", o.getString("order_type") == null ? "0" : o.getString("order_type"));
        item.put("order_supplier", o.getString("supplier_id"));
        item.put("order_total_price", o.getString("order_total_price"));
        item.put("supplier_name", supplierName(state, o));
        item.put("me", o.getString("me") == null ? "0" : o.getString("me"));
        return item;
    }

    /** A goods line as the lists show it; goods_status "3" marks it reviewed, statusgoods "3" the goods taken off sale. */
    private static JSONObject line(State state, JSONObject line) {
        JSONObject g = state.row("goods", "goods_index", line.getString("goods_index"));
        JSONObject sku = Goods.sku(g, line.getString("sku_index"));
        JSONObject item = new JSONObject(true);
        item.put("goods_name", g.getString("goods_name"));
        item.put("goods_icon", g.getString("goods_icon"));
        item.put("goods_cost", line.getString("goods_cost"));
        item.put("goods_norms", sku == null ? "" : sku.getString("sku_name"));
        item.put("goods_count", line.getString("goods_count"));
        item.put("goods_status", line.containsKey("comment_index") ? "3" : "1");
        item.put("statusgoods", g.getString("goods_status"));
        return item;
    }

    private static JSONObject line(JSONObject order, String orderGoodsIndex) {
        for (Object l : order.getJSONArray("goods_list")) {
            if (((JSONObject) l).getString("order_goods_index").equals(orderGoodsIndex)) {
                return (JSONObject) l;
            }
        }
        return null;
    }

    /** The user's order with this index, or null. */
    private static JSONObject order(State state, JSONObject user, String orderIndex) {
        JSONObject o = state.row("orders", "order_index", orderIndex);
        return o != null && o.getString("user_id").equals(user.getString("user_id")) ? o : null;
    }

    private static JSONObject service(State state, JSONObject user, String index, String type) {
        JSONObject s = state.row("service_orders", "service_order_index", index);
        return s != null && s.getString("user_id").equals(user.getString("user_id"))
                && s.getString("service_type").equals(type) ? s : null;
    }

    /** The line's after-sale that is not refused, or null. */
    private static JSONObject openService(State state, String orderGoodsIndex) {
        for (JSONObject s : state.rows("service_orders", "order_goods_index", orderGoodsIndex)) {
            if (s.getIntValue("step") != 2) {
                return s;
            }
        }
        return null;
    }

    private static String[] stepNames(JSONObject service) {
        return service.getString("service_type").equals("1") ? REFUND_STEPS : BARTER_STEPS;
    }

    private static String supplierName(State state, JSONObject order) {
        JSONObject s = state.row("suppliers", "supplier_id", order.getString("supplier_id"));
        return s == null ? "" : s.getString("supplier_name");
    }

    private static String companyName(State state, String value) {
        JSONObject c = state.row("express_companies", "value", value);
        return c == null ? "" : c.getString("text");
    }
}
