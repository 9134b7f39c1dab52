/*
 * Holds one refund record as plain fields with getters and setters and no logic: amounts, goods
 * details, courier details, times, a return address and a list of numbered steps. Every value
 * except step is text, so nothing here parses or checks amounts, counts or times; callers convert
 * them. The nested ReturnAddressBean and StepArrBean carry the address and the step entries, and
 * the outer bean holds them by reference. A new instance has every reference field null and step
 * at 0 until setters run.
 */
package com.zalsatra.members.bean;

import java.util.List;

public class ApiTHXQ {

    /**
     * Prices and costs are Strings, so a value like "12.50" stays exactly as supplied. An empty or
     * non-numeric string is accepted without error, and any arithmetic needs parsing where the
     * value is used.
     */
    private String total_price;
    private String refund_goods_cost;

    /**
     * An ordinary String like the fields around it; no set of allowed status values is enforced.
     */
    private String refund_status;

    private String payment_time;
    private String refund_goods_count;
    private String express_name;
    private String order_index;
    private String total_coupon;
    private String refund_refuse_reason;
    private String refund_goods_norms;
    private String refund_goods_price;
    private String refund_time;
    private String refund_goods_icon;
    /**
     * Stays null until setReturn_address is called, so readers of getReturn_address must check it
     * before reading contact, tel, address or post_code.
     */
    private ReturnAddressBean return_address;
    private String refund_order;
    /**
     * The only int among the top-level fields, so a missing value reads as 0 rather than null.
     * Nothing here checks it against the step numbers held in stepArr.
     */
    private int step;
    private String refund_goods_name;
    private String express_number;
    private String supplier_name;
    private String check_time;
    /**
     * Step entries are kept in list order; the bean neither sorts them nor removes duplicate step
     * numbers.
     */
    private List<StepArrBean> stepArr;
    /**
     * A List of image strings that may be null or empty; it is stored and returned as is.
     */
    private List<String> refund_images;

    public String getRefund_status() {
        return refund_status;
    }

    public void setRefund_status(String refund_status) {
        this.refund_status = refund_status;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public String getRefund_goods_cost() {
        return refund_goods_cost;
    }

    public void setRefund_goods_cost(String refund_goods_cost) {
        this.refund_goods_cost = refund_goods_cost;
    }

    public String getPayment_time() {
        return payment_time;
    }

    public void setPayment_time(String payment_time) {
        this.payment_time = payment_time;
    }

    public String getRefund_goods_count() {
        return refund_goods_count;
    }

    public void setRefund_goods_count(String refund_goods_count) {
        this.refund_goods_count = refund_goods_count;
    }

    public String getExpress_name() {
        return express_name;
    }

    public void setExpress_name(String express_name) {
        this.express_name = express_name;
    }

    public String getOrder_index() {
        return order_index;
    }

    public void setOrder_index(String order_index) {
        this.order_index = order_index;
    }

    public String getTotal_coupon() {
        return total_coupon;
    }

    public void setTotal_coupon(String total_coupon) {
        this.total_coupon = total_coupon;
    }

    public String getRefund_refuse_reason() {
        return refund_refuse_reason;
    }

    public void setRefund_refuse_reason(String refund_refuse_reason) {
        this.refund_refuse_reason = refund_refuse_reason;
    }

    public String getRefund_goods_norms() {
        return refund_goods_norms;
    }

    public void setRefund_goods_norms(String refund_goods_norms) {
        this.refund_goods_norms = refund_goods_norms;
    }

    public String getRefund_goods_price() {
        return refund_goods_price;
    }

    public void setRefund_goods_price(String refund_goods_price) {
        this.refund_goods_price = refund_goods_price;
    }

    public String getRefund_time() {
        return refund_time;
    }

    public void setRefund_time(String refund_time) {
        this.refund_time = refund_time;
    }

    public String getRefund_goods_icon() {
        return refund_goods_icon;
    }

    public void setRefund_goods_icon(String refund_goods_icon) {
        this.refund_goods_icon = refund_goods_icon;
    }

    public ReturnAddressBean getReturn_address() {
        return return_address;
    }

    public void setReturn_address(ReturnAddressBean return_address) {
        this.return_address = return_address;
    }

    public String getRefund_order() {
        return refund_order;
    }

    public void setRefund_order(String refund_order) {
        this.refund_order = refund_order;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public String getRefund_goods_name() {
        return refund_goods_name;
    }

    public void setRefund_goods_name(String refund_goods_name) {
        this.refund_goods_name = refund_goods_name;
    }

    public String getExpress_number() {
        return express_number;
    }

    public void setExpress_number(String express_number) {
        this.express_number = express_number;
    }

    public String getSupplier_name() {
        return supplier_name;
    }

    public void setSupplier_name(String supplier_name) {
        this.supplier_name = supplier_name;
    }

    public String getCheck_time() {
        return check_time;
    }

    public void setCheck_time(String check_time) {
        this.check_time = check_time;
    }

    /**
     * Returns the same list the setter stored, not a copy, so adding or removing entries through
     * it changes this bean's content.
     */
    public List<StepArrBean> getStepArr() {
        return stepArr;
    }

    public void setStepArr(List<StepArrBean> stepArr) {
        this.stepArr = stepArr;
    }

    public List<String> getRefund_images() {
        return refund_images;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to that list show through
     * getRefund_images.
     */
    public void setRefund_images(List<String> refund_images) {
        this.refund_images = refund_images;
    }

    /**
     * Static nested, so it can be created without an ApiTHXQ instance. All four fields are
     * Strings, post_code included, so leading zeros survive.
     */
    public static class ReturnAddressBean {

        private String contact;
        private String tel;
        private String address;
        private String post_code;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public String getPost_code() {
            return post_code;
        }

        public void setPost_code(String post_code) {
            this.post_code = post_code;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }
    }

    /**
     * Pairs an int step with its stepName; when unset, step is 0 and stepName is null.
     */
    public static class StepArrBean {

        private int step;
        private String stepName;

        public String getStepName() {
            return stepName;
        }

        public void setStepName(String stepName) {
            this.stepName = stepName;
        }

        public int getStep() {
            return step;
        }

        public void setStep(int step) {
            this.step = step;
        }
    }
}
