/*
 * Wraps a single list of goods records, each holding seven string fields with plain accessors. Its
 * ListBean has the same fields as ApiFLLB.ListBean minus activity_type, but the two are distinct
 * classes and cannot be swapped. Nothing is checked, so unset fields and the list read as null.
 */
package com.zalsatra.members.bean;

import java.util.List;

/**
 * The "you may also like" goods (goods/youLikeGoods).
 */
public class ApiGWCCNXH {

    /**
     * Null until setList is called; the setter stores the given reference, not a copy.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One goods entry; all seven fields are strings and each starts out null.
     */
    public static class ListBean {

        private String goods_index;
        private String goods_name;
        private String goods_icon;
        /**
         * A string, not a number, so comparing or summing prices needs the caller to parse them
         * first.
         */
        private String goods_cost;
        private String goods_price;
        private String goods_sale;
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

        public String getMe() {
            return me;
        }

        public void setMe(String me) {
            this.me = me;
        }
    }
}
