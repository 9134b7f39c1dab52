/*
 * Holds one local merchant order in full: its codes, total and times, the order's contact name,
 * phone, address and remark, the merchant's id, name, logo, phone and position, and the goods
 * lines. All values but the comment flag are text, so times, prices and coordinates must be parsed
 * by the reader before use.
 */
package com.zalsatra.members.bean;

import java.util.List;

/**
 * A local merchant order's details (merMallOrderInfo).
 */
public class ApiXXDP_DDXQ {

    /**
     * order_id is kept as text, so leading zeros or letters in it survive unchanged.
     */
    private String order_id;
    private String order_type;
    /**
     * Status and type are codes kept as text; compare them as strings or parse them first.
     */
    private String order_status;
    /**
     * The total is text and is not computed from goods_list here; summing the lines is a separate
     * calculation.
     */
    private String order_total_price;
    /**
     * These four order_ fields are plain text that stays null when unset, so guard them before
     * showing them.
     */
    private String order_contacts;
    private String order_phone;
    private String order_address;
    private String order_remark;
    /**
     * The three times are separate text values; payment_time and confirm_time stay null when
     * unset, so check them before formatting.
     */
    private String order_time;
    private String payment_time;
    private String confirm_time;
    /**
     * A primitive boolean, so it reads false whenever it was never set.
     */
    private boolean is_comment;
    /**
     * merchant_id is text, like every id in these beans.
     */
    private String merchant_id;
    private String merchant_name;
    private String merchant_logo;
    private String merchant_tel;
    /**
     * Longitude and latitude are text; parse both to double before building a map position, e.g.
     * "113.26" becomes 113.26.
     */
    private String merchant_longitude;
    private String merchant_latitude;
    /**
     * Stays null until set; check it before listing the goods.
     */
    private List<GoodsListBean> goods_list;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getOrder_total_price() {
        return order_total_price;
    }

    public void setOrder_total_price(String order_total_price) {
        this.order_total_price = order_total_price;
    }

    public String getOrder_contacts() {
        return order_contacts;
    }

    public void setOrder_contacts(String order_contacts) {
        this.order_contacts = order_contacts;
    }

    public String getOrder_phone() {
        return order_phone;
    }

    public void setOrder_phone(String order_phone) {
        this.order_phone = order_phone;
    }

    public String getOrder_address() {
        return order_address;
    }

    public void setOrder_address(String order_address) {
        this.order_address = order_address;
    }

    public String getOrder_remark() {
        return order_remark;
    }

    public void setOrder_remark(String order_remark) {
        this.order_remark = order_remark;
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

    public String getConfirm_time() {
        return confirm_time;
    }

    public void setConfirm_time(String confirm_time) {
        this.confirm_time = confirm_time;
    }

    public boolean isIs_comment() {
        return is_comment;
    }

    public void setIs_comment(boolean is_comment) {
        this.is_comment = is_comment;
    }

    public String getMerchant_id() {
        return merchant_id;
    }

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }

    public String getMerchant_name() {
        return merchant_name;
    }

    public void setMerchant_name(String merchant_name) {
        this.merchant_name = merchant_name;
    }

    public String getMerchant_logo() {
        return merchant_logo;
    }

    public void setMerchant_logo(String merchant_logo) {
        this.merchant_logo = merchant_logo;
    }

    public String getMerchant_tel() {
        return merchant_tel;
    }

    public void setMerchant_tel(String merchant_tel) {
        this.merchant_tel = merchant_tel;
    }

    public String getMerchant_longitude() {
        return merchant_longitude;
    }

    public void setMerchant_longitude(String merchant_longitude) {
        this.merchant_longitude = merchant_longitude;
    }

    public String getMerchant_latitude() {
        return merchant_latitude;
    }

    public void setMerchant_latitude(String merchant_latitude) {
        this.merchant_latitude = merchant_latitude;
    }

    public List<GoodsListBean> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<GoodsListBean> goods_list) {
        this.goods_list = goods_list;
    }

    /**
     * A goods line of the detail reply; it has no goods_norms, unlike the line in ApiXXDPDDLB, so
     * the two types are not interchangeable.
     */
    public static class GoodsListBean {

        private String goods_name;
        private String goods_icon;
        private String goods_price;
        /**
         * Price and count are text; parse both to get a line total, e.g. price 3 and count 2 give
         * 6.
         */
        private String goods_count;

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

        public String getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public String getGoods_count() {
            return goods_count;
        }

        public void setGoods_count(String goods_count) {
            this.goods_count = goods_count;
        }
    }
}
