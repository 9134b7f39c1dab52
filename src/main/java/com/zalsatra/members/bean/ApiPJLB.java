/*
 * Holds one record of seventeen String values and one list of Strings, with a plain getter and
 * setter per field and no validation or derived state. Every scalar value is text, so sorting by
 * comment_time or adding up comment_score works on Strings unless the caller parses them first.
 * The caller must also decide what to do with null or non-numeric text.
 */
package com.zalsatra.members.bean;

import java.util.List;

public class ApiPJLB {

    private String comment_index;
    private String comment_type;
    private String comment_nick;
    private String comment_score;
    private String comment_content;
    private String comment_goods_id;
    private String comment_sku_index;
    private String comment_goods_sku;
    private String comment_praise;
    private String comment_time;
    private String payment_time;
    private String comment_express_score;
    private String comment_service_score;
    private String type;
    private String merchant_id;
    private String icon;
    private String goods_name;
    /**
     * The field and both of its accessors use the spelling commemt_image. Renaming any one of the
     * three without the others changes the name that a field-based or accessor-based binder
     * matches.
     */
    private List<String> commemt_image;

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getComment_index() {
        return comment_index;
    }

    public void setComment_index(String comment_index) {
        this.comment_index = comment_index;
    }

    public String getComment_type() {
        return comment_type;
    }

    public void setComment_type(String comment_type) {
        this.comment_type = comment_type;
    }

    public String getComment_nick() {
        return comment_nick;
    }

    public void setComment_nick(String comment_nick) {
        this.comment_nick = comment_nick;
    }

    /**
     * Returns raw text, so compareTo on two scores orders them character by character, and "10"
     * comes before "9".
     */
    public String getComment_score() {
        return comment_score;
    }

    public void setComment_score(String comment_score) {
        this.comment_score = comment_score;
    }

    public String getComment_content() {
        return comment_content;
    }

    public void setComment_content(String comment_content) {
        this.comment_content = comment_content;
    }

    public String getComment_goods_id() {
        return comment_goods_id;
    }

    public void setComment_goods_id(String comment_goods_id) {
        this.comment_goods_id = comment_goods_id;
    }

    public String getComment_sku_index() {
        return comment_sku_index;
    }

    public void setComment_sku_index(String comment_sku_index) {
        this.comment_sku_index = comment_sku_index;
    }

    public String getComment_goods_sku() {
        return comment_goods_sku;
    }

    public void setComment_goods_sku(String comment_goods_sku) {
        this.comment_goods_sku = comment_goods_sku;
    }

    public String getComment_praise() {
        return comment_praise;
    }

    public void setComment_praise(String comment_praise) {
        this.comment_praise = comment_praise;
    }

    /**
     * Stored as unparsed text next to payment_time. Nothing here checks that either one is set, or
     * how the two relate.
     */
    public String getComment_time() {
        return comment_time;
    }

    public void setComment_time(String comment_time) {
        this.comment_time = comment_time;
    }

    public String getPayment_time() {
        return payment_time;
    }

    public void setPayment_time(String payment_time) {
        this.payment_time = payment_time;
    }

    public String getComment_express_score() {
        return comment_express_score;
    }

    public void setComment_express_score(String comment_express_score) {
        this.comment_express_score = comment_express_score;
    }

    public String getComment_service_score() {
        return comment_service_score;
    }

    public void setComment_service_score(String comment_service_score) {
        this.comment_service_score = comment_service_score;
    }

    /**
     * Kept apart from comment_type; the two are set independently and nothing here keeps them
     * consistent.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMerchant_id() {
        return merchant_id;
    }

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * Returns the stored reference, not a copy, so a caller that adds or removes images changes
     * this record. When no list was set, this returns null rather than an empty list, so check
     * before iterating.
     */
    public List<String> getCommemt_image() {
        return commemt_image;
    }

    /**
     * Keeps the caller's list as is; later changes the caller makes to it still show through the
     * getter.
     */
    public void setCommemt_image(List<String> commemt_image) {
        this.commemt_image = commemt_image;
    }

}
