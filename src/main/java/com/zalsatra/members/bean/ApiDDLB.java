/*
 * Parsed form of one mallOrderList page. user_coupon applies to the page as a whole, and each
 * ListBean is an order with its goods. Every value is kept as the server's string, status and type
 * codes included, so callers compare text, not numbers. The JSON parser fills each field through
 * the setter that matches its key, so the field names must keep the keys' exact spelling,
 * underscores included.
 */
package com.zalsatra.members.bean;

import java.util.List;

/**
 * One page of shop orders (mallOrderList), with the user's coupon value passed on to the detail
 * and payment screens.
 */
public class ApiDDLB {

    /**
     * One value beside the list, separate from each order's own order_coupon.
     */
    private String user_coupon;
    private List<ListBean> list;

    public String getUser_coupon() {
        return user_coupon;
    }

    public void setUser_coupon(String user_coupon) {
        this.user_coupon = user_coupon;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One order. Its total and codes arrive as text, so any sum must be parsed by the caller.
     */
    public static class ListBean {

        private String order_index;
        private String order_status;
        private String order_type;
        private String order_coupon;
        private String order_supplier;
        /**
         * The order total as sent. Nothing here derives it from the goods.
         */
        private String order_total_price;
        private String supplier_name;
        private String me;
        /**
         * Null when the key is absent from the reply, since no default list is set.
         */
        private List<GoodsListBean> goods_list;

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

        public String getOrder_type() {
            return order_type;
        }

        public void setOrder_type(String order_type) {
            this.order_type = order_type;
        }

        public String getOrder_coupon() {
            return order_coupon;
        }

        public void setOrder_coupon(String order_coupon) {
            this.order_coupon = order_coupon;
        }

        public String getOrder_supplier() {
            return order_supplier;
        }

        public void setOrder_supplier(String order_supplier) {
            this.order_supplier = order_supplier;
        }

        public String getOrder_total_price() {
            return order_total_price;
        }

        public void setOrder_total_price(String order_total_price) {
            this.order_total_price = order_total_price;
        }

        public String getSupplier_name() {
            return supplier_name;
        }

        public void setSupplier_name(String supplier_name) {
            this.supplier_name = supplier_name;
        }

        public String getMe() {
            return me;
        }

        public void setMe(String me) {
            this.me = me;
        }

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public void setGoods_list(List<GoodsListBean> goods_list) {
            this.goods_list = goods_list;
        }

        /**
         * One line of goods in an order. Cost, count and status arrive as strings, so a
         * goods_count of "2" must be parsed before any arithmetic.
         */
        public static class GoodsListBean {

            private String goods_name;
            private String goods_icon;
            /**
             * The per-line cost. Any line total is the caller's to compute from cost and count.
             */
            private String goods_cost;
            private String goods_norms;
            private String goods_count;
            private String goods_status;
            private String statusgoods;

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

            public String getGoods_status() {
                return goods_status;
            }

            public void setGoods_status(String goods_status) {
                this.goods_status = goods_status;
            }

            public String getStatusgoods() {
                return statusgoods;
            }

            public void setStatusgoods(String statusgoods) {
                this.statusgoods = statusgoods;
            }
        }
    }
}
