/*
 * Holds the same nested order-list shape as the sales list bean. There is a top-level list of
 * order records, and each record has identity and status strings, price strings, an int goods
 * count and a list of line items. The beans only store and return what their setters receive, with
 * no validation and no derived values. Two differences matter when filling or reading them: the
 * status property here is mer_status rather than mer_order_status, and line items have no
 * dishes_name property.
 */
package com.zalsatra.members.bean;

import java.util.List;

/**
 * 选享订单列表
 */
public class ApiXXDDLB {

    /**
     * The setter keeps the caller's list reference and the getter hands back that same object. The
     * field stays null until set.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * This is a static nested class, so it can be built on its own through its implicit
     * no-argument constructor. Its String fields start as null and goods_count starts at 0.
     */
    public static class ListBean {

        private String mer_order_index;
        private String mer_id;
        private String mer_order_id;
        /**
         * The getMer_status/setMer_status pair exposes the bean property mer_status. Code that
         * reads getMer_order_status on the sales list type therefore cannot be reused here
         * unchanged.
         */
        private String mer_status;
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

        public String getMer_status() {
            return mer_status;
        }

        public void setMer_status(String mer_status) {
            this.mer_status = mer_status;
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
         * Nothing ties goods_count to goods_list: setting three goods leaves goods_count at
         * whatever was last set, or 0.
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
         * A line item made of seven String fields. Any field left unset is null, so callers must
         * check for null before parsing dishes_price or dishes_count.
         */
        public static class GoodsListBean {

            private String order_goods_index;
            private String order_index;
            /**
             * is_send is kept as text, not as a boolean, so comparisons against it are string
             * comparisons.
             */
            private String is_send;
            private String dishes_index;
            private String dishes_count;
            private String dishes_price;
            private String dishes_url;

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
        }
    }
}
