// Stand-in for the app's backend, which can't be had: the commands of the browse screens.
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The icon lists (goods/hotGoodsList: content "1" best sellers, "2" best reviewed, "3" newest,
 * "4" the shop's picks, table recommends), a region's best sellers (goods/cityGoodList), the
 * special zones (goods/goodsZone; table zones: groups of goods under a category_id), new arrivals
 * (goods/merGoodsLists), the stores (goods/supplierList), search and the user's search history
 * (goods/searchGoodsList, searchHistory, searchEmpty; table searches), nearby merchants
 * (getNearbyMer), the goods page (goodsInfo, goods/getCommentList; table comments, scores 10 to
 * 50), favourites from the goods and shop pages (addCollect), and a supplier's shop page and its
 * coupons (merchant/onlineShopHome, merchant/getMerCouponList, activity/getDiscount: a claim is a
 * row of discounts). Lists page by 20 from page 0 and leave out goods off the shelf.
 */
final class BrowseCommands {
    /** A store row shows this many of its best-selling goods. */
    static final int STORE_GOODS = 4;
    /** Merchants within this distance (km) are nearby. */
    static final double NEARBY_KM = 10;
    /** Reviews of 40 and up are good, 30 middling, below poor. */
    static final int GOOD = 40;
    /**
     * This is the lower bound of the middling band: a score of 35 counts as middling and 29 as
     * poor. commentList's filters test exactly these two bounds.
     */
    static final int MIDDLING = 30;

    /**
     * Highest goods_sale comes first, and a missing value reads as 0. List.sort is stable, so
     * goods with equal sales keep their order from the goods table.
     */
    private static final Comparator<JSONObject> BY_SALES =
            Comparator.comparingInt((JSONObject g) -> g.getIntValue("goods_sale")).reversed();
    /**
     * The latest add_time comes first. getLongValue gives 0 when the field is missing, so such
     * goods sort last.
     */
    private static final Comparator<JSONObject> NEWEST =
            Comparator.comparingLong((JSONObject g) -> g.getLongValue("add_time")).reversed();

    private BrowseCommands() {
    }

    /**
     * Each command goes into the given dispatch map under its request path. put overwrites an
     * existing key, so a path registered again by another command class would replace this entry.
     */
    static void register(Map<String, Command> map) {
        map.put("goods/hotGoodsList", BrowseCommands::hotGoodsList);
        map.put("goods/cityGoodList", BrowseCommands::cityGoodList);
        map.put("goods/goodsZone", BrowseCommands::goodsZone);
        map.put("goods/merGoodsLists", BrowseCommands::merGoodsLists);
        map.put("goods/supplierList", BrowseCommands::supplierList);
        map.put("goods/searchGoodsList", BrowseCommands::searchGoodsList);
        map.put("searchHistory", BrowseCommands::searchHistory);
        map.put("searchEmpty", BrowseCommands::searchEmpty);
        map.put("getNearbyMer", BrowseCommands::nearbyMer);
        map.put("goodsInfo", BrowseCommands::goodsInfo);
        map.put("goods/getCommentList", BrowseCommands::commentList);
        map.put("addCollect", BrowseCommands::addCollect);
        map.put("merchant/onlineShopHome", BrowseCommands::onlineShopHome);
        map.put("merchant/getMerCouponList", BrowseCommands::merCouponList);
        map.put("activity/getDiscount", BrowseCommands::getDiscount);
    }

    /** content (the home icon's category_id), page: {list}. */
    static Reply hotGoodsList(State state, Req req) {
        // The filter accepts every goods, so this is every goods on the shelf in table order. Each
        // case below sorts or trims this list in place.
        List<JSONObject> found = onSale(state, g -> true);
        switch (req.param("content")) {
            case "1":
                found.sort(BY_SALES);
                break;
            case "2":
                // The averages are computed once per goods, keyed by goods_index, so the
                // comparator does not fetch reviews on every comparison. Goods with no reviews
                // average 0 and sink to the end. For example, scores 50 and 40 average 45 and rank
                // above a single review of 44.
                Map<String, Double> average = new HashMap<>();
                for (JSONObject g : found) {
                    average.put(g.getString("goods_index"), comments(state, g.getString("goods_index")).stream()
                            .mapToInt(c -> c.getIntValue("comment_score")).average().orElse(0));
                }
                // Negating the average puts the highest first. Equal averages fall back to best
                // sellers first.
                found.sort(Comparator.comparingDouble((JSONObject g) -> -average.get(g.getString("goods_index")))
                        .thenComparing(BY_SALES));
                break;
            case "3":
                found.sort(NEWEST);
                break;
            case "4":
                // The picks keep the row order of recommends. removeIf drops unpicked goods, and
                // sorting by indexOf restores that row order. A pick that is off the shelf is
                // simply absent. If a goods_index appears twice, its first position counts.
                List<String> picks = new ArrayList<>();
                for (Object o : state.table("recommends")) {
                    picks.add(((JSONObject) o).getString("goods_index"));
                }
                found.removeIf(g -> !picks.contains(g.getString("goods_index")));
                found.sort(Comparator.comparingInt(g -> picks.indexOf(g.getString("goods_index"))));
                break;
            default:
                // Any other content, including an empty one, fails instead of giving an unsorted
                // list.
                return Reply.fail("分类不存在");
        }
        return Reply.ok(list(found, req));
    }

    /** sort_id (a region), goods_sale / goods_price as goods/goodsList, otherwise best sellers first; page. */
    static Reply cityGoodList(State state, Req req) {
        String region = req.param("sort_id");
        // The region must be a row of sorts; an unknown sort_id fails before any goods are read.
        if (state.row("sorts", "sort_id", region) == null) {
            return Reply.fail("地区不存在");
        }
        List<JSONObject> found = onSale(state, g -> region.equals(g.getString("sort_id")));
        // An explicit goods_sale or goods_price order replaces the best-sellers default.
        sort(found, req, BY_SALES);
        return Reply.ok(list(found, req));
    }

    /** category_id, page: {list:[{name, sort2:[goods]}]}, one group per zone row of the category. */
    static Reply goodsZone(State state, Req req) {
        // Each zone row of the category becomes one group, in the order the rows come back.
        List<JSONObject> zones = state.rows("zones", "category_id", req.param("category_id"));
        if (zones.isEmpty()) {
            return Reply.fail("专区不存在");
        }
        JSONArray groups = new JSONArray();
        for (JSONObject z : zones) {
            // A zone's goods array holds goods_index strings. Ids that are missing or off the
            // shelf drop out, and the rest keep the zone's listed order.
            List<String> ids = z.getJSONArray("goods").toJavaList(String.class);
            List<JSONObject> found = onSale(state, g -> ids.contains(g.getString("goods_index")));
            found.sort(Comparator.comparingInt(g -> ids.indexOf(g.getString("goods_index"))));
            JSONObject group = new JSONObject(true);
            group.put("name", z.getString("name"));
            // Every zone is paged with the same page number. So page 1 gives the second page of
            // each zone at once, and a zone with fewer goods gives an empty sort2.
            group.put("sort2", list(found, req).getJSONArray("list"));
            groups.add(group);
        }
        JSONObject data = new JSONObject(true);
        data.put("list", groups);
        return Reply.ok(data);
    }

    /** page: new arrivals, newest first. */
    static Reply merGoodsLists(State state, Req req) {
        List<JSONObject> found = onSale(state, g -> true);
        found.sort(NEWEST);
        return Reply.ok(list(found, req));
    }

    /** The stores that have goods on sale, best selling first: {supplier_list}. */
    static Reply supplierList(State state, Req req) {
        List<JSONObject> stores = new ArrayList<>();
        Map<String, Integer> sales = new HashMap<>();
        for (Object o : state.table("suppliers")) {
            JSONObject s = (JSONObject) o;
            // The store's sales are the sum of goods_sale over its goods on sale. A store with
            // none on sale, or whose goods have sold nothing, sums to 0 and is left out.
            int sold = onSale(state, g -> s.getString("supplier_id").equals(g.getString("supplier_id"))).stream()
                    .mapToInt(g -> g.getIntValue("goods_sale")).sum();
            if (sold > 0) {
                stores.add(s);
                sales.put(s.getString("supplier_id"), sold);
            }
        }
        // The sums are kept by supplier_id so the sort does not recompute them. Stores with equal
        // sums keep their suppliers-table order.
        stores.sort(Comparator.comparingInt((JSONObject s) -> sales.get(s.getString("supplier_id"))).reversed());
        return Reply.ok(stores(state, stores, req));
    }

    /**
     * token, goods_name (the keyword), page: {list: goods whose names hold it, best selling first;
     * supplier_list: stores whose names hold it}. A user's first page keeps the keyword as their
     * latest search.
     */
    static Reply searchGoodsList(State state, Req req) {
        String keyword = req.param("goods_name").trim();
        // A blank keyword fails before any history is written.
        if (keyword.isEmpty()) {
            return Reply.fail("搜索内容不能为空");
        }
        JSONObject user = req.user();
        // Only page 0 records history, so loading further pages of the same search adds no rows.
        // The same keyword's old row is removed first, so a repeated search moves to the top
        // instead of appearing twice.
        if (user != null && req.intParam("page", 0) == 0) {
            String userId = user.getString("user_id");
            state.table("searches").removeIf(o -> userId.equals(((JSONObject) o).getString("user_id"))
                    && keyword.equals(((JSONObject) o).getString("keyword")));
            JSONObject s = new JSONObject(true);
            // searchHistory orders rows by this search_id, not by search_time, so the id sets the
            // row's place in the history.
            s.put("search_id", state.nextId("searches", "search_id"));
            s.put("user_id", userId);
            s.put("keyword", keyword);
            s.put("search_time", state.now());
            state.table("searches").add(s);
        }
        // The match is a case-sensitive substring test on the goods name.
        List<JSONObject> found = onSale(state, g -> g.getString("goods_name").contains(keyword));
        found.sort(BY_SALES);
        List<JSONObject> stores = new ArrayList<>();
        for (Object o : state.table("suppliers")) {
            // Unlike supplierList, stores here are not required to have goods on sale. A matching
            // store with none still appears, with an empty goods_list.
            if (((JSONObject) o).getString("supplier_name").contains(keyword)) {
                stores.add((JSONObject) o);
            }
        }
        JSONObject data = list(found, req);
        // Goods and stores are paged with the same page number. putAll adds the supplier_list key
        // beside list in one object.
        data.putAll(stores(state, stores, req));
        return Reply.ok(data);
    }

    /** token: the user's searches, latest first (an array of keywords; none without a user). */
    static Reply searchHistory(State state, Req req) {
        JSONObject user = req.user();
        // Without a user, the empty list yields an empty array rather than a log-in reply.
        List<JSONObject> mine = user == null ? new ArrayList<>() : state.rows("searches", "user_id", user.getString("user_id"));
        mine.sort(Comparator.comparingLong((JSONObject s) -> s.getLongValue("search_id")).reversed());
        JSONArray keywords = new JSONArray();
        for (JSONObject s : mine) {
            keywords.add(s.getString("keyword"));
        }
        return Reply.ok(keywords);
    }

    /** token: forgets the user's searches. */
    static Reply searchEmpty(State state, Req req) {
        JSONObject user = req.user();
        if (user == null) {
            return Reply.login();
        }
        // Every search row of the user goes, whatever its keyword.
        state.table("searches").removeIf(o -> user.getString("user_id").equals(((JSONObject) o).getString("user_id")));
        return Reply.ok("").msg("清除成功");
    }

    /** lat, lng: the merchants within NEARBY_KM, nearest first (an array; check_status "1" approved). */
    static Reply nearbyMer(State state, Req req) {
        double lat;
        double lng;
        try {
            // An empty or non-numeric lat or lng throws NumberFormatException and gets the
            // location failure.
            lat = Double.parseDouble(req.param("lat"));
            lng = Double.parseDouble(req.param("lng"));
        } catch (NumberFormatException e) {
            return Reply.fail("定位信息有误");
        }
        Map<JSONObject, Double> near = new HashMap<>();
        for (Object o : state.table("merchants")) {
            JSONObject m = (JSONObject) o;
            // getDoubleValue gives 0 for a missing coordinate, so such a merchant is measured as
            // if it sat at 0,0.
            double km = km(lat, lng, m.getDoubleValue("merchant_latitude"), m.getDoubleValue("merchant_longitude"));
            // The bound is inclusive: a merchant exactly 10 km away counts as nearby.
            if (km <= NEARBY_KM) {
                near.put(m, km);
            }
        }
        List<JSONObject> found = new ArrayList<>(near.keySet());
        // The stored distances order the merchants nearest first, without measuring again.
        // check_status is passed through, so unapproved merchants are listed too.
        found.sort(Comparator.comparingDouble(near::get));
        JSONArray list = new JSONArray();
        for (JSONObject m : found) {
            JSONObject item = new JSONObject(true);
            item.put("merchant_id", m.getString("merchant_id"));
            item.put("check_status", m.getString("check_status"));
            item.put("merchant_name", m.getString("merchant_name"));
            item.put("logo", m.getString("logo"));
            list.add(item);
        }
        return Reply.ok(list);
    }

    /** Great-circle distance in km. */
    private static double km(double lat1, double lng1, double lat2, double lng2) {
        // This is the haversine formula: a is the squared half-chord and 6371 is the Earth's mean
        // radius in km. For example, 0.1° of latitude at the same longitude is 0.001745 rad, about
        // 11.1 km, just beyond NEARBY_KM.
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    /**
     * token, goods_index: the goods page (ApiPTSPXQ2): pictures (goods_album, else the icon),
     * video, description pictures, parameters (region and kind, then the goods' own), specs and
     * SKUs with stock, the supplier with its freight and followers, its customer service
     * (services), whether the user collected it, its latest review. A user's view is kept in
     * their footprints.
     */
    static Reply goodsInfo(State state, Req req) {
        JSONObject g = state.row("goods", "goods_index", req.param("goods_index"));
        // The unknown-goods check comes before the shelf check, so the two failures tell a missing
        // goods from a withdrawn one.
        if (g == null) {
            return Reply.fail("商品不存在");
        }
        if (!Goods.onSale(g)) {
            return Reply.fail("商品已下架");
        }
        String index = g.getString("goods_index");
        JSONObject user = req.user();
        // A footprint is recorded only for a signed-in user, before the page is built.
        if (user != null) {
            MeCommands.addFoot(state, user, index);
        }
        // The code expects the goods' supplier_id to name an existing supplier, and sort_id and
        // sort_id2 to name existing sorts, since their rows are read below without a null test.
        JSONObject s = state.row("suppliers", "supplier_id", g.getString("supplier_id"));
        JSONObject data = Goods.listItem(g);
        data.put("goods_icon", g.getString("goods_icon"));
        data.put("goods_video", text(g, "goods_video"));
        data.put("goods_video_cover", text(g, "goods_video_cover"));
        goodsPage(state, g, data);
        String region = state.row("sorts", "sort_id", g.getString("sort_id")).getString("name");
        data.put("send_area", region);
        int fee = s.getIntValue("express_fee");
        // An express_fee of 0 gives the free-shipping text. Otherwise Goods.yuan formats the fee,
        // and the same text fills both freight_fee and the supplier's goods_freight_desc.
        String freight = fee == 0 ? "包邮" : "运费" + Goods.yuan(fee) + "元";
        data.put("freight_fee", freight);
        JSONObject supplier = new JSONObject(true);
        supplier.put("supplier_id", s.getString("supplier_id"));
        supplier.put("supplier_name", s.getString("supplier_name"));
        supplier.put("supplier_icon", s.getString("supplier_icon"));
        supplier.put("goods_freight_desc", freight);
        supplier.put("me", s.getIntValue("me"));
        // Kind "1" counts the users who collected this supplier.
        supplier.put("supplier_focus", followers(state, "1", s.getString("supplier_id")));
        data.put("supplier_info", supplier);
        // collect returns null without a user, so an anonymous view shows 0.
        data.put("yet_collect", collect(state, user, "0", index) == null ? 0 : 1);
        JSONArray latest = new JSONArray();
        List<JSONObject> reviews = comments(state, index);
        // comments sorts latest first, so index 0 is the newest review. Dividing by 10 as a float
        // shows the score out of five: 45 becomes "4.5" and 50 becomes "5.0".
        if (!reviews.isEmpty()) {
            JSONObject c = reviews.get(0);
            JSONObject u = state.row("users", "user_id", c.getString("user_id"));
            JSONObject score = new JSONObject(true);
            score.put("comment_nick", u.getString("name"));
            score.put("comment_head", u.getString("photo"));
            score.put("sku_name", skuName(g, c));
            score.put("comment_content", c.getString("comment_content"));
            score.put("comment_time", c.getString("comment_time"));
            score.put("comment_score", String.valueOf(c.getIntValue("comment_score") / 10f));
            score.put("comment_images", c.getJSONArray("comment_images"));
            latest.add(score);
        }
        data.put("score_info", latest);
        // Every services row of the supplier is copied into a new array.
        data.put("service_info", new JSONArray(new ArrayList<>(state.rows("services", "supplier_id", s.getString("supplier_id")))));
        // The goods share settings; without them the share button is hidden.
        JSONObject share = state.row("share_sets", "type", "1");
        // Only the share_sets row of type "1" is used for goods.
        data.put("share_info", share != null ? share : JSONObject.parseObject("{\"share_button\":\"0\"}"));
        return Reply.ok(data);
    }

    /**
     * What every goods page shows of the goods itself: its pictures (the album, else the icon), its
     * description pictures, its parameters (origin and kind first, then its own) and its specs.
     */
    static void goodsPage(State state, JSONObject g, JSONObject data) {
        JSONArray album = g.getJSONArray("goods_album");
        // Without an album, the page shows a one-picture album holding the icon.
        if (album == null) {
            album = new JSONArray();
            album.add(g.getString("goods_icon"));
        }
        data.put("goods_album", album);
        data.put("goods_introduce", g.getJSONArray("goods_introduce") == null ? new JSONArray() : g.getJSONArray("goods_introduce"));
        JSONArray texts = new JSONArray();
        // Origin is read from sort_id and kind from sort_id2, and both rows must exist.
        texts.add(param("产地", state.row("sorts", "sort_id", g.getString("sort_id")).getString("name")));
        texts.add(param("类别", state.row("sorts", "sort_id", g.getString("sort_id2")).getString("name")));
        if (g.getJSONArray("goods_texts") != null) {
            texts.addAll(g.getJSONArray("goods_texts"));
        }
        List<String> values = new ArrayList<>();
        for (int i = 0; i < texts.size(); i++) {
            values.add(texts.getJSONObject(i).getString("value"));
        }
        // All parameter values are joined with spaces. For example, origin A, kind B and own
        // parameter C give "A B C". Each own goods_texts entry is expected to have a value.
        data.put("goods_text", String.join(" ", values));
        data.put("goods_texts", texts);
        data.put("goods_sku_property", g.getJSONArray("goods_sku_property"));
        data.put("goods_sku_values", g.getJSONArray("goods_sku_values"));
        data.put("goods_sku_price", g.getJSONArray("goods_sku_price"));
    }

    private static JSONObject param(String name, String value) {
        JSONObject p = new JSONObject(true);
        p.put("name", name);
        p.put("value", value);
        return p;
    }

    /** goods_id, type (0 all, 1 good, 2 middling, 3 poor, 4 with pictures), page: {title: counts, list}. */
    static Reply commentList(State state, Req req) {
        // The goods_id parameter is matched against goods_index. Unlike goodsInfo, goods that are
        // off the shelf still list their reviews.
        JSONObject g = state.row("goods", "goods_index", req.param("goods_id"));
        if (g == null) {
            return Reply.fail("商品不存在");
        }
        List<JSONObject> all = comments(state, g.getString("goods_index"));
        // A filter's index is the type number, and names pairs each filter with its count key.
        // Each review needs a comment_images array for the picture filter.
        List<Predicate<JSONObject>> kinds = new ArrayList<>();
        kinds.add(c -> true);
        kinds.add(c -> c.getIntValue("comment_score") >= GOOD);
        kinds.add(c -> c.getIntValue("comment_score") >= MIDDLING && c.getIntValue("comment_score") < GOOD);
        kinds.add(c -> c.getIntValue("comment_score") < MIDDLING);
        kinds.add(c -> !c.getJSONArray("comment_images").isEmpty());
        String[] names = {"totalCount", "highComment", "middleComment", "poorComment", "hasImage"};
        JSONObject title = new JSONObject(true);
        for (int i = 0; i < names.length; i++) {
            // The counts cover all reviews, not the chosen type, and are sent as strings.
            title.put(names[i], String.valueOf(all.stream().filter(kinds.get(i)).count()));
        }
        int type = req.intParam("type", 0);
        // Only types 0 to 4 pass; a missing type reads as 0, which is all reviews.
        if (type < 0 || type >= kinds.size()) {
            return Reply.fail("评价类型有误");
        }
        List<JSONObject> chosen = new ArrayList<>();
        all.stream().filter(kinds.get(type)).forEach(chosen::add);
        JSONArray list = new JSONArray();
        for (JSONObject c : StartCommands.page(chosen, req.intParam("page", 0))) {
            JSONObject u = state.row("users", "user_id", c.getString("user_id"));
            JSONObject item = new JSONObject(true);
            item.put("comment_nick", u.getString("name"));
            item.put("icon", u.getString("photo"));
            item.put("sku_name", skuName(g, c));
            item.put("comment_content", c.getString("comment_content"));
            item.put("comment_time", c.getString("comment_time"));
            // Unlike goodsInfo's latest review, the score here is sent raw, for example "45".
            item.put("comment_score", c.getString("comment_score"));
            item.put("commemt_image", c.getJSONArray("comment_images"));
            list.add(item);
        }
        JSONObject data = new JSONObject(true);
        data.put("title", title);
        data.put("list", list);
        return Reply.ok(data);
    }

    /** The goods' reviews, latest first. */
    private static List<JSONObject> comments(State state, String goodsIndex) {
        List<JSONObject> all = state.rows("comments", "goods_index", goodsIndex);
        // comment_time is compared as a number, and a missing value counts as 0 and sorts last.
        all.sort(Comparator.comparingLong((JSONObject c) -> c.getLongValue("comment_time")).reversed());
        return all;
    }

    private static String skuName(JSONObject goods, JSONObject comment) {
        // A review whose sku_index matches no SKU of the goods shows an empty sku name.
        JSONObject sku = Goods.sku(goods, comment.getString("sku_index"));
        return sku == null ? "" : sku.getString("sku_name");
    }

    /**
     * token, collect_type ("0" goods, "1" supplier, "2" merchant), data_id, type ("0" collect,
     * "1" cancel).
     */
    static Reply addCollect(State state, Req req) {
        JSONObject user = req.user();
        if (user == null) {
            return Reply.login();
        }
        String kind = req.param("collect_type");
        String dataId = req.param("data_id");
        String[] tables = {"goods", "suppliers", "merchants"};
        String[] keys = {"goods_index", "supplier_id", "merchant_id"};
        // tables and keys are parallel arrays indexed by k. Any collect_type other than "0", "1"
        // or "2" gives -1, which fails before either array is read.
        int k = "0".equals(kind) ? 0 : "1".equals(kind) ? 1 : "2".equals(kind) ? 2 : -1;
        if (k < 0 || state.row(tables[k], keys[k], dataId) == null) {
            return Reply.fail("收藏的内容不存在");
        }
        // The existing favourite is looked up once before branching. Cancelling needs one, and
        // collecting refuses a duplicate, so this path keeps at most one row per user, kind and
        // id.
        JSONObject mine = collect(state, user, kind, dataId);
        // Any type other than "1", including an empty one, means collect.
        if ("1".equals(req.param("type"))) {
            if (mine == null) {
                return Reply.fail("尚未收藏");
            }
            state.table("collects").remove(mine);
            return Reply.ok("").msg("已取消收藏");
        }
        if (mine != null) {
            return Reply.fail("已收藏");
        }
        JSONObject c = new JSONObject(true);
        c.put("collect_id", state.nextId("collects", "collect_id"));
        c.put("user_id", user.getString("user_id"));
        c.put("collect_type", kind);
        c.put("data_id", dataId);
        c.put("collect_time", state.now());
        state.table("collects").add(c);
        return Reply.ok("").msg("收藏成功");
    }

    /** The user's favourite of this kind and id, or null (always null without a user). */
    static JSONObject collect(State state, JSONObject user, String kind, String dataId) {
        if (user == null) {
            return null;
        }
        // This returns the first of the user's collects that matches both kind and id.
        for (JSONObject c : state.rows("collects", "user_id", user.getString("user_id"))) {
            if (kind.equals(c.getString("collect_type")) && dataId.equals(c.getString("data_id"))) {
                return c;
            }
        }
        return null;
    }

    /** How many users collected this item. */
    static int followers(State state, String kind, String dataId) {
        int n = 0;
        // Each matching row counts once. Because addCollect refuses duplicates, the count is the
        // number of users.
        for (JSONObject c : state.rows("collects", "collect_type", kind)) {
            n += dataId.equals(c.getString("data_id")) ? 1 : 0;
        }
        return n;
    }

    /**
     * token, supplier_id, page, goods_sale / goods_price as goods/goodsList (otherwise the shop's
     * own order): the shop (ApiDPZY supplierInfo: its pictures, else its icon; followers; whether
     * the user follows it) and a page of its goods.
     */
    static Reply onlineShopHome(State state, Req req) {
        JSONObject s = state.row("suppliers", "supplier_id", req.param("supplier_id"));
        if (s == null) {
            return Reply.fail("店铺不存在");
        }
        String id = s.getString("supplier_id");
        JSONObject info = new JSONObject(true);
        info.put("supplier_name", s.getString("supplier_name"));
        info.put("supplier_icon", s.getString("supplier_icon"));
        info.put("supplier_desp", text(s, "supplier_desp"));
        JSONArray banner = s.getJSONArray("supplier_banner");
        // Without banner pictures, the shop shows its icon as the only banner.
        if (banner == null) {
            banner = new JSONArray();
            banner.add(s.getString("supplier_icon"));
        }
        info.put("supplier_banner", banner);
        info.put("video", text(s, "video"));
        info.put("video_cover", text(s, "video_cover"));
        // The follower count is sent as a string here, but goodsInfo's supplier_focus sends it as
        // an int.
        info.put("user_collect", String.valueOf(followers(state, "1", id)));
        info.put("attention", collect(state, req.user(), "1", id) == null ? 0 : 1);
        info.put("me", s.getString("me") == null ? "0" : s.getString("me"));
        List<JSONObject> found = onSale(state, g -> id.equals(g.getString("supplier_id")));
        // With no default order, and neither goods_sale nor goods_price given, the goods keep
        // their table order.
        sort(found, req, null);
        JSONObject data = list(found, req);
        // The shop page reads activity_type as 3 presale, 5 group, 6 flash sale and 4 no page, so
        // its goods, sold plain here, go as plain ones whatever their promotion tiers.
        for (Object o : data.getJSONArray("list")) {
            ((JSONObject) o).put("activity_type", "1");
            ((JSONObject) o).put("activity_id", "");
        }
        data.put("supplierInfo", info);
        return Reply.ok(data);
    }

    /** token (optional), supplier_id: the store's running coupons (an array; status "1" once the user has one). */
    static Reply merCouponList(State state, Req req) {
        JSONObject user = req.user();
        // now is read once, so every coupon is judged against the same instant.
        long now = state.now();
        JSONArray list = new JSONArray();
        for (JSONObject c : state.rows("coupons", "supplier_id", req.param("supplier_id"))) {
            // A coupon is running when start ≤ now ≤ end, both ends inclusive; one not yet started
            // or already ended is skipped.
            if (c.getLongValue("youhui_start_time") > now || c.getLongValue("youhui_end_time") < now) {
                continue;
            }
            JSONObject item = new JSONObject(true);
            for (String k : new String[]{"activity_id", "supplier_id", "youhui_cash", "youhui_man_cash",
                    "youhui_start_time", "youhui_end_time"}) {
                item.put(k, c.getString(k));
            }
            // Without a token, claimed is false, so every status is "0".
            item.put("status", claimed(state, user, c.getString("activity_id")) ? "1" : "0");
            list.add(item);
        }
        return Reply.ok(list);
    }

    private static boolean claimed(State state, JSONObject user, String activityId) {
        if (user == null) {
            return false;
        }
        for (JSONObject d : state.rows("discounts", "user_id", user.getString("user_id"))) {
            if (activityId.equals(d.getString("activity_id"))) {
                return true;
            }
        }
        return false;
    }

    /** token, supplier_id, activity_id: the user claims the store's coupon, once. */
    static Reply getDiscount(State state, Req req) {
        JSONObject user = req.user();
        if (user == null) {
            return Reply.login();
        }
        JSONObject c = state.row("coupons", "activity_id", req.param("activity_id"));
        // The coupon must belong to the supplier named in the request, not just exist.
        if (c == null || !c.getString("supplier_id").equals(req.param("supplier_id"))) {
            return Reply.fail("优惠券不存在");
        }
        // Only the end time is tested here; a claim at the exact end instant still succeeds.
        if (c.getLongValue("youhui_end_time") < state.now()) {
            return Reply.fail("优惠券已过期");
        }
        // A user can claim a coupon once: any discounts row of theirs with this activity_id
        // refuses another claim.
        if (claimed(state, user, c.getString("activity_id"))) {
            return Reply.fail("您已领取过该优惠券");
        }
        JSONObject d = new JSONObject(true);
        d.put("discount_id", state.nextId("discounts", "discount_id"));
        d.put("user_id", user.getString("user_id"));
        d.put("activity_id", c.getString("activity_id"));
        // A fresh claim starts with status "0".
        d.put("status", "0");
        d.put("get_time", state.now());
        state.table("discounts").add(d);
        return Reply.ok("").msg("领取成功");
    }

    // ---- shared

    private static List<JSONObject> onSale(State state, Predicate<JSONObject> test) {
        // This builds a new list from the goods table, so callers can sort or remove from it
        // without changing the table. Goods.onSale decides the shelf test before the caller's
        // filter runs.
        List<JSONObject> found = new ArrayList<>();
        for (Object o : state.table("goods")) {
            JSONObject g = (JSONObject) o;
            if (Goods.onSale(g) && test.test(g)) {
                found.add(g);
            }
        }
        return found;
    }

    /** goods_sale or goods_price "2" high to low, "1" low to high (sales first); otherwise by def, if any. */
    private static void sort(List<JSONObject> goods, Req req, Comparator<JSONObject> def) {
        // goods_sale wins when both parameters are given.
        String by = !req.param("goods_sale").isEmpty() ? "goods_sale" : !req.param("goods_price").isEmpty() ? "goods_price" : null;
        Comparator<JSONObject> order = def;
        if (by != null) {
            String field = by.equals("goods_sale") ? "goods_sale" : "goods_cost";
            // Price ordering reads the goods_cost column, and getIntValue treats a missing value
            // as 0. "2" reverses to high first, and any other non-empty value sorts ascending. For
            // example, goods_price=1 with costs 300 and 120 gives 120 then 300.
            order = Comparator.comparingInt(g -> g.getIntValue(field));
            if ("2".equals(req.param(by))) {
                order = order.reversed();
            }
        }
        // With no parameter and a null default, the list is left untouched.
        if (order != null) {
            goods.sort(order);
        }
    }

    /** {list}: the request's page of the goods, as the goods grids read them. */
    private static JSONObject list(List<JSONObject> goods, Req req) {
        JSONArray list = new JSONArray();
        // A missing page reads as 0, the first page.
        for (JSONObject g : StartCommands.page(goods, req.intParam("page", 0))) {
            list.add(Goods.listItem(g));
        }
        JSONObject data = new JSONObject(true);
        data.put("list", list);
        return data;
    }

    /** {supplier_list}: the request's page of the stores, each with its best-selling goods. */
    private static JSONObject stores(State state, List<JSONObject> suppliers, Req req) {
        JSONArray list = new JSONArray();
        for (JSONObject s : StartCommands.page(suppliers, req.intParam("page", 0))) {
            // Each store on the page gets its own goods recomputed and sorted best selling first.
            List<JSONObject> goods = onSale(state, g -> s.getString("supplier_id").equals(g.getString("supplier_id")));
            goods.sort(BY_SALES);
            JSONArray shown = new JSONArray();
            // min keeps subList in range when a store has fewer than STORE_GOODS goods; a store
            // with none gives an empty goods_list.
            for (JSONObject g : goods.subList(0, Math.min(STORE_GOODS, goods.size()))) {
                JSONObject item = new JSONObject(true);
                item.put("goods_index", g.getString("goods_index"));
                item.put("goods_icon", g.getString("goods_icon"));
                shown.add(item);
            }
            JSONObject item = new JSONObject(true);
            item.put("supplier_id", s.getString("supplier_id"));
            item.put("supplier_name", s.getString("supplier_name"));
            item.put("supplier_icon", s.getString("supplier_icon"));
            item.put("goods_list", shown);
            list.add(item);
        }
        JSONObject data = new JSONObject(true);
        data.put("supplier_list", list);
        return data;
    }

    private static String text(JSONObject row, String key) {
        // A missing field becomes an empty string, so the client never receives null for these
        // texts.
        return row.getString(key) == null ? "" : row.getString(key);
    }
}
