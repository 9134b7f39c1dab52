/*
 * Holds a two-level list as mutable data: the outer object carries a list of ListBean groups, and
 * each group carries its own list of DishesListBean entries. Every scalar value is kept as a
 * String, and every object starts with all fields null, so reading code must handle null at each
 * level, including a null list. No method computes anything; each accessor only reads or replaces
 * one field.
 */
package com.zalsatra.members.bean;

import java.util.List;

public class ApiCPGL {

    /**
     * Null until setList is called; the getter returns this same reference, so adding to the
     * returned list changes this object.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Stores the caller's list without copying it, so later changes the caller makes to that list
     * show up here; null is accepted.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static, so it can be created with no ApiCPGL instance around it. A different nested type in
     * ApiFL has the same simple name, so code using both must write ApiCPGL.ListBean.
     */
    public static class ListBean {

        private String dishes_classify_id;
        private String dishes_classify_name;
        private String dishes_merchant_id;
        /**
         * Kept as text; no check limits it to any set of values.
         */
        private String dishes_del;
        private String del_time;
        /**
         * Each entry carries its own dishes_classify_id and dishes_merchant_id, and nothing here
         * requires them to equal this group's values.
         */
        private List<DishesListBean> dishes_list;

        public String getDishes_classify_id() {
            return dishes_classify_id;
        }

        public void setDishes_classify_id(String dishes_classify_id) {
            this.dishes_classify_id = dishes_classify_id;
        }

        public String getDishes_classify_name() {
            return dishes_classify_name;
        }

        public void setDishes_classify_name(String dishes_classify_name) {
            this.dishes_classify_name = dishes_classify_name;
        }

        public String getDishes_merchant_id() {
            return dishes_merchant_id;
        }

        public void setDishes_merchant_id(String dishes_merchant_id) {
            this.dishes_merchant_id = dishes_merchant_id;
        }

        public String getDishes_del() {
            return dishes_del;
        }

        public void setDishes_del(String dishes_del) {
            this.dishes_del = dishes_del;
        }

        public String getDel_time() {
            return del_time;
        }

        public void setDel_time(String del_time) {
            this.del_time = del_time;
        }

        public List<DishesListBean> getDishes_list() {
            return dishes_list;
        }

        public void setDishes_list(List<DishesListBean> dishes_list) {
            this.dishes_list = dishes_list;
        }

        /**
         * Nested two levels deep but static, so it is built without any outer object; ApiCPXQ
         * declares the same ten fields separately, so a change to one does not carry over to the
         * other.
         */
        public static class DishesListBean {

            private String dishes_id;
            private String dishes_name;
            private String dishes_classify_id;
            /**
             * The price is a String, so this class enforces no numeric format; callers that need a
             * number must parse it and handle null or malformed text.
             */
            private String dishes_price;
            private String dishes_desc;
            private String dishes_url;
            private String dishes_merchant_id;
            private String dishes_sale;
            private String dishes_send;
            private String dishes_status;

            public String getDishes_id() {
                return dishes_id;
            }

            public void setDishes_id(String dishes_id) {
                this.dishes_id = dishes_id;
            }

            public String getDishes_name() {
                return dishes_name;
            }

            public void setDishes_name(String dishes_name) {
                this.dishes_name = dishes_name;
            }

            public String getDishes_classify_id() {
                return dishes_classify_id;
            }

            public void setDishes_classify_id(String dishes_classify_id) {
                this.dishes_classify_id = dishes_classify_id;
            }

            public String getDishes_price() {
                return dishes_price;
            }

            public void setDishes_price(String dishes_price) {
                this.dishes_price = dishes_price;
            }

            public String getDishes_desc() {
                return dishes_desc;
            }

            public void setDishes_desc(String dishes_desc) {
                this.dishes_desc = dishes_desc;
            }

            public String getDishes_url() {
                return dishes_url;
            }

            public void setDishes_url(String dishes_url) {
                this.dishes_url = dishes_url;
            }

            public String getDishes_merchant_id() {
                return dishes_merchant_id;
            }

            public void setDishes_merchant_id(String dishes_merchant_id) {
                this.dishes_merchant_id = dishes_merchant_id;
            }

            public String getDishes_sale() {
                return dishes_sale;
            }

            public void setDishes_sale(String dishes_sale) {
                this.dishes_sale = dishes_sale;
            }

            public String getDishes_send() {
                return dishes_send;
            }

            public void setDishes_send(String dishes_send) {
                this.dishes_send = dishes_send;
            }

            public String getDishes_status() {
                return dishes_status;
            }

            public void setDishes_status(String dishes_status) {
                this.dishes_status = dishes_status;
            }
        }
    }
}
