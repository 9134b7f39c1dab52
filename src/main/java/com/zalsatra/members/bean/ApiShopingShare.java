/*
 * Holds one flat record of eight String values, with plain getters and setters and no logic.
 */
package com.zalsatra.members.bean;

public class ApiShopingShare {

    /**
     * The four button values are text, not booleans, so code deciding what to show has to compare
     * the string itself, and a value that was never set arrives as null.
     */
    private String refund_button;
    private String barter_button;
    private String news_button;
    private String share_button;
    /**
     * share_title, share_desc and share_image are stored as given, with no length, emptiness or
     * format checks.
     */
    private String share_title;
    private String share_desc;
    private String share_image;
    /**
     * Plain text held apart from the share and button values; nothing here links it to them.
     */
    private String set_id;

    public String getSet_id() {
        return set_id;
    }

    public void setSet_id(String set_id) {
        this.set_id = set_id;
    }

    public String getRefund_button() {
        return refund_button;
    }

    public void setRefund_button(String refund_button) {
        this.refund_button = refund_button;
    }

    public String getBarter_button() {
        return barter_button;
    }

    public void setBarter_button(String barter_button) {
        this.barter_button = barter_button;
    }

    public String getNews_button() {
        return news_button;
    }

    public void setNews_button(String news_button) {
        this.news_button = news_button;
    }

    public String getShare_button() {
        return share_button;
    }

    public void setShare_button(String share_button) {
        this.share_button = share_button;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_desc() {
        return share_desc;
    }

    public void setShare_desc(String share_desc) {
        this.share_desc = share_desc;
    }

    public String getShare_image() {
        return share_image;
    }

    public void setShare_image(String share_image) {
        this.share_image = share_image;
    }
}
