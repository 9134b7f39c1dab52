/*
 * Carries one page of a local merchant's orders; each order holds its ids, status, type, total,
 * logo, time, a comment flag and the goods it contains. The nesting runs page, order, goods line,
 * and every value except the comment flag is text, so numbers and codes need parsing before use.
 */
package com.zalsatra.members.bean;

import java.util.List;

/**
 * A page of a local merchant's orders (merMallOrderList); merOrderList sends its orders (ListBean)
 * as an array.
 */
public class ApiXXDPDDLB {

    /**
     * Stays null until set; check it before iterating the page.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static, so orders can be built on their own when they arrive as a bare array, without an
     * ApiXXDPDDLB to hold them.
     */
    public static class ListBean {

        /**
         * order_index and order_id are kept side by side as two separate values; neither is
         * derived from the other here.
         */
        private String order_index;
        private String order_id;
        /**
         * Status and type are codes kept as text, so compare them as strings or parse them first.
         */
        private String order_status;
        private String order_type;
        private String order_total_price;
        private String merchant_logo;
        /**
         * A primitive boolean, so it reads false whenever it was never set.
         */
        private boolean is_comment;
        private String order_time;
        /**
         * Stays null until set; check it before listing the order's goods.
         */
        private List<GoodsListBean> goods_list;

        public String getOrder_index() {
            return order_index;
        }

        public void setOrder_index(String order_index) {
            this.order_index = order_index;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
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

        public String getOrder_total_price() {
            return order_total_price;
        }

        public void setOrder_total_price(String order_total_price) {
            this.order_total_price = order_total_price;
        }

        public String getMerchant_logo() {
            return merchant_logo;
        }

        public void setMerchant_logo(String merchant_logo) {
            this.merchant_logo = merchant_logo;
        }

        public boolean isIs_comment() {
            return is_comment;
        }

        public void setIs_comment(boolean is_comment) {
            this.is_comment = is_comment;
        }

        public String getOrder_time() {
            return order_time;
        }

        public void setOrder_time(String order_time) {
            this.order_time = order_time;
        }

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public void setGoods_list(List<GoodsListBean> goods_list) {
            this.goods_list = goods_list;
        }

        /**
         * One goods line of an order; unlike the detail reply's goods line it also carries
         * goods_norms.
         */
        public static class GoodsListBean {

            private String goods_name;
            private String goods_icon;
            private String goods_price;
            private String goods_norms;
            /**
             * Price and count are text; a line total needs both parsed, e.g. price 2.5 and count 4
             * give 10.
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
        }
    }
}
