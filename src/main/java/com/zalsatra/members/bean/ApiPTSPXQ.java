/*
 * Holds one product detail record as a mutable bean and carries no logic beyond reading and
 * writing fields. Most values are Strings, including prices, counts and times. There are two
 * boolean flags, one long and one int, and the rest are Lists or instances of the static nested
 * bean classes that group related values: SKU rows, TuanListBean entries, one review, supplier,
 * promotion, presale, address and service contacts. Each getter returns exactly what its setter
 * last stored, or null, false or 0 if the setter never ran. Callers may set fields in any order,
 * but every reference, including each List, is shared with whoever passed it in.
 */
package com.zalsatra.members.bean;

import java.util.List;

/**
 * The implicit no-arg constructor leaves every reference null and both booleans false. A freshly
 * built instance therefore reads as empty until the setters run, and callers must null-check
 * before dereferencing any nested bean or list.
 */
public class ApiPTSPXQ {

    /**
     * This field is separate from the field of the same name in SupplierInfoBean. Setting one
     * leaves the other unchanged, so the code that shows it must choose which of the two it reads.
     */
    private String goods_freight_desc;

    public String getGoods_freight_desc() {
        return goods_freight_desc;
    }

    public void setGoods_freight_desc(String goods_freight_desc) {
        this.goods_freight_desc = goods_freight_desc;
    }

    /**
     * goods_zone_name and good_chandi are two independent fields with the same comment. Nothing
     * here copies one into the other, so a reader sees whichever one was set and null for the
     * other.
     */
    private String goods_zone_name; // 产地

    public String getGoods_zone_name() {
        return goods_zone_name;
    }

    public void setGoods_zone_name(String goods_zone_name) {
        this.goods_zone_name = goods_zone_name;
    }

    /**
     * video_picture and video_url are set independently, so a bean may carry one without the
     * other. Code that shows a video should check both for null rather than assume they come as a
     * pair.
     */
    private String video_picture; // 视频封面

    public String getVideo_picture() {
        return video_picture;
    }

    public void setVideo_picture(String video_picture) {
        this.video_picture = video_picture;
    }

    private String video_url; // 视频

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    /**
     * The price is stored as text exactly as given and is never parsed. For example, "12.50" stays
     * a String, and String.compareTo ranks "10" before "9", so convert to BigDecimal before any
     * arithmetic or ordering.
     */
    private String goods_price;  // 商品价格

    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    /**
     * spike_start and spike_end are free-form Strings with no check that the end comes after the
     * start. Their format is whatever the setter received, so both must be parsed the same way
     * before they are compared.
     */
    private String spike_start;  // 抢购开始时间

    public String getSpike_start() {
        return spike_start;
    }

    public void setSpike_start(String spike_start) {
        this.spike_start = spike_start;
    }

    private String spike_end;  // 抢购结束时间

    public String getSpike_end() {
        return spike_end;
    }

    public void setSpike_end(String spike_end) {
        this.spike_end = spike_end;
    }

    /**
     * The ratio is kept as text with no range or format enforced. A value such as "98%" and one
     * such as "0.98" would both be stored unchanged, so callers must know the format before doing
     * any math.
     */
    private String comment_ratio; // 好评率
    public String getComment_ratio() {
        return comment_ratio;
    }

    public void setComment_ratio(String comment_ratio) {
        this.comment_ratio = comment_ratio;
    }

    /**
     * Because this is a primitive boolean, a bean whose setter never ran reads as false and cannot
     * be told apart from an explicit false. Following the JavaBeans rule for booleans, the getter
     * uses the is prefix: isGoods_inventory.
     */
    private boolean goods_inventory; // 商品库存
    public boolean isGoods_inventory() {
        return goods_inventory;
    }

    public void setGoods_inventory(boolean goods_inventory) {
        this.goods_inventory = goods_inventory;
    }

    /**
     * skill_text and skill_price are independent Strings. Setting one does not fill or clear the
     * other.
     */
    private String skill_text; // 特殊商品


    public String getSkill_text() {
        return skill_text;
    }

    public void setSkill_text(String skill_text) {
        this.skill_text = skill_text;
    }

    /**
     * The is prefix of the boolean getter is added to a field name that already starts with is_,
     * which gives isIs_start. If the field is renamed, both accessors have to be renamed by hand
     * to match.
     */
    private boolean  is_start; // 拼团开始
    public boolean  isIs_start() {
        return is_start;
    }

    public void setIs_start(boolean  is_start) {
        this.is_start = is_start;
    }

    /**
     * tuan_count and group_set_count are two separate String fields that carry the same comment.
     * Each is filled only by its own setter, so callers must read the one that was populated.
     */
    private String tuan_count; // 拼团数量
    public String getTuan_count() {
        return tuan_count;
    }

    public void setTuan_count(String tuan_count) {
        this.tuan_count = tuan_count;
    }

    /**
     * The count is held as text, so an empty string or a non-numeric value is accepted as is.
     * Parse it with a guard before using it as a number.
     */
    private String presell_goods_count; // 预售数量
    public String getPresell_goods_count() {
        return presell_goods_count;
    }

    public void setPresell_goods_count(String presell_goods_count) {
        this.presell_goods_count = presell_goods_count;
    }

    private String presell_sku_name; // 预售sku名称
    public String getPresell_sku_name() {
        return presell_sku_name;
    }

    public void setPresell_sku_name(String presell_sku_name) {
        this.presell_sku_name = presell_sku_name;
    }

    /**
     * weikuan and PresaleActivityBean.yushou_cash share a comment but are unrelated fields.
     * Filling one leaves the other null.
     */
    private String weikuan; // 尾款
    public String getWeikuan() {
        return weikuan;
    }

    public void setWeikuan(String weikuan) {
        this.weikuan = weikuan;
    }

    /**
     * The ID is kept as a String, so leading zeros or non-numeric IDs survive unchanged. Compare
     * it with equals.
     */
    private String presell_id; // 预售ID
    public String getPresell_id() {
        return presell_id;
    }

    public void setPresell_id(String presell_id) {
        this.presell_id = presell_id;
    }

    /**
     * start_time is a standalone String. No end-time field of the same family exists in this class
     * to pair it with, and no ordering check is applied to it.
     */
    private String start_time; // 预售开始
    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    /**
     * Unlike is_start, this field is a String and not a boolean, so its getter is getIs_time
     * rather than isIs_time. Any status check must compare text with equals.
     */
    private String is_time; // 时间状态
    public String getIs_time() {
        return is_time;
    }

    public void setIs_time(String is_time) {
        this.is_time = is_time;
    }

    /**
     * The amount is text like the other prices. "0" and "" are both accepted, so callers must
     * decide how to treat an empty amount.
     */
    private String skill_price; // 特殊金额
    public String getSkill_price() {
        return skill_price;
    }

    public void setSkill_price(String skill_price) {
        this.skill_price = skill_price;
    }


    /**
     * The ID is a plain String, stored as given with no check for null or empty.
     */
    private String master_id; // 领取人ID

    public String getMaster_id() {
        return master_id;
    }

    public void setMaster_id(String master_id) {
        this.master_id = master_id;
    }

    /**
     * This activity_id is separate from YouhuiBean.activity_id inside activity_name. The two are
     * never synchronised.
     */
    private String activity_id; // 活动ID
    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    /**
     * This holds an ActivityNameBean object, not text; the text itself is reached through
     * getActivity_name().getActivity_text(). That chain throws NullPointerException when
     * activity_name was never set.
     */
    private ActivityNameBean activity_name; // 优惠信息

    public ActivityNameBean getActivity_name() {
        return activity_name;
    }

    public void setActivity_name(ActivityNameBean activity_name) {
        this.activity_name = activity_name;
    }

    /**
     * ScoreInfoBean has its own activity_type, and the two are unrelated. Make sure to read the
     * one at the right level.
     */
    private String activity_type; // 优惠类型

    public String getActivity_type() {
        return activity_type;
    }

    public void setActivity_type(String activity_type) {
        this.activity_type = activity_type;
    }


    /**
     * This is the only camelCase field in the outer class, so its accessors are getCartCount and
     * setCartCount rather than the snake_case form used everywhere else. The count is a String.
     */
    private String cartCount;

    public String getCartCount() {
        return cartCount;
    }

    public void setCartCount(String cartCount) {
        this.cartCount = cartCount;
    }

    /**
     * The template ID is kept as text and nothing here looks it up or checks it.
     */
    private String freight_id; // 运费模版ID
    public String getFreight_id() {
        return freight_id;
    }

    public void setFreight_id(String freight_id) {
        this.freight_id = freight_id;
    }

    /**
     * The good_ fields that follow use the prefix good_, while other fields use goods_. The
     * accessors keep that exact prefix (getGood_chandi, but getGoods_name), so mistyping one fails
     * at compile time rather than at runtime.
     */
    private String good_biaozhun; // 标准
    public String getGood_biaozhun() {
        return good_biaozhun;
    }

    public void setGood_biaozhun(String good_biaozhun) {
        this.good_biaozhun = good_biaozhun;
    }

    /**
     * good_chandi is independent of goods_zone_name, as noted there.
     */
    private String good_chandi; // 产地
    public String getGood_chandi() {
        return good_chandi;
    }

    public void setGood_chandi(String good_chandi) {
        this.good_chandi = good_chandi;
    }

    private String good_changshang; // 厂商
    public String getGood_changshang() {
        return good_changshang;
    }

    public void setGood_changshang(String good_changshang) {
        this.good_changshang = good_changshang;
    }

    private String good_chucun; // 储存
    public String getGood_chucun() {
        return good_chucun;
    }

    public void setGood_chucun(String good_chucun) {
        this.good_chucun = good_chucun;
    }

    /**
     * good_jinghan and the other good_ descriptors are plain Strings with any units embedded as
     * given. Nothing splits out a number.
     */
    private String good_jinghan; // 净含量
    public String getGood_jinghan() {
        return good_jinghan;
    }

    public void setGood_jinghan(String good_jinghan) {
        this.good_jinghan = good_jinghan;
    }

    private String good_jiujing; // 酒精度
    public String getGood_jiujing() {
        return good_jiujing;
    }

    public void setGood_jiujing(String good_jiujing) {
        this.good_jiujing = good_jiujing;
    }

    private String good_xiangxing; // 香型
    public String getGood_xiangxing() {
        return good_xiangxing;
    }

    public void setGood_xiangxing(String good_xiangxing) {
        this.good_xiangxing = good_xiangxing;
    }

    private String good_yuanliao; // 原料
    public String getGood_yuanliao() {
        return good_yuanliao;
    }

    public void setGood_yuanliao(String good_yuanliao) {
        this.good_yuanliao = good_yuanliao;
    }

    /**
     * The cost is a String like the other money values, and no parsing or rounding is applied.
     */
    private String goods_cost; // 成本
    public String getGoods_cost() {
        return goods_cost;
    }

    public void setGoods_cost(String goods_cost) {
        this.goods_cost = goods_cost;
    }

    private String goods_icon; // 图标
    public String getGoods_icon() {
        return goods_icon;
    }

    public void setGoods_icon(String goods_icon) {
        this.goods_icon = goods_icon;
    }

    /**
     * goods_index is a String identifier with no comment; it is stored and returned unchanged.
     */
    private String goods_index;
    public String getGoods_index() {
        return goods_index;
    }

    public void setGoods_index(String goods_index) {
        this.goods_index = goods_index;
    }

    private String goods_name; // 名字
    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    /**
     * The sales figure is text, so a value like "1.2w" and one like "12000" would both be kept
     * verbatim.
     */
    private String goods_sale; // 销量
    public String getGoods_sale() {
        return goods_sale;
    }

    public void setGoods_sale(String goods_sale) {
        this.goods_sale = goods_sale;
    }

    /**
     * goods_supplier is separate from supplier_info.getSupplier_id(), and nothing keeps the two
     * equal.
     */
    private String goods_supplier; // 商城ID
    public String getGoods_supplier() {
        return goods_supplier;
    }

    public void setGoods_supplier(String goods_supplier) {
        this.goods_supplier = goods_supplier;
    }

    /**
     * goods_text is a single String, while goods_texts is a List of name/value pairs. They are
     * filled independently.
     */
    private String goods_text;
    public String getGoods_text() {
        return goods_text;
    }

    public void setGoods_text(String goods_text) {
        this.goods_text = goods_text;
    }

    /**
     * This product-level group_price is separate from the group_price on each GoodsSkuPriceBean
     * row. Setting one does not update the others.
     */
    private String group_price; // 拼团价格
    public String getGroup_price() {
        return group_price;
    }

    public void setGroup_price(String group_price) {
        this.group_price = group_price;
    }

    /**
     * group_set_count is a String; see the note on tuan_count.
     */
    private String group_set_count; // 拼团数量
    public String getGroup_set_count() {
        return group_set_count;
    }

    public void setGroup_set_count(String group_set_count) {
        this.group_set_count = group_set_count;
    }

    /**
     * score_info holds one ScoreInfoBean and not a list, so only one review record fits here. It
     * is null when no review was set.
     */
    private ScoreInfoBean score_info; // 评论信息
    public ScoreInfoBean getScore_info() {
        return score_info;
    }

    public void setScore_info(ScoreInfoBean score_info) {
        this.score_info = score_info;
    }

    /**
     * The nested supplier object is null until set. Chained calls such as
     * getSupplier_info().getSupplier_name() need a null check first.
     */
    private SupplierInfoBean supplier_info; // 提供的供应商信息

    public SupplierInfoBean getSupplier_info() {
        return supplier_info;
    }

    public void setSupplier_info(SupplierInfoBean supplier_info) {
        this.supplier_info = supplier_info;
    }

    /**
     * The state is a String, so a check has to use equals on text. Comparing with == or treating
     * it as an int would not match the stored value.
     */
    private String yet_collect; // 关注状态0状态1
    public String getYet_collect() {
        return yet_collect;
    }

    public void setYet_collect(String yet_collect) {
        this.yet_collect = yet_collect;
    }

    /**
     * The setter stores the caller's List reference without copying it, and the getter returns
     * that same reference. Adding to or removing from the returned list changes the bean's
     * contents, and a null list stays null.
     */
    private List<String> goods_album; // 轮播图
    public List<String> getGoods_album() {
        return goods_album;
    }
    public void setGoods_album(List<String> goods_album) {
        this.goods_album = goods_album;
    }

    /**
     * goods_introduce has the same sharing and null behaviour as goods_album: no copy is made on
     * set or get.
     */
    private List<String> goods_introduce; // 介绍图片
    public List<String> getGoods_introduce() {
        return goods_introduce;
    }
    public void setGoods_introduce(List<String> goods_introduce) {
        this.goods_introduce = goods_introduce;
    }

    /**
     * The three SKU types share only the field names sku_index and sku_name, and none holds a
     * reference to another. Any pairing between a price row, a property and a value can only come
     * from comparing those Strings.
     */
    private List<GoodsSkuPriceBean> goods_sku_price; // SKU价格
    public List<GoodsSkuPriceBean> getGoods_sku_price() {
        return goods_sku_price;
    }
    public void setGoods_sku_price(List<GoodsSkuPriceBean> goods_sku_price) {
        this.goods_sku_price = goods_sku_price;
    }

    /**
     * The list of property rows is stored by reference. An empty list and a null list are both
     * accepted and mean different things to a caller that only checks size.
     */
    private List<GoodsSkuPropertyBean> goods_sku_property; // SKU属性
    public List<GoodsSkuPropertyBean> getGoods_sku_property() {
        return goods_sku_property;
    }

    public void setGoods_sku_property(List<GoodsSkuPropertyBean> goods_sku_property) {
        this.goods_sku_property = goods_sku_property;
    }

    /**
     * Each GoodsSkuValuesBean also carries sku_parent as text. Nothing here checks it against any
     * property's sku_index.
     */
    private List<GoodsSkuValuesBean> goods_sku_values; // SKU特征
    public List<GoodsSkuValuesBean> getGoods_sku_values() {
        return goods_sku_values;
    }

    public void setGoods_sku_values(List<GoodsSkuValuesBean> goods_sku_values) {
        this.goods_sku_values = goods_sku_values;
    }

    /**
     * goods_texts is a list of GoodsTextsBean name/value pairs, kept in the order the list was
     * built. No de-duplication is done on names.
     */
    private List<GoodsTextsBean> goods_texts; // 参数
    public List<GoodsTextsBean> getGoods_texts() {
        return goods_texts;
    }

    public void setGoods_texts(List<GoodsTextsBean> goods_texts) {
        this.goods_texts = goods_texts;
    }

    /**
     * Each entry is a TuanListBean. The list is shared by reference and may be null, empty or hold
     * several entries.
     */
    private List<TuanListBean> tuan_list; // 拼团
    public List<TuanListBean> getTuan_list() {
        return tuan_list;
    }
    public void setTuan_list(List<TuanListBean> tuan_list) {
        this.tuan_list = tuan_list;
    }

    /**
     * presale_activity is null unless set. Reading getPresale_activity().getYushou_cash() without
     * a check throws NullPointerException.
     */
    private PresaleActivityBean presale_activity;
    public PresaleActivityBean getPresale_activity() {
        return presale_activity;
    }

    public void setPresale_activity(PresaleActivityBean presale_activity) {
        this.presale_activity = presale_activity;
    }

    /**
     * custom_intro is a single String, while custom_process is a List; the two are set separately.
     */
    private String custom_intro; // 定制服务 说明

    public String getCustom_intro() {
        return custom_intro;
    }

    public void setCustom_intro(String custom_intro) {
        this.custom_intro = custom_intro;
    }

    /**
     * The process list is held by reference; its item order is whatever the caller supplied.
     */
    private List<String> custom_process; // 定制服务 流程
    public List<String> getCustom_process() {
        return custom_process;
    }

    public void setCustom_process(List<String> custom_process) {
        this.custom_process = custom_process;
    }

    /**
     * Like cartCount, this field is camelCase, so its accessors are getAddrInfo and setAddrInfo.
     */
    private AddrInfoBean addrInfo; // 地址信息
    public AddrInfoBean getAddrInfo() {
        return addrInfo;
    }

    public void setAddrInfo(AddrInfoBean addrInfo) {
        this.addrInfo = addrInfo;
    }

    /**
     * The contact list may hold any number of ServiceInfoBean entries, or be null, and is stored
     * without copying.
     */
    private List<ServiceInfoBean> service_info; // 管家
    public List<ServiceInfoBean> getService_info() {
        return service_info;
    }

    public void setService_info(List<ServiceInfoBean> service_info) {
        this.service_info = service_info;
    }

    /**
     * As a static nested class it can be created with new ApiPTSPXQ.ServiceInfoBean() without an
     * outer instance. All seven fields are Strings, so phone numbers and similar IDs keep leading
     * zeros and any separators exactly as supplied.
     */
    public static class ServiceInfoBean {

        private String account_id;
        private String id;
        private String name;
        private String phone;
        private String wechat;
        private String qq;
        /**
         * work_time is free text; no hours are parsed or validated.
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
     * Holds two Strings only. first_money is an amount kept as text, so parse it before adding it
     * to any price.
     */
    public static class AddrInfoBean {

        private String province;
        private String first_money;

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getFirst_money() {
            return first_money;
        }

        public void setFirst_money(String first_money) {
            this.first_money = first_money;
        }
    }

    /**
     * Holds four Strings. The accessor order differs from the field order, but each getter still
     * returns its own field.
     */
    public static class PresaleActivityBean {

        private String activity_text;
        private String yushou_pre;
        private String yushou_end;
        /**
         * yushou_cash is independent of the outer weikuan field, which carries the same comment.
         */
        private String yushou_cash; // 尾款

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
     * All fields are Strings except surplus_time. Counts, prices, IDs and times are therefore
     * compared as text unless a caller parses them.
     */
    public static class TuanListBean {

        private String id;
        private String name;
        private String num;
        private String photo;
        private String group_user_id;
        /**
         * surplus_time is a primitive long and defaults to 0 when never set, so an unset value
         * cannot be told apart from zero. Its unit is not fixed by this class.
         */
        private long surplus_time;
        /**
         * The accessors use this field name exactly as written: getGroup_durnation and
         * setGroup_durnation.
         */
        private String group_durnation;
        /**
         * group_user_count and group_join_count are separate Strings with no rule tying them
         * together. For example, "3" and "5" could both be stored, and no check would flag it.
         */
        private String group_user_count;
        private String group_join_count;
        private String tuan_id;
        private String group_recommend;
        private String group_goods_id;
        /**
         * This per-entry price is separate from both the outer group_price and
         * GoodsSkuPriceBean.group_price.
         */
        private String group_goods_price;
        private String group_goods_name;
        private String group_start_time;
        private String group_end_time;
        private String group_master_id;
        private String group_goods_sku_index;
        private String group_status;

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

        public long getSurplus_time() {
            return surplus_time;
        }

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
     * A plain name/value pair of Strings. Either side may be null or empty, since the setters
     * accept anything.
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
     * Three Strings describe one SKU value: sku_index, sku_name and sku_parent. The class holds no
     * links to other objects.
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
     * Two Strings, sku_index and sku_name. This is the same shape as the first two fields of
     * GoodsSkuValuesBean, but the classes are not related by inheritance.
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
     * One SKU row with twelve String fields. The retail, cost, market and group prices are all
     * text, so ordering SKUs by price needs numeric parsing first; for example, "100" sorts before
     * "99" as Strings.
     */
    public static class GoodsSkuPriceBean {

        private String sku_index;
        private String sku_name;
        private String group_price;
        /**
         * sku_inventory is a String per row, unlike the outer goods_inventory, which is a boolean.
         * The two are never reconciled.
         */
        private String sku_inventory;
        private String sku_retail_price;
        private String sku_cost_price;
        private String sku_market_price;
        private String sku_goods;
        private String sku_info;
        private String change_time;
        /**
         * is_del is a String and not a boolean, so checks must compare its text with equals.
         */
        private String is_del;
        private String sku_pic;

        public String getGroup_price() {
            return group_price;
        }

        public void setGroup_price(String group_price) {
            this.group_price = group_price;
        }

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
     * Six Strings describing a supplier. Its goods_freight_desc is independent of the outer field
     * of the same name.
     */
    public static class SupplierInfoBean {

        private String supplier_icon;
        private String goods_freight_desc;
        private String supplier_name;
        private String supplier_id;
        /**
         * supplier_focus and supplier_popular are counts kept as text and never parsed here.
         */
        private String supplier_focus;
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
     * One review record. Every field is a String except comment_images, so the three score fields
     * (comment_score, comment_express_score and comment_service_score) must be parsed before they
     * are averaged or compared.
     */
    public static class ScoreInfoBean {

        private String type;
        private String comment_status;
        private String comment_score;
        private String comment_express_score;
        private String comment_service_score;
        private String comment_content;
        private String comment_goods_id;
        private String comment_order_id;
        private String comment_consumer;
        private String comment_goods_sku;
        private String comment_anonymity;
        private String comment_reason;
        private String comment_praise;
        private String comment_time;
        private String payment_time;
        private String comment_sku_index;
        private String comment_nick;
        private String comment_head;
        private String comment_type;
        private String comment_index;
        private String sku_name;
        /**
         * This activity_type belongs to the review and is separate from the outer
         * ApiPTSPXQ.activity_type.
         */
        private String activity_type;

        public String getSku_name() {
            return sku_name;
        }

        public void setSku_name(String sku_name) {
            this.sku_name = sku_name;
        }
        /**
         * Although it is declared between accessors, comment_images is an ordinary instance field.
         * It is null until set and is shared by reference through its getter and setter.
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
     * Holds one text field and three Lists: youhui, send_goods and manjian. Any of the lists may
     * be null, empty or populated independently of the others.
     */
    public static class ActivityNameBean {

        private String activity_text;
        private List<YouhuiBean> youhui;
        private List<SendGoodsBean> send_goods;
        /**
         * manjian is a List of plain Strings. Its entries are kept in caller order and nothing
         * here interprets them.
         */
        private List<String> manjian;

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
         * Eight String fields per entry. Both amounts, youhui_man_cash and youhui_cash, are text,
         * and the start and end times carry no ordering check.
         */
        public static class YouhuiBean {

            private String youhui_start_time;
            private String youhui_end_time;
            private String youhui_man_cash;
            private String supplier_id;
            private String youhui_status;
            /**
             * This activity_id has no link to the outer ApiPTSPXQ.activity_id, even though the
             * names match.
             */
            private String activity_id;
            private String youhui_cash;
            private String type;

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

        /**
         * One item with a name, an icon and a count. Only goods_count is numeric.
         */
        public static class SendGoodsBean {

            private String goods_name;
            private String goods_icon;
            /**
             * goods_count is a primitive int and defaults to 0 when never set. A stored 0
             * therefore looks the same as an absent count.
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

            public void setGoods_count(int goods_count) {
                this.goods_count = goods_count;
            }
        }
    }
}
