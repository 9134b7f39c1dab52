/*
 * Holds one order as mutable data: order-level text fields such as prices, times, contact details
 * and button fields, plus a list of GoodsListBean line items. Fields are declared in several
 * places between the accessors; in Java a field may be used above its declaration, so this
 * ordering has no effect on behavior. Every value is a String that starts null, so no amount, time
 * or flag is parsed or checked here, and the object does no work beyond storing and returning
 * references.
 */
package com.zalsatra.members.bean;

import java.util.List;

public class ApiDDXQ {

    private String order_id;
    private String order_index;
    private String order_status;
    private String order_remark;
    private String order_coupo;
    private String confirm_time;
    private String order_time;
    private String payment_time;
    private String order_freight_price;
    private String order_total_price;
    private String order_phone;
    private String order_contacts;
    private String order_address;
    private String supplier_name;
    /**
     * Null until setGoods_list is called; the list reference is shared with whoever set or read
     * it, since neither accessor copies it.
     */
    private List<GoodsListBean> goods_list;
    /**
     * One of three deduction amounts held separately; nothing here ties them to order_total_price
     * or to each other, so any sum or difference is computed by callers.
     */
    private String order_deduct_youhui;

    /**
     * Reads order_payment, which is declared just below; Java resolves fields anywhere in the
     * class body, so the accessor may precede the field.
     */
    public String getOrder_payment() {
        return order_payment;
    }

    public void setOrder_payment(String order_payment) {
        this.order_payment = order_payment;
    }

    private String order_payment;

    /**
     * Returns the value as raw text; the class attaches no meaning to it and applies no default,
     * so a missing value reads as null.
     */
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

    /**
     * Order-level button fields; the line items carry their own after_refund_button and
     * after_barter_button, and no code here keeps the two levels consistent.
     */
    private String refund_button;
    private String barter_button;

    public String getMe() {
        return me;
    }

    public void setMe(String me) {
        this.me = me;
    }

    private String me;

    public String getCancel_time() {
        return cancel_time;
    }

    public void setCancel_time(String cancel_time) {
        this.cancel_time = cancel_time;
    }

    private String cancel_time;

    public String getExpress_time() {
        return express_time;
    }

    public void setExpress_time(String express_time) {
        this.express_time = express_time;
    }

    private String express_time;//发货时间

    public String getOrder_supplier() {
        return order_supplier;
    }

    public void setOrder_supplier(String order_supplier) {
        this.order_supplier = order_supplier;
    }

    private String order_supplier;

    public String getOrder_deduct_youhui() {
        return order_deduct_youhui;
    }

    public void setOrder_deduct_youhui(String order_deduct_youhui) {
        this.order_deduct_youhui = order_deduct_youhui;
    }

    public String getOrder_deduct_manjian() {
        return order_deduct_manjian;
    }

    public void setOrder_deduct_manjian(String order_deduct_manjian) {
        this.order_deduct_manjian = order_deduct_manjian;
    }

    public String getOrder_deduct_price() {
        return order_deduct_price;
    }

    public void setOrder_deduct_price(String order_deduct_price) {
        this.order_deduct_price = order_deduct_price;
    }

    /**
     * Declared after its accessors like several fields here; moving a declaration does not change
     * behavior, but renaming the field without its accessors stops the class compiling.
     */
    private String order_deduct_manjian;
    private String order_deduct_price;

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    private String order_type;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    /**
     * Kept separately from order_id; the two are independent strings, and nothing here checks that
     * they agree.
     */
    public String getOrder_index() {
        return order_index;
    }

    public void setOrder_index(String order_index) {
        this.order_index = order_index;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getOrder_remark() {
        return order_remark;
    }

    public void setOrder_remark(String order_remark) {
        this.order_remark = order_remark;
    }

    /**
     * getOrder_coupo and setOrder_coupo follow the field's spelling exactly, so the JavaBeans
     * property name formed from them is order_coupo as written.
     */
    public String getOrder_coupo() {
        return order_coupo;
    }

    public void setOrder_coupo(String order_coupo) {
        this.order_coupo = order_coupo;
    }

    public String getConfirm_time() {
        return confirm_time;
    }

    public void setConfirm_time(String confirm_time) {
        this.confirm_time = confirm_time;
    }

    public String getOrder_time() {
        return order_time;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public String getPayment_time() {
        return payment_time;
    }

    public void setPayment_time(String payment_time) {
        this.payment_time = payment_time;
    }

    public String getOrder_freight_price() {
        return order_freight_price;
    }

    public void setOrder_freight_price(String order_freight_price) {
        this.order_freight_price = order_freight_price;
    }

    /**
     * Total and freight are separate strings; no code here derives one from the other or from the
     * goods_list prices, so they can disagree if a caller sets them that way.
     */
    public String getOrder_total_price() {
        return order_total_price;
    }

    public void setOrder_total_price(String order_total_price) {
        this.order_total_price = order_total_price;
    }

    public String getOrder_phone() {
        return order_phone;
    }

    public void setOrder_phone(String order_phone) {
        this.order_phone = order_phone;
    }

    public String getOrder_contacts() {
        return order_contacts;
    }

    public void setOrder_contacts(String order_contacts) {
        this.order_contacts = order_contacts;
    }

    public String getOrder_address() {
        return order_address;
    }

    public void setOrder_address(String order_address) {
        this.order_address = order_address;
    }

    public String getSupplier_name() {
        return supplier_name;
    }

    public void setSupplier_name(String supplier_name) {
        this.supplier_name = supplier_name;
    }

    /**
     * Returns the stored list itself, or null if none was set; an empty list and a null list are
     * different states that readers must both handle.
     */
    public List<GoodsListBean> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<GoodsListBean> goods_list) {
        this.goods_list = goods_list;
    }

    /**
     * Static nested type that shares its simple name with ApiFL.ListBean.GoodsListBean; the two
     * are unrelated classes with different fields, so code using both must write the outer class
     * name.
     */
    public static class GoodsListBean {

        private String goods_id;
        /**
         * Kept as text; no set of allowed values is checked here.
         */
        private String jump_type;

        public String getAfter_refund_button() {
            return after_refund_button;
        }

        public void setAfter_refund_button(String after_refund_button) {
            this.after_refund_button = after_refund_button;
        }

        public String getAfter_barter_button() {
            return after_barter_button;
        }

        public void setAfter_barter_button(String after_barter_button) {
            this.after_barter_button = after_barter_button;
        }

        private String after_refund_button;
        private String after_barter_button;

        /**
         * The accessor name getStatusgoods has no underscore, so the property it forms is
         * statusgoods, unlike the snake_case names around it, and it is distinct from goods_status
         * below.
         */
        public String getStatusgoods() {
            return statusgoods;
        }

        public void setStatusgoods(String statusgoods) {
            this.statusgoods = statusgoods;
        }

        private String statusgoods;

        public String getJump_type() {
            return jump_type;
        }

        public void setJump_type(String jump_type) {
            this.jump_type = jump_type;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        /**
         * order_goods_index, goods_index and sku_index are three separate strings; nothing here
         * requires any link between them.
         */
        public String getOrder_goods_index() {
            return order_goods_index;
        }

        public void setOrder_goods_index(String order_goods_index) {
            this.order_goods_index = order_goods_index;
        }

        private String order_goods_index;

        public String getGoods_status() {
            return goods_status;
        }

        public void setGoods_status(String goods_status) {
            this.goods_status = goods_status;
        }

        private String goods_status;

        private String goods_index;
        private String goods_name;
        private String sku_index;
        private String goods_norms;
        private String goods_icon;
        private String goods_after_sale;
        /**
         * Count, price and cost are strings, so no numeric format or sign is enforced; a caller
         * computing a line total such as count 2 times price 9.50 must parse both and get 19.00
         * itself.
         */
        private String goods_count;
        private String goods_price;
        private String goods_cost;
        private String express_name;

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

        public String getSku_index() {
            return sku_index;
        }

        public void setSku_index(String sku_index) {
            this.sku_index = sku_index;
        }

        public String getGoods_norms() {
            return goods_norms;
        }

        public void setGoods_norms(String goods_norms) {
            this.goods_norms = goods_norms;
        }

        public String getGoods_icon() {
            return goods_icon;
        }

        public void setGoods_icon(String goods_icon) {
            this.goods_icon = goods_icon;
        }

        public String getGoods_after_sale() {
            return goods_after_sale;
        }

        public void setGoods_after_sale(String goods_after_sale) {
            this.goods_after_sale = goods_after_sale;
        }

        public String getGoods_count() {
            return goods_count;
        }

        public void setGoods_count(String goods_count) {
            this.goods_count = goods_count;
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
         * Declared last but reachable from the accessors above it; it and express_name are plain
         * strings with no check that both are set or both empty.
         */
        private String express_number;

    }
}
