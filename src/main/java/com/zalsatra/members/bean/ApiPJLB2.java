/*
 * Pairs a single summary object, title, with a list of comment entries. The summary holds five
 * values as strings, and each entry holds the commenter, an icon, the SKU name, the text, a score,
 * a time and a list of image strings. The summary and the list are set independently, so one can
 * be null while the other is filled. Nothing is parsed or validated here.
 */
package com.zalsatra.members.bean;

import java.util.List;

/**
 * A page of a product's comments (goods/getCommentList), with the count of each kind in title.
 */
public class ApiPJLB2 {

    /**
     * A single object rather than a list; null until setTitle runs.
     */
    private TitleEntity title;
    private List<ListEntity> list;

    public TitleEntity getTitle() {
        return title;
    }

    public void setTitle(TitleEntity title) {
        this.title = title;
    }

    public List<ListEntity> getList() {
        return list;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public static class TitleEntity {

        /**
         * Counts are strings, so a caller must parse them, as with Integer.parseInt("12"), before
         * adding or comparing; a non-numeric value would throw at that call, not here.
         */
        private String totalCount;
        private String highComment;
        private String middleComment;
        private String poorComment;
        private String hasImage;

        public String getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(String totalCount) {
            this.totalCount = totalCount;
        }

        public String getHighComment() {
            return highComment;
        }

        public void setHighComment(String highComment) {
            this.highComment = highComment;
        }

        public String getMiddleComment() {
            return middleComment;
        }

        public void setMiddleComment(String middleComment) {
            this.middleComment = middleComment;
        }

        public String getPoorComment() {
            return poorComment;
        }

        public void setPoorComment(String poorComment) {
            this.poorComment = poorComment;
        }

        public String getHasImage() {
            return hasImage;
        }

        public void setHasImage(String hasImage) {
            this.hasImage = hasImage;
        }
    }

    /**
     * One comment entry; every field is text, including the score and the time.
     */
    public static class ListEntity {

        private String comment_nick;
        private String icon;
        private String sku_name;
        private String comment_content;
        /** Ten times the star rating, e.g. "45" for 4.5 stars. */
        private String comment_score;
        private String comment_time;
        /**
         * A list of strings, null when never set; the setter stores the given list itself, not a
         * copy.
         */
        private List<String> commemt_image;

        public String getComment_nick() {
            return comment_nick;
        }

        public void setComment_nick(String comment_nick) {
            this.comment_nick = comment_nick;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getSku_name() {
            return sku_name;
        }

        public void setSku_name(String sku_name) {
            this.sku_name = sku_name;
        }

        public String getComment_content() {
            return comment_content;
        }

        public void setComment_content(String comment_content) {
            this.comment_content = comment_content;
        }

        /**
         * Returns the raw, unscaled text; a caller wanting stars parses it and divides by ten, and
         * must use floating point, since integer division turns "35" into 3 instead of 3.5.
         */
        public String getComment_score() {
            return comment_score;
        }

        public void setComment_score(String comment_score) {
            this.comment_score = comment_score;
        }

        public String getComment_time() {
            return comment_time;
        }

        public void setComment_time(String comment_time) {
            this.comment_time = comment_time;
        }

        public List<String> getCommemt_image() {
            return commemt_image;
        }

        public void setCommemt_image(List<String> commemt_image) {
            this.commemt_image = commemt_image;
        }
    }
}
