/*
 * Wraps a list of item records, each a nested ListBean whose fields, price, sale and status
 * included, are all Strings alongside one boolean selection flag. The outer object only stores and
 * hands back the list.
 */
package com.zalsatra.members.bean;

import java.util.List;

public class ApiZPLB {


    /**
     * Stays null until setList is called, so callers should check before iterating.
     */
    private List<ListBean> list;

    /**
     * Returns the stored reference itself, so adding or removing through it changes this bean's
     * list.
     */
    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * The class is static, so instances can be built without an outer ApiZPLB.
     */
    public static class ListBean {
        private String dishes_id;
        private String dishes_name;
        /**
         * dishes_price and dishes_sale are text, so arithmetic on them needs a parse with its own
         * handling of null or bad input.
         */
        private String dishes_price;
        private String dishes_desc;
        private String dishes_url;
        private String dishes_merchant_id;
        private String dishes_sale;
        /**
         * dishes_classify_id and dishes_merchant_id are ids kept as strings and compared as text,
         * not as numbers, so "07" and "7" are different values.
         */
        private String dishes_classify_id;

        private String dishes_send;

        private String dishes_status;

        public String getDishes_status() {
            return dishes_status;
        }

        public void setDishes_status(String dishes_status) {
            this.dishes_status = dishes_status;
        }

        public String getDishes_send() {
            return dishes_send;
        }

        public void setDishes_send(String dishes_send) {
            this.dishes_send = dishes_send;
        }

        /**
         * Declared after the other accessors but, like any field, starts false on each new
         * instance; only setSelected changes it.
         */
        private boolean isSelected;


        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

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
    }
}
