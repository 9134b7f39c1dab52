/*
 * Holds one nested record as a tree of plain mutable objects: a top-level holder with many String
 * fields, two booleans, single nested objects and lists of nested objects, each of which is again
 * a get/set holder. No member computes, checks or converts anything, so each getter returns what
 * its setter last stored, or the Java default (null for references, false for boolean, 0 for long
 * and int) when nothing was stored. Nested objects and lists are kept and handed out by reference.
 * Callers therefore share state with the bean and must do any parsing, null checks and
 * cross-matching themselves.
 */
package com.zalsatra.members.pingtuan.bean;

import java.util.List;

/**
 * Top-level holder. It has no constructor, so Java supplies a public no-argument one, and it does
 * not override equals, hashCode or toString, so two instances with equal field values still
 * compare unequal and print as class name plus hash.
 */
public class ApiPTSPXQ {

    /**
     * Identifiers, counts and ratios in this block are all kept as String; nothing here parses
     * them, so "12", "" and null are all accepted alike and a reader needing a number must parse
     * and handle a failure itself.
     */
    private String activity_id;
    /**
     * Despite the field name this is not text but a nested ActivityNameBean, which holds a String
     * plus three lists; code reading it needs two null checks, one for this reference and one for
     * the list it wants.
     */
    private ActivityNameBean activity_name;
    private String activity_type;
    private String cartCount;
    private String comment_ratio;
    private String custom_intro;
    /**
     * Stored by reference. The setter does not copy, so if the caller keeps and later edits the
     * list passed in, the bean sees the change.
     */
    private List<String> custom_process;
    private String freight_id;
    /**
     * A block of eight String fields with the same good_ prefix; they have no links to each other
     * or to any other field, and each is read and written only through its own accessor pair.
     */
    private String good_biaozhun;
    private String good_chandi;
    private String good_changshang;
    private String good_chucun;
    private String good_jinghan;
    private String good_jiujing;
    private String good_xiangxing;
    private String good_yuanliao;
    /**
     * Kept as String like the other amounts in this class, so comparing two values with equals
     * compares text: "10" and "10.00" are not equal.
     */
    private String goods_cost;
    private String goods_icon;
    private String goods_index;
    /**
     * One of only two primitive fields in the top-level class, so it can never be null; an unset
     * value reads as false and cannot be told apart from an explicit false.
     */
    private boolean goods_inventory;
    private String goods_name;
    private String goods_sale;
    private String goods_supplier;
    private String goods_text;
    /**
     * Amount and count are Strings; arithmetic such as multiplying a price by a count needs both
     * parsed first, and a null or non-numeric value would fail at that point, not here.
     */
    private String group_price;
    private String group_set_count;
    /**
     * The two is_ fields differ in type: is_start is a primitive boolean defaulting to false,
     * while is_time is a String defaulting to null, so they are tested in different ways.
     */
    private boolean is_start;
    private String is_time;
    private String master_id;
    /**
     * A single nested object, null until set; its four fields are all Strings.
     */
    private PresaleActivityBean presale_activity;
    private String presell_goods_count;
    private String presell_sku_name;
    /**
     * Holds one ScoreInfoBean, not a list, so only one such entry can be carried at a time.
     */
    private ScoreInfoBean score_info;
    private String skill_text;
    /**
     * Start and end values are plain Strings with no ordering check; an end before the start, or a
     * start with no end, is stored as given.
     */
    private String spike_start;
    private String spike_end;
    private String skill_price;
    /**
     * One nested SupplierInfoBean reference, null until set.
     */
    private SupplierInfoBean supplier_info;
    private String tuan_count;
    private String weikuan;
    private String yet_collect;
    /**
     * Two lists of plain Strings, null until set; an empty list and a null list are different
     * states that a reader has to handle separately.
     */
    private List<String> goods_album;
    private List<String> goods_introduce;
    /**
     * The three SKU lists below each hold elements that carry a sku_index String; the bean does no
     * lookup between them, so matching a price entry to a property or value entry by index is left
     * to the reader.
     */
    private List<GoodsSkuPriceBean> goods_sku_price;
    private List<GoodsSkuPropertyBean> goods_sku_property;
    private List<GoodsSkuValuesBean> goods_sku_values;
    private List<GoodsTextsBean> goods_texts;
    /**
     * List of TuanListBean elements, each a flat holder of Strings plus one long.
     */
    private List<TuanListBean> tuan_list;
    private String presell_id;
    /**
     * Declared last but not tied to position; Java field order has no effect on the accessors.
     */
    private String start_time;

    /**
     * Getters and setters from here on follow one pattern: the getter returns the field and the
     * setter overwrites it, with no checks, no events and no effect on any other field.
     */
    public String getSpike_start() {
        return spike_start;
    }

    public void setSpike_start(String spike_start) {
        this.spike_start = spike_start;
    }

    public String getSpike_end() {
        return spike_end;
    }

    public void setSpike_end(String spike_end) {
        this.spike_end = spike_end;
    }

    public String getComment_ratio() {
        return comment_ratio;
    }

    public void setComment_ratio(String comment_ratio) {
        this.comment_ratio = comment_ratio;
    }

    /**
     * Boolean getters use the "is" prefix plus the field name, so the name becomes
     * isGoods_inventory; it returns false until the setter is called.
     */
    public boolean isGoods_inventory() {
        return goods_inventory;
    }

    public void setGoods_inventory(boolean goods_inventory) {
        this.goods_inventory = goods_inventory;
    }

    public String getSkill_text() {
        return skill_text;
    }

    public void setSkill_text(String skill_text) {
        this.skill_text = skill_text;
    }

    /**
     * Name formed as "is" plus the field is_start, which yields the doubled prefix; renaming the
     * field alone would leave this accessor pair unchanged.
     */
    public boolean isIs_start() {
        return is_start;
    }

    /**
     * Overwrites the primitive; there is no way to return it to an "unset" state, only to false.
     */
    public void setIs_start(boolean is_start) {
        this.is_start = is_start;
    }

    public String getTuan_count() {
        return tuan_count;
    }

    public void setTuan_count(String tuan_count) {
        this.tuan_count = tuan_count;
    }

    public String getPresell_goods_count() {
        return presell_goods_count;
    }

    public void setPresell_goods_count(String presell_goods_count) {
        this.presell_goods_count = presell_goods_count;
    }

    public String getPresell_sku_name() {
        return presell_sku_name;
    }

    public void setPresell_sku_name(String presell_sku_name) {
        this.presell_sku_name = presell_sku_name;
    }

    public String getWeikuan() {
        return weikuan;
    }

    public void setWeikuan(String weikuan) {
        this.weikuan = weikuan;
    }

    public String getPresell_id() {
        return presell_id;
    }

    public void setPresell_id(String presell_id) {
        this.presell_id = presell_id;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    /**
     * Returns a String, unlike isIs_start; a null here means never set, which a boolean field
     * cannot express.
     */
    public String getIs_time() {
        return is_time;
    }

    public void setIs_time(String is_time) {
        this.is_time = is_time;
    }

    public String getSkill_price() {
        return skill_price;
    }

    public void setSkill_price(String skill_price) {
        this.skill_price = skill_price;
    }

    public String getMaster_id() {
        return master_id;
    }

    public void setMaster_id(String master_id) {
        this.master_id = master_id;
    }

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    /**
     * Returns the stored reference itself, so changes made through it (for example adding to one
     * of its lists) change this bean's state.
     */
    public ActivityNameBean getActivity_name() {
        return activity_name;
    }

    /**
     * Replaces the whole nested object; earlier references obtained from the getter keep pointing
     * at the old object.
     */
    public void setActivity_name(ActivityNameBean activity_name) {
        this.activity_name = activity_name;
    }

    public String getActivity_type() {
        return activity_type;
    }

    public void setActivity_type(String activity_type) {
        this.activity_type = activity_type;
    }

    public String getCartCount() {
        return cartCount;
    }

    public void setCartCount(String cartCount) {
        this.cartCount = cartCount;
    }

    public String getFreight_id() {
        return freight_id;
    }

    public void setFreight_id(String freight_id) {
        this.freight_id = freight_id;
    }

    public String getGood_biaozhun() {
        return good_biaozhun;
    }

    public void setGood_biaozhun(String good_biaozhun) {
        this.good_biaozhun = good_biaozhun;
    }

    public String getGood_chandi() {
        return good_chandi;
    }

    public void setGood_chandi(String good_chandi) {
        this.good_chandi = good_chandi;
    }

    public String getGood_changshang() {
        return good_changshang;
    }

    public void setGood_changshang(String good_changshang) {
        this.good_changshang = good_changshang;
    }

    public String getGood_chucun() {
        return good_chucun;
    }

    public void setGood_chucun(String good_chucun) {
        this.good_chucun = good_chucun;
    }

    public String getGood_jinghan() {
        return good_jinghan;
    }

    public void setGood_jinghan(String good_jinghan) {
        this.good_jinghan = good_jinghan;
    }

    public String getGood_jiujing() {
        return good_jiujing;
    }

    public void setGood_jiujing(String good_jiujing) {
        this.good_jiujing = good_jiujing;
    }

    public String getGood_xiangxing() {
        return good_xiangxing;
    }

    public void setGood_xiangxing(String good_xiangxing) {
        this.good_xiangxing = good_xiangxing;
    }

    public String getGood_yuanliao() {
        return good_yuanliao;
    }

    public void setGood_yuanliao(String good_yuanliao) {
        this.good_yuanliao = good_yuanliao;
    }

    public String getGoods_cost() {
        return goods_cost;
    }

    public void setGoods_cost(String goods_cost) {
        this.goods_cost = goods_cost;
    }

    public String getGoods_icon() {
        return goods_icon;
    }

    public void setGoods_icon(String goods_icon) {
        this.goods_icon = goods_icon;
    }

    public String getGoods_index() {
        return goods_index;
    }

    public void setGoods_index(String goods_index) {
        this.goods_index = goods_index;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_sale() {
        return goods_sale;
    }

    public void setGoods_sale(String goods_sale) {
        this.goods_sale = goods_sale;
    }

    public String getGoods_supplier() {
        return goods_supplier;
    }

    public void setGoods_supplier(String goods_supplier) {
        this.goods_supplier = goods_supplier;
    }

    public String getGoods_text() {
        return goods_text;
    }

    public void setGoods_text(String goods_text) {
        this.goods_text = goods_text;
    }

    public String getGroup_price() {
        return group_price;
    }

    public void setGroup_price(String group_price) {
        this.group_price = group_price;
    }

    public String getGroup_set_count() {
        return group_set_count;
    }

    public void setGroup_set_count(String group_set_count) {
        this.group_set_count = group_set_count;
    }

    /**
     * Returns null until setScore_info is called; callers reaching into its fields must check
     * first.
     */
    public ScoreInfoBean getScore_info() {
        return score_info;
    }

    public void setScore_info(ScoreInfoBean score_info) {
        this.score_info = score_info;
    }

    /**
     * Returns the same SupplierInfoBean instance on each call, not a copy.
     */
    public SupplierInfoBean getSupplier_info() {
        return supplier_info;
    }

    public void setSupplier_info(SupplierInfoBean supplier_info) {
        this.supplier_info = supplier_info;
    }

    public String getYet_collect() {
        return yet_collect;
    }

    public void setYet_collect(String yet_collect) {
        this.yet_collect = yet_collect;
    }

    /**
     * Hands back the live list, so adding or removing through the result changes the bean's list;
     * if it came from Arrays.asList or List.of, such calls throw instead.
     */
    public List<String> getGoods_album() {
        return goods_album;
    }

    /**
     * Stores the reference as given, including null or an unmodifiable list.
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
     * The list returned here and the two SKU lists after it are independent; removing an entry
     * from one does not touch the others.
     */
    public List<GoodsSkuPriceBean> getGoods_sku_price() {
        return goods_sku_price;
    }

    /**
     * Replaces the list wholesale; elements are not merged with the previous list.
     */
    public void setGoods_sku_price(List<GoodsSkuPriceBean> goods_sku_price) {
        this.goods_sku_price = goods_sku_price;
    }

    public List<GoodsSkuPropertyBean> getGoods_sku_property() {
        return goods_sku_property;
    }

    public void setGoods_sku_property(List<GoodsSkuPropertyBean> goods_sku_property) {
        this.goods_sku_property = goods_sku_property;
    }

    public List<GoodsSkuValuesBean> getGoods_sku_values() {
        return goods_sku_values;
    }

    public void setGoods_sku_values(List<GoodsSkuValuesBean> goods_sku_values) {
        this.goods_sku_values = goods_sku_values;
    }

    public List<GoodsTextsBean> getGoods_texts() {
        return goods_texts;
    }

    public void setGoods_texts(List<GoodsTextsBean> goods_texts) {
        this.goods_texts = goods_texts;
    }

    /**
     * Returns null until set; an iterating caller needs a null check before the for-each loop, or
     * it throws NullPointerException.
     */
    public List<TuanListBean> getTuan_list() {
        return tuan_list;
    }

    public void setTuan_list(List<TuanListBean> tuan_list) {
        this.tuan_list = tuan_list;
    }

    /**
     * Null until set, same as every other object reference in this class.
     */
    public PresaleActivityBean getPresale_activity() {
        return presale_activity;
    }

    public void setPresale_activity(PresaleActivityBean presale_activity) {
        this.presale_activity = presale_activity;
    }

    public String getCustom_intro() {
        return custom_intro;
    }

    public void setCustom_intro(String custom_intro) {
        this.custom_intro = custom_intro;
    }

    /**
     * The list comes back as stored; no defensive copy is made in either direction.
     */
    public List<String> getCustom_process() {
        return custom_process;
    }

    public void setCustom_process(List<String> custom_process) {
        this.custom_process = custom_process;
    }

    /**
     * Static nested holder, so it carries no reference to an enclosing ApiPTSPXQ and can be
     * created on its own with new ApiPTSPXQ.PresaleActivityBean().
     */
    public static class PresaleActivityBean {
        private String yushou_cash;
        /**
         * Separate from the activity_text field inside ActivityNameBean; setting one does not
         * affect the other.
         */
        private String activity_text;
        private String yushou_pre;
        private String yushou_end;

        public String getYushou_cash() {
            return yushou_cash;
        }

        public void setYushou_cash(String yushou_cash) {
            this.yushou_cash = yushou_cash;
        }

        public String getActivity_text() {
            return activity_text;
        }

        public void setActivity_text(String activity_text) {
            this.activity_text = activity_text;
        }

        public String getYushou_pre() {
            return yushou_pre;
        }

        public void setYushou_pre(String yushou_pre) {
            this.yushou_pre = yushou_pre;
        }

        public String getYushou_end() {
            return yushou_end;
        }

        public void setYushou_end(String yushou_end) {
            this.yushou_end = yushou_end;
        }
    }

    /**
     * Static nested holder for one element of tuan_list; every field is a String except
     * surplus_time.
     */
    public static class TuanListBean {
        /**
         * The accessor pair repeats this field's spelling exactly, so a rename has to change
         * field, getter, setter and every caller together.
         */
        private String group_durnation;
        /**
         * Start and end values are separate Strings; nothing derives one from the other or from
         * group_durnation.
         */
        private String group_end_time;
        private String group_goods_id;
        private String group_goods_name;
        private String group_goods_price;
        private String group_goods_sku_index;
        private String group_join_count;
        private String group_master_id;
        private String group_recommend;
        private String group_start_time;
        private String group_status;
        private String group_user_count;
        private String group_user_id;
        /**
         * id and tuan_id are separate fields with no link between them; both default to null.
         */
        private String id;
        private String name;
        private String num;
        private String photo;
        /**
         * The only primitive in this nested class; being a long it defaults to 0 and can never be
         * null.
         */
        private long surplus_time;
        private String tuan_id;

        public String getGroup_durnation() {
            return group_durnation;
        }

        public void setGroup_durnation(String group_durnation) {
            this.group_durnation = group_durnation;
        }

        public String getGroup_end_time() {
            return group_end_time;
        }

        public void setGroup_end_time(String group_end_time) {
            this.group_end_time = group_end_time;
        }

        public String getGroup_goods_id() {
            return group_goods_id;
        }

        public void setGroup_goods_id(String group_goods_id) {
            this.group_goods_id = group_goods_id;
        }

        public String getGroup_goods_name() {
            return group_goods_name;
        }

        public void setGroup_goods_name(String group_goods_name) {
            this.group_goods_name = group_goods_name;
        }

        public String getGroup_goods_price() {
            return group_goods_price;
        }

        public void setGroup_goods_price(String group_goods_price) {
            this.group_goods_price = group_goods_price;
        }

        public String getGroup_goods_sku_index() {
            return group_goods_sku_index;
        }

        public void setGroup_goods_sku_index(String group_goods_sku_index) {
            this.group_goods_sku_index = group_goods_sku_index;
        }

        public String getGroup_join_count() {
            return group_join_count;
        }

        public void setGroup_join_count(String group_join_count) {
            this.group_join_count = group_join_count;
        }

        public String getGroup_master_id() {
            return group_master_id;
        }

        public void setGroup_master_id(String group_master_id) {
            this.group_master_id = group_master_id;
        }

        public String getGroup_recommend() {
            return group_recommend;
        }

        public void setGroup_recommend(String group_recommend) {
            this.group_recommend = group_recommend;
        }

        public String getGroup_start_time() {
            return group_start_time;
        }

        public void setGroup_start_time(String group_start_time) {
            this.group_start_time = group_start_time;
        }

        public String getGroup_status() {
            return group_status;
        }

        public void setGroup_status(String group_status) {
            this.group_status = group_status;
        }

        public String getGroup_user_count() {
            return group_user_count;
        }

        public void setGroup_user_count(String group_user_count) {
            this.group_user_count = group_user_count;
        }

        public String getGroup_user_id() {
            return group_user_id;
        }

        public void setGroup_user_id(String group_user_id) {
            this.group_user_id = group_user_id;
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

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        /**
         * Returns 0 when nothing was set, the same value an explicit setSurplus_time(0) gives.
         */
        public long getSurplus_time() {
            return surplus_time;
        }

        /**
         * Accepts any long, negative values included; nothing clamps it.
         */
        public void setSurplus_time(long surplus_time) {
            this.surplus_time = surplus_time;
        }

        public String getTuan_id() {
            return tuan_id;
        }

        public void setTuan_id(String tuan_id) {
            this.tuan_id = tuan_id;
        }
    }

    /**
     * A plain name/value pair of Strings; the class does not require either one to be set.
     */
    public static class GoodsTextsBean {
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
     * Three-field SKU holder; sku_parent is just another String and is not resolved to any other
     * object by this code.
     */
    public static class GoodsSkuValuesBean {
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
    }

    /**
     * Same first two fields as GoodsSkuValuesBean but a separate type, so an instance of one
     * cannot be passed where the other is expected.
     */
    public static class GoodsSkuPropertyBean {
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
    }

    /**
     * Widest SKU holder here, with eleven String fields and no numeric types; its price and
     * inventory values stay text until a caller parses them.
     */
    public static class GoodsSkuPriceBean {
        private String change_time;
        /**
         * A String, not a boolean, so a reader must compare text to test it; null and any
         * unexpected text both need handling.
         */
        private String is_del;
        private String sku_cost_price;
        private String sku_goods;
        private String sku_index;
        private String sku_info;
        /**
         * Unlike the top-level goods_inventory, which is a boolean, this per-SKU field is a
         * String.
         */
        private String sku_inventory;
        private String sku_market_price;
        private String sku_name;
        private String sku_pic;
        private String sku_retail_price;

        public String getChange_time() {
            return change_time;
        }

        public void setChange_time(String change_time) {
            this.change_time = change_time;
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

        public String getSku_goods() {
            return sku_goods;
        }

        public void setSku_goods(String sku_goods) {
            this.sku_goods = sku_goods;
        }

        public String getSku_index() {
            return sku_index;
        }

        public void setSku_index(String sku_index) {
            this.sku_index = sku_index;
        }

        public String getSku_info() {
            return sku_info;
        }

        public void setSku_info(String sku_info) {
            this.sku_info = sku_info;
        }

        public String getSku_inventory() {
            return sku_inventory;
        }

        public void setSku_inventory(String sku_inventory) {
            this.sku_inventory = sku_inventory;
        }

        public String getSku_market_price() {
            return sku_market_price;
        }

        public void setSku_market_price(String sku_market_price) {
            this.sku_market_price = sku_market_price;
        }

        public String getSku_name() {
            return sku_name;
        }

        public void setSku_name(String sku_name) {
            this.sku_name = sku_name;
        }

        public String getSku_pic() {
            return sku_pic;
        }

        public void setSku_pic(String sku_pic) {
            this.sku_pic = sku_pic;
        }

        public String getSku_retail_price() {
            return sku_retail_price;
        }

        public void setSku_retail_price(String sku_retail_price) {
            this.sku_retail_price = sku_retail_price;
        }
    }

    /**
     * Six String fields with no nested objects; the class stores and returns each value as given.
     */
    public static class SupplierInfoBean {
        private String goods_freight_desc;
        private String supplier_focus;
        private String supplier_icon;
        private String supplier_id;
        private String supplier_name;
        private String supplier_popular;

        public String getGoods_freight_desc() {
            return goods_freight_desc;
        }

        public void setGoods_freight_desc(String goods_freight_desc) {
            this.goods_freight_desc = goods_freight_desc;
        }

        public String getSupplier_focus() {
            return supplier_focus;
        }

        public void setSupplier_focus(String supplier_focus) {
            this.supplier_focus = supplier_focus;
        }

        public String getSupplier_icon() {
            return supplier_icon;
        }

        public void setSupplier_icon(String supplier_icon) {
            this.supplier_icon = supplier_icon;
        }

        public String getSupplier_id() {
            return supplier_id;
        }

        public void setSupplier_id(String supplier_id) {
            this.supplier_id = supplier_id;
        }

        public String getSupplier_name() {
            return supplier_name;
        }

        public void setSupplier_name(String supplier_name) {
            this.supplier_name = supplier_name;
        }

        public String getSupplier_popular() {
            return supplier_popular;
        }

        public void setSupplier_popular(String supplier_popular) {
            this.supplier_popular = supplier_popular;
        }
    }

    /**
     * Largest nested holder, with twenty String fields plus one list.
     */
    public static class ScoreInfoBean {
        private String comment_index;
        private String comment_consumer;
        private String comment_type;
        /**
         * The sku_name accessors sit between field declarations; Java allows members in any order,
         * so this placement changes nothing.
         */
        private String sku_name;
        public String getSku_name() {
            return sku_name;
        }

        public void setSku_name(String sku_name) {
            this.sku_name = sku_name;
        }

        /**
         * Field declarations resume after the sku_name accessors; their getters and setters follow
         * below in declaration order.
         */
        private String comment_nick;
        private String comment_order_id;
        private String comment_anonymity;
        private String comment_score;
        private String comment_content;
        private String comment_goods_id;
        private String comment_sku_index;
        private String comment_goods_sku;
        private String comment_praise;
        private String comment_time;
        private String payment_time;
        private String comment_status;
        /**
         * Shares its name with the top-level activity_type but is a separate field on a separate
         * object.
         */
        private String activity_type;
        private String comment_reason;
        private String comment_express_score;
        private String comment_service_score;
        /**
         * Accessors for this field are named getType and setType, without the comment_ prefix that
         * most neighbours carry.
         */
        private String type;
        private String comment_head;
        /**
         * The one list in this class; like the others it is null until set and handed out by
         * reference.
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

        /**
         * Returns the list itself; callers must not assume it is non-null or that it can be
         * modified.
         */
        public List<String> getComment_images() {
            return comment_images;
        }

        public void setComment_images(List<String> comment_images) {
            this.comment_images = comment_images;
        }
    }

    /**
     * Static nested holder combining a String and three lists, one of Strings and two of nested
     * beans declared inside it.
     */
    public static class ActivityNameBean {
        private String activity_text;
        /**
         * A list of plain Strings, while the sibling lists hold objects; each can be null
         * independently.
         */
        private List<String> manjian;
        private List<YouhuiBean> youhui;
        private List<SendGoodsBean> send_goods;

        public String getActivity_text() {
            return activity_text;
        }

        public void setActivity_text(String activity_text) {
            this.activity_text = activity_text;
        }

        public List<String> getManjian() {
            return manjian;
        }

        public void setManjian(List<String> manjian) {
            this.manjian = manjian;
        }

        public List<YouhuiBean> getYouhui() {
            return youhui;
        }

        public void setYouhui(List<YouhuiBean> youhui) {
            this.youhui = youhui;
        }

        public List<SendGoodsBean> getSend_goods() {
            return send_goods;
        }

        public void setSend_goods(List<SendGoodsBean> send_goods) {
            this.send_goods = send_goods;
        }

        /**
         * Declared inside ActivityNameBean, so outside code names it
         * ApiPTSPXQ.ActivityNameBean.SendGoodsBean.
         */
        public static class SendGoodsBean {
            private String goods_name;
            private String goods_icon;
            /**
             * Primitive int, unlike the String counts elsewhere; it defaults to 0 and cannot
             * express "missing".
             */
            private int goods_count;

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

            public int getGoods_count() {
                return goods_count;
            }

            /**
             * Takes any int, zero and negative values included; no range is enforced.
             */
            public void setGoods_count(int goods_count) {
                this.goods_count = goods_count;
            }
        }

        /**
         * Eight String fields; its accessors are declared in a different order from the fields,
         * which has no effect.
         */
        public static class YouhuiBean {
            private String activity_id;
            private String supplier_id;
            private String type;
            private String youhui_cash;
            /**
             * Start and end times are independent Strings; the class does not check that they are
             * in order or that both are present.
             */
            private String youhui_end_time;
            private String youhui_man_cash;
            private String youhui_start_time;
            /**
             * Stored as a String; any mapping of its values is outside this class.
             */
            private String youhui_status;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getActivity_id() {
                return activity_id;
            }

            public void setActivity_id(String activity_id) {
                this.activity_id = activity_id;
            }

            public String getYouhui_cash() {
                return youhui_cash;
            }

            public void setYouhui_cash(String youhui_cash) {
                this.youhui_cash = youhui_cash;
            }

            public String getYouhui_man_cash() {
                return youhui_man_cash;
            }

            public void setYouhui_man_cash(String youhui_man_cash) {
                this.youhui_man_cash = youhui_man_cash;
            }

            public String getSupplier_id() {
                return supplier_id;
            }

            public void setSupplier_id(String supplier_id) {
                this.supplier_id = supplier_id;
            }

            public String getYouhui_start_time() {
                return youhui_start_time;
            }

            public void setYouhui_start_time(String youhui_start_time) {
                this.youhui_start_time = youhui_start_time;
            }

            public String getYouhui_end_time() {
                return youhui_end_time;
            }

            public void setYouhui_end_time(String youhui_end_time) {
                this.youhui_end_time = youhui_end_time;
            }

            public String getYouhui_status() {
                return youhui_status;
            }

            public void setYouhui_status(String youhui_status) {
                this.youhui_status = youhui_status;
            }
        }
    }
}
