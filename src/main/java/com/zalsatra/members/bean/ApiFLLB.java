/*
 * Wraps two independent lists: flat goods records in list, and supplier records that each nest
 * their own goods under goods_list. The nested supplier goods carry only an index and an icon, a
 * subset of the flat goods fields. The two outer lists are set separately and nothing ties one to
 * the other, so either may be null while the other is filled. Every leaf value is a String, with
 * no parsing or validation.
 */
package com.zalsatra.members.bean;

import java.util.List;

/**
 * A page of goods (list) or of suppliers with some of their goods (supplier_list).
 */
public class ApiFLLB {

    /**
     * Null until setList runs; nothing here requires it to be set together with supplier_list.
     */
    private List<ListBean> list;
    private List<SupplierListBean> supplier_list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        // Keeps the caller's list reference, not a copy.
        this.list = list;
    }

    public List<SupplierListBean> getSupplier_list() {
        return supplier_list;
    }

    public void setSupplier_list(List<SupplierListBean> supplier_list) {
        this.supplier_list = supplier_list;
    }

    public static class ListBean {

        private String goods_index;
        private String goods_name;
        private String goods_icon;
        /**
         * Cost, price and sales stay strings, so any arithmetic or ordering needs parsing by the
         * caller; compared as text, "9.90" counts as greater than "10.00" because '9' sorts after
         * '1'.
         */
        private String goods_cost;
        private String goods_price;
        private String goods_sale;
        /**
         * Text code; this class gives activity_type no fixed set of values and does not check it.
         */
        private String activity_type;
        private String me;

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

        public String getGoods_icon() {
            return goods_icon;
        }

        public void setGoods_icon(String goods_icon) {
            this.goods_icon = goods_icon;
        }

        public String getGoods_cost() {
            return goods_cost;
        }

        public void setGoods_cost(String goods_cost) {
            this.goods_cost = goods_cost;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public String getGoods_sale() {
            return goods_sale;
        }

        public void setGoods_sale(String goods_sale) {
            this.goods_sale = goods_sale;
        }

        public String getActivity_type() {
            return activity_type;
        }

        public void setActivity_type(String activity_type) {
            this.activity_type = activity_type;
        }

        public String getMe() {
            return me;
        }

        public void setMe(String me) {
            this.me = me;
        }
    }

    public static class SupplierListBean {

        private String supplier_id;
        private String supplier_name;
        private String supplier_icon;
        /**
         * Each supplier owns its own goods list, which may be null whatever the supplier's other
         * fields hold.
         */
        private List<GoodsListBean> goods_list;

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

        public String getSupplier_icon() {
            return supplier_icon;
        }

        public void setSupplier_icon(String supplier_icon) {
            this.supplier_icon = supplier_icon;
        }

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public void setGoods_list(List<GoodsListBean> goods_list) {
            this.goods_list = goods_list;
        }

        /**
         * A lighter goods record than ListBean: only index and icon, with no name or price.
         */
        public static class GoodsListBean {

            /**
             * Shares its field name with ListBean.goods_index, but the two are separate types, so
             * an object of one cannot stand in for the other.
             */
            private String goods_index;
            private String goods_icon;

            public String getGoods_index() {
                return goods_index;
            }

            public void setGoods_index(String goods_index) {
                this.goods_index = goods_index;
            }

            public String getGoods_icon() {
                return goods_icon;
            }

            public void setGoods_icon(String goods_icon) {
                this.goods_icon = goods_icon;
            }
        }
    }
}
