/*
 * Holds one goods record as plain mutable state: String fields, one int, and lists and single
 * objects of six static nested record types. No method computes anything, since each getter
 * returns its field and each setter overwrites it, so whatever fills the object decides every
 * value and every null. The nested SKU, score, service, share, text and supplier records reach the
 * outer object only through its list and object fields. The nested classes are static, so they
 * hold no link back to an outer instance and can be built on their own. toString walks the whole
 * tree and hands each nested object to its own toString.
 */
package com.zalsatra.members.pingtuan.bean;

import java.util.List;

/**
 * Field names use snake_case and the accessors repeat them after get and set. A serializer that
 * maps by field or bean-property name would tie each key to these exact spellings, so renaming a
 * field or accessor changes the key it reads and writes. No constructor is declared, so the
 * implicit no-argument constructor is the only way to create an instance.
 */
public class ApiPTSPXQ2 {
    /**
     * None of the reference fields has an initializer, so each stays null until its setter runs.
     * Callers must expect null from any getter on a freshly built or partly filled object.
     */
    private String goods_index;
    private String goods_video;
    private String goods_video_cover;
    private String goods_name;
    private String goods_icon;
    /**
     * Sale, price and cost are kept as text, so nothing here parses, rounds or validates amounts.
     * A caller doing arithmetic must parse them and handle null or non-numeric content itself; for
     * example, Double.parseDouble(null) throws NullPointerException and Double.parseDouble("")
     * throws NumberFormatException.
     */
    private String goods_sale;
    private String goods_price;
    private String goods_cost;

    /**
     * This plain text is independent of the supplier_info object. Setting one never updates the
     * other, so the two can disagree.
     */
    private String goods_supplier;

    /**
     * Both sort fields are Strings, so ordering by them with String.compareTo is lexicographic
     * unless a caller parses first. For example, "10" sorts before "9" because '1' is less than
     * '9'.
     */
    private String goods_sort;
    private String goods_sort2;

    /**
     * freight_id and freight_fee are separate Strings, and no code here derives the fee from the
     * id or checks that they match.
     */
    private String freight_id;

    /**
     * These good_ fields are stored and returned unchanged, with no trimming or checks. They
     * appear in toString in the same order as they are declared.
     */
    private String good_chandi;
    private String good_jiujing;
    private String good_jinghan;
    private String good_xiangxing;
    private String good_biaozhun;
    private String good_chucun;

    private String good_yuanliao;
    private String good_changshang;
    private String good_license;
    private String send_area;

    /**
     * The fee is text like the other amounts, so summing it with goods_price requires both to be
     * parsed by the caller.
     */
    private String freight_fee;
    /**
     * This is a single nested object and is null until set. Code chaining
     * getSupplier_info().getSupplier_name() must check for null first or it will throw
     * NullPointerException.
     */
    private SupplierInfoEntity supplier_info;
    /**
     * A primitive int, so an unset value reads as 0 rather than null. A caller cannot tell an
     * absent value from an explicit 0.
     */
    private int yet_collect;
    private String goods_text;
    /**
     * The list setters store the caller's reference, and the getters hand back that same
     * reference, with no copy either way. Adding to a returned list changes this object's state,
     * and a list passed to two holders is shared by both.
     */
    private List<String> goods_album;
    private List<String> goods_introduce;
    /**
     * These three SKU lists have no link enforced here. Their lengths and their matching sku_index
     * values are whatever the filler supplied, and no code in this class checks one list against
     * another.
     */
    private List<GoodsSkuPriceEntity> goods_sku_price;
    private List<GoodsSkuPropertyEntity> goods_sku_property;
    private List<GoodsSkuValuesEntity> goods_sku_values;

    private List<GoodsTextsEntity> goods_texts;
    /**
     * ScoreInfoBean has no toString override. In this object's toString each element therefore
     * prints as the class name, an at sign and a hash code, not as its field values.
     */
    private List<ScoreInfoBean> score_info;

    /**
     * ServiceInfoBean also lacks a toString override, so its elements print the same default way
     * in the outer toString.
     */
    private List<ServiceInfoBean> service_info;

    /**
     * ShareInfoEntity has no toString either, so the outer toString shows only its class name and
     * hash code, or null when unset.
     */
    private ShareInfoEntity share_info;

    @Override
    public String toString() {
        // The text is built by concatenation. String fields are wrapped in single quotes, and a
        // null prints as the word null. Lists print through their own toString, which is square
        // brackets with comma-separated elements for AbstractCollection-based lists, and
        // yet_collect prints as a bare number. Fields follow declaration order except that
        // score_info comes before goods_texts.
        return "ApiPTSPXQ2{" +
                "goods_index='" + goods_index + '\'' +
                ", goods_video='" + goods_video + '\'' +
                ", goods_video_cover='" + goods_video_cover + '\'' +
                ", goods_name='" + goods_name + '\'' +
                ", goods_icon='" + goods_icon + '\'' +
                ", goods_sale='" + goods_sale + '\'' +
                ", goods_price='" + goods_price + '\'' +
                ", goods_cost='" + goods_cost + '\'' +
                ", goods_supplier='" + goods_supplier + '\'' +
                ", goods_sort='" + goods_sort + '\'' +
                ", goods_sort2='" + goods_sort2 + '\'' +
                ", freight_id='" + freight_id + '\'' +
                ", good_chandi='" + good_chandi + '\'' +
                ", good_jiujing='" + good_jiujing + '\'' +
                ", good_jinghan='" + good_jinghan + '\'' +
                ", good_xiangxing='" + good_xiangxing + '\'' +
                ", good_biaozhun='" + good_biaozhun + '\'' +
                ", good_chucun='" + good_chucun + '\'' +
                ", good_yuanliao='" + good_yuanliao + '\'' +
                ", good_changshang='" + good_changshang + '\'' +
                ", good_license='" + good_license + '\'' +
                ", send_area='" + send_area + '\'' +
                ", freight_fee='" + freight_fee + '\'' +
                ", supplier_info=" + supplier_info +
                ", yet_collect=" + yet_collect +
                ", goods_text='" + goods_text + '\'' +
                ", goods_album=" + goods_album +
                ", goods_introduce=" + goods_introduce +
                ", goods_sku_price=" + goods_sku_price +
                ", goods_sku_property=" + goods_sku_property +
                ", goods_sku_values=" + goods_sku_values +
                ", score_info=" + score_info +
                ", goods_texts=" + goods_texts +
                ", service_info=" + service_info +
                ", share_info=" + share_info +
                '}';
    }

    public ShareInfoEntity getShare_info() {
        return share_info;
    }

    public void setShare_info(ShareInfoEntity share_info) {
        this.share_info = share_info;
    }

    /**
     * The service_info list is returned as the same reference that was set, or null if the setter
     * never ran.
     */
    public List<ServiceInfoBean> getService_info() {
        return service_info;
    }

    public void setService_info(List<ServiceInfoBean> service_info) {
        this.service_info = service_info;
    }

    public String getGoods_index() {
        return goods_index;
    }

    public void setGoods_index(String goods_index) {
        this.goods_index = goods_index;
    }

    public String getGoods_video() {
        return goods_video;
    }

    public void setGoods_video(String goods_video) {
        this.goods_video = goods_video;
    }

    public String getGoods_video_cover() {
        return goods_video_cover;
    }

    public void setGoods_video_cover(String goods_video_cover) {
        this.goods_video_cover = goods_video_cover;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_icon() {
        return goods_icon;
    }

    public void setGoods_icon(String goods_icon) {
        this.goods_icon = goods_icon;
    }

    public String getGoods_sale() {
        return goods_sale;
    }

    public void setGoods_sale(String goods_sale) {
        this.goods_sale = goods_sale;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public String getGoods_cost() {
        return goods_cost;
    }

    public void setGoods_cost(String goods_cost) {
        this.goods_cost = goods_cost;
    }

    public String getGoods_supplier() {
        return goods_supplier;
    }

    public void setGoods_supplier(String goods_supplier) {
        this.goods_supplier = goods_supplier;
    }

    public String getGoods_sort() {
        return goods_sort;
    }

    public void setGoods_sort(String goods_sort) {
        this.goods_sort = goods_sort;
    }

    public String getGoods_sort2() {
        return goods_sort2;
    }

    public void setGoods_sort2(String goods_sort2) {
        this.goods_sort2 = goods_sort2;
    }

    public String getFreight_id() {
        return freight_id;
    }

    public void setFreight_id(String freight_id) {
        this.freight_id = freight_id;
    }

    public String getGood_chandi() {
        return good_chandi;
    }

    public void setGood_chandi(String good_chandi) {
        this.good_chandi = good_chandi;
    }

    public String getGood_jiujing() {
        return good_jiujing;
    }

    public void setGood_jiujing(String good_jiujing) {
        this.good_jiujing = good_jiujing;
    }

    public String getGood_jinghan() {
        return good_jinghan;
    }

    public void setGood_jinghan(String good_jinghan) {
        this.good_jinghan = good_jinghan;
    }

    public String getGood_xiangxing() {
        return good_xiangxing;
    }

    public void setGood_xiangxing(String good_xiangxing) {
        this.good_xiangxing = good_xiangxing;
    }

    public String getGood_biaozhun() {
        return good_biaozhun;
    }

    public void setGood_biaozhun(String good_biaozhun) {
        this.good_biaozhun = good_biaozhun;
    }

    public String getGood_chucun() {
        return good_chucun;
    }

    public void setGood_chucun(String good_chucun) {
        this.good_chucun = good_chucun;
    }

    public String getGood_yuanliao() {
        return good_yuanliao;
    }

    public void setGood_yuanliao(String good_yuanliao) {
        this.good_yuanliao = good_yuanliao;
    }

    public String getGood_changshang() {
        return good_changshang;
    }

    public void setGood_changshang(String good_changshang) {
        this.good_changshang = good_changshang;
    }

    public String getGood_license() {
        return good_license;
    }

    public void setGood_license(String good_license) {
        this.good_license = good_license;
    }

    public String getSend_area() {
        return send_area;
    }

    public void setSend_area(String send_area) {
        this.send_area = send_area;
    }

    public String getFreight_fee() {
        return freight_fee;
    }

    public void setFreight_fee(String freight_fee) {
        this.freight_fee = freight_fee;
    }

    public SupplierInfoEntity getSupplier_info() {
        return supplier_info;
    }

    public void setSupplier_info(SupplierInfoEntity supplier_info) {
        this.supplier_info = supplier_info;
    }

    /**
     * Returns 0 both when the value was never set and when 0 was set explicitly.
     */
    public int getYet_collect() {
        return yet_collect;
    }

    /**
     * Accepts any int, including negatives; there is no range check.
     */
    public void setYet_collect(int yet_collect) {
        this.yet_collect = yet_collect;
    }

    public String getGoods_text() {
        return goods_text;
    }

    public void setGoods_text(String goods_text) {
        this.goods_text = goods_text;
    }

    /**
     * Returns the stored reference, never an empty list in place of null. Callers iterating it
     * must check for null first.
     */
    public List<String> getGoods_album() {
        return goods_album;
    }

    /**
     * Passing null is accepted, and afterwards getGoods_album returns null.
     */
    public void setGoods_album(List<String> goods_album) {
        this.goods_album = goods_album;
    }

    public List<String> getGoods_introduce() {
        return goods_introduce;
    }

    public void setGoods_introduce(List<String> goods_introduce) {
        this.goods_introduce = goods_introduce;
    }

    /**
     * Elements come back in the order the list holds them; nothing here sorts them by index or
     * price.
     */
    public List<GoodsSkuPriceEntity> getGoods_sku_price() {
        return goods_sku_price;
    }

    public void setGoods_sku_price(List<GoodsSkuPriceEntity> goods_sku_price) {
        this.goods_sku_price = goods_sku_price;
    }

    public List<GoodsSkuPropertyEntity> getGoods_sku_property() {
        return goods_sku_property;
    }

    public void setGoods_sku_property(List<GoodsSkuPropertyEntity> goods_sku_property) {
        this.goods_sku_property = goods_sku_property;
    }

    public List<GoodsSkuValuesEntity> getGoods_sku_values() {
        return goods_sku_values;
    }

    public void setGoods_sku_values(List<GoodsSkuValuesEntity> goods_sku_values) {
        this.goods_sku_values = goods_sku_values;
    }

    /**
     * Returns the live list, so removing a score entry through it changes what later callers and
     * toString see.
     */
    public List<ScoreInfoBean> getScore_info() {
        return score_info;
    }

    public void setScore_info(List<ScoreInfoBean> score_info) {
        this.score_info = score_info;
    }

    public List<GoodsTextsEntity> getGoods_texts() {
        return goods_texts;
    }

    public void setGoods_texts(List<GoodsTextsEntity> goods_texts) {
        this.goods_texts = goods_texts;
    }

    /**
     * A static nested holder for the supplier_info object. Its two int fields default to 0 when
     * unset. It has no toString override, so printing it shows the class name and hash code.
     */
    public static class SupplierInfoEntity {
        private String supplier_id;
        private String supplier_icon;
        private String supplier_name;
        /**
         * This text is independent of the outer freight_fee and freight_id fields, and nothing
         * here keeps them consistent.
         */
        private String goods_freight_desc;
        /**
         * An int, so an absent value reads as 0 and cannot be told apart from an explicit 0.
         */
        private int me;
        private int supplier_focus;

        public String getGoods_freight_desc() {
            return goods_freight_desc;
        }

        public void setGoods_freight_desc(String goods_freight_desc) {
            this.goods_freight_desc = goods_freight_desc;
        }

        public String getSupplier_id() {
            return supplier_id;
        }

        public void setSupplier_id(String supplier_id) {
            this.supplier_id = supplier_id;
        }

        public String getSupplier_icon() {
            return supplier_icon;
        }

        public void setSupplier_icon(String supplier_icon) {
            this.supplier_icon = supplier_icon;
        }

        public String getSupplier_name() {
            return supplier_name;
        }

        public void setSupplier_name(String supplier_name) {
            this.supplier_name = supplier_name;
        }

        public int getMe() {
            return me;
        }

        public void setMe(int me) {
            this.me = me;
        }

        public int getSupplier_focus() {
            return supplier_focus;
        }

        public void setSupplier_focus(int supplier_focus) {
            this.supplier_focus = supplier_focus;
        }
    }

    /**
     * One element of goods_sku_price. All twelve fields are Strings, including prices, inventory
     * and change_time, so none is parsed, compared numerically or checked here.
     */
    public static class GoodsSkuPriceEntity {
        private String sku_index;
        private String sku_goods;
        private String sku_info;
        private String sku_name;
        /**
         * The three price fields are separate text values. No code relates market, cost and retail
         * price, so any check such as cost not exceeding retail falls to the caller after parsing.
         */
        private String sku_market_price;
        /**
         * Inventory is text, so testing for stock needs parsing. A null or blank value would make
         * Integer.parseInt throw NumberFormatException.
         */
        private String sku_inventory;
        private String sku_code_image;
        /**
         * A String rather than a boolean, so callers test its content by string comparison. Call
         * equals on the literal, not on this field, because the field may be null.
         */
        private String is_del;
        private String sku_cost_price;
        private String sku_retail_price;
        /**
         * This is text, not a date type, so no parsing or time-zone handling happens here.
         */
        private String change_time;
        private String sku_pic;

        @Override
        public String toString() {
            // Every field is quoted because all of them are Strings. The outer toString relies on
            // this method when it prints goods_sku_price, so this output appears inside the outer
            // text.
            return "GoodsSkuPriceEntity{" +
                    "sku_index='" + sku_index + '\'' +
                    ", sku_goods='" + sku_goods + '\'' +
                    ", sku_info='" + sku_info + '\'' +
                    ", sku_name='" + sku_name + '\'' +
                    ", sku_market_price='" + sku_market_price + '\'' +
                    ", sku_inventory='" + sku_inventory + '\'' +
                    ", sku_code_image='" + sku_code_image + '\'' +
                    ", is_del='" + is_del + '\'' +
                    ", sku_cost_price='" + sku_cost_price + '\'' +
                    ", sku_retail_price='" + sku_retail_price + '\'' +
                    ", change_time='" + change_time + '\'' +
                    ", sku_pic='" + sku_pic + '\'' +
                    '}';
        }

        public String getSku_index() {
            return sku_index;
        }

        public void setSku_index(String sku_index) {
            this.sku_index = sku_index;
        }

        public String getSku_goods() {
            return sku_goods;
        }

        public void setSku_goods(String sku_goods) {
            this.sku_goods = sku_goods;
        }

        public String getSku_info() {
            return sku_info;
        }

        public void setSku_info(String sku_info) {
            this.sku_info = sku_info;
        }

        public String getSku_name() {
            return sku_name;
        }

        public void setSku_name(String sku_name) {
            this.sku_name = sku_name;
        }

        public String getSku_market_price() {
            return sku_market_price;
        }

        public void setSku_market_price(String sku_market_price) {
            this.sku_market_price = sku_market_price;
        }

        public String getSku_inventory() {
            return sku_inventory;
        }

        public void setSku_inventory(String sku_inventory) {
            this.sku_inventory = sku_inventory;
        }

        public String getSku_code_image() {
            return sku_code_image;
        }

        public void setSku_code_image(String sku_code_image) {
            this.sku_code_image = sku_code_image;
        }

        public String getIs_del() {
            return is_del;
        }

        public void setIs_del(String is_del) {
            this.is_del = is_del;
        }

        public String getSku_cost_price() {
            return sku_cost_price;
        }

        public void setSku_cost_price(String sku_cost_price) {
            this.sku_cost_price = sku_cost_price;
        }

        public String getSku_retail_price() {
            return sku_retail_price;
        }

        public void setSku_retail_price(String sku_retail_price) {
            this.sku_retail_price = sku_retail_price;
        }

        public String getChange_time() {
            return change_time;
        }

        public void setChange_time(String change_time) {
            this.change_time = change_time;
        }

        public String getSku_pic() {
            return sku_pic;
        }

        public void setSku_pic(String sku_pic) {
            this.sku_pic = sku_pic;
        }
    }

    /**
     * A two-field element of goods_sku_property. It shares the field names sku_index and sku_name
     * with GoodsSkuValuesEntity, but the two types are unrelated here, so a list of one cannot
     * hold the other.
     */
    public static class GoodsSkuPropertyEntity {
        private String sku_index;
        private String sku_name;

        public String getSku_index() {
            return sku_index;
        }

        public void setSku_index(String sku_index) {
            this.sku_index = sku_index;
        }

        public String getSku_name() {
            return sku_name;
        }

        public void setSku_name(String sku_name) {
            this.sku_name = sku_name;
        }

        @Override
        public String toString() {
            return "GoodsSkuPropertyEntity{" +
                    "sku_index='" + sku_index + '\'' +
                    ", sku_name='" + sku_name + '\'' +
                    '}';
        }
    }

    /**
     * Adds sku_parent to the same two fields. It is a plain String, and no code here resolves it
     * to another object or checks that it matches any sku_index.
     */
    public static class GoodsSkuValuesEntity {
        private String sku_index;
        private String sku_name;
        private String sku_parent;

        public String getSku_index() {
            return sku_index;
        }

        public void setSku_index(String sku_index) {
            this.sku_index = sku_index;
        }

        public String getSku_name() {
            return sku_name;
        }

        public void setSku_name(String sku_name) {
            this.sku_name = sku_name;
        }

        public String getSku_parent() {
            return sku_parent;
        }

        public void setSku_parent(String sku_parent) {
            this.sku_parent = sku_parent;
        }

        @Override
        public String toString() {
            // Prints all three fields quoted. A missing sku_parent shows as 'null', which matters
            // when reading logs of the outer toString.
            return "GoodsSkuValuesEntity{" +
                    "sku_index='" + sku_index + '\'' +
                    ", sku_name='" + sku_name + '\'' +
                    ", sku_parent='" + sku_parent + '\'' +
                    '}';
        }
    }

    /**
     * One element of score_info: twenty-two String fields and one list, all nullable and all
     * without checks. There is no toString override, so the outer toString shows each element only
     * as class name and hash code.
     */
    public static class ScoreInfoBean {
        private String comment_index;
        private String comment_consumer;
        private String comment_type;
        private String comment_nick;
        private String comment_order_id;
        private String comment_anonymity;
        /**
         * The score fields are text. Averaging them requires parsing each one, and a null or blank
         * entry would make Integer.parseInt throw NumberFormatException.
         */
        private String comment_score;
        private String comment_content;
        private String comment_goods_id;
        private String comment_sku_index;
        private String comment_goods_sku;
        private String comment_praise;
        /**
         * Both times are kept as text, so comparing them as Strings only orders correctly when
         * every value uses the same fixed-width format.
         */
        private String comment_time;
        private String payment_time;
        private String comment_status;
        private String activity_type;
        private String comment_reason;
        private String comment_express_score;
        private String comment_service_score;
        /**
         * This field is separate from comment_type and activity_type; the three hold independent
         * values and nothing here relates them.
         */
        private String type;
        private String comment_head;
        private String sku_name;

        public String getSku_name() {
            return sku_name;
        }

        public void setSku_name(String sku_name) {
            this.sku_name = sku_name;
        }

        /**
         * Declared after the sku_name accessors, which has no effect on behavior in Java. Like the
         * outer lists it is stored and returned by reference, and it is null until set.
         */
        private List<String> comment_images;

        public String getComment_index() {
            return comment_index;
        }

        public void setComment_index(String comment_index) {
            this.comment_index = comment_index;
        }

        public String getComment_consumer() {
            return comment_consumer;
        }

        public void setComment_consumer(String comment_consumer) {
            this.comment_consumer = comment_consumer;
        }

        public String getComment_type() {
            return comment_type;
        }

        public void setComment_type(String comment_type) {
            this.comment_type = comment_type;
        }

        public String getComment_nick() {
            return comment_nick;
        }

        public void setComment_nick(String comment_nick) {
            this.comment_nick = comment_nick;
        }

        public String getComment_order_id() {
            return comment_order_id;
        }

        public void setComment_order_id(String comment_order_id) {
            this.comment_order_id = comment_order_id;
        }

        public String getComment_anonymity() {
            return comment_anonymity;
        }

        public void setComment_anonymity(String comment_anonymity) {
            this.comment_anonymity = comment_anonymity;
        }

        public String getComment_score() {
            return comment_score;
        }

        public void setComment_score(String comment_score) {
            this.comment_score = comment_score;
        }

        public String getComment_content() {
            return comment_content;
        }

        public void setComment_content(String comment_content) {
            this.comment_content = comment_content;
        }

        public String getComment_goods_id() {
            return comment_goods_id;
        }

        public void setComment_goods_id(String comment_goods_id) {
            this.comment_goods_id = comment_goods_id;
        }

        public String getComment_sku_index() {
            return comment_sku_index;
        }

        public void setComment_sku_index(String comment_sku_index) {
            this.comment_sku_index = comment_sku_index;
        }

        public String getComment_goods_sku() {
            return comment_goods_sku;
        }

        public void setComment_goods_sku(String comment_goods_sku) {
            this.comment_goods_sku = comment_goods_sku;
        }

        public String getComment_praise() {
            return comment_praise;
        }

        public void setComment_praise(String comment_praise) {
            this.comment_praise = comment_praise;
        }

        public String getComment_time() {
            return comment_time;
        }

        public void setComment_time(String comment_time) {
            this.comment_time = comment_time;
        }

        public String getPayment_time() {
            return payment_time;
        }

        public void setPayment_time(String payment_time) {
            this.payment_time = payment_time;
        }

        public String getComment_status() {
            return comment_status;
        }

        public void setComment_status(String comment_status) {
            this.comment_status = comment_status;
        }

        public String getActivity_type() {
            return activity_type;
        }

        public void setActivity_type(String activity_type) {
            this.activity_type = activity_type;
        }

        public String getComment_reason() {
            return comment_reason;
        }

        public void setComment_reason(String comment_reason) {
            this.comment_reason = comment_reason;
        }

        public String getComment_express_score() {
            return comment_express_score;
        }

        public void setComment_express_score(String comment_express_score) {
            this.comment_express_score = comment_express_score;
        }

        public String getComment_service_score() {
            return comment_service_score;
        }

        public void setComment_service_score(String comment_service_score) {
            this.comment_service_score = comment_service_score;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getComment_head() {
            return comment_head;
        }

        public void setComment_head(String comment_head) {
            this.comment_head = comment_head;
        }

        public List<String> getComment_images() {
            return comment_images;
        }

        public void setComment_images(List<String> comment_images) {
            this.comment_images = comment_images;
        }
    }

    /**
     * A name/value pair element of goods_texts. Because the holder is a List, not a map, duplicate
     * names are kept as separate elements, so a lookup by name must decide which match to use.
     */
    public static class GoodsTextsEntity {
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * One element of service_info. The contact fields are unvalidated text, and there is no
     * toString override, so the outer toString prints each element as class name and hash code.
     */
    public static class ServiceInfoBean {
        private String account_id;
        /**
         * id and account_id are separate Strings, and nothing here ties one to the other.
         */
        private String id;
        private String name;
        private String phone;
        private String wechat;
        private String qq;
        /**
         * Working hours are kept as free text, so nothing here can compare them against the
         * current time without parsing.
         */
        private String work_time;

        public String getAccount_id() {
            return account_id;
        }

        public void setAccount_id(String account_id) {
            this.account_id = account_id;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getWechat() {
            return wechat;
        }

        public void setWechat(String wechat) {
            this.wechat = wechat;
        }

        public String getQq() {
            return qq;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }

        public String getWork_time() {
            return work_time;
        }

        public void setWork_time(String work_time) {
            this.work_time = work_time;
        }
    }

    /**
     * The single object under share_info. The four button fields are Strings, so anything a caller
     * decides from them comes from its own string comparison, which should call equals on the
     * literal in case a field is null.
     */
    public static class ShareInfoEntity {
        private String set_id;
        private String refund_button;
        private String barter_button;
        private String news_button;
        private String share_button;
        /**
         * The title, description and image fields are stored as given, with no length limit or
         * check.
         */
        private String share_title;
        private String share_desc;
        private String share_image;

        public String getSet_id() {
            return set_id;
        }

        public void setSet_id(String set_id) {
            this.set_id = set_id;
        }

        public String getRefund_button() {
            return refund_button;
        }

        public void setRefund_button(String refund_button) {
            this.refund_button = refund_button;
        }

        public String getBarter_button() {
            return barter_button;
        }

        public void setBarter_button(String barter_button) {
            this.barter_button = barter_button;
        }

        public String getNews_button() {
            return news_button;
        }

        public void setNews_button(String news_button) {
            this.news_button = news_button;
        }

        public String getShare_button() {
            return share_button;
        }

        public void setShare_button(String share_button) {
            this.share_button = share_button;
        }

        public String getShare_title() {
            return share_title;
        }

        public void setShare_title(String share_title) {
            this.share_title = share_title;
        }

        public String getShare_desc() {
            return share_desc;
        }

        public void setShare_desc(String share_desc) {
            this.share_desc = share_desc;
        }

        public String getShare_image() {
            return share_image;
        }

        public void setShare_image(String share_image) {
            this.share_image = share_image;
        }
    }
}
