/*
 * Carries one record as mutable fields, with a getter and setter for each field and no other
 * behaviour. Every value is a String except total_price, which is an int, and photo, which is a
 * list of the nested PhotoBean type. Nothing is validated, parsed or derived: each setter stores
 * what it is given and each getter returns it unchanged. Instances come from the implicit
 * no-argument constructor with every reference null and total_price at 0, and no call order is
 * required.
 */
package com.zalsatra.members.pingtuan.bean;

import java.util.List;

public class ApiPTDDXQ {

    /**
     * Identifiers are kept as strings, so a value such as "007" keeps its leading zeros instead of
     * becoming the number 7.
     */
    private String id;
    private String join_user_id;
    private String join_order_id;
    private String join_status;
    private String join_payment;
    private String join_payment_id;
    private String group_tuan_id;
    private String group_goods_id;
    private String join_sku_index;
    private String join_contacts;
    private String join_phone;
    private String join_province_id;
    private String join_city_id;
    private String join_county_id;
    private String join_address;
    /**
     * Times are raw strings with no format enforced, so join_time, pay_time, refund_time and
     * del_time hold exactly the text they were set to.
     */
    private String join_time;
    private String pay_time;
    private String refund_time;
    private String is_first;
    private String is_mianfei;
    private String is_del;
    private String del_time;
    private String session_id;
    /**
     * This price is text, as is express_price, so a caller must parse it before any arithmetic,
     * unlike total_price below.
     */
    private String group_goods_price;
    /**
     * This is the only primitive field. It starts at 0 rather than null, so an unset total cannot
     * be told apart from a real zero total, and it can hold any int, including negatives.
     */
    private int total_price;
    private String group_user_count;
    private String tuan_status;
    private String group_master_id;
    private String goods_name;
    private String goods_icon;
    private String goods_icon_new;
    private String order_status;
    private String order_index;
    private String express_name;
    private String express_number;
    private String express_price;
    private String order_pick;
    /**
     * Holds whatever list reference setPhoto receives, without copying it, and stays null until
     * set, so code iterating it must handle null.
     */
    private List<PhotoBean> photo;
    private String order_pick_express;

    /**
     * This accessor reads a field declared further down. Java resolves members regardless of
     * declaration order, so moving that field changes nothing.
     */
    public String getGroup_success_time() {
        return group_success_time;
    }

    public void setGroup_success_time(String group_success_time) {
        this.group_success_time = group_success_time;
    }

    private String group_success_time;

    public String getJoin_goods_index() {
        return join_goods_index;
    }

    public void setJoin_goods_index(String join_goods_index) {
        this.join_goods_index = join_goods_index;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     * remarks and join_goods_index are declared after their accessors above and start null like
     * the other string fields.
     */
    private String remarks;
    private String join_goods_index;
    /**
     * Each accessor name is get or set followed by the field name with its first letter
     * upper-cased. JavaBeans introspection therefore sees a property named id here and one named
     * join_user_id for getJoin_user_id, and renaming a field without renaming its pair breaks that
     * match.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getJoin_user_id() {
        return join_user_id;
    }

    public void setJoin_user_id(String join_user_id) {
        this.join_user_id = join_user_id;
    }

    public String getJoin_order_id() {
        return join_order_id;
    }

    public void setJoin_order_id(String join_order_id) {
        this.join_order_id = join_order_id;
    }

    public String getJoin_status() {
        return join_status;
    }

    public void setJoin_status(String join_status) {
        this.join_status = join_status;
    }

    public String getJoin_payment() {
        return join_payment;
    }

    public void setJoin_payment(String join_payment) {
        this.join_payment = join_payment;
    }

    public String getJoin_payment_id() {
        return join_payment_id;
    }

    public void setJoin_payment_id(String join_payment_id) {
        this.join_payment_id = join_payment_id;
    }

    public String getGroup_tuan_id() {
        return group_tuan_id;
    }

    public void setGroup_tuan_id(String group_tuan_id) {
        this.group_tuan_id = group_tuan_id;
    }

    public String getGroup_goods_id() {
        return group_goods_id;
    }

    public void setGroup_goods_id(String group_goods_id) {
        this.group_goods_id = group_goods_id;
    }

    public String getJoin_sku_index() {
        return join_sku_index;
    }

    public void setJoin_sku_index(String join_sku_index) {
        this.join_sku_index = join_sku_index;
    }

    public String getJoin_contacts() {
        return join_contacts;
    }

    public void setJoin_contacts(String join_contacts) {
        this.join_contacts = join_contacts;
    }

    public String getJoin_phone() {
        return join_phone;
    }

    public void setJoin_phone(String join_phone) {
        this.join_phone = join_phone;
    }

    public String getJoin_province_id() {
        return join_province_id;
    }

    public void setJoin_province_id(String join_province_id) {
        this.join_province_id = join_province_id;
    }

    public String getJoin_city_id() {
        return join_city_id;
    }

    public void setJoin_city_id(String join_city_id) {
        this.join_city_id = join_city_id;
    }

    public String getJoin_county_id() {
        return join_county_id;
    }

    public void setJoin_county_id(String join_county_id) {
        this.join_county_id = join_county_id;
    }

    public String getJoin_address() {
        return join_address;
    }

    public void setJoin_address(String join_address) {
        this.join_address = join_address;
    }

    public String getExpress_price() {
        return express_price;
    }

    public void setExpress_price(String express_price) {
        this.express_price = express_price;
    }

    public String getOrder_pick() {
        return order_pick;
    }

    public void setOrder_pick(String order_pick) {
        this.order_pick = order_pick;
    }

    public String getOrder_pick_express() {
        return order_pick_express;
    }

    public void setOrder_pick_express(String order_pick_express) {
        this.order_pick_express = order_pick_express;
    }

    public String getJoin_time() {
        return join_time;
    }

    public void setJoin_time(String join_time) {
        this.join_time = join_time;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public String getRefund_time() {
        return refund_time;
    }

    public void setRefund_time(String refund_time) {
        this.refund_time = refund_time;
    }

    public String getIs_first() {
        return is_first;
    }

    public void setIs_first(String is_first) {
        this.is_first = is_first;
    }

    public String getIs_mianfei() {
        return is_mianfei;
    }

    public void setIs_mianfei(String is_mianfei) {
        this.is_mianfei = is_mianfei;
    }

    public String getIs_del() {
        return is_del;
    }

    public void setIs_del(String is_del) {
        this.is_del = is_del;
    }

    public String getDel_time() {
        return del_time;
    }

    public void setDel_time(String del_time) {
        this.del_time = del_time;
    }

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public String getGroup_goods_price() {
        return group_goods_price;
    }

    public void setGroup_goods_price(String group_goods_price) {
        this.group_goods_price = group_goods_price;
    }

    /**
     * Returns the primitive, so unlike the String getters it never yields null.
     */
    public int getTotal_price() {
        return total_price;
    }

    /**
     * Accepts any int without checks. A caller holding a price as a string must convert it first,
     * and any parse failure happens in that caller, not here.
     */
    public void setTotal_price(int total_price) {
        this.total_price = total_price;
    }

    public String getGroup_user_count() {
        return group_user_count;
    }

    public void setGroup_user_count(String group_user_count) {
        this.group_user_count = group_user_count;
    }

    public String getTuan_status() {
        return tuan_status;
    }

    public void setTuan_status(String tuan_status) {
        this.tuan_status = tuan_status;
    }

    public String getGroup_master_id() {
        return group_master_id;
    }

    public void setGroup_master_id(String group_master_id) {
        this.group_master_id = group_master_id;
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

    public String getGoods_icon_new() {
        return goods_icon_new;
    }

    public void setGoods_icon_new(String goods_icon_new) {
        this.goods_icon_new = goods_icon_new;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getOrder_index() {
        return order_index;
    }

    public void setOrder_index(String order_index) {
        this.order_index = order_index;
    }

    public String getExpress_name() {
        return express_name;
    }

    public void setExpress_name(String express_name) {
        this.express_name = express_name;
    }

    public String getExpress_number() {
        return express_number;
    }

    public void setExpress_number(String express_number) {
        this.express_number = express_number;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show through this object and
     * through whoever supplied the list.
     */
    public List<PhotoBean> getPhoto() {
        return photo;
    }

    /**
     * Keeps the caller's list reference as is, and passing null returns the field to its initial
     * state.
     */
    public void setPhoto(List<PhotoBean> photo) {
        this.photo = photo;
    }

    /**
     * Being static and nested, a PhotoBean can be created without an enclosing ApiPTDDXQ. Its
     * join_user_id is separate from the outer field of the same name, and nothing keeps the two in
     * step.
     */
    public static class PhotoBean {
        private String join_user_id;
        private String photo;

        public String getJoin_user_id() {
            return join_user_id;
        }

        public void setJoin_user_id(String join_user_id) {
            this.join_user_id = join_user_id;
        }

        public String getPhoto() {
            return photo;
        }

        /**
         * Here photo is a single String, whereas the outer class uses the same name for the list
         * of these entries.
         */
        public void setPhoto(String photo) {
            this.photo = photo;
        }
    }
}
