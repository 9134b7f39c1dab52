// Stand-in for the app's backend, which can't be had: the commands of the cart, check-out, payment and addresses.
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The cart (table "carts"), check-out from the cart and buy-now, customised goods ("customs"),
 * payment ("payments") and shipping addresses ("addresses", regions from "regions").
 * <p>
 * An order (table "orders") holds one supplier's goods: order_status "1" unpaid, "2" paid. Its
 * order_total_price is the goods less their promotions plus the supplier's express_fee. Goods of
 * the points shop (shop_set.score_supplier_id) may be paid with points, one point a yuan: such an
 * order has order_type "1" and order_coupon equal to its total (fen, as user.coupon keeps points
 * times 100); any other has order_type "0" and order_coupon 0. A check-out reply has me "1" when
 * it mixes goods of the points shop with other shops' goods.
 */
final class BuyCommands {
    private static final DateTimeFormatter ORDER_TIME = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");

    private BuyCommands() {
    }

    static void register(Map<String, Command> map) {
        map.put("addCart", BuyCommands::addCart);
        map.put("updateCartQuantity", BuyCommands::updateCartQuantity);
        map.put("deleteCart", BuyCommands::deleteCart);
        map.put("cartOrder", BuyCommands::cartOrder);
        map.put("cartExpress", BuyCommands::cartExpress);
        map.put("submitOrderFromCart", BuyCommands::submitOrderFromCart);
        map.put("getOrderInfo", BuyCommands::getOrderInfo);
        map.put("goodsExpress", BuyCommands::goodsExpress);
        map.put("submitOrder", BuyCommands::submitOrder);
        map.put("merPayType", BuyCommands::merPayType);
        map.put("payMallOrder", BuyCommands::payMallOrder);
        map.put("rechargeOrder", BuyCommands::rechargeOrder);
        map.put("uploadOrderImage", BuyCommands::uploadOrderImage);
        map.put("goods/getCustom", BuyCommands::getCustom);
        map.put("goods/addCustomGoods", BuyCommands::addCustomGoods);
        map.put("submitCustomOrder", BuyCommands::submitCustomOrder);
        map.put("personal/user_address_list", BuyCommands::addressList);
        map.put("personal/get_address_info", BuyCommands::addressInfo);
        map.put("personal/edit_user_address", BuyCommands::editAddress);
        map.put("personal/default_user_address", BuyCommands::defaultAddress);
        map.put("personal/del_user_address", BuyCommands::deleteAddress);
        // api/region.php?c=...: the region pickers' lists.
        map.put("getProvinceList", (state, req) -> regions(state, "0"));
        map.put("getCityList", (state, req) -> regions(state, req.param("province_id")));
        map.put("getCountryList", (state, req) -> regions(state, req.param("city_id")));
    }

    /** token, goods_index, sku_index, goods_count: adds to the user's line of that SKU, or a new line. */
    static Reply addCart(State state, Req req) {
        JSONObject user = req.user();
        if (user == null) {
            return Reply.login();
        }
        JSONObject g = state.row("goods", "goods_index", req.param("goods_index"));
        JSONObject line = null;
        for (JSONObject c : state.rows("carts", "user_id", user.getString("user_id"))) {
            if (c.getString("goods_index").equals(req.param("goods_index")) && c.getString("sku_index").equals(req.param("sku_index"))) {
                line = c;
            }
        }
        int count = req.intParam("goods_count", 0) + (line == null ? 0 : line.getIntValue("goods_count"));
        String refused = refuse(g, req.param("sku_index"), count);
        if (refused != null) {
            return Reply.fail(refused);
        }
        if (line == null) {
            line = new JSONObject(true);
            line.put("cart_index", state.nextId("carts", "cart_index"));
            line.put("user_id", user.getString("user_id"));
            line.put("goods_index", g.getString("goods_index"));
            line.put("sku_index", req.param("sku_index"));
            state.table("carts").add(line);
        }
        line.put("goods_count", count);
        line.put("add_time", state.now());
        return Reply.ok("").msg("加入购物车成功");
    }

    /** token, cart_index, count: the line's new count, within the SKU's stock. */
    static Reply updateCartQuantity(State state, Req req) {
        JSONObject user = req.user();
        if (user == null) {
            return Reply.login();
        }
        List<JSONObject> lines = cartLines(state, user, req.param("cart_index"));
        if (lines == null || lines.size() != 1) {
            return Reply.fail("购物车商品不存在");
        }
        JSONObject line = lines.get(0);
        String refused = refuse(state.row("goods", "goods_index", line.getString("goods_index")),
                line.getString("sku_index"), req.intParam("count", 0));
        if (refused != null) {
            return Reply.fail(refused);
        }
        line.put("goods_count", req.intParam("count", 0));
        return Reply.ok("");
    }

    /** token, cart_index (comma-separated): the user's lines are removed. */
    static Reply deleteCart(State state, Req req) {
        JSONObject user = req.user();
        if (user == null) {
            return Reply.login();
        }
        List<JSONObject> lines = cartLines(state, user, req.param("cart_index"));
        if (lines == null) {
            return Reply.fail("购物车商品不存在");
        }
        state.table("carts").removeAll(lines);
        return Reply.ok("").msg("删除成功");
    }

    /**
     * token, cart_index: the chosen lines by supplier (ApiQRDDLB array): total_price (the goods),
     * order_deduct_manjian and order_deduct_youhui (their promotions), list (the lines).
     */
    static Reply cartOrder(State state, Req req) {
        JSONObject user = req.user();
        if (user == null) {
            return Reply.login();
        }
        List<JSONObject> lines = cartLines(state, user, req.param("cart_index"));
        if (lines == null) {
            return Reply.fail("购物车商品不存在");
        }
        JSONArray groups = new JSONArray();
        for (Map.Entry<String, List<JSONObject>> e : bySupplier(state, lines).entrySet()) {
            JSONObject totals = totals(state, e.getValue());
            JSONObject group = new JSONObject(true);
            group.put("supplier_id", e.getKey());
            group.put("supplier_name", supplierName(state, e.getKey()));
            group.put("total_price", totals.getIntValue("goods"));
            group.put("order_deduct_manjian", totals.getIntValue("manjian"));
            group.put("order_deduct_youhui", totals.getIntValue("youhui"));
            JSONArray list = new JSONArray();
            for (JSONObject line : e.getValue()) {
                JSONObject g = state.row("goods", "goods_index", line.getString("goods_index"));
                JSONObject sku = Goods.sku(g, line.getString("sku_index"));
                JSONObject item = new JSONObject(true);
                item.put("cart_index", line.getString("cart_index"));
                item.put("goods_index", g.getString("goods_index"));
                item.put("sku_index", line.getString("sku_index"));
                item.put("goods_name", g.getString("goods_name"));
                item.put("goods_icon", g.getString("goods_icon"));
                item.put("goods_norms", sku == null ? "" : sku.getString("sku_name"));
                item.put("goods_cost", sku == null ? g.getString("goods_cost") : sku.getString("sku_cost_price"));
                item.put("goods_count", line.getString("goods_count"));
                item.put("goods_status", g.getString("goods_status"));
                list.add(item);
            }
            group.put("list", list);
            groups.add(group);
        }
        return Reply.ok(groups);
    }

    /** token, cart_index, address_id: the freight (fen) of the lines' suppliers. */
    static Reply cartExpress(State state, Req req) {
        JSONObject user = req.user();
        if (user == null) {
            return Reply.login();
        }
        List<JSONObject> lines = cartLines(state, user, req.param("cart_index"));
        if (lines == null) {
            return Reply.fail("购物车商品不存在");
        }
        if (address(state, user, req.param("address_id")) == null) {
            return Reply.fail("请选择收货地址");
        }
        int fee = 0;
        for (String supplierId : bySupplier(state, lines).keySet()) {
            fee += expressFee(state, supplierId);
        }
        return Reply.ok(fee);
    }

    /**
     * token, cart_index, user_address_id, order_remark ({supplier_id: remark}), express_price
     * (the server computes its own): one order per supplier; the lines leave the cart.
     */
    static Reply submitOrderFromCart(State state, Req req) {
        JSONObject user = req.user();
        if (user == null) {
            return Reply.login();
        }
        List<JSONObject> lines = cartLines(state, user, req.param("cart_index"));
        if (lines == null || lines.isEmpty()) {
            return Reply.fail("购物车商品不存在");
        }
        JSONObject address = address(state, user, req.param("user_address_id"));
        if (address == null) {
            return Reply.fail("请选择收货地址");
        }
        for (JSONObject line : lines) {
            String refused = refuse(state.row("goods", "goods_index", line.getString("goods_index")),
                    line.getString("sku_index"), line.getIntValue("goods_count"));
            if (refused != null) {
                return Reply.fail(refused);
            }
        }
        JSONObject remarks;
        try {
            remarks = JSONObject.parseObject(req.param("order_remark"));
        } catch (RuntimeException e) {
            remarks = null;
        }
        List<JSONObject> orders = new ArrayList<>();
        for (Map.Entry<String, List<JSONObject>> e : bySupplier(state, lines).entrySet()) {
            String remark = remarks == null ? "" : remarks.getString(e.getKey());
            orders.add(newOrder(state, user, address, e.getKey(), e.getValue(), remark == null ? "" : remark));
        }
        state.table("carts").removeAll(lines);
        JSONObject data = payInfo(user, orders);
        JSONArray list = new JSONArray();
        for (JSONObject o : orders) {
            JSONObject item = new JSONObject(true);
            item.put("order_index", o.getString("order_index"));
            item.put("order_total_price", o.getString("order_total_price"));
            list.add(item);
        }
        data.put("list", list);
        return Reply.ok(data);
    }

    /** token, goods_index, sku_index, goods_count: the buy-now order's goods and amounts, before freight. */
    static Reply getOrderInfo(State state, Req req) {
        JSONObject user = req.user();
        if (user == null) {
            return Reply.login();
        }
        JSONObject g = state.row("goods", "goods_index", req.param("goods_index"));
        String refused = refuse(g, req.param("sku_index"), req.intParam("goods_count", 0));
        if (refused != null) {
            return Reply.fail(refused);
        }
        JSONObject line = line(g, req.param("sku_index"), req.intParam("goods_count", 0));
        JSONObject totals = totals(state, Collections.singletonList(line));
        JSONObject data = new JSONObject(true);
        data.put("supplier_name", supplierName(state, g.getString("supplier_id")));
        data.put("goods_name", g.getString("goods_name"));
        data.put("goods_icon", g.getString("goods_icon"));
        data.put("goods_cost", Goods.sku(g, req.param("sku_index")).getString("sku_cost_price"));
        data.put("order_goods_price", totals.getIntValue("goods"));
        data.put("order_deduct_manjian", totals.getIntValue("manjian"));
        data.put("order_deduct_youhui", totals.getIntValue("youhui"));
        data.put("order_total_price", totals.getIntValue("goods") - totals.getIntValue("manjian") - totals.getIntValue("youhui"));
        return Reply.ok(data);
    }

    /** token, goods_index, address_id, goods_count: the freight (fen) of the goods' supplier. */
    static Reply goodsExpress(State state, Req req) {
        JSONObject user = req.user();
        if (user == null) {
            return Reply.login();
        }
        JSONObject g = state.row("goods", "goods_index", req.param("goods_index"));
        if (g == null) {
            return Reply.fail("商品不存在");
        }
        if (address(state, user, req.param("address_id")) == null) {
            return Reply.fail("请选择收货地址");
        }
        return Reply.ok(expressFee(state, g.getString("supplier_id")));
    }

    /** token, goods_index, sku_index, goods_count, user_address_id, order_remark: one order of the goods. */
    static Reply submitOrder(State state, Req req) {
        JSONObject user = req.user();
        if (user == null) {
            return Reply.login();
        }
        JSONObject g = state.row("goods", "goods_index", req.param("goods_index"));
        String refused = refuse(g, req.param("sku_index"), req.intParam("goods_count", 0));
        if (refused != null) {
            return Reply.fail(refused);
        }
        JSONObject address = address(state, user, req.param("user_address_id"));
        if (address == null) {
            return Reply.fail("请选择收货地址");
        }
        JSONObject line = line(g, req.param("sku_index"), req.intParam("goods_count", 0));
        JSONObject order = newOrder(state, user, address, g.getString("supplier_id"),
                Collections.singletonList(line), req.param("order_remark"));
        JSONObject data = payInfo(user, Collections.singletonList(order));
        data.put("order_index", order.getString("order_index"));
        return Reply.ok(data);
    }

    /** token: the ways to pay the shop offers (ApiZFLB array). */
    static Reply merPayType(State state, Req req) {
        if (req.user() == null) {
            return Reply.login();
        }
        return Reply.ok(new JSONArray(new ArrayList<>(state.rows("pay_types", "display", "1"))));
    }

    /**
     * token, order_index (comma-separated), pay_pwd, app_type: the user's unpaid points-shop
     * orders are paid with points; the points go down by their order_coupon.
     */
    static Reply payMallOrder(State state, Req req) {
        JSONObject user = req.user();
        if (user == null) {
            return Reply.login();
        }
        List<JSONObject> orders = unpaidOrders(state, user, req.param("order_index"));
        if (orders == null) {
            return Reply.fail("订单不存在或已支付");
        }
        int points = 0;
        for (JSONObject o : orders) {
            if (!"1".equals(o.getString("order_type"))) {
                return Reply.fail("该订单不支持积分支付");
            }
            points += o.getIntValue("order_coupon");
        }
        if (user.getIntValue("coupon") < points) {
            return Reply.fail("积分不足");
        }
        user.put("coupon", user.getIntValue("coupon") - points);
        for (JSONObject o : orders) {
            o.put("order_status", "2");
            o.put("order_payment", "0");
            o.put("payment_time", state.now());
            o.put("pay_coupon", o.getIntValue("order_coupon"));
        }
        JSONObject log = new JSONObject(true);
        log.put("log_id", state.nextId("coupon_logs", "log_id"));
        log.put("user_id", user.getString("user_id"));
        log.put("type", "101");
        log.put("msg", "购物抵扣");
        log.put("amount", points);
        log.put("pay_type", "");
        log.put("pay_cash", 0);
        log.put("time", state.now());
        state.table("coupon_logs").add(log);
        return Reply.ok("").msg("支付成功");
    }

    /**
     * token, order_index (comma-separated), order_money, type, pay_type (1 Alipay, 2 WeChat Pay):
     * a payment of the user's unpaid orders is opened and the pay SDK's order returned. The shop
     * holds no merchant key of either, so nothing is signed: the payment stays open and the orders
     * unpaid.
     */
    static Reply rechargeOrder(State state, Req req) {
        JSONObject user = req.user();
        if (user == null) {
            return Reply.login();
        }
        JSONObject way = payWay(state, req);
        if (way == null) {
            return Reply.fail("请选择支付方式");
        }
        List<JSONObject> orders = unpaidOrders(state, user, req.param("order_index"));
        if (orders == null) {
            return Reply.fail("订单不存在或已支付");
        }
        int amount = 0;
        for (JSONObject o : orders) {
            amount += o.getIntValue("order_total_price");
        }
        return openPayment(state, user, way, req.param("order_index"), null, req.param("type"), amount,
                "商城订单" + req.param("order_index"));
    }

    /** The way of paying the request's pay_type names, if the shop offers it (merPayType lists it), else null. */
    static JSONObject payWay(State state, Req req) {
        JSONObject way = state.row("pay_types", "pay_type", req.param("pay_type"));
        return way == null || way.getIntValue("display") != 1 ? null : way;
    }

    /**
     * Opens a payment of the amount (fen) by the way chosen and returns the pay SDK's order:
     * Alipay's order string or WeChat Pay's request. The shop holds no merchant key of either, so
     * nothing is signed and the payment stays open.
     */
    static Reply openPayment(State state, JSONObject user, JSONObject way, String orderIndex, String merchantId,
                             String type, int amount, String subject) {
        JSONObject payment = new JSONObject(true);
        payment.put("pay_id", state.nextId("payments", "pay_id"));
        payment.put("user_id", user.getString("user_id"));
        payment.put("order_index", orderIndex);
        if (merchantId != null) {
            payment.put("merchant_id", merchantId);
        }
        payment.put("type", type);
        payment.put("pay_type", way.getString("pay_type"));
        payment.put("amount", amount);
        payment.put("pay_status", "0");
        payment.put("add_time", state.now());
        state.table("payments").add(payment);
        String tradeNo = "P" + payment.getString("pay_id");
        JSONObject data = new JSONObject(true);
        if ("1".equals(way.getString("pay_type"))) {
            JSONObject biz = new JSONObject(true);
            biz.put("out_trade_no", tradeNo);
            biz.put("total_amount", Goods.yuan(amount));
            biz.put("subject", subject);
            data.put("order_info", "method=alipay.trade.app.pay&charset=utf-8&version=1.0&timestamp=" + state.now()
                    + "&biz_content=" + biz.toJSONString());
        } else {
            data.put("partnerid", "");
            data.put("prepayid", tradeNo);
            data.put("noncestr", Long.toHexString(state.now()) + payment.getString("pay_id"));
            data.put("timestamp", String.valueOf(state.now()));
            data.put("sign", "");
        }
        return Reply.ok(data);
    }

    /** token, file (multipart): the image is kept and served back under the returned path. */
    static Reply uploadOrderImage(State state, Req req) {
        JSONObject user = req.user();
        if (user == null) {
            return Reply.login();
        }
        Req.Upload file = req.file("file");
        if (file == null || file.bytes.length == 0) {
            return Reply.fail("请选择图片");
        }
        String name = file.filename.toLowerCase();
        String ext = name.lastIndexOf('.') < 0 ? ".jpg" : name.substring(name.lastIndexOf('.'));
        String path;
        int n = 1;
        do {
            path = "uploads/order/" + user.getString("user_id") + "_" + state.now() + "_" + n++ + ext;
        } while (state.file(path) != null);
        state.putFile(path, file.bytes);
        return Reply.ok(path);
    }

    /** token (GET): the customisation agreement's page, under the CDN host. */
    static Reply getCustom(State state, Req req) {
        if (req.user() == null) {
            return Reply.login();
        }
        JSONObject data = new JSONObject(true);
        data.put("url", "speciatly/custom.php");
        return Reply.ok(data);
    }

    /**
     * token, goods_index, sku_index, custom_goods_count, custom_image (an uploaded path),
     * custom_text, custom_remark: the user's customisation of the goods, ordered later.
     */
    static Reply addCustomGoods(State state, Req req) {
        JSONObject user = req.user();
        if (user == null) {
            return Reply.login();
        }
        JSONObject g = state.row("goods", "goods_index", req.param("goods_index"));
        String refused = refuse(g, req.param("sku_index"), req.intParam("custom_goods_count", 0));
        if (refused != null) {
            return Reply.fail(refused);
        }
        if (state.file(req.param("custom_image")) == null) {
            return Reply.fail("请上传定制图片");
        }
        if (req.param("custom_text").trim().isEmpty()) {
            return Reply.fail("请填写定制内容");
        }
        JSONObject custom = new JSONObject(true);
        custom.put("custom_id", state.nextId("customs", "custom_id"));
        custom.put("user_id", user.getString("user_id"));
        custom.put("goods_index", g.getString("goods_index"));
        custom.put("sku_index", req.param("sku_index"));
        custom.put("goods_count", req.intParam("custom_goods_count", 0));
        custom.put("custom_image", req.param("custom_image"));
        custom.put("custom_text", req.param("custom_text"));
        custom.put("custom_remark", req.param("custom_remark"));
        custom.put("order_index", "");
        custom.put("add_time", state.now());
        state.table("customs").add(custom);
        JSONObject data = new JSONObject(true);
        data.put("custom_id", custom.getString("custom_id"));
        return Reply.ok(data);
    }

    /** token, custom_id, user_address_id, order_remark: the order of a customisation, once. */
    static Reply submitCustomOrder(State state, Req req) {
        JSONObject user = req.user();
        if (user == null) {
            return Reply.login();
        }
        JSONObject custom = state.row("customs", "custom_id", req.param("custom_id"));
        if (custom == null || !custom.getString("user_id").equals(user.getString("user_id"))) {
            return Reply.fail("定制信息不存在");
        }
        if (!custom.getString("order_index").isEmpty()) {
            return Reply.fail("该定制已下单");
        }
        JSONObject g = state.row("goods", "goods_index", custom.getString("goods_index"));
        String refused = refuse(g, custom.getString("sku_index"), custom.getIntValue("goods_count"));
        if (refused != null) {
            return Reply.fail(refused);
        }
        JSONObject address = address(state, user, req.param("user_address_id"));
        if (address == null) {
            return Reply.fail("请选择收货地址");
        }
        JSONObject order = newOrder(state, user, address, g.getString("supplier_id"),
                Collections.singletonList(line(g, custom.getString("sku_index"), custom.getIntValue("goods_count"))),
                req.param("order_remark"));
        order.put("custom_id", custom.getString("custom_id"));
        custom.put("order_index", order.getString("order_index"));
        JSONObject data = new JSONObject(true);
        data.put("order_index", order.getString("order_index"));
        data.put("order_total_price", order.getString("order_total_price"));
        return Reply.ok(data);
    }

    /**
     * token, address_id (optional): the user's addresses (ApiDZLB), the one named first, else the
     * default first.
     */
    static Reply addressList(State state, Req req) {
        JSONObject user = req.user();
        if (user == null) {
            return Reply.login();
        }
        String chosen = req.param("address_id");
        List<JSONObject> mine = state.rows("addresses", "user_id", user.getString("user_id"));
        mine.sort(Comparator.comparingInt((JSONObject a) -> a.getString("address_id").equals(chosen) ? 0
                : "1".equals(a.getString("default_address")) ? 1 : 2));
        JSONArray list = new JSONArray();
        for (JSONObject a : mine) {
            JSONObject item = new JSONObject(true);
            for (String k : new String[]{"address_id", "contacts", "phone", "province_name", "city_name", "county_name",
                    "address", "default_address"}) {
                item.put(k, a.getString(k));
            }
            item.put("full_address", fullAddress(a));
            list.add(item);
        }
        JSONObject data = new JSONObject(true);
        data.put("list", list);
        return Reply.ok(data);
    }

    /** token, address_id: the address to edit, with its region ids and address_index (its key). */
    static Reply addressInfo(State state, Req req) {
        JSONObject user = req.user();
        if (user == null) {
            return Reply.login();
        }
        JSONObject a = address(state, user, req.param("address_id"));
        if (a == null) {
            return Reply.fail("地址不存在");
        }
        JSONObject data = new JSONObject(true);
        data.putAll(a);
        data.remove("user_id");
        data.put("address_index", a.getString("address_id"));
        return Reply.ok(data);
    }

    /**
     * token, address_id ("1" edit the address address_index, "0" add one), contacts, phone,
     * province_id, city_id, county_id (names from the regions), address, default_address.
     */
    static Reply editAddress(State state, Req req) {
        JSONObject user = req.user();
        if (user == null) {
            return Reply.login();
        }
        JSONObject a;
        if ("1".equals(req.param("address_id"))) {
            a = address(state, user, req.param("address_index"));
            if (a == null) {
                return Reply.fail("地址不存在");
            }
        } else {
            a = new JSONObject(true);
        }
        JSONObject county = state.row("regions", "region_id", req.param("county_id"));
        JSONObject city = county == null ? null : state.row("regions", "region_id", county.getString("parent_id"));
        JSONObject province = city == null ? null : state.row("regions", "region_id", city.getString("parent_id"));
        if (req.param("contacts").trim().isEmpty()) {
            return Reply.fail("请填写收货人");
        }
        if (!req.param("phone").matches("1\\d{10}")) {
            return Reply.fail("请填写正确的手机号");
        }
        if (province == null || !"0".equals(province.getString("parent_id"))
                || !city.getString("region_id").equals(req.param("city_id"))
                || !province.getString("region_id").equals(req.param("province_id"))) {
            return Reply.fail("请选择所在地区");
        }
        if (req.param("address").trim().isEmpty()) {
            return Reply.fail("请填写详细地址");
        }
        if (!a.containsKey("address_id")) {
            a.put("address_id", state.nextId("addresses", "address_id"));
            a.put("user_id", user.getString("user_id"));
            state.table("addresses").add(a);
        }
        a.put("contacts", req.param("contacts").trim());
        a.put("phone", req.param("phone"));
        a.put("province_id", province.getString("region_id"));
        a.put("province_name", province.getString("region_name"));
        a.put("city_id", city.getString("region_id"));
        a.put("city_name", city.getString("region_name"));
        a.put("county_id", county.getString("region_id"));
        a.put("county_name", county.getString("region_name"));
        a.put("address", req.param("address").trim());
        a.put("default_address", "0");
        if ("1".equals(req.param("default_address"))) {
            makeDefault(state, user, a);
        }
        return Reply.ok("").msg("保存成功");
    }

    /** token, address_id: the user's default address. */
    static Reply defaultAddress(State state, Req req) {
        JSONObject user = req.user();
        if (user == null) {
            return Reply.login();
        }
        JSONObject a = address(state, user, req.param("address_id"));
        if (a == null) {
            return Reply.fail("地址不存在");
        }
        makeDefault(state, user, a);
        return Reply.ok("").msg("设置成功");
    }

    /** token, address_id: the user's address is removed. */
    static Reply deleteAddress(State state, Req req) {
        JSONObject user = req.user();
        if (user == null) {
            return Reply.login();
        }
        JSONObject a = address(state, user, req.param("address_id"));
        if (a == null) {
            return Reply.fail("地址不存在");
        }
        state.table("addresses").remove(a);
        return Reply.ok("").msg("删除成功");
    }

    /** The regions under parent ("0" the provinces) as ApiS reads them: {list:[{region_id, region_name}]}. */
    static Reply regions(State state, String parent) {
        JSONArray list = new JSONArray();
        for (JSONObject r : state.rows("regions", "parent_id", parent)) {
            JSONObject item = new JSONObject(true);
            item.put("region_id", r.getString("region_id"));
            item.put("region_name", r.getString("region_name"));
            list.add(item);
        }
        JSONObject data = new JSONObject(true);
        data.put("list", list);
        return Reply.ok(data);
    }

    /** Why count of the goods' SKU can't be bought, or null when it can. */
    private static String refuse(JSONObject g, String skuIndex, int count) {
        if (g == null) {
            return "商品不存在";
        }
        if (!Goods.onSale(g)) {
            return "商品「" + g.getString("goods_name") + "」已下架";
        }
        JSONObject sku = Goods.sku(g, skuIndex);
        if (sku == null) {
            return "请选择商品规格";
        }
        if (count < 1) {
            return "购买数量不能少于1件";
        }
        if (count > sku.getIntValue("sku_inventory")) {
            return "商品「" + g.getString("goods_name") + "」库存不足";
        }
        return null;
    }

    /** The user's cart lines named in the comma-separated list, or null when one isn't theirs. */
    private static List<JSONObject> cartLines(State state, JSONObject user, String indexes) {
        List<JSONObject> lines = new ArrayList<>();
        for (String index : indexes.split(",")) {
            JSONObject line = state.row("carts", "cart_index", index.trim());
            if (line == null || !line.getString("user_id").equals(user.getString("user_id"))) {
                return null;
            }
            if (!lines.contains(line)) {
                lines.add(line);
            }
        }
        return lines;
    }

    /** A line to order: goods_index, sku_index, goods_count. */
    private static JSONObject line(JSONObject g, String skuIndex, int count) {
        JSONObject line = new JSONObject(true);
        line.put("goods_index", g.getString("goods_index"));
        line.put("sku_index", skuIndex);
        line.put("goods_count", count);
        return line;
    }

    /** The lines grouped by their goods' supplier, in the lines' order. */
    private static Map<String, List<JSONObject>> bySupplier(State state, List<JSONObject> lines) {
        Map<String, List<JSONObject>> groups = new LinkedHashMap<>();
        for (JSONObject line : lines) {
            String supplierId = state.row("goods", "goods_index", line.getString("goods_index")).getString("supplier_id");
            groups.computeIfAbsent(supplierId, k -> new ArrayList<>()).add(line);
        }
        return groups;
    }

    /**
     * The lines' goods total and promotions (fen): each line of activity_type "2" takes off the
     * deduct_cash of the highest activity_list tier its total reaches, of type "4" the youhui_cash
     * of the highest discount_list tier, as the cart shows them.
     */
    private static JSONObject totals(State state, List<JSONObject> lines) {
        int goods = 0;
        int manjian = 0;
        int youhui = 0;
        for (JSONObject line : lines) {
            JSONObject g = state.row("goods", "goods_index", line.getString("goods_index"));
            int total = Goods.sku(g, line.getString("sku_index")).getIntValue("sku_cost_price") * line.getIntValue("goods_count");
            goods += total;
            if ("2".equals(g.getString("activity_type"))) {
                manjian += tier(g.getJSONArray("activity_list"), "man_cash", "deduct_cash", total);
            } else if ("4".equals(g.getString("activity_type"))) {
                youhui += tier(g.getJSONArray("discount_list"), "youhui_man_cash", "youhui_cash", total);
            }
        }
        JSONObject totals = new JSONObject();
        totals.put("goods", goods);
        totals.put("manjian", manjian);
        totals.put("youhui", youhui);
        return totals;
    }

    private static int tier(JSONArray tiers, String threshold, String off, int total) {
        int best = -1;
        int amount = 0;
        for (int i = 0; tiers != null && i < tiers.size(); i++) {
            JSONObject t = tiers.getJSONObject(i);
            if (t.getIntValue(threshold) <= total && t.getIntValue(threshold) > best) {
                best = t.getIntValue(threshold);
                amount = t.getIntValue(off);
            }
        }
        return amount;
    }

    /**
     * A new unpaid order of one supplier's lines, delivered to the address; the SKUs' stock goes
     * down by the counts. The lines must have passed refuse().
     */
    private static JSONObject newOrder(State state, JSONObject user, JSONObject address, String supplierId,
                                       List<JSONObject> lines, String remark) {
        int nextLine = 1;
        for (Object o : state.table("orders")) {
            for (Object l : ((JSONObject) o).getJSONArray("goods_list")) {
                nextLine = Math.max(nextLine, ((JSONObject) l).getIntValue("order_goods_index") + 1);
            }
        }
        JSONArray goodsList = new JSONArray();
        for (JSONObject line : lines) {
            JSONObject sku = Goods.sku(state.row("goods", "goods_index", line.getString("goods_index")), line.getString("sku_index"));
            sku.put("sku_inventory", sku.getIntValue("sku_inventory") - line.getIntValue("goods_count"));
            JSONObject item = new JSONObject(true);
            item.put("order_goods_index", String.valueOf(nextLine++));
            item.put("goods_index", line.getString("goods_index"));
            item.put("sku_index", line.getString("sku_index"));
            item.put("goods_count", line.getIntValue("goods_count"));
            item.put("goods_cost", sku.getIntValue("sku_cost_price"));
            goodsList.add(item);
        }
        JSONObject totals = totals(state, lines);
        int fee = expressFee(state, supplierId);
        int total = totals.getIntValue("goods") - totals.getIntValue("manjian") - totals.getIntValue("youhui") + fee;
        boolean points = supplierId.equals(state.object("shop_set").getString("score_supplier_id"));
        String index = state.nextId("orders", "order_index");
        JSONObject order = new JSONObject(true);
        order.put("order_index", index);
        order.put("order_id", ZonedDateTime.now(ZoneId.of("Asia/Shanghai")).format(ORDER_TIME) + String.format("%04d", Integer.parseInt(index)));
        order.put("user_id", user.getString("user_id"));
        order.put("supplier_id", supplierId);
        order.put("order_status", "1");
        order.put("order_type", points ? "1" : "0");
        order.put("me", "0");
        order.put("order_time", state.now());
        order.put("order_deduct_manjian", totals.getIntValue("manjian"));
        order.put("order_deduct_youhui", totals.getIntValue("youhui"));
        order.put("order_freight_price", fee);
        order.put("order_total_price", total);
        order.put("order_coupon", points ? total : 0);
        order.put("order_contacts", address.getString("contacts"));
        order.put("order_phone", address.getString("phone"));
        order.put("order_address", fullAddress(address));
        order.put("order_remark", remark);
        order.put("payment_time", 0);
        order.put("goods_list", goodsList);
        state.table("orders").add(order);
        return order;
    }

    /** What the payment screen is given for these orders (ActivityQRZF's extras). */
    private static JSONObject payInfo(JSONObject user, List<JSONObject> orders) {
        int total = 0;
        int points = 0;
        int pointsOrders = 0;
        for (JSONObject o : orders) {
            total += o.getIntValue("order_total_price");
            points += o.getIntValue("order_coupon");
            pointsOrders += "1".equals(o.getString("order_type")) ? 1 : 0;
        }
        boolean all = pointsOrders == orders.size();
        JSONObject data = new JSONObject(true);
        data.put("order_total_price", total);
        data.put("user_coupon", Goods.yuan(user.getIntValue("coupon")));
        data.put("order_coupon", all ? points : 0);
        data.put("order_type", all ? "1" : "0");
        data.put("me", pointsOrders > 0 && !all ? "1" : "0");
        return data;
    }

    /** The user's unpaid orders named in the comma-separated list, or null when one isn't. */
    private static List<JSONObject> unpaidOrders(State state, JSONObject user, String indexes) {
        List<JSONObject> orders = new ArrayList<>();
        for (String index : indexes.split(",")) {
            JSONObject o = state.row("orders", "order_index", index.trim());
            if (o == null || !o.getString("user_id").equals(user.getString("user_id")) || !"1".equals(o.getString("order_status"))) {
                return null;
            }
            orders.add(o);
        }
        return orders;
    }

    private static int expressFee(State state, String supplierId) {
        JSONObject s = state.row("suppliers", "supplier_id", supplierId);
        return s == null ? 0 : s.getIntValue("express_fee");
    }

    private static String supplierName(State state, String supplierId) {
        JSONObject s = state.row("suppliers", "supplier_id", supplierId);
        return s == null ? "" : s.getString("supplier_name");
    }

    /** The user's address with this id, or null. */
    private static JSONObject address(State state, JSONObject user, String addressId) {
        JSONObject a = state.row("addresses", "address_id", addressId);
        return a != null && a.getString("user_id").equals(user.getString("user_id")) ? a : null;
    }

    private static String fullAddress(JSONObject a) {
        return a.getString("province_name") + a.getString("city_name") + a.getString("county_name") + a.getString("address");
    }

    private static void makeDefault(State state, JSONObject user, JSONObject chosen) {
        for (JSONObject a : state.rows("addresses", "user_id", user.getString("user_id"))) {
            a.put("default_address", a == chosen ? "1" : "0");
        }
    }
}
