/*
 * Holds a list of flat CartListBean entries, each a set of text values plus one int, with getters
 * and setters and no logic. The entries have no nested lists.
 */
package com.zalsatra.members.bean;

public class ApiJHQDLB {

    /**
     * Null until set. The getter hands back the same list object that was stored.
     */
    private java.util.List<CartListBean> cartList;

    public java.util.List<CartListBean> getCartList() {
        return cartList;
    }

    public void setCartList(java.util.List<CartListBean> cartList) {
        this.cartList = cartList;
    }

    public static class CartListBean {
        /**
         * Kept as a string, while has_inventory is an int. The two fields are set separately, and
         * neither is derived from the other.
         */
        private String goods_inventory;
        private int has_inventory;
        private String cart_index;
        private String goods_index;
        private String goods_sku;
        private String sku_index;
        private String goods_norms;
        /**
         * Count, price and cost are held as strings with no parsing or bounds checks. Any total
         * has to be computed by the code that reads them.
         */
        private String goods_count;
        private String goods_name;
        private String goods_price;
        private String goods_cost;
        private String goods_icon;

        public String getGoods_inventory() {
            return goods_inventory;
        }

        public void setGoods_inventory(String goods_inventory) {
            this.goods_inventory = goods_inventory;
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

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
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

        public String getGoods_icon() {
            return goods_icon;
        }

        public void setGoods_icon(String goods_icon) {
            this.goods_icon = goods_icon;
        }

        public int getHas_inventory() {
            return has_inventory;
        }

        public void setHas_inventory(int has_inventory) {
            this.has_inventory = has_inventory;
        }
    }
}
