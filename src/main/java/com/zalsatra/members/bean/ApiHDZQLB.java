/*
 * Two levels of nesting: an outer list of named groups, and inside each group a sort2 list of
 * goods records with index, name, icon and cost. A caller walks getList, then each group's
 * getSort2, to reach the goods. Every list and field is null until set, and each setter keeps the
 * passed reference rather than copying it.
 */
package com.zalsatra.members.bean;

import java.util.List;

/**
 * The activity zone (goods/goodsZone): named groups, each with its goods under sort2.
 */
public class ApiHDZQLB {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String name;
        /**
         * May be null for a group even when the group's name is set, so loops over it need a null
         * check.
         */
        private List<Sort2Bean> sort2;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<Sort2Bean> getSort2() {
            return sort2;
        }

        public void setSort2(List<Sort2Bean> sort2) {
            this.sort2 = sort2;
        }

        public static class Sort2Bean {

            private String goods_index;
            private String goods_name;
            private String goods_icon;
            /**
             * Kept as text; any numeric use needs parsing by the caller.
             */
            private String goods_cost;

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
        }
    }
}
