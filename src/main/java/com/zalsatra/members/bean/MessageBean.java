/*
 * Carries one page of order messages; each entry names its order by index and id and carries the
 * text, time and goods name and icon, all as text.
 */
package com.zalsatra.members.bean;

import java.util.List;

/**
 * A page of order messages (messageList).
 */
public class MessageBean {

    /**
     * Stays null until set; check it before iterating.
     */
    private List<ListEntity> list;

    public List<ListEntity> getList() {
        return list;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    /**
     * Same fields as ApiXXLB's entries minus message_type, so the two entry types are not
     * interchangeable.
     */
    public static class ListEntity {

        /**
         * order_index and order_id are kept as two separate text values; neither is derived from
         * the other here.
         */
        private String order_index;
        private String order_id;
        private String message_text;
        private String message_time;
        /**
         * The goods name and icon travel with each message, so a row needs no separate goods
         * lookup.
         */
        private String goods_name;
        private String goods_icon;

        public String getOrder_index() {
            return order_index;
        }

        public void setOrder_index(String order_index) {
            this.order_index = order_index;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getMessage_text() {
            return message_text;
        }

        public void setMessage_text(String message_text) {
            this.message_text = message_text;
        }

        public String getMessage_time() {
            return message_time;
        }

        public void setMessage_time(String message_time) {
            this.message_time = message_time;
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
    }
}
