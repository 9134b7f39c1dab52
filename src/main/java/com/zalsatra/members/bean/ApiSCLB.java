/*
 * Flat record of nine string fields covering three kinds of favourite at once: goods name and
 * cost, a supplier name, and a merchant name, address and logo. Which group is filled depends on
 * the kind of entry, and fields that are never set stay null, since nothing here defaults them.
 * The index, data id and icon fields sit outside these groups.
 */
package com.zalsatra.members.bean;

/**
 * One favourite (goods/getCollectList replies with an array of these): goods, supplier or
 * merchant, by the list's type.
 */
public class ApiSCLB {

    /**
     * Two ids sit side by side, this one and collect_data_id; they are independent strings and
     * nothing keeps them in step.
     */
    private String collect_index;
    private String collect_data_id;
    private String collect_data_icon;
    private String goods_name;
    /**
     * Text, not a number, so the cost must be parsed before any arithmetic.
     */
    private String goods_cost;
    private String supplier_name;
    private String merchant_name;
    private String merchant_address;
    /**
     * A separate logo field with collect_data_icon alongside it; both are plain strings and
     * neither is filled from the other.
     */
    private String logo;

    public String getCollect_index() {
        return collect_index;
    }

    public void setCollect_index(String collect_index) {
        this.collect_index = collect_index;
    }

    public String getCollect_data_id() {
        return collect_data_id;
    }

    public void setCollect_data_id(String collect_data_id) {
        this.collect_data_id = collect_data_id;
    }

    public String getCollect_data_icon() {
        return collect_data_icon;
    }

    public void setCollect_data_icon(String collect_data_icon) {
        this.collect_data_icon = collect_data_icon;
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

    public String getSupplier_name() {
        return supplier_name;
    }

    public void setSupplier_name(String supplier_name) {
        this.supplier_name = supplier_name;
    }

    public String getMerchant_name() {
        return merchant_name;
    }

    public void setMerchant_name(String merchant_name) {
        this.merchant_name = merchant_name;
    }

    public String getMerchant_address() {
        return merchant_address;
    }

    public void setMerchant_address(String merchant_address) {
        this.merchant_address = merchant_address;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
