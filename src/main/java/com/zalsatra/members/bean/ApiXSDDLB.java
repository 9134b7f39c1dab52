/*
 * Holds a list of order records, each with an order identity, a status, two price values and its
 * own list of line items, built as a tree of getter/setter beans with no logic. Values go in
 * through the setters and come out through the getters unchanged, and no method checks, converts
 * or links one field to another. Prices, counts and status are raw Strings, so a caller must parse
 * them before comparing or summing. The implicit no-argument constructors leave every reference
 * field null and goods_count at 0 until a setter runs.
 */
package com.zalsatra.members.bean;

import java.util.List;

/**
 * 销售主订单列表
 */
public class ApiXSDDLB {

    /**
     * The setter stores the list reference as passed and the getter returns that same object, so
     * changing the returned list changes this bean's contents. It is null until setList is called.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Being static, this class can be created without an ApiXSDDLB instance, through its implicit
     * no-argument constructor. Bean property names follow the getters: getMer_order_index yields
     * the property mer_order_index.
     */
    public static class ListBean {

        private String mer_order_index;
        private String mer_id;
        private String mer_order_id;
        private String mer_order_status;
        /**
         * mer_order_price and preference_price are Strings, so a value such as "12.50" must be
         * parsed, for example with new BigDecimal, before any arithmetic. A null value makes that
         * throw NullPointerException and an empty one NumberFormatException.
         */
        private String mer_order_price;
        private String preference_price;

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

        /**
         * goods_count is set separately from goods_list, so nothing keeps it equal to
         * goods_list.size(). A record holding three goods still reports 0 if setGoods_count was
         * never called.
         */
        private int goods_count;
        private List<GoodsListBean> goods_list;

        public int getGoods_count() {
            return goods_count;
        }

        public void setGoods_count(int goods_count) {
            this.goods_count = goods_count;
        }

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public void setGoods_list(List<GoodsListBean> goods_list) {
            this.goods_list = goods_list;
        }

        /**
         * One line item of an order. Its order_index is a plain String, and nothing checks it
         * against the parent's mer_order_index.
         */
        public static class GoodsListBean {

            private String order_goods_index;
            private String order_index;
            private String is_send;
            private String dishes_index;
            /**
             * dishes_count and dishes_price are Strings, so a line total such as "2" times "8.00"
             * = 16.00 needs both parsed first. is_send is also a String rather than a boolean, so
             * callers have to compare it as text.
             */
            private String dishes_count;
            private String dishes_price;
            private String dishes_url;
            private String dishes_name;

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
}
