/*
 * Holds order-level String amounts, a supplier id and a supplier name, plus a list of line entries
 * that each carry their own goods, price, stock and supplier values. The top-level totals are
 * stored values, not computed ones. Nothing here multiplies goods_price by goods_count across the
 * list, so total_price can disagree with the lines if either side is changed alone. Supplier id
 * and name appear both on the outer object and on each ListBean, and no code ties the two
 * together.
 */
package com.zalsatra.members.bean;

import java.util.List;

public class ApiQRDDLB {

    /**
     * Held as text. new BigDecimal throws NumberFormatException on empty or non-numeric text and
     * NullPointerException on null, so a caller must check before converting.
     */
    private String total_price;
    private String order_deduct_youhui;
    private String order_deduct_manjian;
    private String supplier_id;
    private String supplier_name;
    /**
     * Null until setList runs, so a caller iterating the lines must guard against null as well as
     * an empty list.
     */
    private List<ListBean> list;

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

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

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String cart_index;
        private String goods_index;
        private String goods_sku;
        private String sku_index;
        private String goods_norms;
        /**
         * Text, like goods_price, so both must be parsed before multiplying: "3" times "2.50"
         * gives 7.50, while joining the two Strings gives "32.50".
         */
        private String goods_count;
        private String goods_weight;
        private String goods_name;
        /**
         * Per-line supplier values can differ from the outer supplier_id and supplier_name;
         * nothing here checks that they match.
         */
        private String supplier_id;
        private String goods_price;
        /**
         * Set separately from has_inventory, so the two can disagree.
         */
        private String sku_inventory;
        private String goods_cost;
        private String goods_retail;
        private String goods_icon;
        /**
         * The only int in this class, so a missing value reads as 0 rather than null. Code that
         * treats 0 as a real answer cannot tell it apart from a value that was never set.
         */
        private int has_inventory;
        private String goods_status;
        private String supplier_name;
        private String goods_coupon;

        public String getGoods_coupon() {
            return goods_coupon;
        }

        public void setGoods_coupon(String goods_coupon) {
            this.goods_coupon = goods_coupon;
        }

        public String getCart_index() {
            return cart_index;
        }

        public void setCart_index(String cart_index) {
            this.cart_index = cart_index;
        }

        public String getGoods_index() {
            return goods_index;
        }

        public void setGoods_index(String goods_index) {
            this.goods_index = goods_index;
        }

        public String getGoods_sku() {
            return goods_sku;
        }

        public void setGoods_sku(String goods_sku) {
            this.goods_sku = goods_sku;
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

        public String getGoods_count() {
            return goods_count;
        }

        public void setGoods_count(String goods_count) {
            this.goods_count = goods_count;
        }

        public String getGoods_weight() {
            return goods_weight;
        }

        public void setGoods_weight(String goods_weight) {
            this.goods_weight = goods_weight;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getSupplier_id() {
            return supplier_id;
        }

        public void setSupplier_id(String supplier_id) {
            this.supplier_id = supplier_id;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public String getSku_inventory() {
            return sku_inventory;
        }

        public void setSku_inventory(String sku_inventory) {
            this.sku_inventory = sku_inventory;
        }

        public String getGoods_cost() {
            return goods_cost;
        }

        public void setGoods_cost(String goods_cost) {
            this.goods_cost = goods_cost;
        }

        public String getGoods_retail() {
            return goods_retail;
        }

        public void setGoods_retail(String goods_retail) {
            this.goods_retail = goods_retail;
        }

        public String getGoods_icon() {
            return goods_icon;
        }

        public void setGoods_icon(String goods_icon) {
            this.goods_icon = goods_icon;
        }

        /**
         * Returns 0 for a line whose inventory value was never set, the same as an explicit 0.
         */
        public int getHas_inventory() {
            return has_inventory;
        }

        public void setHas_inventory(int has_inventory) {
            this.has_inventory = has_inventory;
        }

        public String getGoods_status() {
            return goods_status;
        }

        public void setGoods_status(String goods_status) {
            this.goods_status = goods_status;
        }

        public String getSupplier_name() {
            return supplier_name;
        }

        public void setSupplier_name(String supplier_name) {
            this.supplier_name = supplier_name;
        }
    }
}
