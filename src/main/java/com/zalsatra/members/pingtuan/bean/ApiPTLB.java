/*
 * Wraps a single list of GroupListBean entries, each holding five String fields with getters and
 * setters and no logic. The outer object keeps only the list reference it is given, which is null
 * until setGroupList is called.
 */
package com.zalsatra.members.pingtuan.bean;

import java.util.List;

public class ApiPTLB {

    private List<GroupListBean> groupList;

    public List<GroupListBean> getGroupList() {
        return groupList;
    }

    public void setGroupList(List<GroupListBean> groupList) {
        this.groupList = groupList;
    }

    /**
     * Being static and nested, entries can be built on their own. goods_cost and group_price are
     * both text, so comparing or subtracting them needs parsing first.
     */
    public static class GroupListBean {

        private String goods_cost;
        private String id;
        private String group_goods_name;
        private String group_price;
        private String goods_icon;

        public String getGoods_cost() {
            return goods_cost;
        }

        public void setGoods_cost(String goods_cost) {
            this.goods_cost = goods_cost;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getGroup_goods_name() {
            return group_goods_name;
        }

        public void setGroup_goods_name(String group_goods_name) {
            this.group_goods_name = group_goods_name;
        }

        public String getGroup_price() {
            return group_price;
        }

        public void setGroup_price(String group_price) {
            this.group_price = group_price;
        }

        public String getGoods_icon() {
            return goods_icon;
        }

        public void setGoods_icon(String goods_icon) {
            this.goods_icon = goods_icon;
        }
    }
}
