// Stand-in for the app's backend, which can't be had: the merchant and agent commands.
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.WriterException;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The merchant side of the local shops (LocalCommands keeps the customer side). A user whose
 * merchant_id names a merchants row runs that shop (check_status "1" open, "3" closed). Its
 * orders (mer_orders) keep the customer's order_status; the merchant screens read it as
 * mer_order_status / mer_status: -1 cancelled, 0 unpaid; delivered (order_type "0") 1 to take,
 * 2 to deliver, 3 on its way, 4 done; picked up ("1") 1 to serve, 2 served, 3 done; 6 refunded.
 * <p>
 * Money: a shop earns its done orders (order_status 5, at confirm_time); an agent (agents,
 * status 1) earns agent_rate percent of the done orders of the shops it signed. What leaves a
 * balance is in cash_logs (account "1" shop, "2" agent; type 101 a withdrawal to the bound card,
 * payment_status "0" pending, "1" paid; 102 a promotion top-up). Applications: merchant_applies,
 * agents (status 0 under review, -1 refused, 1 agent). Promotions (mer_activities):
 * activity_type 1 red packet, 2 full reduction (tiers in manjian), 3 free gift, 4 first order.
 */
final class MerchantCommands {
    private static final ZoneId CHINA = ZoneId.of("Asia/Shanghai");
    /** The withdrawal fee. */
    static final String RATE = "0.006";

    private MerchantCommands() {
    }

    interface UserCommand {
        Reply run(State state, Req req, JSONObject user);
    }

    interface ShopCommand {
        Reply run(State state, Req req, JSONObject user, JSONObject shop);
    }

    static void register(Map<String, Command> map) {
        map.put("merchantClassify", MerchantCommands::merchantClassify);
        map.put("applyMerchant", user(MerchantCommands::applyMerchant));
        map.put("applyAgent", user(MerchantCommands::applyAgent));
        map.put("agentCheck", user(MerchantCommands::agentCheck));
        map.put("agentInfo", user(MerchantCommands::agentInfo));
        map.put("agentBudget", user(MerchantCommands::agentBudget));
        map.put("merchantIntro", shop(MerchantCommands::merchantIntro));
        map.put("offMerchant", shop(MerchantCommands::offMerchant));
        map.put("myDishesOrder", shop(MerchantCommands::myDishesOrder));
        map.put("merOrderList", shop(MerchantCommands::merOrderList));
        map.put("dishesOrderInfo", shop(MerchantCommands::dishesOrderInfo));
        map.put("receiveOrder", shop(MerchantCommands::receiveOrder));
        map.put("confirmOutMeal", shop(MerchantCommands::receiveOrder));
        map.put("confirmSend", shop(MerchantCommands::confirmSend));
        map.put("completeOrder", shop(MerchantCommands::completeOrder));
        map.put("cancelDishesOrder", shop(MerchantCommands::cancelDishesOrder));
        map.put("dishesInfo", shop(MerchantCommands::dishesInfo));
        map.put("addNewDishes", shop(MerchantCommands::addNewDishes));
        map.put("addDishesClassify", shop(MerchantCommands::addDishesClassify));
        map.put("delDishesClassify", shop(MerchantCommands::delDishesClassify));
        map.put("offDishesList", shop(MerchantCommands::offDishesList));
        map.put("onDishes", shop(MerchantCommands::onDishes));
        map.put("sendDishes", shop(MerchantCommands::sendDishes));
        map.put("managementStockPage", shop(MerchantCommands::managementStockPage));
        map.put("setMerchantLoss", shop(MerchantCommands::setMerchantLoss));
        map.put("distributionList", shop(MerchantCommands::distributionList));
        map.put("addDistribution", shop(MerchantCommands::addDistribution));
        map.put("editDistribution", shop(MerchantCommands::editDistribution));
        map.put("merchantActivityList", shop(MerchantCommands::merchantActivityList));
        map.put("editRedBag", shop(MerchantCommands::editRedBag));
        map.put("addActivityCash", shop(MerchantCommands::addActivityCash));
        map.put("manJianActivityList", shop(MerchantCommands::manJianActivityList));
        map.put("delManJianActivity", shop(MerchantCommands::delManJianActivity));
        map.put("manSendActivityList", shop(MerchantCommands::manSendActivityList));
        map.put("delManSendActivity", shop(MerchantCommands::delManSendActivity));
        map.put("firstYouHui", shop(MerchantCommands::firstYouHui));
        map.put("switchFirstYouHui", shop(MerchantCommands::switchFirstYouHui));
        map.put("revenueSum", shop(MerchantCommands::revenueSum));
        map.put("revenueRecord", shop(MerchantCommands::revenueRecord));
        map.put("revenueRecordInfo", shop(MerchantCommands::revenueRecordInfo));
        map.put("merBalance", shop(MerchantCommands::merBalance));
        map.put("merCashChange", shop(MerchantCommands::merCashChange));
        map.put("newQrcode", shop(MerchantCommands::newQrcode));
        map.put("get_bank_info", user(MerchantCommands::bankInfo));
        map.put("getBankList", (state, req) -> Reply.ok(state.table("banks")));
        map.put("submitBankCard", user((state, req, user) -> bankCard(state, req, user, false)));
        map.put("updateBankCard", user((state, req, user) -> bankCard(state, req, user, true)));
        map.put("user_apply_withdraw", user(MerchantCommands::applyWithdraw));
        map.put("getCashList", user(MerchantCommands::cashList));
    }

    /** A command for a logged-in user. */
    static Command user(UserCommand c) {
        return (state, req) -> req.user() == null ? Reply.login() : c.run(state, req, req.user());
    }

    /** A command for a logged-in merchant: the shop is the user's, whatever merchant_id is sent. */
    static Command shop(ShopCommand c) {
        return user((state, req, user) -> {
            JSONObject shop = state.row("merchants", "merchant_id", user.getString("merchant_id"));
            return shop == null ? Reply.fail("您还不是商家") : c.run(state, req, user, shop);
        });
    }

    // ---- applications ----

    /** type "0" the industries, "1" the kinds of industry parent_id: {list:[{id, name}]}. */
    static Reply merchantClassify(State state, Req req) {
        String parent = "0".equals(req.param("type")) ? "0" : req.param("parent_id");
        JSONArray list = new JSONArray();
        for (JSONObject c : state.rows("merchant_classify", "parent_id", parent)) {
            list.add(pick(c, "id", "name"));
        }
        return Reply.ok(listOf(list));
    }

    /** The shop's details and its licence pictures: one application under review per user. */
    static Reply applyMerchant(State state, Req req, JSONObject user) {
        if (!"0".equals(user.getString("merchant_id"))) {
            return Reply.fail("您已是入驻商家");
        }
        for (JSONObject a : state.rows("merchant_applies", "user_id", user.getString("user_id"))) {
            if ("0".equals(a.getString("check_status"))) {
                return Reply.fail("您的入驻申请正在审核中");
            }
        }
        JSONObject a = new JSONObject(true);
        a.put("apply_id", state.nextId("merchant_applies", "apply_id"));
        a.put("user_id", user.getString("user_id"));
        for (String k : new String[]{"merchant_name", "merchant_contacts", "merchant_tel", "merchant_address",
                "merchant_longitude", "merchant_latitude", "merchant_worktime_start", "merchant_worktime_end",
                "merchant_logo", "merchant_license", "legal_person", "license_time", "food_license", "card_front",
                "card_reverse", "card_person"}) {
            a.put(k, req.param(k));
        }
        for (String k : new String[]{"merchant_license", "food_license", "card_front", "card_reverse", "card_person"}) {
            if (a.getString(k).isEmpty()) {
                return Reply.fail("请上传完整的资质照片");
            }
        }
        a.put("check_status", "0");
        a.put("submit_time", state.now());
        state.table("merchant_applies").add(a);
        return Reply.ok("").msg("提交成功，请等待审核");
    }

    /** The region and licence pictures: an application under review, or again after a refusal. */
    static Reply applyAgent(State state, Req req, JSONObject user) {
        JSONObject agent = state.row("agents", "user_id", user.getString("user_id"));
        if (agent != null && !"-1".equals(agent.getString("status"))) {
            return Reply.fail("1".equals(agent.getString("status")) ? "您已是代理" : "您的代理申请正在审核中");
        }
        if (req.param("county_id").isEmpty()) {
            return Reply.fail("请选择区域");
        }
        for (String k : new String[]{"license", "card_front", "card_reverse", "card_person"}) {
            if (req.param(k).isEmpty()) {
                return Reply.fail("请上传完整的资质照片");
            }
        }
        if (agent == null) {
            agent = new JSONObject(true);
            agent.put("agent_id", state.nextId("agents", "agent_id"));
            agent.put("user_id", user.getString("user_id"));
            agent.put("agent_rate", 0);
            agent.put("merchants", new JSONArray());
            state.table("agents").add(agent);
        }
        for (String k : new String[]{"province_id", "city_id", "county_id", "license", "principal", "license_time",
                "card_front", "card_reverse", "card_person"}) {
            agent.put(k, req.param(k));
        }
        agent.put("status", "0");
        agent.put("submit_time", state.now());
        agent.put("refuse_reason", "");
        return Reply.ok("").msg("提交成功，请等待审核");
    }

    /** {status: -2 never applied, 0 under review, -1 refused (refuse_reason, check_time), 1 agent}. */
    static Reply agentCheck(State state, Req req, JSONObject user) {
        JSONObject agent = state.row("agents", "user_id", user.getString("user_id"));
        JSONObject data = new JSONObject(true);
        data.put("status", agent == null ? -2 : agent.getIntValue("status"));
        if (agent != null) {
            data.putAll(pick(agent, "agent_id", "submit_time", "check_time", "refuse_reason"));
        }
        return Reply.ok(data);
    }

    private static JSONObject agent(State state, JSONObject user) {
        JSONObject agent = state.row("agents", "user_id", user.getString("user_id"));
        return agent != null && "1".equals(agent.getString("status")) ? agent : null;
    }

    /** The agent's shops (ApiDLZX), a page of them: their done orders, and the agent's share of today's. */
    static Reply agentInfo(State state, Req req, JSONObject user) {
        JSONObject agent = agent(state, user);
        if (agent == null) {
            return Reply.fail("您还不是代理");
        }
        long today = dayStart(0);
        int sum = 0;
        int todayProfit = 0;
        JSONArray list = new JSONArray();
        for (Object o : agent.getJSONArray("merchants")) {
            JSONObject signed = (JSONObject) o;
            JSONObject shop = state.row("merchants", "merchant_id", signed.getString("merchant_id"));
            int count = 0;
            int price = 0;
            int profit = 0;
            for (JSONObject order : doneOrders(state, shop)) {
                count++;
                price += order.getIntValue("order_total_price");
                if (order.getLongValue("confirm_time") >= today) {
                    profit += share(agent, order);
                }
            }
            JSONObject item = pick(shop, "merchant_id", "merchant_name", "logo", "merchant_address");
            item.put("audit_time", signed.getString("audit_time"));
            item.put("merchant_county", shop.getString("merchant_address").replaceFirst("^.*?[省市](?=[^市]*[区县])", "")
                    .replaceFirst("([区县]).*$", "$1"));
            item.put("total_order_count", count);
            item.put("total_order_price", price);
            item.put("today_profit", profit);
            list.add(item);
            sum += price;
            todayProfit += profit;
        }
        JSONObject data = new JSONObject(true);
        data.put("mer_count", list.size());
        data.put("mer_sum_price", sum);
        data.put("mer_today_profit", todayProfit);
        data.put("mer_list", StartCommands.page(list, req.intParam("page", 0)));
        return Reply.ok(data);
    }

    private static int share(JSONObject agent, JSONObject order) {
        return order.getIntValue("order_total_price") * agent.getIntValue("agent_rate") / 100;
    }

    /** page: the agent's shares and withdrawals, newest first (ApiYEMX). */
    static Reply agentBudget(State state, Req req, JSONObject user) {
        JSONObject agent = agent(state, user);
        if (agent == null) {
            return Reply.fail("您还不是代理");
        }
        return Reply.ok(listOf(page(entries(state, user, agent, null), req)));
    }

    // ---- the shop ----

    /** The shop's figures (ApiSJZX), kept by the app as "SJXX". warn tells the shop is closed. */
    static Reply merchantIntro(State state, Req req, JSONObject user, JSONObject shop) {
        List<JSONObject> done = doneOrders(state, shop);
        JSONObject data = pick(shop, "merchant_id", "merchant_name", "merchant_tel", "logo");
        data.put("merchant_cash", shopBalance(state, user, shop));
        data.put("total_extract_cash", withdrawn(state, user, "1", "1"));
        data.put("extract_cash", withdrawn(state, user, "1", "0"));
        JSONObject agent = state.row("agents", "user_id", user.getString("user_id"));
        data.put("agent_status", agent == null ? "-2" : agent.getString("status"));
        data.put("today_revenue", tally(done, dayStart(0), Long.MAX_VALUE)[1]);
        data.put("week_revenue", tally(done, dayStart(6), Long.MAX_VALUE)[1]);
        data.put("month_revenue", tally(done, monthStart(), Long.MAX_VALUE)[1]);
        data.put("warn", "3".equals(shop.getString("check_status")) ? "店铺已打烊，顾客暂时无法下单" : "");
        return Reply.ok(data);
    }

    /** type "0" opens the shop, "1" closes it. */
    static Reply offMerchant(State state, Req req, JSONObject user, JSONObject shop) {
        String type = req.param("type");
        if (!"0".equals(type) && !"1".equals(type)) {
            return Reply.fail("参数错误");
        }
        shop.put("check_status", "0".equals(type) ? "1" : "3");
        return Reply.ok("").msg("0".equals(type) ? "店铺已开始营业" : "店铺已打烊");
    }

    // ---- orders ----

    private static boolean pickedUp(JSONObject o) {
        return "1".equals(o.getString("order_type"));
    }

    /** The status the merchant screens read (see the class comment). */
    static int merStatus(JSONObject o) {
        int s = o.getIntValue("order_status");
        return s == 6 ? 6 : s == 5 && pickedUp(o) ? 3 : s - 1;
    }

    /** A tab of the shop's order lists: its merchant status; for picked-up orders 5 still to hand out, 4 done. */
    private static boolean inTab(JSONObject o, String tab) {
        int m = merStatus(o);
        if (pickedUp(o) && "5".equals(tab)) {
            return m == 1 || m == 2;
        }
        if (pickedUp(o) && "4".equals(tab)) {
            return m == 3;
        }
        return tab.isEmpty() || tab.equals(String.valueOf(m));
    }

    private static List<JSONObject> shopOrders(State state, JSONObject shop) {
        List<JSONObject> orders = state.rows("mer_orders", "merchant_id", shop.getString("merchant_id"));
        orders.sort(Comparator.comparingLong((JSONObject o) -> o.getLongValue("order_time")).reversed());
        return orders;
    }

    private static JSONArray dishLines(JSONObject o) {
        JSONArray lines = new JSONArray();
        int n = 1;
        for (Object g : o.getJSONArray("goods_list")) {
            JSONObject line = (JSONObject) g;
            JSONObject item = new JSONObject(true);
            item.put("order_goods_index", n++);
            item.put("order_index", o.getString("order_index"));
            item.put("dishes_index", line.getString("dishes_id"));
            item.put("dishes_name", line.getString("goods_name"));
            item.put("dishes_url", line.getString("goods_icon"));
            item.put("dishes_price", line.getString("goods_price"));
            item.put("dishes_count", line.getString("goods_count"));
            item.put("is_send", "0");
            lines.add(item);
        }
        return lines;
    }

    /** order_type, order_status (a tab; none for all), page: the shop's orders, newest first (ApiXSDDLB / ApiXXDDLB). */
    static Reply myDishesOrder(State state, Req req, JSONObject user, JSONObject shop) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject o : shopOrders(state, shop)) {
            if (req.param("order_type").equals(o.getString("order_type")) && inTab(o, req.param("order_status"))) {
                found.add(o);
            }
        }
        JSONArray list = new JSONArray();
        for (JSONObject o : StartCommands.page(found, req.intParam("page", 0))) {
            JSONObject item = new JSONObject(true);
            item.put("mer_order_index", o.getString("order_index"));
            item.put("mer_id", o.getString("merchant_id"));
            item.put("mer_order_id", o.getString("order_id"));
            item.put("mer_order_status", merStatus(o));
            item.put("mer_status", merStatus(o));
            item.put("mer_order_price", o.getString("order_total_price"));
            item.put("preference_price", 0);
            JSONArray lines = dishLines(o);
            int count = 0;
            for (Object l : lines) {
                count += ((JSONObject) l).getIntValue("dishes_count");
            }
            item.put("goods_count", count);
            item.put("goods_list", lines);
            list.add(item);
        }
        return Reply.ok(listOf(list));
    }

    /** type ("0" all, else an order_status), page: the shop's orders as an array of ApiXXDPDDLB.ListBean. */
    static Reply merOrderList(State state, Req req, JSONObject user, JSONObject shop) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject o : shopOrders(state, shop)) {
            if ("0".equals(req.param("type")) || req.param("type").equals(o.getString("order_status"))) {
                found.add(o);
            }
        }
        JSONArray list = new JSONArray();
        for (JSONObject o : StartCommands.page(found, req.intParam("page", 0))) {
            JSONObject item = pick(o, "order_index", "order_id", "order_status", "order_type", "order_total_price",
                    "is_comment", "order_time", "goods_list");
            item.put("merchant_logo", shop.getString("logo"));
            list.add(item);
        }
        return Reply.ok(list);
    }

    private static JSONObject shopOrder(State state, Req req, JSONObject shop) {
        JSONObject o = state.row("mer_orders", "order_index", req.param("mer_order_index"));
        return o != null && shop.getString("merchant_id").equals(o.getString("merchant_id")) ? o : null;
    }

    /** mer_order_index: one of the shop's orders (ApiWMDDXQ) with its delivery staff. */
    static Reply dishesOrderInfo(State state, Req req, JSONObject user, JSONObject shop) {
        JSONObject o = shopOrder(state, req, shop);
        if (o == null) {
            return Reply.fail("订单不存在");
        }
        JSONObject data = new JSONObject(true);
        data.put("mer_order_index", o.getString("order_index"));
        data.put("mer_order_id", o.getString("order_id"));
        data.put("mer_id", o.getString("merchant_id"));
        data.put("mer_order_type", o.getString("order_type"));
        data.put("mer_order_status", merStatus(o));
        data.put("mer_status", merStatus(o));
        data.put("mer_order_price", o.getString("order_total_price"));
        data.put("total_price", o.getString("order_total_price"));
        data.put("preference_price", 0);
        data.put("receive_name", o.getString("order_contacts"));
        data.put("receive_phone", o.getString("order_phone"));
        data.put("receive_addres", o.getString("order_address"));
        data.put("remark", o.getString("order_remark"));
        data.put("tableware", o.getIntValue("tableware"));
        JSONObject staff = state.row("distributions", "distribution_id", o.getString("distribution_id"));
        data.put("distribution_id", o.getString("distribution_id"));
        data.put("distribution_name", staff == null ? "" : staff.getString("distribution_name"));
        data.put("distribution_phone", staff == null ? "" : staff.getString("distribution_phone"));
        data.put("mer_order_time", o.getString("order_time"));
        data.put("mer_payment_time", o.getString("payment_time"));
        data.put("send_time", o.getString("send_time"));
        data.put("complete_time", o.getString("confirm_time"));
        data.put("list", dishLines(o));
        return Reply.ok(data);
    }

    /** receiveOrder / confirmOutMeal: a paid order is taken (delivery) or served (picked up). */
    static Reply receiveOrder(State state, Req req, JSONObject user, JSONObject shop) {
        JSONObject o = shopOrder(state, req, shop);
        if (o == null || !"2".equals(o.getString("order_status"))) {
            return Reply.fail("订单当前不能接单");
        }
        o.put("order_status", "3");
        o.put("receive_time", state.now());
        return Reply.ok("").msg(pickedUp(o) ? "已出餐" : "已接单");
    }

    /** A taken order leaves with the shop's first delivery staff; a served one is picked up (done). */
    static Reply confirmSend(State state, Req req, JSONObject user, JSONObject shop) {
        JSONObject o = shopOrder(state, req, shop);
        if (o == null || !"3".equals(o.getString("order_status"))) {
            return Reply.fail("订单当前不能配送");
        }
        if (pickedUp(o)) {
            o.put("order_status", "5");
            o.put("confirm_time", state.now());
            return Reply.ok("").msg("顾客已取餐");
        }
        List<JSONObject> staff = state.rows("distributions", "merchant_id", shop.getString("merchant_id"));
        o.put("order_status", "4");
        o.put("send_time", state.now());
        o.put("distribution_id", staff.isEmpty() ? "" : staff.get(0).getString("distribution_id"));
        return Reply.ok("").msg("订单已开始配送");
    }

    /** An order on its way, or served, is done: the shop earns it. */
    static Reply completeOrder(State state, Req req, JSONObject user, JSONObject shop) {
        JSONObject o = shopOrder(state, req, shop);
        if (o == null || !(pickedUp(o) ? "3" : "4").equals(o.getString("order_status"))) {
            return Reply.fail("订单当前不能完成");
        }
        o.put("order_status", "5");
        o.put("confirm_time", state.now());
        return Reply.ok("").msg("订单已完成");
    }

    /** A paid order not yet on its way is refunded to the balance it was paid from; its dishes go back in stock. */
    static Reply cancelDishesOrder(State state, Req req, JSONObject user, JSONObject shop) {
        JSONObject o = shopOrder(state, req, shop);
        if (o == null || !"2".equals(o.getString("order_status")) && !"3".equals(o.getString("order_status"))) {
            return Reply.fail("订单当前不能取消");
        }
        LocalCommands.restock(state, o);
        JSONObject buyer = state.row("users", "user_id", o.getString("user_id"));
        buyer.put("cash", buyer.getIntValue("cash") + o.getIntValue("pay_cash"));
        o.put("order_status", "6");
        return Reply.ok("").msg("订单已取消，款项已退回顾客余额");
    }

    // ---- dishes ----

    private static JSONObject shopRow(State state, String table, String key, String value, JSONObject shop) {
        JSONObject r = state.row(table, key, value);
        return r != null && shop.getString("merchant_id").equals(r.getString("dishes_merchant_id")) ? r : null;
    }

    private static JSONObject classify(State state, String id, JSONObject shop) {
        JSONObject c = shopRow(state, "dishes_classify", "dishes_classify_id", id, shop);
        return c == null || "1".equals(c.getString("dishes_del")) ? null : c;
    }

    /** dishes_id: one of the shop's dishes with its category's name (ApiCPXQ). */
    static Reply dishesInfo(State state, Req req, JSONObject user, JSONObject shop) {
        JSONObject d = shopRow(state, "dishes", "dishes_id", req.param("dishes_id"), shop);
        if (d == null) {
            return Reply.fail("商品不存在");
        }
        JSONObject data = (JSONObject) d.clone();
        JSONObject c = state.row("dishes_classify", "dishes_classify_id", d.getString("dishes_classify_id"));
        data.put("dishes_classify_name", c == null ? "" : c.getString("dishes_classify_name"));
        return Reply.ok(data);
    }

    /**
     * merchant_type "1" adds a dish to the menu (data: its id; no stock yet), "2" edits dishes_id:
     * dishes_classify_id, dishes_name, dishes_price (fen), dishes_desc, dishes_url.
     */
    static Reply addNewDishes(State state, Req req, JSONObject user, JSONObject shop) {
        JSONObject d = null;
        if ("2".equals(req.param("merchant_type"))) {
            d = shopRow(state, "dishes", "dishes_id", req.param("dishes_id"), shop);
            if (d == null) {
                return Reply.fail("商品不存在");
            }
        }
        if (classify(state, req.param("dishes_classify_id"), shop) == null) {
            return Reply.fail("请选择商品分类");
        }
        if (req.param("dishes_name").trim().isEmpty() || req.intParam("dishes_price", 0) <= 0) {
            return Reply.fail("请填写菜品名称和价格");
        }
        if (d == null) {
            d = new JSONObject(true);
            d.put("dishes_id", state.nextId("dishes", "dishes_id"));
            d.put("dishes_merchant_id", shop.getString("merchant_id"));
            d.put("dishes_sale", 0);
            d.put("dishes_count", 0);
            d.put("dishes_status", "1");
            state.table("dishes").add(d);
        }
        d.put("dishes_classify_id", req.param("dishes_classify_id"));
        d.put("dishes_name", req.param("dishes_name").trim());
        d.put("dishes_price", req.intParam("dishes_price", 0));
        d.put("dishes_desc", req.param("dishes_desc"));
        d.put("dishes_url", req.param("dishes_url"));
        return "2".equals(req.param("merchant_type")) ? Reply.ok("").msg("修改成功") : Reply.ok(d.getString("dishes_id"));
    }

    /** merchant_type "0" lists the categories, "1" renames dishes_classify_id, "2" adds one: dishes_classify_name. */
    static Reply addDishesClassify(State state, Req req, JSONObject user, JSONObject shop) {
        String type = req.param("merchant_type");
        String name = req.param("dishes_classify_name").trim();
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject c : state.rows("dishes_classify", "dishes_merchant_id", shop.getString("merchant_id"))) {
            if (!"1".equals(c.getString("dishes_del"))) {
                mine.add(c);
            }
        }
        if ("0".equals(type)) {
            return Reply.ok(listOf(new JSONArray(new ArrayList<>(mine))));
        }
        JSONObject c = "1".equals(type) ? classify(state, req.param("dishes_classify_id"), shop) : null;
        if ("1".equals(type) && c == null) {
            return Reply.fail("分类不存在");
        }
        if (name.isEmpty()) {
            return Reply.fail("请输入分类名称");
        }
        for (JSONObject other : mine) {
            if (other != c && name.equals(other.getString("dishes_classify_name"))) {
                return Reply.fail("分类名称已存在");
            }
        }
        if (c == null) {
            c = new JSONObject(true);
            c.put("dishes_classify_id", state.nextId("dishes_classify", "dishes_classify_id"));
            c.put("dishes_merchant_id", shop.getString("merchant_id"));
            c.put("dishes_del", "0");
            c.put("del_time", 0);
            state.table("dishes_classify").add(c);
        }
        c.put("dishes_classify_name", name);
        return Reply.ok("").msg("1".equals(type) ? "修改成功" : "添加成功");
    }

    /** dishes_classify_id: an empty category is deleted. */
    static Reply delDishesClassify(State state, Req req, JSONObject user, JSONObject shop) {
        JSONObject c = classify(state, req.param("dishes_classify_id"), shop);
        if (c == null) {
            return Reply.fail("分类不存在");
        }
        if (!state.rows("dishes", "dishes_classify_id", c.getString("dishes_classify_id")).isEmpty()) {
            return Reply.fail("该分类下还有商品，不能删除");
        }
        c.put("dishes_del", "1");
        c.put("del_time", state.now());
        return Reply.ok("").msg("删除成功");
    }

    /** The shop's dishes off the menu, by category (ApiCPGL). */
    static Reply offDishesList(State state, Req req, JSONObject user, JSONObject shop) {
        JSONArray list = new JSONArray();
        for (JSONObject c : state.rows("dishes_classify", "dishes_merchant_id", shop.getString("merchant_id"))) {
            JSONArray dishes = new JSONArray();
            for (JSONObject d : state.rows("dishes", "dishes_classify_id", c.getString("dishes_classify_id"))) {
                if (!"1".equals(d.getString("dishes_status"))) {
                    dishes.add(d);
                }
            }
            if (!dishes.isEmpty()) {
                JSONObject item = (JSONObject) c.clone();
                item.put("dishes_list", dishes);
                list.add(item);
            }
        }
        return Reply.ok(listOf(list));
    }

    /** dishes_id: a dish off the menu goes back on it. */
    static Reply onDishes(State state, Req req, JSONObject user, JSONObject shop) {
        JSONObject d = shopRow(state, "dishes", "dishes_id", req.param("dishes_id"), shop);
        if (d == null || "1".equals(d.getString("dishes_status"))) {
            return Reply.fail("商品不在下架列表中");
        }
        d.put("dishes_status", "1");
        return Reply.ok("").msg("上架成功");
    }

    /** The shop's dishes on the menu, to choose gifts from (ApiZPLB). */
    static Reply sendDishes(State state, Req req, JSONObject user, JSONObject shop) {
        JSONArray list = new JSONArray();
        for (JSONObject d : state.rows("dishes", "dishes_merchant_id", shop.getString("merchant_id"))) {
            if ("1".equals(d.getString("dishes_status"))) {
                list.add(d);
            }
        }
        return Reply.ok(listOf(list));
    }

    // ---- stock (mer_stock: the shop's stock of the mall's goods, by SKU) ----

    private static JSONObject stock(State state, JSONObject shop, String goodsId, String skuId) {
        for (JSONObject s : state.rows("mer_stock", "merchant_id", shop.getString("merchant_id"))) {
            if (s.getString("goods_id").equals(goodsId) && (skuId == null || s.getString("sku_id").equals(skuId))) {
                return s;
            }
        }
        return null;
    }

    /** goods_id: the goods the shop keeps: {sku_id, goods_name, stock, sku:{sku_name}}. */
    static Reply managementStockPage(State state, Req req, JSONObject user, JSONObject shop) {
        JSONObject s = stock(state, shop, req.param("goods_id"), null);
        if (s == null) {
            return Reply.fail("店铺没有该商品的库存");
        }
        JSONObject goods = state.row("goods", "goods_index", s.getString("goods_id"));
        JSONObject data = pick(s, "goods_id", "sku_id", "stock");
        data.put("goods_name", goods.getString("goods_name"));
        data.put("sku", Goods.sku(goods, s.getString("sku_id")));
        return Reply.ok(data);
    }

    /**
     * goods_id, sku_id, loss_reason, loss_number, loss_time, loss_remarks, loss_pic: the lost
     * items leave the shop's stock and the loss is recorded (losses, as getLossList lists them).
     */
    static Reply setMerchantLoss(State state, Req req, JSONObject user, JSONObject shop) {
        JSONObject s = stock(state, shop, req.param("goods_id"), req.param("sku_id"));
        if (s == null) {
            return Reply.fail("店铺没有该商品的库存");
        }
        int n = req.intParam("loss_number", 0);
        if (n <= 0) {
            return Reply.fail("请输入报损数量");
        }
        if (n > s.getIntValue("stock")) {
            return Reply.fail("报损数量不能大于库存");
        }
        s.put("stock", s.getIntValue("stock") - n);
        JSONObject loss = new JSONObject(true);
        loss.put("loss_id", state.nextId("losses", "loss_id"));
        loss.put("user_id", user.getString("user_id"));
        loss.put("goods_id", s.getString("goods_id"));
        loss.put("sku_index", s.getString("sku_id"));
        for (String k : new String[]{"loss_reason", "loss_number", "loss_time", "loss_remarks", "loss_pic"}) {
            loss.put(k, req.param(k));
        }
        loss.put("add_time", state.now());
        state.table("losses").add(loss);
        return Reply.ok("").msg("报损成功");
    }

    // ---- delivery staff ----

    static Reply distributionList(State state, Req req, JSONObject user, JSONObject shop) {
        return Reply.ok(listOf(new JSONArray(new ArrayList<>(
                state.rows("distributions", "merchant_id", shop.getString("merchant_id"))))));
    }

    private static String staffRefusal(Req req) {
        if (req.param("name").trim().isEmpty()) {
            return "请输入姓名";
        }
        return req.param("phone").matches("1\\d{10}") ? null : "手机号格式不正确";
    }

    /** name, phone: a new delivery staff member. */
    static Reply addDistribution(State state, Req req, JSONObject user, JSONObject shop) {
        String refused = staffRefusal(req);
        if (refused != null) {
            return Reply.fail(refused);
        }
        JSONObject s = new JSONObject(true);
        s.put("distribution_id", state.nextId("distributions", "distribution_id"));
        s.put("merchant_id", shop.getString("merchant_id"));
        s.put("distribution_name", req.param("name").trim());
        s.put("distribution_phone", req.param("phone"));
        state.table("distributions").add(s);
        return Reply.ok("").msg("添加成功");
    }

    /** distribution_id, type "0" edits (name, phone), "1" deletes. */
    static Reply editDistribution(State state, Req req, JSONObject user, JSONObject shop) {
        JSONObject s = state.row("distributions", "distribution_id", req.param("distribution_id"));
        if (s == null || !shop.getString("merchant_id").equals(s.getString("merchant_id"))) {
            return Reply.fail("配送员不存在");
        }
        if ("1".equals(req.param("type"))) {
            state.table("distributions").remove(s);
            return Reply.ok("").msg("删除成功");
        }
        String refused = staffRefusal(req);
        if (refused != null) {
            return Reply.fail(refused);
        }
        s.put("distribution_name", req.param("name").trim());
        s.put("distribution_phone", req.param("phone"));
        return Reply.ok("").msg("修改成功");
    }

    // ---- promotions ----

    /** The shop's promotions (ApiHDLB). */
    static Reply merchantActivityList(State state, Req req, JSONObject user, JSONObject shop) {
        JSONArray list = new JSONArray();
        for (JSONObject a : state.rows("mer_activities", "merchant_id", shop.getString("merchant_id"))) {
            list.add(pick(a, "merchant_activity_id", "activity_type", "activity_name", "activity_url"));
        }
        return Reply.ok(listOf(list));
    }

    private static JSONObject activity(State state, JSONObject shop, String type) {
        for (JSONObject a : state.rows("mer_activities", "merchant_id", shop.getString("merchant_id"))) {
            if (type.equals(a.getString("activity_type"))) {
                return a;
            }
        }
        return null;
    }

    /**
     * merchant_type "0": the shop's red packet (ApiHBC: its budget activity_cash in fen, the amount
     * per packet user_cash in yuan between min_cash and max_cash); "1" saves user_cash.
     */
    static Reply editRedBag(State state, Req req, JSONObject user, JSONObject shop) {
        JSONObject a = activity(state, shop, "1");
        if (a == null) {
            return Reply.fail("活动不存在");
        }
        if ("1".equals(req.param("merchant_type"))) {
            BigDecimal cash;
            try {
                cash = new BigDecimal(req.param("user_cash").trim());
            } catch (NumberFormatException e) {
                return Reply.fail("请输入红包金额");
            }
            if (cash.compareTo(a.getBigDecimal("min_cash")) < 0 || cash.compareTo(a.getBigDecimal("max_cash")) > 0) {
                return Reply.fail("红包金额需在" + a.getString("min_cash") + "到" + a.getString("max_cash") + "元之间");
            }
            a.put("user_cash", cash.stripTrailingZeros().toPlainString());
            return Reply.ok("").msg("保存成功");
        }
        JSONObject data = pick(a, "activity_desc", "activity_cash", "min_cash", "max_cash", "user_cash");
        data.put("activity_id", a.getString("merchant_activity_id"));
        data.put("merchant_activity_type", "1");
        return Reply.ok(data);
    }

    /** amount (fen), activity_id: the shop's balance tops up the promotion's budget. */
    static Reply addActivityCash(State state, Req req, JSONObject user, JSONObject shop) {
        JSONObject a = state.row("mer_activities", "merchant_activity_id", req.param("activity_id"));
        if (a == null || !shop.getString("merchant_id").equals(a.getString("merchant_id"))) {
            return Reply.fail("活动不存在");
        }
        int amount = req.intParam("amount", 0);
        if (amount <= 0) {
            return Reply.fail("请输入转入金额");
        }
        if (amount > shopBalance(state, user, shop)) {
            return Reply.fail("账户余额不足");
        }
        a.put("activity_cash", a.getIntValue("activity_cash") + amount);
        JSONObject log = cashLog(state, user, "1", "102", amount);
        log.put("msg", "转入" + a.getString("activity_name"));
        return Reply.ok("").msg("转入成功");
    }

    /**
     * merchant_type "0" lists the full-reduction tiers (ApiMJHDLB), "1" edits activity_id, "2"
     * adds one: man_cash, deduct_cash (fen).
     */
    static Reply manJianActivityList(State state, Req req, JSONObject user, JSONObject shop) {
        String type = req.param("merchant_type");
        if ("0".equals(type)) {
            List<JSONObject> tiers = state.rows("manjian", "merchant_id", shop.getString("merchant_id"));
            tiers.sort(Comparator.comparingInt(t -> t.getIntValue("man_cash")));
            return Reply.ok(listOf(new JSONArray(new ArrayList<>(tiers))));
        }
        JSONObject t = null;
        if ("1".equals(type)) {
            t = state.row("manjian", "activity_id", req.param("activity_id"));
            if (t == null || !shop.getString("merchant_id").equals(t.getString("merchant_id"))) {
                return Reply.fail("活动不存在");
            }
        }
        int man = fen(req.param("man_cash"));
        int deduct = fen(req.param("deduct_cash"));
        if (man <= 0 || deduct <= 0) {
            return Reply.fail("请输入满减金额");
        }
        if (deduct >= man) {
            return Reply.fail("减不能大于满");
        }
        if (t == null) {
            t = new JSONObject(true);
            t.put("activity_id", state.nextId("manjian", "activity_id"));
            t.put("merchant_id", shop.getString("merchant_id"));
            t.put("merchant_activity_type", "2");
            state.table("manjian").add(t);
        }
        t.put("man_cash", man);
        t.put("deduct_cash", deduct);
        return Reply.ok("").msg("保存成功");
    }

    /** activity_id: a full-reduction tier is deleted. */
    static Reply delManJianActivity(State state, Req req, JSONObject user, JSONObject shop) {
        JSONObject t = state.row("manjian", "activity_id", req.param("activity_id"));
        if (t == null || !shop.getString("merchant_id").equals(t.getString("merchant_id"))) {
            return Reply.fail("活动不存在");
        }
        state.table("manjian").remove(t);
        return Reply.ok("").msg("删除成功");
    }

    /**
     * The free-gift tiers (ApiMZHD): man_send_cash (fen) and the dishes given, man_send_goods_id
     * (dish ids joined by ",").
     */
    static Reply manSendActivityList(State state, Req req, JSONObject user, JSONObject shop) {
        JSONArray list = new JSONArray();
        for (JSONObject t : state.rows("mansong", "merchant_id", shop.getString("merchant_id"))) {
            JSONObject row = new JSONObject(true);
            row.putAll(t);
            JSONArray dishes = new JSONArray();
            for (String id : t.getString("man_send_goods_id").split(",")) {
                JSONObject d = state.row("dishes", "dishes_id", id);
                if (d != null) {
                    dishes.add(new JSONObject(true).fluentPut("goods_id", id).fluentPut("dishes_name", d.getString("dishes_name"))
                            .fluentPut("dishes_price", d.getString("dishes_price")).fluentPut("dishes_url", d.getString("dishes_url")));
                }
            }
            row.put("dishes_list", dishes);
            list.add(row);
        }
        return Reply.ok(listOf(list));
    }

    /** activity_id: a free-gift tier is deleted. */
    static Reply delManSendActivity(State state, Req req, JSONObject user, JSONObject shop) {
        JSONObject t = state.row("mansong", "activity_id", req.param("activity_id"));
        if (t == null || !shop.getString("merchant_id").equals(t.getString("merchant_id"))) {
            return Reply.fail("活动不存在");
        }
        state.table("mansong").remove(t);
        return Reply.ok("").msg("删除成功");
    }

    /** merchant_type "0": the first-order discount {activity_id, first_cash (fen), first_status}; "1" saves first_cash. */
    static Reply firstYouHui(State state, Req req, JSONObject user, JSONObject shop) {
        JSONObject a = activity(state, shop, "4");
        if (a == null) {
            return Reply.fail("活动不存在");
        }
        if ("1".equals(req.param("merchant_type"))) {
            int cash = fen(req.param("first_cash"));
            if (cash <= 0) {
                return Reply.fail("请输入优惠金额");
            }
            a.put("first_cash", cash);
            return Reply.ok("").msg("保存成功");
        }
        JSONObject data = pick(a, "first_cash", "first_status");
        data.put("activity_id", a.getString("merchant_activity_id"));
        return Reply.ok(data);
    }

    /** merchant_type "0" turns the first-order discount on, "1" off. */
    static Reply switchFirstYouHui(State state, Req req, JSONObject user, JSONObject shop) {
        JSONObject a = activity(state, shop, "4");
        String type = req.param("merchant_type");
        if (a == null || !a.getString("merchant_activity_id").equals(req.param("activity_id"))) {
            return Reply.fail("活动不存在");
        }
        a.put("first_status", "0".equals(type) ? "0" : "1");
        return Reply.ok("").msg("0".equals(type) ? "首单优惠已开启" : "首单优惠已关闭");
    }

    /** "5000.0" or "5000" as fen; 0 when not a number. */
    private static int fen(String text) {
        try {
            return new BigDecimal(text.trim()).intValue();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- revenue ----

    private static List<JSONObject> doneOrders(State state, JSONObject shop) {
        List<JSONObject> done = new ArrayList<>();
        for (JSONObject o : state.rows("mer_orders", "merchant_id", shop.getString("merchant_id"))) {
            if ("5".equals(o.getString("order_status"))) {
                done.add(o);
            }
        }
        done.sort(Comparator.comparingLong((JSONObject o) -> o.getLongValue("confirm_time")).reversed());
        return done;
    }

    private static long dayStart(int daysAgo) {
        return LocalDate.now(CHINA).minusDays(daysAgo).atStartOfDay(CHINA).toEpochSecond();
    }

    private static long monthStart() {
        return LocalDate.now(CHINA).withDayOfMonth(1).atStartOfDay(CHINA).toEpochSecond();
    }

    /** {orders, money, delivered orders, picked-up orders} of the done orders finished in [from, to). */
    private static int[] tally(List<JSONObject> done, long from, long to) {
        int[] t = new int[4];
        for (JSONObject o : done) {
            long time = o.getLongValue("confirm_time");
            if (time >= from && time < to) {
                t[0]++;
                t[1] += o.getIntValue("order_total_price");
                t[pickedUp(o) ? 3 : 2]++;
            }
        }
        return t;
    }

    /** The shop's done orders today, yesterday, in 7 and 30 days, this month and in all (ApiTJXQ). */
    static Reply revenueSum(State state, Req req, JSONObject user, JSONObject shop) {
        List<JSONObject> done = doneOrders(state, shop);
        int[] day = tally(done, dayStart(0), Long.MAX_VALUE);
        int[] yesterday = tally(done, dayStart(1), dayStart(0));
        int[] week = tally(done, dayStart(6), Long.MAX_VALUE);
        int[] month = tally(done, dayStart(29), Long.MAX_VALUE);
        JSONObject data = new JSONObject(true);
        data.put("day_total_price", day[1]);
        data.put("day_orders", day[0]);
        data.put("waimai_day_orders", day[2]);
        data.put("daodian_day_orders", day[3]);
        data.put("yesterday_price", yesterday[1]);
        data.put("all_yesterday_orders", yesterday[0]);
        data.put("waimai_yesterday_orders", yesterday[2]);
        data.put("doaidan_yesterday_orders", yesterday[3]);
        data.put("week_price", week[1]);
        data.put("all_week_orders", week[0]);
        data.put("waimai_week_orders", week[2]);
        data.put("daodian_week_orders", week[3]);
        data.put("month_price", month[1]);
        data.put("all_month_orders", month[0]);
        data.put("waimai_month_orders", month[2]);
        data.put("daodian_month_orders", month[3]);
        data.put("month_total_price", tally(done, monthStart(), Long.MAX_VALUE)[1]);
        data.put("all_total_price", tally(done, 0, Long.MAX_VALUE)[1]);
        return Reply.ok(data);
    }

    /** "2024-6-1" or "2024年6月" as the start of that day or month; end gives the start of the next. */
    private static long dateBound(String text, boolean end) {
        String[] p = text.trim().split("\\D+");
        if (p.length < 2 || p[0].isEmpty()) {
            return end ? Long.MAX_VALUE : 0;
        }
        LocalDate d = LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), p.length > 2 ? Integer.parseInt(p[2]) : 1);
        if (end) {
            d = p.length > 2 ? d.plusDays(1) : d.plusMonths(1);
        }
        return d.atStartOfDay(CHINA).toEpochSecond();
    }

    private static JSONObject income(JSONObject o) {
        JSONObject item = new JSONObject(true);
        item.put("order_index", o.getString("order_index"));
        item.put("msg", pickedUp(o) ? "到店订单收入" : "外卖订单收入");
        item.put("time", o.getString("confirm_time"));
        item.put("type", pickedUp(o) ? "2" : "1");
        item.put("amount", o.getString("order_total_price"));
        return item;
    }

    /** page, start_time, end_time (as the date picker writes them): the shop's income by day, newest first (ApiTJLB). */
    static Reply revenueRecord(State state, Req req, JSONObject user, JSONObject shop) {
        long from = dateBound(req.param("start_time"), false);
        long to = dateBound(req.param("end_time"), true);
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject o : doneOrders(state, shop)) {
            if (o.getLongValue("confirm_time") >= from && o.getLongValue("confirm_time") < to) {
                found.add(o);
            }
        }
        Map<String, JSONArray> days = new LinkedHashMap<>();
        for (JSONObject o : StartCommands.page(found, req.intParam("page", 0))) {
            String day = Instant.ofEpochSecond(o.getLongValue("confirm_time")).atZone(CHINA).toLocalDate().toString();
            days.computeIfAbsent(day, k -> new JSONArray()).add(income(o));
        }
        JSONArray data = new JSONArray();
        for (Map.Entry<String, JSONArray> e : days.entrySet()) {
            JSONObject item = new JSONObject(true);
            item.put("time", e.getKey());
            item.put("list", e.getValue());
            data.add(item);
        }
        return Reply.ok(data);
    }

    /** order_index: one income of the shop {amount, status, time, msg, order_id}. */
    static Reply revenueRecordInfo(State state, Req req, JSONObject user, JSONObject shop) {
        JSONObject o = state.row("mer_orders", "order_index", req.param("order_index"));
        if (o == null || !doneOrders(state, shop).contains(o)) {
            return Reply.fail("记录不存在");
        }
        JSONObject data = pick(income(o), "amount", "time", "msg");
        data.put("status", "已入账");
        data.put("order_id", o.getString("order_id"));
        return Reply.ok(data);
    }

    // ---- balances and withdrawals ----

    private static JSONObject cashLog(State state, JSONObject user, String account, String type, int amount) {
        JSONObject log = new JSONObject(true);
        log.put("log_id", state.nextId("cash_logs", "log_id"));
        log.put("user_id", user.getString("user_id"));
        log.put("account", account);
        log.put("type", type);
        log.put("amount", amount);
        log.put("time", state.now());
        state.table("cash_logs").add(log);
        return log;
    }

    private static List<JSONObject> logs(State state, JSONObject user, String account) {
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject l : state.rows("cash_logs", "user_id", user.getString("user_id"))) {
            if (account == null || account.equals(l.getString("account"))) {
                mine.add(l);
            }
        }
        return mine;
    }

    /** What the account's withdrawals with this payment_status add up to. */
    private static int withdrawn(State state, JSONObject user, String account, String status) {
        int sum = 0;
        for (JSONObject l : logs(state, user, account)) {
            if ("101".equals(l.getString("type")) && status.equals(l.getString("payment_status"))) {
                sum += l.getIntValue("amount");
            }
        }
        return sum;
    }

    /** The account's incomes (done orders, or an agent's shares of them) and what left it, newest first (ApiYEMX rows). */
    private static List<JSONObject> entries(State state, JSONObject user, JSONObject agent, JSONObject shop) {
        List<JSONObject> list = new ArrayList<>();
        if (shop != null) {
            for (JSONObject o : doneOrders(state, shop)) {
                list.add(income(o));
            }
        } else {
            for (Object s : agent.getJSONArray("merchants")) {
                JSONObject signed = state.row("merchants", "merchant_id", ((JSONObject) s).getString("merchant_id"));
                for (JSONObject o : doneOrders(state, signed)) {
                    JSONObject item = income(o);
                    item.put("msg", signed.getString("merchant_name") + "订单分润");
                    item.put("amount", share(agent, o));
                    list.add(item);
                }
            }
        }
        for (JSONObject l : logs(state, user, shop != null ? "1" : "2")) {
            list.add(pick(l, "msg", "time", "type", "amount"));
        }
        list.sort(Comparator.comparingLong((JSONObject e) -> e.getLongValue("time")).reversed());
        return list;
    }

    private static int balance(List<JSONObject> entries) {
        int sum = 0;
        for (JSONObject e : entries) {
            sum += e.getIntValue("type") < 100 ? e.getIntValue("amount") : -e.getIntValue("amount");
        }
        return sum;
    }

    private static int shopBalance(State state, JSONObject user, JSONObject shop) {
        return balance(entries(state, user, null, shop));
    }

    /** {merchant_cash, total_extract_cash (paid out), extract_money (pending)}. */
    static Reply merBalance(State state, Req req, JSONObject user, JSONObject shop) {
        JSONObject data = new JSONObject(true);
        data.put("merchant_cash", shopBalance(state, user, shop));
        data.put("total_extract_cash", withdrawn(state, user, "1", "1"));
        data.put("extract_money", withdrawn(state, user, "1", "0"));
        return Reply.ok(data);
    }

    /** page: the shop's balance changes, newest first (ApiYEMX). */
    static Reply merCashChange(State state, Req req, JSONObject user, JSONObject shop) {
        return Reply.ok(listOf(page(entries(state, user, null, shop), req)));
    }

    /** GET QRCodeContent: the shop's payment code as a PNG. */
    static Reply newQrcode(State state, Req req, JSONObject user, JSONObject shop) {
        try {
            return Reply.png(Images.qr(req.param("QRCodeContent"), 300));
        } catch (WriterException | IOException | IllegalArgumentException e) {
            return Reply.fail("二维码生成失败");
        }
    }

    /** The bound card (card_info, absent when none), the shop's (else the agent's) balance and the fee rate ("" when no card). */
    static Reply bankInfo(State state, Req req, JSONObject user) {
        JSONObject card = state.row("bank_cards", "user_id", user.getString("user_id"));
        JSONObject shop = state.row("merchants", "merchant_id", user.getString("merchant_id"));
        JSONObject agent = agent(state, user);
        JSONObject data = new JSONObject(true);
        if (card != null) {
            data.put("card_info", card);
        }
        data.put("available_cash", shop != null ? shopBalance(state, user, shop)
                : agent != null ? balance(entries(state, user, agent, null)) : 0);
        data.put("rate", card == null ? "" : RATE);
        return Reply.ok(data);
    }

    /** card_holder, user_number (ID card), card_number, card_bank (a bank of getBankList): binds, or updates, the user's card. */
    static Reply bankCard(State state, Req req, JSONObject user, boolean update) {
        JSONObject card = state.row("bank_cards", "user_id", user.getString("user_id"));
        if (update != (card != null)) {
            return Reply.fail(update ? "请先绑定银行卡" : "已绑定银行卡");
        }
        JSONObject bank = state.row("banks", "text", req.param("card_bank"));
        if (bank == null) {
            return Reply.fail("请选择开户行");
        }
        if (!req.param("user_number").matches("\\d{17}[\\dXx]")) {
            return Reply.fail("身份证号格式不正确");
        }
        if (!req.param("card_number").matches("\\d{16,19}")) {
            return Reply.fail("银行卡号格式不正确");
        }
        if (card == null) {
            card = new JSONObject(true);
            card.put("card_index", state.nextId("bank_cards", "card_index"));
            card.put("user_id", user.getString("user_id"));
            card.put("card_time", state.now());
            state.table("bank_cards").add(card);
        }
        card.put("card_bank", bank.getString("text"));
        card.put("logo", bank.getString("logo"));
        card.put("card_holder", req.param("card_holder"));
        card.put("card_number", req.param("card_number"));
        card.put("user_number", req.param("user_number"));
        card.put("upd_time", state.now());
        return Reply.ok("").msg(update ? "修改成功" : "绑定成功");
    }

    /** cash_amount (fen), extract_type "1" the shop's balance, "2" the agent's: a withdrawal to the bound card. */
    static Reply applyWithdraw(State state, Req req, JSONObject user) {
        String type = req.param("extract_type");
        JSONObject shop = state.row("merchants", "merchant_id", user.getString("merchant_id"));
        JSONObject agent = agent(state, user);
        if ("1".equals(type) ? shop == null : !"2".equals(type) || agent == null) {
            return Reply.fail("没有可提现的账户");
        }
        JSONObject card = state.row("bank_cards", "user_id", user.getString("user_id"));
        if (card == null) {
            return Reply.fail("请先绑定银行卡");
        }
        int amount = fen(req.param("cash_amount"));
        if (amount <= 0) {
            return Reply.fail("提现金额为0不能提交");
        }
        if (amount > balance(entries(state, user, agent, "1".equals(type) ? shop : null))) {
            return Reply.fail("可提现余额不足");
        }
        JSONObject log = cashLog(state, user, type, "101", amount);
        log.put("msg", "提现到" + card.getString("card_bank"));
        log.put("bank_name", card.getString("card_bank"));
        log.put("fee", new BigDecimal(amount).multiply(new BigDecimal(RATE)).setScale(0, RoundingMode.HALF_UP).intValue());
        log.put("payment_status", "0");
        return Reply.ok("").msg("提现申请已提交");
    }

    /** page: the user's withdrawals, newest first (ApiTXJL). */
    static Reply cashList(State state, Req req, JSONObject user) {
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject l : logs(state, user, null)) {
            if ("101".equals(l.getString("type"))) {
                mine.add(l);
            }
        }
        mine.sort(Comparator.comparingLong((JSONObject l) -> l.getLongValue("time")).reversed());
        JSONArray list = new JSONArray();
        for (JSONObject l : StartCommands.page(mine, req.intParam("page", 0))) {
            JSONObject item = pick(l, "bank_name", "payment_status");
            item.put("extract_index", l.getString("log_id"));
            item.put("extract_money", l.getIntValue("amount"));
            item.put("extract_time", l.getString("time"));
            list.add(item);
        }
        return Reply.ok(listOf(list));
    }

    // ---- helpers ----

    private static JSONObject pick(JSONObject row, String... keys) {
        JSONObject item = new JSONObject(true);
        for (String k : keys) {
            item.put(k, row.get(k));
        }
        return item;
    }

    private static JSONObject listOf(List<?> list) {
        JSONObject data = new JSONObject(true);
        data.put("list", list);
        return data;
    }

    private static JSONArray page(List<JSONObject> rows, Req req) {
        return new JSONArray(new ArrayList<>(StartCommands.page(rows, req.intParam("page", 0))));
    }
}
