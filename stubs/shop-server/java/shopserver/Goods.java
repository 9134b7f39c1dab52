// Stand-in for the app's backend, which can't be had: the goods rules shared by every goods command.
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;

/**
 * goods_status "1" is on sale and "3" taken off the shelf. activity_type "1" is a plain item, "2"
 * has full-reduction tiers (activity_list: man_cash/deduct_cash), "4" subtotal discounts
 * (discount_list: youhui_man_cash/youhui_cash). Prices in fen.
 */
final class Goods {
    private Goods() {
    }

    static boolean onSale(JSONObject goods) {
        return goods != null && "1".equals(goods.getString("goods_status"));
    }

    /** A goods row as the app's goods grids read it (ApiFLLB / ApiGWCCNXH / ApiSY list beans). */
    static JSONObject listItem(JSONObject goods) {
        JSONObject item = new JSONObject(true);
        item.put("goods_index", goods.getString("goods_index"));
        item.put("goods_name", goods.getString("goods_name"));
        item.put("goods_icon", goods.getString("goods_icon"));
        item.put("goods_cost", goods.getString("goods_cost"));
        item.put("goods_price", goods.getString("goods_price"));
        item.put("goods_sale", goods.getString("goods_sale"));
        item.put("me", goods.getString("me"));
        item.put("activity_type", goods.getString("activity_type"));
        item.put("supplier_id", goods.getString("supplier_id"));
        return item;
    }

    /** The goods' SKU with this index (an entry of goods_sku_price), or null. */
    static JSONObject sku(JSONObject goods, String skuIndex) {
        JSONArray skus = goods.getJSONArray("goods_sku_price");
        if (skus == null) {
            return null;
        }
        for (int i = 0; i < skus.size(); i++) {
            JSONObject sku = skus.getJSONObject(i);
            if (sku.getString("sku_index").equals(skuIndex)) {
                return sku;
            }
        }
        return null;
    }

    /** The labels of the goods' promotion tiers, e.g. "满500减50", "满300优惠20". */
    static List<String> activityNames(JSONObject goods) {
        List<String> names = new ArrayList<>();
        JSONArray manjian = goods.getJSONArray("activity_list");
        if ("2".equals(goods.getString("activity_type")) && manjian != null) {
            for (int i = 0; i < manjian.size(); i++) {
                JSONObject t = manjian.getJSONObject(i);
                names.add("满" + yuan(t.getIntValue("man_cash")) + "减" + yuan(t.getIntValue("deduct_cash")));
            }
        }
        JSONArray youhui = goods.getJSONArray("discount_list");
        if ("4".equals(goods.getString("activity_type")) && youhui != null) {
            for (int i = 0; i < youhui.size(); i++) {
                JSONObject t = youhui.getJSONObject(i);
                names.add("满" + yuan(t.getIntValue("youhui_man_cash")) + "优惠" + yuan(t.getIntValue("youhui_cash")));
            }
        }
        return names;
    }

    /** Fen as yuan without trailing zeros: 50000 gives "500", 1250 gives "12.5". */
    static String yuan(int fen) {
        return new BigDecimal(fen).movePointLeft(2).stripTrailingZeros().toPlainString();
    }

    /**
     * The flash-sale session running now: sessions start each day at their skill_hour (China
     * time) and run until the next one starts; before the day's first, the previous day's last
     * is still running. Null when there are no sessions.
     */
    static JSONObject currentSkill(State state) {
        int hour = ZonedDateTime.now(ZoneId.of("Asia/Shanghai")).getHour();
        JSONObject current = null;
        JSONObject latest = null;
        for (Object o : state.table("skills")) {
            JSONObject s = (JSONObject) o;
            int h = s.getIntValue("skill_hour");
            if (latest == null || h > latest.getIntValue("skill_hour")) {
                latest = s;
            }
            if (h <= hour && (current == null || h > current.getIntValue("skill_hour"))) {
                current = s;
            }
        }
        return current != null ? current : latest;
    }
}
