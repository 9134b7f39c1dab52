/*
 * Holds one order's header and its item lines. The header covers ids, type, status, pay type,
 * three price fields, a series of timestamps, receiver and distribution details, tableware and a
 * remark; the items sit in a list of ListBean. Every header value is a String, so no time is
 * parsed, no price is recomputed from the items and no status value is checked. A new instance has
 * all fields null, the list included, until setters fill them.
 */
package com.zalsatra.members.bean;

import java.util.List;

public class ApiWMDDXQ {

    /**
     * The time fields (cancel, payment, receive, send, complete, meal in and out, and order time)
     * are independent Strings. The bean neither orders them nor requires earlier ones before later
     * ones, and unset ones stay null.
     */
    private String cancel_time;
    private String mer_order_id;
    private String in_meal_time;
    private String remark;
    /**
     * The receiver phone, address and name are set one by one and none is required, so a partly
     * filled receiver is possible.
     */
    private String receive_phone;
    private String mer_order_paytype;
    private String mer_payment_time;
    private String mer_status;
    private String receive_addres;
    /**
     * total_price, preference_price and mer_order_price are stored separately and nothing here
     * derives one from the others. For example, setting total_price to "30" leaves mer_order_price
     * unchanged.
     */
    private String preference_price;
    /**
     * distribution_id, distribution_name and distribution_phone each stand alone and stay null
     * when no value was supplied.
     */
    private String distribution_id;
    private String receive_time;
    private String receive_name;
    private String complete_time;
    private String distribution_phone;
    private String out_meal_time;
    private String send_time;
    private String mer_order_index;
    private String mer_order_price;
    private String total_price;
    private String mer_order_status;
    private String distribution_name;
    private String tableware;
    private String mer_order_time;
    private String mer_order_deal_id;
    private String mer_order_user;
    private String mer_order_type;
    private String mer_id;
    /**
     * Items are kept in list order. getList returns the stored list itself, so a caller that
     * removes an item also removes it from this order.
     */
    private List<ListBean> list;

    public String getMer_order_index() {
        return mer_order_index;
    }

    public void setMer_order_index(String mer_order_index) {
        this.mer_order_index = mer_order_index;
    }

    public String getMer_order_id() {
        return mer_order_id;
    }

    public void setMer_order_id(String mer_order_id) {
        this.mer_order_id = mer_order_id;
    }

    public String getMer_order_type() {
        return mer_order_type;
    }

    public void setMer_order_type(String mer_order_type) {
        this.mer_order_type = mer_order_type;
    }

    public String getMer_id() {
        return mer_id;
    }

    public void setMer_id(String mer_id) {
        this.mer_id = mer_id;
    }

    public String getMer_order_status() {
        return mer_order_status;
    }

    public void setMer_order_status(String mer_order_status) {
        this.mer_order_status = mer_order_status;
    }

    public String getMer_status() {
        return mer_status;
    }

    public void setMer_status(String mer_status) {
        this.mer_status = mer_status;
    }

    public String getMer_order_paytype() {
        return mer_order_paytype;
    }

    public void setMer_order_paytype(String mer_order_paytype) {
        this.mer_order_paytype = mer_order_paytype;
    }

    public String getMer_order_user() {
        return mer_order_user;
    }

    public void setMer_order_user(String mer_order_user) {
        this.mer_order_user = mer_order_user;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public String getPreference_price() {
        return preference_price;
    }

    public void setPreference_price(String preference_price) {
        this.preference_price = preference_price;
    }

    public String getMer_order_price() {
        return mer_order_price;
    }

    public void setMer_order_price(String mer_order_price) {
        this.mer_order_price = mer_order_price;
    }

    public String getMer_order_deal_id() {
        return mer_order_deal_id;
    }

    public void setMer_order_deal_id(String mer_order_deal_id) {
        this.mer_order_deal_id = mer_order_deal_id;
    }

    public String getMer_order_time() {
        return mer_order_time;
    }

    public void setMer_order_time(String mer_order_time) {
        this.mer_order_time = mer_order_time;
    }

    public String getMer_payment_time() {
        return mer_payment_time;
    }

    public void setMer_payment_time(String mer_payment_time) {
        this.mer_payment_time = mer_payment_time;
    }

    public String getReceive_time() {
        return receive_time;
    }

    public void setReceive_time(String receive_time) {
        this.receive_time = receive_time;
    }

    public String getSend_time() {
        return send_time;
    }

    public void setSend_time(String send_time) {
        this.send_time = send_time;
    }

    public String getComplete_time() {
        return complete_time;
    }

    public void setComplete_time(String complete_time) {
        this.complete_time = complete_time;
    }

    public String getCancel_time() {
        return cancel_time;
    }

    public void setCancel_time(String cancel_time) {
        this.cancel_time = cancel_time;
    }

    public String getOut_meal_time() {
        return out_meal_time;
    }

    public void setOut_meal_time(String out_meal_time) {
        this.out_meal_time = out_meal_time;
    }

    public String getIn_meal_time() {
        return in_meal_time;
    }

    public void setIn_meal_time(String in_meal_time) {
        this.in_meal_time = in_meal_time;
    }

    public String getTableware() {
        return tableware;
    }

    public void setTableware(String tableware) {
        this.tableware = tableware;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getReceive_addres() {
        return receive_addres;
    }

    public void setReceive_addres(String receive_addres) {
        this.receive_addres = receive_addres;
    }

    public String getReceive_phone() {
        return receive_phone;
    }

    public void setReceive_phone(String receive_phone) {
        this.receive_phone = receive_phone;
    }

    public String getReceive_name() {
        return receive_name;
    }

    public void setReceive_name(String receive_name) {
        this.receive_name = receive_name;
    }

    public String getDistribution_id() {
        return distribution_id;
    }

    public void setDistribution_id(String distribution_id) {
        this.distribution_id = distribution_id;
    }

    public String getDistribution_name() {
        return distribution_name;
    }

    public void setDistribution_name(String distribution_name) {
        this.distribution_name = distribution_name;
    }

    public String getDistribution_phone() {
        return distribution_phone;
    }

    public void setDistribution_phone(String distribution_phone) {
        this.distribution_phone = distribution_phone;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * A static nested item line. Its order_index is its own field and is not tied by code to the
     * outer mer_order_index, so the two can differ.
     */
    public static class ListBean {

        private String dishes_name;
        private String dishes_index;
        /**
         * dishes_price and dishes_count are text. An item total, such as price "8.50" times count
         * "2" giving 17.00, needs both parsed, and the bean never compares the sum of the items
         * with the order's prices.
         */
        private String dishes_price;
        private String dishes_count;
        /**
         * A String, not a boolean, so it holds whatever text was supplied; callers compare strings
         * rather than test true or false.
         */
        private String is_send;
        private String dishes_url;
        private String order_index;
        private String order_goods_index;

        public String getOrder_goods_index() {
            return order_goods_index;
        }

        public void setOrder_goods_index(String order_goods_index) {
            this.order_goods_index = order_goods_index;
        }

        public String getOrder_index() {
            return order_index;
        }

        public void setOrder_index(String order_index) {
            this.order_index = order_index;
        }

        public String getDishes_index() {
            return dishes_index;
        }

        public void setDishes_index(String dishes_index) {
            this.dishes_index = dishes_index;
        }

        public String getDishes_price() {
            return dishes_price;
        }

        public void setDishes_price(String dishes_price) {
            this.dishes_price = dishes_price;
        }

        public String getDishes_count() {
            return dishes_count;
        }

        public void setDishes_count(String dishes_count) {
            this.dishes_count = dishes_count;
        }

        public String getIs_send() {
            return is_send;
        }

        public void setIs_send(String is_send) {
            this.is_send = is_send;
        }

        public String getDishes_url() {
            return dishes_url;
        }

        public void setDishes_url(String dishes_url) {
            this.dishes_url = dishes_url;
        }

        public String getDishes_name() {
            return dishes_name;
        }

        public void setDishes_name(String dishes_name) {
            this.dishes_name = dishes_name;
        }
    }
}
