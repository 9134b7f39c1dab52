/*
 * Holds a list of entries, each a flat record of sixteen String values and one int. Each entry has
 * a toString that prints all seventeen fields in declaration order. The outer object only wraps
 * the list reference, and entries know nothing of each other or of the wrapper.
 */
package com.zalsatra.members.bean;

import java.util.List;

public class ApiSHLB {


    /**
     * Null until setList is called, and getList hands back that same reference.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String service_order_index;
        private String service_order;
        private String status;
        private String text;
        // field name matches the JSON key "a"
        private String a;
        private String goods_price;
        private String goods_cost;
        private String goods_count;
        private String goods_coupon;
        /**
         * The only int here, while goods_price, goods_cost and total_coupon are text. A missing
         * value becomes 0, and an amount with a fractional part cannot be held in an int.
         */
        private int total_price;
        private String total_coupon;
        private String supplier_name;
        private String goods_name;
        private String goods_icon;
        private String goods_norms;
        /**
         * Kept next to mall_goods_index as a separate identifier; nothing here relates the two.
         */
        private String goods_id;
        private String mall_goods_index;

        /**
         * Quotes each String field but not total_price, and prints unset fields as the word null.
         * A fresh entry therefore renders as ListBean{service_order_index='null', ...,
         * total_price=0, ...}. A field added to the class stays out of this output until it is
         * added here as well.
         */
        @Override
        public String toString() {
            return "ListBean{" +
                    "service_order_index='" + service_order_index + '\'' +
                    ", service_order='" + service_order + '\'' +
                    ", status='" + status + '\'' +
                    ", text='" + text + '\'' +
                    ", a='" + a + '\'' +
                    ", goods_price='" + goods_price + '\'' +
                    ", goods_cost='" + goods_cost + '\'' +
                    ", goods_count='" + goods_count + '\'' +
                    ", goods_coupon='" + goods_coupon + '\'' +
                    ", total_price=" + total_price +
                    ", total_coupon='" + total_coupon + '\'' +
                    ", supplier_name='" + supplier_name + '\'' +
                    ", goods_name='" + goods_name + '\'' +
                    ", goods_icon='" + goods_icon + '\'' +
                    ", goods_norms='" + goods_norms + '\'' +
                    ", goods_id='" + goods_id + '\'' +
                    ", mall_goods_index='" + mall_goods_index + '\'' +
                    '}';
        }

        /**
         * Returns text, unlike getTotal_price, so the two totals need different handling when
         * compared or combined.
         */
        public String getTotal_coupon() {
            return total_coupon;
        }

        public void setTotal_coupon(String total_coupon) {
            this.total_coupon = total_coupon;
        }

        public String getGoods_coupon() {
            return goods_coupon;
        }

        public void setGoods_coupon(String goods_coupon) {
            this.goods_coupon = goods_coupon;
        }

        public String getService_order_index() {
            return service_order_index;
        }

        public void setService_order_index(String service_order_index) {
            this.service_order_index = service_order_index;
        }

        public String getService_order() {
            return service_order;
        }

        public void setService_order(String service_order) {
            this.service_order = service_order;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getA() {
            return a;
        }

        public void setA(String a) {
            this.a = a;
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

        public String getGoods_count() {
            return goods_count;
        }

        public void setGoods_count(String goods_count) {
            this.goods_count = goods_count;
        }

        public int getTotal_price() {
            return total_price;
        }

        /**
         * Takes a whole number, so a caller holding text must convert it first.
         * Integer.parseInt("12") gives 12, while "12.5" throws NumberFormatException.
         */
        public void setTotal_price(int total_price) {
            this.total_price = total_price;
        }

        public String getSupplier_name() {
            return supplier_name;
        }

        public void setSupplier_name(String supplier_name) {
            this.supplier_name = supplier_name;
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

        public String getGoods_norms() {
            return goods_norms;
        }

        public void setGoods_norms(String goods_norms) {
            this.goods_norms = goods_norms;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getMall_goods_index() {
            return mall_goods_index;
        }

        public void setMall_goods_index(String mall_goods_index) {
            this.mall_goods_index = mall_goods_index;
        }
    }
}
