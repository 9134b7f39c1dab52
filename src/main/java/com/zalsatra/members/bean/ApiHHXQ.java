/*
 * Holds one record built from text fields, two int fields, a nested ReturnAddressBean and a list
 * of StepArrBean entries. The class only stores values through getters and setters. No method
 * derives one field from another, so related values such as step and the entries of stepArr can
 * drift apart unless whoever fills the object keeps them consistent. Unset fields stay null, or 0
 * for the ints.
 */
package com.zalsatra.members.bean;

import java.util.List;

public class ApiHHXQ {

    private String barter_order;
    private String supplier_name;
    private String barter_goods_icon;
    private String barter_goods_name;
    private String barter_goods_norms;
    private String barter_goods_price;
    /**
     * An int, unlike the string-valued barter_goods_price and barter_goods_cost. It reads 0 when
     * never set, and nothing here computes it from price and count.
     */
    private int total_price;
    private String barter_goods_coupon;
    private String barter_goods_cost;
    private String barter_goods_count;
    private String barter_time;
    private String check_time;
    private String express_number;
    private String express_name;
    private String barter_status;
    /**
     * A single int kept apart from the step values inside stepArr. No method looks up the matching
     * StepArrBean or checks that one exists.
     */
    private int step;
    private String order_index;
    /**
     * Stays null until set, so readers must check before calling its getters.
     */
    private ReturnAddressBean return_address;
    private String barter_refuse_reason;
    private String service_order_index;
    /**
     * Held by reference. The getter returns the same list object, so a caller that changes it
     * changes this bean's data.
     */
    private List<StepArrBean> stepArr;

    public String getBarter_goods_coupon() {
        return barter_goods_coupon;
    }

    public void setBarter_goods_coupon(String barter_goods_coupon) {
        this.barter_goods_coupon = barter_goods_coupon;
    }

    public String getService_order_index() {
        return service_order_index;
    }

    public void setService_order_index(String service_order_index) {
        this.service_order_index = service_order_index;
    }

    public String getBarter_goods_name() {
        return barter_goods_name;
    }

    public void setBarter_goods_name(String barter_goods_name) {
        this.barter_goods_name = barter_goods_name;
    }

    public String getSupplier_name() {
        return supplier_name;
    }

    public void setSupplier_name(String supplier_name) {
        this.supplier_name = supplier_name;
    }

    public String getBarter_goods_icon() {
        return barter_goods_icon;
    }

    public void setBarter_goods_icon(String barter_goods_icon) {
        this.barter_goods_icon = barter_goods_icon;
    }

    public String getBarter_goods_norms() {
        return barter_goods_norms;
    }

    public void setBarter_goods_norms(String barter_goods_norms) {
        this.barter_goods_norms = barter_goods_norms;
    }

    public String getBarter_goods_price() {
        return barter_goods_price;
    }

    public void setBarter_goods_price(String barter_goods_price) {
        this.barter_goods_price = barter_goods_price;
    }

    public int getTotal_price() {
        return total_price;
    }

    public void setTotal_price(int total_price) {
        this.total_price = total_price;
    }

    public String getBarter_goods_cost() {
        return barter_goods_cost;
    }

    public void setBarter_goods_cost(String barter_goods_cost) {
        this.barter_goods_cost = barter_goods_cost;
    }

    public String getBarter_goods_count() {
        return barter_goods_count;
    }

    public void setBarter_goods_count(String barter_goods_count) {
        this.barter_goods_count = barter_goods_count;
    }

    public String getBarter_time() {
        return barter_time;
    }

    public void setBarter_time(String barter_time) {
        this.barter_time = barter_time;
    }

    public String getCheck_time() {
        return check_time;
    }

    public void setCheck_time(String check_time) {
        this.check_time = check_time;
    }

    public String getBarter_order() {
        return barter_order;
    }

    public void setBarter_order(String barter_order) {
        this.barter_order = barter_order;
    }

    public String getExpress_number() {
        return express_number;
    }

    public void setExpress_number(String express_number) {
        this.express_number = express_number;
    }

    public String getExpress_name() {
        return express_name;
    }

    public void setExpress_name(String express_name) {
        this.express_name = express_name;
    }

    public String getBarter_status() {
        return barter_status;
    }

    public void setBarter_status(String barter_status) {
        this.barter_status = barter_status;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public String getOrder_index() {
        return order_index;
    }

    public void setOrder_index(String order_index) {
        this.order_index = order_index;
    }

    public ReturnAddressBean getReturn_address() {
        return return_address;
    }

    public void setReturn_address(ReturnAddressBean return_address) {
        this.return_address = return_address;
    }

    public String getBarter_refuse_reason() {
        return barter_refuse_reason;
    }

    public void setBarter_refuse_reason(String barter_refuse_reason) {
        this.barter_refuse_reason = barter_refuse_reason;
    }

    public java.util.List<StepArrBean> getStepArr() {
        return stepArr;
    }

    public void setStepArr(java.util.List<StepArrBean> stepArr) {
        this.stepArr = stepArr;
    }

    /**
     * Nested holder for four text values. It has no link back to the enclosing object, so one
     * instance can be shared between several records.
     */
    public static class ReturnAddressBean {

        private String contact;
        private String tel;
        private String address;
        private String post_code;

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getPost_code() {
            return post_code;
        }

        /**
         * Stored as text, so a value with leading zeros keeps them, which an int field would lose.
         */
        public void setPost_code(String post_code) {
            this.post_code = post_code;
        }
    }

    /**
     * One entry in stepArr, pairing an int with a display string. Entries keep whatever order the
     * list was given in, because nothing here sorts them.
     */
    public static class StepArrBean {

        private int step;
        private String stepName;

        public int getStep() {
            return step;
        }

        public void setStep(int step) {
            this.step = step;
        }

        public String getStepName() {
            return stepName;
        }

        public void setStepName(String stepName) {
            this.stepName = stepName;
        }
    }
}
