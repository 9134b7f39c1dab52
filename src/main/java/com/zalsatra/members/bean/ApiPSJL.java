/*
 * Carries one flat record of text values through paired getters and setters, with no checks,
 * conversion or derived fields.
 */
package com.zalsatra.members.bean;

/**
 * All eleven values are Strings with no defaults, so any one can be null. loss_number and loss_time
 * must be parsed by the caller.
 */
public class ApiPSJL {

    private String goods_icon;
    /**
     * Its accessor names use the good_ prefix, while goods_icon, goods_name and goods_id use
     * goods_, so a binder matching by name must see good_jinghan exactly.
     */
    private String good_jinghan;
    private String loss_reason;
    private String loss_id;
    private String loss_number;
    private String goods_name;
    private String loss_time;
    private String goods_id;
    private String loss_remarks;
    /**
     * A single String rather than a list, so several values can only travel here if whoever sets
     * it packs them into one string.
     */
    private String loss_pic;
    /**
     * Stored apart from loss_time; nothing here relates the two or requires both to be set.
     */
    private String add_time;

    public String getLoss_reason() {
        return loss_reason;
    }

    public void setLoss_reason(String loss_reason) {
        this.loss_reason = loss_reason;
    }

    /**
     * Returns the raw text. Integer.parseInt throws NumberFormatException for null, empty or
     * non-numeric input, so a caller doing arithmetic has to handle all three cases.
     */
    public String getLoss_number() {
        return loss_number;
    }

    public void setLoss_number(String loss_number) {
        this.loss_number = loss_number;
    }

    public String getLoss_time() {
        return loss_time;
    }

    public void setLoss_time(String loss_time) {
        this.loss_time = loss_time;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getLoss_id() {
        return loss_id;
    }

    public void setLoss_id(String loss_id) {
        this.loss_id = loss_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGood_jinghan() {
        return good_jinghan;
    }

    public void setGood_jinghan(String good_jinghan) {
        this.good_jinghan = good_jinghan;
    }

    public String getGoods_icon() {
        return goods_icon;
    }

    public void setGoods_icon(String goods_icon) {
        this.goods_icon = goods_icon;
    }

    public String getLoss_remarks() {
        return loss_remarks;
    }

    public void setLoss_remarks(String loss_remarks) {
        this.loss_remarks = loss_remarks;
    }

    public String getLoss_pic() {
        return loss_pic;
    }

    public void setLoss_pic(String loss_pic) {
        this.loss_pic = loss_pic;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }
}
