/*
 * Holds one list response of group rows as plain fields with getters and setters and no logic.
 * ListPDAdapter and ListZZPDLBAdapter bind one ListBean per row and read only name, num, photo and
 * remain_time. Every other field is stored and returned unchanged, with no checks, so an unset
 * value stays null.
 */
package com.zalsatra.members.pingtuan.bean;

import java.util.List;

/**
 * Top-level wrapper whose only content is the row list.
 */
public class ApiPDLB {

    /**
     * list : [{"id":"注意ID","group_user_id":"团id","group_master_id":"团长id","group_goods_id":"拼团商品id","group_goods_sku_index":"拼团商品属性","group_goods_name":"拼团商品名称","group_user_count":"拼团人数","group_goods_price":"拼团商品价格","group_join_count":"已参团人数","group_status":"1进行中 2 拼团成功 3拼团失败 4 退款完成","group_start_time":"开始时间","group_durnation":"团时长( 分钟)","group_end_time":"结束时间","group_recommend":"是否为推荐 0  不推荐 1  推荐","tuan_id":"拼团ID","num":3,"photo":"商品图片","remain_time":"剩余时间"}]
     */

    private List<ListBean> list;

    /**
     * Returns the stored reference itself, not a copy; it is null until set.
     */
    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        // Keeps the caller's list as is, so later changes to that list show through getList.
        this.list = list;
    }

    /**
     * One group row. Every field is a String except remain_time, which is an int that the adapters
     * multiply into countdown milliseconds.
     */
    public static class ListBean {
        /**
         * id : 注意ID
         * group_user_id : 团id
         * group_master_id : 团长id
         * group_goods_id : 拼团商品id
         * group_goods_sku_index : 拼团商品属性
         * group_goods_name : 拼团商品名称
         * group_user_count : 拼团人数
         * group_goods_price : 拼团商品价格
         * group_join_count : 已参团人数
         * group_status : 1进行中 2 拼团成功 3拼团失败 4 退款完成
         * group_start_time : 开始时间
         * group_durnation : 团时长( 分钟)
         * group_end_time : 结束时间
         * group_recommend : 是否为推荐 0  不推荐 1  推荐
         * tuan_id : 拼团ID
         * num : 3
         * photo : 商品图片
         * remain_time : 剩余时间
         */

        private String id;
        private String group_user_id;
        private String group_master_id;
        private String group_goods_id;
        private String group_goods_sku_index;
        /**
         * This name is kept, but the adapters title their rows with name instead.
         */
        private String group_goods_name;
        private String group_user_count;
        /**
         * The price is kept as text, and this bean applies no formatting to it.
         */
        private String group_goods_price;
        private String group_join_count;
        /**
         * The status code is kept as text and nothing here converts it, so a caller comparing
         * codes must parse it or use equals.
         */
        private String group_status;
        private String group_start_time;
        /**
         * The duration is kept as text and is not combined with the start or end time here; the
         * countdown is driven by remain_time instead.
         */
        private String group_durnation;
        private String group_end_time;
        private String group_recommend;
        private String tuan_id;
        /**
         * This is text, not a number, and the adapters splice it straight into their row line, so
         * a null num appears as the word null.
         */
        private String num;
        /**
         * This is the row title that both list adapters show. It is a separate field from
         * group_goods_name.
         */
        private String name;
        /**
         * The adapters append this path to Cofig.CDN, so a null value yields the CDN prefix
         * followed by null.
         */
        private String photo;
        /**
         * Seconds left in the group. The adapters start the countdown at remain_time × 1000 ms,
         * and an unset value stays 0.
         */
        private int remain_time;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getGroup_user_id() {
            return group_user_id;
        }

        public void setGroup_user_id(String group_user_id) {
            this.group_user_id = group_user_id;
        }

        public String getGroup_master_id() {
            return group_master_id;
        }

        public void setGroup_master_id(String group_master_id) {
            this.group_master_id = group_master_id;
        }

        public String getGroup_goods_id() {
            return group_goods_id;
        }

        public void setGroup_goods_id(String group_goods_id) {
            this.group_goods_id = group_goods_id;
        }

        public String getGroup_goods_sku_index() {
            return group_goods_sku_index;
        }

        public void setGroup_goods_sku_index(String group_goods_sku_index) {
            this.group_goods_sku_index = group_goods_sku_index;
        }

        public String getGroup_goods_name() {
            return group_goods_name;
        }

        public void setGroup_goods_name(String group_goods_name) {
            this.group_goods_name = group_goods_name;
        }

        public String getGroup_user_count() {
            return group_user_count;
        }

        public void setGroup_user_count(String group_user_count) {
            this.group_user_count = group_user_count;
        }

        public String getGroup_goods_price() {
            return group_goods_price;
        }

        public void setGroup_goods_price(String group_goods_price) {
            this.group_goods_price = group_goods_price;
        }

        public String getGroup_join_count() {
            return group_join_count;
        }

        public void setGroup_join_count(String group_join_count) {
            this.group_join_count = group_join_count;
        }

        public String getGroup_status() {
            return group_status;
        }

        public void setGroup_status(String group_status) {
            this.group_status = group_status;
        }

        public String getGroup_start_time() {
            return group_start_time;
        }

        public void setGroup_start_time(String group_start_time) {
            this.group_start_time = group_start_time;
        }

        public String getGroup_durnation() {
            return group_durnation;
        }

        public void setGroup_durnation(String group_durnation) {
            this.group_durnation = group_durnation;
        }

        public String getGroup_end_time() {
            return group_end_time;
        }

        public void setGroup_end_time(String group_end_time) {
            this.group_end_time = group_end_time;
        }

        public String getGroup_recommend() {
            return group_recommend;
        }

        public void setGroup_recommend(String group_recommend) {
            this.group_recommend = group_recommend;
        }

        public String getTuan_id() {
            return tuan_id;
        }

        public void setTuan_id(String tuan_id) {
            this.tuan_id = tuan_id;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        /**
         * Returns 0 when never set, which starts the adapters' countdown at zero.
         */
        public int getRemain_time() {
            return remain_time;
        }

        /**
         * Accepts any int, including negatives, and the adapters pass it to the countdown after
         * scaling with no range check.
         */
        public void setRemain_time(int remain_time) {
            this.remain_time = remain_time;
        }
    }
}
