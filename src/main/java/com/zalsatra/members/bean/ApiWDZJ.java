/*
 * Holds goods records grouped into a list of lists. Each entry carries goods ids, name, icon,
 * status, cost, coupon, count and times, plus a boolean selection flag. Only goods_cost and
 * goods_coupon are ints and isChoosed is a boolean; everything else is a String, and there is no
 * logic beyond getters and setters.
 */
package com.zalsatra.members.bean;

import java.util.List;

public class ApiWDZJ {

    /**
     * The outer list holds groups and the inner lists hold ListBean entries. Either level may be
     * null or empty, so code reading list.get(0).get(0) must check both sizes first.
     */
    private List<List<ListBean>> list;

    public List<List<ListBean>> getList() {
        return list;
    }

    public void setList(List<List<ListBean>> list) {
        this.list = list;
    }
    public static class ListBean {

        private String consumer_id;
        private String use_coupon_ratio;
        private String goods_name;
        private String foot_time;
        /**
         * An int, so an unset coupon reads as 0 and cannot be told apart from a real 0.
         */
        private int goods_coupon;
        private String last_time;
        private String goods_index;
        private String goods_status;
        private String goods_icon;
        private String count;
        /**
         * Same as goods_coupon: an unset cost reads as 0, and the value is a whole number with no
         * fractional part.
         */
        private int goods_cost;
        private String index;
        /**
         * The accessors follow the JavaBeans boolean form, so bean tools see a property named
         * choosed; a new entry starts unselected (false).
         */
        private boolean isChoosed;

        public boolean isChoosed() {
            return isChoosed;
        }

        public void setChoosed(boolean choosed) {
            isChoosed = choosed;
        }

        public String getGoods_status() {
            return goods_status;
        }

        public void setGoods_status(String goods_status) {
            this.goods_status = goods_status;
        }

        public String getIndex() {
            return index;
        }

        public void setIndex(String index) {
            this.index = index;
        }

        public String getConsumer_id() {
            return consumer_id;
        }

        public void setConsumer_id(String consumer_id) {
            this.consumer_id = consumer_id;
        }

        public String getGoods_index() {
            return goods_index;
        }

        public void setGoods_index(String goods_index) {
            this.goods_index = goods_index;
        }

        public String getLast_time() {
            return last_time;
        }

        public void setLast_time(String last_time) {
            this.last_time = last_time;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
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

        public int getGoods_cost() {
            return goods_cost;
        }

        public void setGoods_cost(int goods_cost) {
            this.goods_cost = goods_cost;
        }

        public String getUse_coupon_ratio() {
            return use_coupon_ratio;
        }

        public void setUse_coupon_ratio(String use_coupon_ratio) {
            this.use_coupon_ratio = use_coupon_ratio;
        }

        public int getGoods_coupon() {
            return goods_coupon;
        }

        public void setGoods_coupon(int goods_coupon) {
            this.goods_coupon = goods_coupon;
        }

        public String getFoot_time() {
            return foot_time;
        }

        public void setFoot_time(String foot_time) {
            this.foot_time = foot_time;
        }
    }
}
