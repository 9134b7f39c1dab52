/*
 * Holds a two-level structure: a list of ListBean groups, each carrying text values and a list of
 * GoodsListBean entries. The class only stores data through getters and setters. Some names appear
 * at both levels with different types, such as skill_status, a String on the group and an int on
 * each entry. Nothing keeps those values in step. Unset object fields stay null, and unset int
 * fields read 0.
 */
package com.zalsatra.members.bean;

import java.util.List;

public class ApiMS {
    /**
     * Null until set. The getter returns the stored list itself.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String skill_id;
        private String skill_time;
        /**
         * A String on the group, while GoodsListBean has its own int skill_status. Changing one
         * never updates the other.
         */
        private String skill_status;
        private String skill_name;
        private String skill_hour;
        /**
         * Each group owns its own list reference. Two groups given the same list object would
         * share its entries.
         */
        private List<GoodsListBean> goods_list;

        public String getSkill_id() {
            return skill_id;
        }

        public void setSkill_id(String skill_id) {
            this.skill_id = skill_id;
        }

        public String getSkill_time() {
            return skill_time;
        }

        public void setSkill_time(String skill_time) {
            this.skill_time = skill_time;
        }

        public String getSkill_status() {
            return skill_status;
        }

        public void setSkill_status(String skill_status) {
            this.skill_status = skill_status;
        }

        public String getSkill_name() {
            return skill_name;
        }

        public void setSkill_name(String skill_name) {
            this.skill_name = skill_name;
        }

        public String getSkill_hour() {
            return skill_hour;
        }

        public void setSkill_hour(String skill_hour) {
            this.skill_hour = skill_hour;
        }

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public void setGoods_list(List<GoodsListBean> goods_list) {
            this.goods_list = goods_list;
        }

        /**
         * One entry within a group. It repeats skill_id from the group as a separate field, and no
         * code checks that the two match.
         */
        public static class GoodsListBean {
            /**
             * An int here, so it defaults to 0 when never set. The group's field of the same name
             * is a String and is kept separately.
             */
            private int skill_status;
            private String skill_goods_id;
            private String goods_index;
            private String skill_price;
            private String skill_id;
            private String number;
            /**
             * Both number and surplus are text. Nothing here parses them or checks that surplus
             * stays at most number.
             */
            private String surplus;
            private String is_del;
            private String goods_icon;
            private String goods_name;
            private String goods_cost;
            private int goods_status;
            private String ratio;
            /**
             * goods_sale is an int and defaults to 0 when never set, like goods_status.
             */
            private int goods_sale;
            /**
             * Stored alongside skill_goods_id and goods_index as a separate string. None of the
             * three is derived from another.
             */
            private String id;

            public int getSkill_status() {
                return skill_status;
            }

            public void setSkill_status(int skill_status) {
                this.skill_status = skill_status;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getGoods_index() {
                return goods_index;
            }

            public void setGoods_index(String goods_index) {
                this.goods_index = goods_index;
            }

            public String getSkill_price() {
                return skill_price;
            }

            public void setSkill_price(String skill_price) {
                this.skill_price = skill_price;
            }

            public String getSkill_id() {
                return skill_id;
            }

            public void setSkill_id(String skill_id) {
                this.skill_id = skill_id;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getSurplus() {
                return surplus;
            }

            public void setSurplus(String surplus) {
                this.surplus = surplus;
            }

            public String getIs_del() {
                return is_del;
            }

            public void setIs_del(String is_del) {
                this.is_del = is_del;
            }

            public String getSkill_goods_id() {
                return skill_goods_id;
            }

            public void setSkill_goods_id(String skill_goods_id) {
                this.skill_goods_id = skill_goods_id;
            }

            public String getGoods_icon() {
                return goods_icon;
            }

            public void setGoods_icon(String goods_icon) {
                this.goods_icon = goods_icon;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getGoods_cost() {
                return goods_cost;
            }

            public void setGoods_cost(String goods_cost) {
                this.goods_cost = goods_cost;
            }

            public int getGoods_status() {
                return goods_status;
            }

            public void setGoods_status(int goods_status) {
                this.goods_status = goods_status;
            }

            public String getRatio() {
                return ratio;
            }

            public void setRatio(String ratio) {
                this.ratio = ratio;
            }

            public int getGoods_sale() {
                return goods_sale;
            }

            public void setGoods_sale(int goods_sale) {
                this.goods_sale = goods_sale;
            }
        }
    }
}
