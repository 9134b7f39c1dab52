// Stand-in for the app's backend, which can't be had: the promotions (flash sale, presale, group buying, share and invite).
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.WriterException;

import java.io.IOException;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Flash sale: "skills" are daily slots (skill_hour, China time; a slot runs until the next one
 * starts, see Goods.currentSkill), "skill_goods" their goods at skill_price with number pieces, of
 * which surplus are left. Presale: "presells" sell goods at presell_price; a deposit of yushou_cash
 * a piece is paid between yushou_start and yushou_end, the rest (the balance) between weikuan_start
 * and weikuan_end. Group buying: "group_goods" sell goods at group_price to groups ("tuans") of
 * group_user_count members formed within group_durnation hours; "group_joins" are the members.
 * Every purchase is an order of the shared "orders" table, paid as any other: order_type "2" flash
 * sale, "3" presale deposit, "4" group; a presale balance is a plain order ("0") naming its deposit
 * (deposit_order_index) and deducting it (order_deduct_youhui). An order is paid once its status
 * has left "1" (unpaid) and "0" (cancelled).
 */
final class PromoCommands {
    private static final ZoneId CHINA = ZoneId.of("Asia/Shanghai");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy.MM.dd").withZone(CHINA);
    /** Side of the invitation QR picture, in pixels. */
    static final int QR_SIZE = 300;

    private PromoCommands() {
    }

    static void register(Map<String, Command> map) {
        map.put("skillGoodsList", PromoCommands::skillGoodsList);
        map.put("skillGoodsInfo", PromoCommands::skillGoodsInfo);
        map.put("skillSubmitOrder", PromoCommands::skillSubmitOrder);
        map.put("presell/getAllPresellList", PromoCommands::presellList);
        map.put("presell/presellGoodsInfo", PromoCommands::presellGoodsInfo);
        map.put("presellSubmitOrder", PromoCommands::presellSubmitOrder);
        map.put("presellSubmitWeiOrder", PromoCommands::presellSubmitWeiOrder);
        map.put("appGroupList", PromoCommands::appGroupList);
        map.put("groupGoodsInfo", PromoCommands::groupGoodsInfo);
        map.put("groupTuanList", PromoCommands::groupTuanList);
        map.put("groupTuanInfo", PromoCommands::groupTuanInfo);
        map.put("joinNewGroup", PromoCommands::joinNewGroup);
        map.put("groupOrderList", PromoCommands::groupOrderList);
        map.put("groupOrderInfo", PromoCommands::groupOrderInfo);
        map.put("cancelGroupOrder", PromoCommands::cancelGroupOrder);
        map.put("groupOrderDel", PromoCommands::groupOrderDel);
        map.put("set/getShareSet", PromoCommands::shareSet);
        map.put("personal/getInvitation", PromoCommands::invitation);
        map.put("personal/myQrcode", PromoCommands::myQrcode);
    }

    // ---- flash sale

    /** The slots as the hub shows them (ApiMS): the one running now, then the coming ones in turn. */
    static Reply skillGoodsList(State state, Req req) {
        JSONObject current = Goods.currentSkill(state);
        int first = current == null ? 0 : current.getIntValue("skill_hour");
        List<JSONObject> slots = new ArrayList<>();
        for (Object o : state.table("skills")) {
            slots.add((JSONObject) o);
        }
        slots.sort(Comparator.comparingInt(s -> (s.getIntValue("skill_hour") - first + 24) % 24));
        JSONArray list = new JSONArray();
        for (JSONObject s : slots) {
            boolean running = s == current;
            JSONArray goods = new JSONArray();
            for (JSONObject sg : state.rows("skill_goods", "skill_id", s.getString("skill_id"))) {
                JSONObject g = state.row("goods", "goods_index", sg.getString("goods_index"));
                if (!Goods.onSale(g)) {
                    continue;
                }
                int number = sg.getIntValue("number");
                int surplus = sg.getIntValue("surplus");
                JSONObject item = new JSONObject(true);
                item.put("id", sg.getString("skill_goods_id"));
                item.put("goods_name", g.getString("goods_name"));
                item.put("goods_icon", g.getString("goods_icon"));
                item.put("goods_cost", g.getString("goods_cost"));
                item.put("skill_price", sg.getString("skill_price"));
                item.put("ratio", String.valueOf(number == 0 ? 100 : (number - surplus) * 100 / number));
                item.put("goods_status", surplus > 0 ? 1 : 0);
                item.put("skill_status", running ? 1 : 0);
                goods.add(item);
            }
            JSONObject slot = new JSONObject(true);
            slot.put("skill_hour", s.getString("skill_hour"));
            slot.put("skill_name", running ? "抢购中" : "即将开抢");
            slot.put("goods_list", goods);
            list.add(slot);
        }
        JSONObject data = new JSONObject(true);
        data.put("list", list);
        return Reply.ok(data);
    }

    /**
     * skill_goods_id: the goods page (ApiPTSPXQ) with the slot's run: spike_start and spike_end
     * (unix seconds) of the run now or, for a coming slot, the next one; start_time the seconds
     * until it starts.
     */
    static Reply skillGoodsInfo(State state, Req req) {
        JSONObject sg = state.row("skill_goods", "skill_goods_id", req.param("skill_goods_id"));
        JSONObject g = sg == null ? null : state.row("goods", "goods_index", sg.getString("goods_index"));
        if (!Goods.onSale(g)) {
            return Reply.fail("秒杀商品不存在");
        }
        JSONObject skill = state.row("skills", "skill_id", sg.getString("skill_id"));
        long[] run = run(state, skill);
        long now = state.now();
        JSONObject data = detail(state, g, req.user());
        data.put("skill_price", sg.getString("skill_price"));
        data.put("skill_text", "秒杀价￥" + Goods.yuan(sg.getIntValue("skill_price")) + "，" + skill.getString("skill_hour") + "点开抢");
        data.put("spike_start", String.valueOf(run[0]));
        data.put("spike_end", String.valueOf(run[1]));
        data.put("start_time", String.valueOf(Math.max(0, run[0] - now)));
        data.put("is_start", now >= run[0]);
        data.put("goods_inventory", sg.getIntValue("surplus") > 0);
        return Reply.ok(data);
    }

    /** Start and end (unix seconds) of the slot's run going on now or, if it isn't running, its next run. */
    private static long[] run(State state, JSONObject skill) {
        int hour = skill.getIntValue("skill_hour");
        int length = 24;
        for (Object o : state.table("skills")) {
            int d = (((JSONObject) o).getIntValue("skill_hour") - hour + 24) % 24;
            if (d > 0 && d < length) {
                length = d;
            }
        }
        ZonedDateTime now = ZonedDateTime.ofInstant(Instant.ofEpochSecond(state.now()), CHINA);
        ZonedDateTime start = now.truncatedTo(ChronoUnit.DAYS).withHour(hour);
        if (skill == Goods.currentSkill(state)) {
            if (start.isAfter(now)) {
                start = start.minusDays(1);
            }
        } else if (!start.isAfter(now)) {
            start = start.plusDays(1);
        }
        return new long[]{start.toEpochSecond(), start.plusHours(length).toEpochSecond()};
    }

    /**
     * token, skill_goods_id, sku_index, goods_count, user_address_id, order_remark: an order at the
     * flash price while the slot runs and pieces are left; the pieces are taken at once.
     */
    static Reply skillSubmitOrder(State state, Req req) {
        JSONObject user = req.user();
        if (user == null) {
            return Reply.login();
        }
        JSONObject sg = state.row("skill_goods", "skill_goods_id", req.param("skill_goods_id"));
        JSONObject g = sg == null ? null : state.row("goods", "goods_index", sg.getString("goods_index"));
        if (!Goods.onSale(g)) {
            return Reply.fail("秒杀商品不存在");
        }
        if (Goods.currentSkill(state) != state.row("skills", "skill_id", sg.getString("skill_id"))) {
            return Reply.fail("秒杀尚未开始");
        }
        int count = req.intParam("goods_count", 0);
        int surplus = sg.getIntValue("surplus");
        if (surplus == 0) {
            return Reply.fail("已售完");
        }
        if (count < 1 || count > surplus) {
            return Reply.fail("秒杀商品仅剩" + surplus + "件");
        }
        JSONObject sku = Goods.sku(g, req.param("sku_index"));
        if (sku == null) {
            return Reply.fail("请选择规格");
        }
        JSONObject address = address(state, user, req.param("user_address_id"));
        if (address == null) {
            return Reply.fail("请选择收货地址");
        }
        JSONObject order = order(state, user, g, sku, count, sg.getIntValue("skill_price"), address, req.param("order_remark"), "2");
        sg.put("surplus", surplus - count);
        return Reply.ok(submitted(order, "order_total_price"));
    }

    // ---- presale

    /**
     * token, status, page: "0" the presales taking deposits (end_time: seconds left); "1" the user's
     * reservations (paid deposits) whose balance is still to be ordered: is_weikuan 0 while the
     * balance can be paid (end_time: seconds left), 1 before (end_time: seconds until then); "2" the
     * records: reservations with a balance order (presell_mall_order_index, presell_status its
     * status) or lost by not paying in time (presell_status "4").
     */
    static Reply presellList(State state, Req req) {
        String status = req.param("status");
        long now = state.now();
        List<JSONObject> rows = new ArrayList<>();
        if ("0".equals(status)) {
            for (Object o : state.table("presells")) {
                JSONObject p = (JSONObject) o;
                JSONObject g = state.row("goods", "goods_index", p.getString("goods_index"));
                if (Goods.onSale(g) && p.getLongValue("yushou_start") <= now && now < p.getLongValue("yushou_end")) {
                    JSONObject item = presellItem(p, g);
                    item.put("end_time", String.valueOf(p.getLongValue("yushou_end") - now));
                    rows.add(item);
                }
            }
        } else {
            JSONObject user = req.user();
            if (user == null) {
                return Reply.login();
            }
            for (JSONObject deposit : deposits(state, user)) {
                JSONObject p = state.row("presells", "presell_id", deposit.getString("presell_id"));
                JSONObject g = state.row("goods", "goods_index", p.getString("goods_index"));
                JSONObject balance = balance(state, deposit);
                boolean lost = balance == null && now >= p.getLongValue("weikuan_end");
                JSONObject item = presellItem(p, g);
                if ("1".equals(status) && balance == null && !lost) {
                    boolean open = now >= p.getLongValue("weikuan_start");
                    item.put("is_weikuan", open ? 0 : 1);
                    item.put("end_time", String.valueOf(p.getLongValue(open ? "weikuan_end" : "weikuan_start") - now));
                    rows.add(item);
                } else if ("2".equals(status) && (balance != null || lost)) {
                    item.put("presell_mall_order_index", balance == null ? "" : balance.getString("order_index"));
                    item.put("presell_status", balance == null ? "4" : balance.getString("order_status"));
                    rows.add(item);
                }
            }
        }
        return Reply.ok(new JSONArray(new ArrayList<>(StartCommands.page(rows, req.intParam("page", 0)))));
    }

    private static JSONObject presellItem(JSONObject p, JSONObject g) {
        JSONObject item = new JSONObject(true);
        item.put("goods_index", g.getString("goods_index"));
        item.put("goods_name", g.getString("goods_name"));
        item.put("goods_icon", g.getString("goods_icon"));
        item.put("goods_cost", p.getString("presell_price"));
        return item;
    }

    /**
     * goods_index: the presale of the goods (ApiPTSPXQ). weikuan is "0" unless the user holds a
     * reservation still to be paid in full: then the balance, with its count and spec.
     */
    static Reply presellGoodsInfo(State state, Req req) {
        JSONObject p = state.row("presells", "goods_index", req.param("goods_index"));
        JSONObject g = p == null ? null : state.row("goods", "goods_index", p.getString("goods_index"));
        if (!Goods.onSale(g)) {
            return Reply.fail("预售商品不存在");
        }
        JSONObject user = req.user();
        JSONObject data = detail(state, g, user);
        data.put("presell_id", p.getString("presell_id"));
        data.put("goods_cost", p.getString("presell_price"));
        JSONObject activity = new JSONObject(true);
        activity.put("yushou_cash", p.getString("yushou_cash"));
        activity.put("activity_text", p.getString("activity_text"));
        activity.put("yushou_pre", period(p, "yushou"));
        activity.put("yushou_end", period(p, "weikuan"));
        data.put("presale_activity", activity);
        JSONObject deposit = user == null ? null : reservation(state, user, p);
        data.put("weikuan", deposit == null ? "0" : String.valueOf(rest(p, deposit)));
        if (deposit != null) {
            JSONObject line = deposit.getJSONArray("goods_list").getJSONObject(0);
            data.put("presell_goods_count", line.getString("goods_count"));
            data.put("presell_sku_name", Goods.sku(g, line.getString("sku_index")).getString("sku_name"));
        }
        return Reply.ok(data);
    }

    private static String period(JSONObject p, String stage) {
        return DAY.format(Instant.ofEpochSecond(p.getLongValue(stage + "_start"))) + "-"
                + DAY.format(Instant.ofEpochSecond(p.getLongValue(stage + "_end")));
    }

    /** token, goods_index, sku_index, goods_count: the deposit order, while deposits are taken. */
    static Reply presellSubmitOrder(State state, Req req) {
        JSONObject user = req.user();
        if (user == null) {
            return Reply.login();
        }
        JSONObject p = state.row("presells", "goods_index", req.param("goods_index"));
        JSONObject g = p == null ? null : state.row("goods", "goods_index", p.getString("goods_index"));
        if (!Goods.onSale(g)) {
            return Reply.fail("预售商品不存在");
        }
        long now = state.now();
        if (now < p.getLongValue("yushou_start") || now >= p.getLongValue("yushou_end")) {
            return Reply.fail("不在支付定金时间内");
        }
        if (reservation(state, user, p) != null) {
            return Reply.fail("您已预订该商品，请支付尾款");
        }
        JSONObject sku = Goods.sku(g, req.param("sku_index"));
        if (sku == null) {
            return Reply.fail("请选择规格");
        }
        int count = req.intParam("goods_count", 0);
        if (count < 1 || count > sku.getIntValue("sku_inventory")) {
            return Reply.fail("库存不足");
        }
        JSONObject order = order(state, user, g, sku, count, p.getIntValue("yushou_cash"), null, "", "3");
        sku.put("sku_inventory", sku.getIntValue("sku_inventory") - count);
        order.put("presell_id", p.getString("presell_id"));
        return Reply.ok(submitted(order, "order_total_price"));
    }

    /**
     * token, presell_id, user_address_id, order_remark: the balance order of the user's
     * reservation (the goods at the presale price less the deposit), while the balance is taken.
     * An unpaid balance order is answered again.
     */
    static Reply presellSubmitWeiOrder(State state, Req req) {
        JSONObject user = req.user();
        if (user == null) {
            return Reply.login();
        }
        JSONObject p = state.row("presells", "presell_id", req.param("presell_id"));
        JSONObject deposit = p == null ? null : reservation(state, user, p);
        if (deposit == null) {
            return Reply.fail("您还没有支付定金");
        }
        JSONObject balance = balance(state, deposit);
        if (balance != null) {
            return Reply.ok(submitted(balance, "total_price"));
        }
        long now = state.now();
        if (now < p.getLongValue("weikuan_start")) {
            return Reply.fail("尾款支付时间未到");
        }
        if (now >= p.getLongValue("weikuan_end")) {
            return Reply.fail("尾款支付已结束");
        }
        JSONObject address = address(state, user, req.param("user_address_id"));
        if (address == null) {
            return Reply.fail("请选择收货地址");
        }
        JSONObject line = deposit.getJSONArray("goods_list").getJSONObject(0);
        JSONObject g = state.row("goods", "goods_index", line.getString("goods_index"));
        JSONObject order = order(state, user, g, Goods.sku(g, line.getString("sku_index")), line.getIntValue("goods_count"),
                p.getIntValue("presell_price"), address, req.param("order_remark"), "0");
        int paid = deposit.getIntValue("order_total_price");
        order.put("order_deduct_youhui", paid);
        order.put("order_total_price", order.getIntValue("order_total_price") - paid);
        order.put("presell_id", p.getString("presell_id"));
        order.put("deposit_order_index", deposit.getString("order_index"));
        return Reply.ok(submitted(order, "total_price"));
    }

    /** The user's paid deposit orders, newest first. */
    private static List<JSONObject> deposits(State state, JSONObject user) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject o : state.rows("orders", "user_id", user.getString("user_id"))) {
            if ("3".equals(o.getString("order_type")) && paid(o)) {
                list.add(0, o);
            }
        }
        return list;
    }

    /** The deposit's balance order that isn't cancelled, or null. */
    private static JSONObject balance(State state, JSONObject deposit) {
        for (JSONObject o : state.rows("orders", "deposit_order_index", deposit.getString("order_index"))) {
            if (!"0".equals(o.getString("order_status"))) {
                return o;
            }
        }
        return null;
    }

    /** The user's paid deposit for the presale whose balance isn't paid yet, or null. */
    private static JSONObject reservation(State state, JSONObject user, JSONObject p) {
        for (JSONObject d : deposits(state, user)) {
            JSONObject balance = balance(state, d);
            if (d.getString("presell_id").equals(p.getString("presell_id")) && (balance == null || !paid(balance))) {
                return d;
            }
        }
        return null;
    }

    /** The balance of a deposit, in fen. */
    private static int rest(JSONObject p, JSONObject deposit) {
        int count = deposit.getJSONArray("goods_list").getJSONObject(0).getIntValue("goods_count");
        return p.getIntValue("presell_price") * count - deposit.getIntValue("order_total_price");
    }

    // ---- group buying

    /** token, page: the group-buying goods on sale (ApiPTLB). */
    static Reply appGroupList(State state, Req req) {
        List<JSONObject> found = new ArrayList<>();
        for (Object o : state.table("group_goods")) {
            JSONObject gg = (JSONObject) o;
            JSONObject g = state.row("goods", "goods_index", gg.getString("goods_index"));
            if (Goods.onSale(g)) {
                JSONObject item = new JSONObject(true);
                item.put("id", gg.getString("id"));
                item.put("group_goods_name", g.getString("goods_name"));
                item.put("group_price", gg.getString("group_price"));
                item.put("goods_cost", g.getString("goods_cost"));
                item.put("goods_icon", g.getString("goods_icon"));
                found.add(item);
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("groupList", new JSONArray(new ArrayList<>(StartCommands.page(found, req.intParam("page", 0)))));
        return Reply.ok(data);
    }

    /** id (group goods): the goods page (ApiPTSPXQ) with its price alone and in a group, and the open groups. */
    static Reply groupGoodsInfo(State state, Req req) {
        JSONObject gg = state.row("group_goods", "id", req.param("id"));
        JSONObject g = gg == null ? null : state.row("goods", "goods_index", gg.getString("goods_index"));
        if (!Goods.onSale(g)) {
            return Reply.fail("拼团商品不存在");
        }
        JSONObject data = detail(state, g, req.user());
        data.put("master_id", gg.getString("id"));
        data.put("group_price", gg.getString("group_price"));
        data.put("group_set_count", gg.getString("group_user_count"));
        JSONArray tuans = openTuans(state, gg);
        data.put("tuan_count", String.valueOf(tuans.size()));
        data.put("tuan_list", tuans);
        return Reply.ok(data);
    }

    /** token, id (group goods), page: its open groups (ApiPDLB). */
    static Reply groupTuanList(State state, Req req) {
        JSONObject gg = state.row("group_goods", "id", req.param("id"));
        JSONObject data = new JSONObject(true);
        data.put("list", gg == null ? new JSONArray()
                : new JSONArray(new ArrayList<>(StartCommands.page(openTuans(state, gg), req.intParam("page", 0)))));
        return Reply.ok(data);
    }

    /** token, tuan_id: one group with its members, the leader first (ApiTXQ). */
    static Reply groupTuanInfo(State state, Req req) {
        JSONObject tuan = state.row("tuans", "tuan_id", req.param("tuan_id"));
        if (tuan == null || members(state, tuan).isEmpty()) {
            return Reply.fail("拼团不存在");
        }
        JSONObject data = tuanItem(state, tuan);
        JSONArray joins = new JSONArray();
        for (JSONObject j : members(state, tuan)) {
            JSONObject u = state.row("users", "user_id", j.getString("join_user_id"));
            JSONObject item = new JSONObject(true);
            item.put("name", u.getString("name"));
            item.put("photo", u.getString("photo"));
            joins.add(item);
        }
        data.put("join_list", joins);
        return Reply.ok(data);
    }

    /**
     * token, master_id (group goods), type ("0" a new group, "1" joining tuan_id), sku_index,
     * user_address_id, remarks: the member's order at the group price. The group succeeds when
     * its last place is taken.
     */
    static Reply joinNewGroup(State state, Req req) {
        JSONObject user = req.user();
        if (user == null) {
            return Reply.login();
        }
        JSONObject gg = state.row("group_goods", "id", req.param("master_id"));
        JSONObject g = gg == null ? null : state.row("goods", "goods_index", gg.getString("goods_index"));
        if (!Goods.onSale(g)) {
            return Reply.fail("拼团商品不存在");
        }
        JSONObject tuan = null;
        if ("1".equals(req.param("type"))) {
            tuan = state.row("tuans", "tuan_id", req.param("tuan_id"));
            if (tuan == null || !gg.getString("id").equals(tuan.getString("group_master_id"))) {
                return Reply.fail("拼团不存在");
            }
            if (tuanStatus(state, tuan) != 1 || members(state, tuan).isEmpty()) {
                return Reply.fail("该拼团已结束");
            }
            for (JSONObject j : members(state, tuan)) {
                if (j.getString("join_user_id").equals(user.getString("user_id"))) {
                    return Reply.fail("您已参加该拼团");
                }
            }
        }
        JSONObject sku = Goods.sku(g, req.param("sku_index"));
        if (sku == null || sku.getIntValue("sku_inventory") < 1) {
            return Reply.fail("库存不足");
        }
        JSONObject address = address(state, user, req.param("user_address_id"));
        if (address == null) {
            return Reply.fail("请选择收货地址");
        }
        long now = state.now();
        if (tuan == null) {
            tuan = new JSONObject(true);
            tuan.put("tuan_id", state.nextId("tuans", "tuan_id"));
            tuan.put("group_master_id", gg.getString("id"));
            tuan.put("group_user_id", user.getString("user_id"));
            tuan.put("group_user_count", gg.getIntValue("group_user_count"));
            tuan.put("group_start_time", now);
            tuan.put("group_end_time", now + gg.getLongValue("group_durnation") * 3600);
            tuan.put("group_status", "1");
            tuan.put("group_success_time", 0);
            state.table("tuans").add(tuan);
        }
        JSONObject order = order(state, user, g, sku, 1, gg.getIntValue("group_price"), address, req.param("remarks"), "4");
        sku.put("sku_inventory", sku.getIntValue("sku_inventory") - 1);
        order.put("tuan_id", tuan.getString("tuan_id"));
        JSONObject join = new JSONObject(true);
        join.put("id", state.nextId("group_joins", "id"));
        join.put("tuan_id", tuan.getString("tuan_id"));
        join.put("join_user_id", user.getString("user_id"));
        join.put("order_index", order.getString("order_index"));
        join.put("join_time", now);
        join.put("is_del", "0");
        state.table("group_joins").add(join);
        if (members(state, tuan).size() >= tuan.getIntValue("group_user_count")) {
            tuan.put("group_status", "2");
            tuan.put("group_success_time", now);
        }
        return Reply.ok(submitted(order, "order_total_price"));
    }

    /** token, type ("0" all, "1" forming, "2" succeeded, "3" failed), page: the user's group orders, newest first (ApiPTDDLB). */
    static Reply groupOrderList(State state, Req req) {
        JSONObject user = req.user();
        if (user == null) {
            return Reply.login();
        }
        int type = req.intParam("type", 0);
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject j : state.rows("group_joins", "join_user_id", user.getString("user_id"))) {
            JSONObject o = state.row("orders", "order_index", j.getString("order_index"));
            int status = tuanStatus(state, state.row("tuans", "tuan_id", j.getString("tuan_id")));
            if (!"1".equals(j.getString("is_del")) && !"0".equals(o.getString("order_status"))
                    && (type == 0 || type == Math.min(status, 3))) {
                found.add(0, groupOrder(state, j));
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("list", new JSONArray(new ArrayList<>(StartCommands.page(found, req.intParam("page", 0)))));
        return Reply.ok(data);
    }

    /** token, id (a group order of the user): the order with its group (ApiPTDDXQ). */
    static Reply groupOrderInfo(State state, Req req) {
        JSONObject user = req.user();
        if (user == null) {
            return Reply.login();
        }
        JSONObject j = state.row("group_joins", "id", req.param("id"));
        if (j == null || !j.getString("join_user_id").equals(user.getString("user_id")) || "1".equals(j.getString("is_del"))) {
            return Reply.fail("订单不存在");
        }
        JSONObject data = groupOrder(state, j);
        JSONObject o = state.row("orders", "order_index", j.getString("order_index"));
        JSONObject tuan = state.row("tuans", "tuan_id", j.getString("tuan_id"));
        data.put("join_contacts", o.getString("order_contacts"));
        data.put("join_phone", o.getString("order_phone"));
        data.put("join_address", o.getString("order_address"));
        data.put("remarks", o.getString("order_remark"));
        data.put("group_success_time", tuan.getString("group_success_time"));
        data.put("photo", data.remove("join_list"));
        return Reply.ok(data);
    }

    /** token, tuan_id: the user's unpaid order in a group still forming is cancelled; the place frees up. */
    static Reply cancelGroupOrder(State state, Req req) {
        JSONObject user = req.user();
        if (user == null) {
            return Reply.login();
        }
        JSONObject tuan = state.row("tuans", "tuan_id", req.param("tuan_id"));
        JSONObject o = null;
        for (JSONObject j : tuan == null ? new ArrayList<JSONObject>() : members(state, tuan)) {
            if (j.getString("join_user_id").equals(user.getString("user_id"))) {
                o = state.row("orders", "order_index", j.getString("order_index"));
            }
        }
        if (o == null) {
            return Reply.fail("订单不存在");
        }
        if (tuanStatus(state, tuan) != 1) {
            return Reply.fail("拼团已结束，不能取消");
        }
        if (paid(o)) {
            return Reply.fail("订单已支付，不能取消");
        }
        o.put("order_status", "0");
        o.put("cancel_time", state.now());
        return Reply.ok("").msg("订单已取消");
    }

    /** token, id (order_index): the user's order of a failed group is deleted from the list. */
    static Reply groupOrderDel(State state, Req req) {
        JSONObject user = req.user();
        if (user == null) {
            return Reply.login();
        }
        JSONObject j = state.row("group_joins", "order_index", req.param("id"));
        if (j == null || !j.getString("join_user_id").equals(user.getString("user_id")) || "1".equals(j.getString("is_del"))) {
            return Reply.fail("订单不存在");
        }
        if (tuanStatus(state, state.row("tuans", "tuan_id", j.getString("tuan_id"))) != 3) {
            return Reply.fail("拼团未结束，不能删除");
        }
        j.put("is_del", "1");
        return Reply.ok("").msg("订单已删除");
    }

    /** 1 forming, 2 succeeded, 3 failed (time ran out before the places were taken). */
    private static int tuanStatus(State state, JSONObject tuan) {
        if ("2".equals(tuan.getString("group_status"))) {
            return 2;
        }
        return state.now() < tuan.getLongValue("group_end_time") ? 1 : 3;
    }

    /** The group's members whose orders aren't cancelled, in the order they joined. */
    private static List<JSONObject> members(State state, JSONObject tuan) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject j : state.rows("group_joins", "tuan_id", tuan.getString("tuan_id"))) {
            if (!"0".equals(state.row("orders", "order_index", j.getString("order_index")).getString("order_status"))) {
                list.add(j);
            }
        }
        return list;
    }

    /** The forming groups of the group goods, the one ending first first. */
    private static JSONArray openTuans(State state, JSONObject gg) {
        List<JSONObject> open = new ArrayList<>();
        for (JSONObject t : state.rows("tuans", "group_master_id", gg.getString("id"))) {
            if (tuanStatus(state, t) == 1 && !members(state, t).isEmpty()) {
                open.add(t);
            }
        }
        open.sort(Comparator.comparingLong(t -> t.getLongValue("group_end_time")));
        JSONArray list = new JSONArray();
        for (JSONObject t : open) {
            list.add(tuanItem(state, t));
        }
        return list;
    }

    /** A group as the lists read it: its leader's name and photo, the places left (num) and the seconds left. */
    private static JSONObject tuanItem(State state, JSONObject tuan) {
        List<JSONObject> members = members(state, tuan);
        JSONObject leader = state.row("users", "user_id", members.get(0).getString("join_user_id"));
        long left = Math.max(0, tuan.getLongValue("group_end_time") - state.now());
        JSONObject item = new JSONObject(true);
        item.put("tuan_id", tuan.getString("tuan_id"));
        item.put("name", leader.getString("name"));
        item.put("photo", leader.getString("photo"));
        item.put("num", tuan.getIntValue("group_user_count") - members.size());
        item.put("surplus_time", left);
        item.put("remain_time", left);
        return item;
    }

    /** A member's order as the group-order list reads it, with the group's members (join_list). */
    private static JSONObject groupOrder(State state, JSONObject j) {
        JSONObject o = state.row("orders", "order_index", j.getString("order_index"));
        JSONObject tuan = state.row("tuans", "tuan_id", j.getString("tuan_id"));
        JSONObject line = o.getJSONArray("goods_list").getJSONObject(0);
        JSONObject g = state.row("goods", "goods_index", line.getString("goods_index"));
        JSONObject item = new JSONObject(true);
        item.put("id", j.getString("id"));
        item.put("tuan_id", j.getString("tuan_id"));
        item.put("tuan_status", String.valueOf(tuanStatus(state, tuan)));
        item.put("group_master_id", tuan.getString("group_master_id"));
        item.put("order_index", o.getString("order_index"));
        item.put("join_order_id", o.getString("order_id"));
        item.put("join_time", j.getString("join_time"));
        item.put("pay_time", String.valueOf(o.getLongValue("payment_time")));
        item.put("goods_name", g.getString("goods_name"));
        item.put("goods_icon", g.getString("goods_icon"));
        item.put("group_goods_price", line.getString("goods_cost"));
        item.put("express_price", o.getString("order_freight_price"));
        item.put("total_price", o.getIntValue("order_total_price"));
        JSONArray joins = new JSONArray();
        for (JSONObject m : members(state, tuan)) {
            JSONObject u = state.row("users", "user_id", m.getString("join_user_id"));
            JSONObject member = new JSONObject(true);
            member.put("join_user_id", m.getString("join_user_id"));
            member.put("photo", u.getString("photo"));
            joins.add(member);
        }
        item.put("join_list", joins);
        return item;
    }

    // ---- share and invite

    /** type: the shop's share settings of that kind (ApiShopingShare). */
    static Reply shareSet(State state, Req req) {
        JSONObject set = state.row("share_sets", "type", req.param("type"));
        return set == null ? Reply.fail("暂无分享设置") : Reply.ok(set);
    }

    /** token: share_url, the shop's invitation page with the user's invitation code (the phone a new user names as referrer). */
    static Reply invitation(State state, Req req) {
        JSONObject user = req.user();
        if (user == null) {
            return Reply.login();
        }
        JSONObject data = new JSONObject(true);
        data.put("share_url", inviteUrl(state, user));
        return Reply.ok(data);
    }

    /** GET token: a PNG QR code of the user's invitation link. */
    static Reply myQrcode(State state, Req req) {
        JSONObject user = req.user();
        if (user == null) {
            return Reply.login();
        }
        try {
            return Reply.png(Images.qr(inviteUrl(state, user), QR_SIZE));
        } catch (WriterException | IOException e) {
            return Reply.fail("二维码生成失败");
        }
    }

    static String inviteUrl(State state, JSONObject user) {
        return "https://" + state.object("config").getString("on_baseUrl") + "/speciatly/newShare.php?referrer_phone="
                + user.getString("phone");
    }

    // ---- shared by the goods pages and orders

    /**
     * The goods page the promotion screens share (ApiPTSPXQ): pictures, specs, parameters, the
     * supplier with its followers, whether the user collected the goods, and its latest review.
     */
    private static JSONObject detail(State state, JSONObject g, JSONObject user) {
        JSONObject data = new JSONObject(true);
        data.put("goods_index", g.getString("goods_index"));
        data.put("goods_name", g.getString("goods_name"));
        data.put("goods_icon", g.getString("goods_icon"));
        data.put("goods_cost", g.getString("goods_cost"));
        BrowseCommands.goodsPage(state, g, data);
        JSONObject s = state.row("suppliers", "supplier_id", g.getString("supplier_id"));
        JSONObject supplier = new JSONObject(true);
        supplier.put("supplier_id", s.getString("supplier_id"));
        supplier.put("supplier_name", s.getString("supplier_name"));
        supplier.put("supplier_icon", s.getString("supplier_icon"));
        supplier.put("supplier_focus", String.valueOf(BrowseCommands.followers(state, "1", s.getString("supplier_id"))));
        data.put("supplier_info", supplier);
        data.put("yet_collect", BrowseCommands.collect(state, user, "0", g.getString("goods_index")) == null ? "0" : "1");
        List<JSONObject> comments = state.rows("comments", "goods_index", g.getString("goods_index"));
        comments.sort(Comparator.comparingLong((JSONObject c) -> c.getLongValue("comment_time")));
        int good = 0;
        for (JSONObject c : comments) {
            good += c.getIntValue("comment_score") >= 40 ? 1 : 0;
        }
        data.put("comment_ratio", comments.isEmpty() ? "" : String.valueOf(good * 100 / comments.size()));
        if (!comments.isEmpty()) {
            JSONObject c = comments.get(comments.size() - 1);
            JSONObject u = state.row("users", "user_id", c.getString("user_id"));
            JSONObject score = new JSONObject(true);
            score.put("comment_nick", u.getString("name"));
            score.put("comment_head", u.getString("photo"));
            score.put("comment_content", c.getString("comment_content"));
            score.put("comment_time", c.getString("comment_time"));
            score.put("comment_score", String.valueOf(c.getIntValue("comment_score") / 10f));
            score.put("comment_images", c.getJSONArray("comment_images"));
            data.put("score_info", score);
        }
        return data;
    }

    /** The user's address with this id, or null. */
    private static JSONObject address(State state, JSONObject user, String id) {
        JSONObject a = state.row("addresses", "address_id", id);
        return a != null && a.getString("user_id").equals(user.getString("user_id")) ? a : null;
    }

    /**
     * A new unpaid order of one goods line at price a piece, to the address (none for a deposit),
     * with its freight, in the shared orders table.
     */
    private static JSONObject order(State state, JSONObject user, JSONObject g, JSONObject sku, int count, int price,
                                    JSONObject address, String remark, String type) {
        long now = state.now();
        String index = state.nextId("orders", "order_index");
        int lineIndex = 0;
        for (Object o : state.table("orders")) {
            for (Object l : ((JSONObject) o).getJSONArray("goods_list")) {
                lineIndex = Math.max(lineIndex, ((JSONObject) l).getIntValue("order_goods_index"));
            }
        }
        // The supplier's express fee, as goodsExpress quotes it; a deposit ships nothing.
        int freight = address == null ? 0 : state.row("suppliers", "supplier_id", g.getString("supplier_id")).getIntValue("express_fee");
        JSONObject order = new JSONObject(true);
        order.put("order_index", index);
        order.put("order_id", DateTimeFormatter.ofPattern("yyyyMMddHHmmss").withZone(CHINA).format(Instant.ofEpochSecond(now))
                + String.format("%04d", Integer.parseInt(index) % 10000));
        order.put("user_id", user.getString("user_id"));
        order.put("supplier_id", g.getString("supplier_id"));
        order.put("order_type", type);
        order.put("order_status", "1");
        order.put("me", "0");
        order.put("order_time", now);
        order.put("order_deduct_manjian", 0);
        order.put("order_deduct_youhui", 0);
        order.put("order_freight_price", freight);
        order.put("order_total_price", price * count + freight);
        order.put("order_coupon", 0);
        order.put("order_remark", remark);
        order.put("payment_time", 0);
        if (address != null) {
            order.put("order_contacts", address.getString("contacts"));
            order.put("order_phone", address.getString("phone"));
            order.put("order_address", address.getString("province_name") + address.getString("city_name")
                    + address.getString("county_name") + address.getString("address"));
        }
        JSONObject line = new JSONObject(true);
        line.put("order_goods_index", String.valueOf(lineIndex + 1));
        line.put("goods_index", g.getString("goods_index"));
        line.put("sku_index", sku.getString("sku_index"));
        line.put("goods_count", count);
        line.put("goods_cost", price);
        JSONArray lines = new JSONArray();
        lines.add(line);
        order.put("goods_list", lines);
        state.table("orders").add(order);
        return order;
    }

    private static boolean paid(JSONObject order) {
        return !"0".equals(order.getString("order_status")) && !"1".equals(order.getString("order_status"));
    }

    /** What a submit answers: the order's index and its total under the name the screen reads. */
    private static JSONObject submitted(JSONObject order, String totalName) {
        JSONObject data = new JSONObject(true);
        data.put("order_index", order.getString("order_index"));
        data.put(totalName, order.getString("order_total_price"));
        return data;
    }
}
