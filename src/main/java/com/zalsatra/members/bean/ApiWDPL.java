/*
 * Wraps a list of comment records. Each ListBean carries the comment's text, scores, status, time,
 * nick and icon, the order and goods ids, and its own comment_list of CommentListBean goods lines
 * with name, icon, index, count and cost. All scalar values are Strings with no parsing or checks,
 * and lists are stored and returned by reference. The nesting runs three levels deep: ApiWDPL
 * holds ListBean entries, and each ListBean holds its own CommentListBean list.
 */
package com.zalsatra.members.bean;

import java.util.List;

public class ApiWDPL {

    /**
     * Stays null until setList runs. Null and an empty list are different states, so callers
     * iterating it must check for null first.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested, so instances are created without an ApiWDPL; any field that is never set
     * stays null.
     */
    public static class ListBean {

        private String comment_content;
        private String comment_goods_id;
        private String comment_icon;
        /**
         * Scores are Strings, so comparing them as text gives string order, not numeric order. For
         * example, "10" sorts before "9", so parse the scores before comparing or ranking them.
         */
        private String comment_express_score;
        /**
         * Held as one String rather than a List; any splitting into several images happens outside
         * this bean.
         */
        private String comment_images;
        private String comment_index;
        private String comment_nick;
        private String comment_order_id;
        private String comment_praise;
        private String comment_reason;
        private String comment_score;
        private String comment_service_score;
        private String comment_status;
        private String comment_time;
        /**
         * Each ListBean has its own list field. Two entries share one list only if the same list
         * object is passed to both setters.
         */
        private List<CommentListBean> comment_list;
        /**
         * goods_status and icon lack the comment_ prefix but are read and written like the rest;
         * icon and comment_icon are separate fields.
         */
        private String goods_status;
        private String icon;

        public String getGoods_status() {
            return goods_status;
        }

        public void setGoods_status(String goods_status) {
            this.goods_status = goods_status;
        }

        public String getComment_goods_id() {
            return comment_goods_id;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setComment_goods_id(String comment_goods_id) {
            this.comment_goods_id = comment_goods_id;
        }

        public String getComment_icon() {
            return comment_icon;
        }

        public void setComment_icon(String comment_icon) {
            this.comment_icon = comment_icon;
        }

        public String getComment_content() {
            return comment_content;
        }

        public void setComment_content(String comment_content) {
            this.comment_content = comment_content;
        }


        public String getComment_express_score() {
            return comment_express_score;
        }

        public void setComment_express_score(String comment_express_score) {
            this.comment_express_score = comment_express_score;
        }

        public String getComment_images() {
            return comment_images;
        }

        public void setComment_images(String comment_images) {
            this.comment_images = comment_images;
        }

        public String getComment_index() {
            return comment_index;
        }

        public void setComment_index(String comment_index) {
            this.comment_index = comment_index;
        }

        public String getComment_nick() {
            return comment_nick;
        }

        public void setComment_nick(String comment_nick) {
            this.comment_nick = comment_nick;
        }

        public String getComment_order_id() {
            return comment_order_id;
        }

        public void setComment_order_id(String comment_order_id) {
            this.comment_order_id = comment_order_id;
        }

        public String getComment_praise() {
            return comment_praise;
        }

        public void setComment_praise(String comment_praise) {
            this.comment_praise = comment_praise;
        }

        public String getComment_reason() {
            return comment_reason;
        }

        public void setComment_reason(String comment_reason) {
            this.comment_reason = comment_reason;
        }

        public String getComment_score() {
            return comment_score;
        }

        public void setComment_score(String comment_score) {
            this.comment_score = comment_score;
        }

        public String getComment_service_score() {
            return comment_service_score;
        }

        public void setComment_service_score(String comment_service_score) {
            this.comment_service_score = comment_service_score;
        }

        public String getComment_status() {
            return comment_status;
        }

        public void setComment_status(String comment_status) {
            this.comment_status = comment_status;
        }

        public String getComment_time() {
            return comment_time;
        }

        public void setComment_time(String comment_time) {
            this.comment_time = comment_time;
        }

        public List<CommentListBean> getComment_list() {
            return comment_list;
        }

        public void setComment_list(List<CommentListBean> comment_list) {
            this.comment_list = comment_list;
        }

        /**
         * Nested inside ListBean but static, so new ApiWDPL.ListBean.CommentListBean() needs no
         * outer instance; each object holds one goods line.
         */
        public static class CommentListBean {

            /**
             * goods_cost and goods_count are text. A line total, such as cost "3.00" times count
             * "2" giving 6.00, must be computed after parsing both.
             */
            private String goods_cost;
            private String goods_count;
            private String goods_icon;
            private String goods_index;
            private String goods_name;

            public String getGoods_cost() {
                return goods_cost;
            }

            public void setGoods_cost(String goods_cost) {
                this.goods_cost = goods_cost;
            }

            public String getGoods_count() {
                return goods_count;
            }

            public void setGoods_count(String goods_count) {
                this.goods_count = goods_count;
            }

            public String getGoods_icon() {
                return goods_icon;
            }

            public void setGoods_icon(String goods_icon) {
                this.goods_icon = goods_icon;
            }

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
        }
    }
}
