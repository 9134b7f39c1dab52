/*
 * Holds a single entry with the same five String values and item list that ApiMZHD.ListBean
 * carries, as a top-level object rather than inside a list. Its nested DishesListBean has the same
 * fields as ApiMZHD's item type plus a boolean selection flag. The two item classes are distinct,
 * and nothing here converts one into the other. All reference fields start as null and the flag
 * starts as false.
 */
package com.zalsatra.members.bean;

import java.util.List;

public class ApiMZHDXQ {

    private String activity_id;
    private String merchant_activity_id;
    private String merchant_activity_type;
    private String man_send_cash;
    private String man_send_goods_id;
    /**
     * Null until setDishes_list runs, and getDishes_list returns that same reference.
     */
    private List<DishesListBean> dishes_list;

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public String getMerchant_activity_id() {
        return merchant_activity_id;
    }

    public void setMerchant_activity_id(String merchant_activity_id) {
        this.merchant_activity_id = merchant_activity_id;
    }

    public String getMerchant_activity_type() {
        return merchant_activity_type;
    }

    public void setMerchant_activity_type(String merchant_activity_type) {
        this.merchant_activity_type = merchant_activity_type;
    }

    public String getMan_send_cash() {
        return man_send_cash;
    }

    public void setMan_send_cash(String man_send_cash) {
        this.man_send_cash = man_send_cash;
    }

    public String getMan_send_goods_id() {
        return man_send_goods_id;
    }

    public void setMan_send_goods_id(String man_send_goods_id) {
        this.man_send_goods_id = man_send_goods_id;
    }

    /**
     * Returns the stored list itself, so calling setSelected on an item reached through it changes
     * that item for any other code holding the same list.
     */
    public List<DishesListBean> getDishes_list() {
        return dishes_list;
    }

    public void setDishes_list(List<DishesListBean> dishes_list) {
        this.dishes_list = dishes_list;
    }

    public static class DishesListBean {

        private String dishes_name;
        private String goods_id;
        private String dishes_price;
        private String dishes_url;
        /**
         * Defaults to false, so every item built or loaded without a call to setSelected reads as
         * unselected.
         */
        private boolean isSelected;

        /**
         * Under JavaBeans naming, this getter and setSelected expose a property called selected,
         * while the field itself is named isSelected. A tool that binds by field therefore sees a
         * different name from one that binds by accessor.
         */
        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public String getDishes_name() {
            return dishes_name;
        }

        public void setDishes_name(String dishes_name) {
            this.dishes_name = dishes_name;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getDishes_price() {
            return dishes_price;
        }

        public void setDishes_price(String dishes_price) {
            this.dishes_price = dishes_price;
        }

        public String getDishes_url() {
            return dishes_url;
        }

        public void setDishes_url(String dishes_url) {
            this.dishes_url = dishes_url;
        }
    }
}
