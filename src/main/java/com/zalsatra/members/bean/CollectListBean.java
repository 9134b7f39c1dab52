/*
 * Describes one collected entry: supplier name and status, the entry's index, ids, type, icon and
 * time, the goods name, cost and status, plus a selection flag. Each field is set and read through
 * its own accessor, with no checks and no links between fields.
 */
package com.zalsatra.members.bean;

public class CollectListBean {


    /**
     * The supplier fields are declared apart from the rest but behave the same way: each is null
     * until set.
     */
    private String supplier_status;
    private String supplier_name;

    public String getSupplier_status() {
        return supplier_status;
    }

    public void setSupplier_status(String supplier_status) {
        this.supplier_status = supplier_status;
    }


    public String getSupplier_name() {
        return supplier_name;
    }

    public void setSupplier_name(String supplier_name) {
        this.supplier_name = supplier_name;
    }

    /**
     * isChoosed starts false and only setChoosed changes it. Because it is kept on the bean
     * itself, the selection travels with the object if the list is reordered.
     */
    private boolean isChoosed;
    private String collect_index;
    private String collect_data_id;
    /**
     * goods_status is the only int here and defaults to 0, while every other value, goods_cost
     * included, is a String.
     */
    private int goods_status;
    private String collect_type;
    private String collect_user_id;
    private String collect_data_icon;
    private String collect_time;
    private String goods_name;
    /**
     * goods_cost is text, so totals over a list must parse each entry.
     */
    private String goods_cost;

    public boolean isChoosed() {
        return isChoosed;
    }

    public void setChoosed(boolean choosed) {
        isChoosed = choosed;
    }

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

    public int getGoods_status() {
        return goods_status;
    }

    public void setGoods_status(int goods_status) {
        this.goods_status = goods_status;
    }

    public String getCollect_type() {
        return collect_type;
    }

    public void setCollect_type(String collect_type) {
        this.collect_type = collect_type;
    }

    public String getCollect_user_id() {
        return collect_user_id;
    }

    public void setCollect_user_id(String collect_user_id) {
        this.collect_user_id = collect_user_id;
    }

    public String getCollect_data_icon() {
        return collect_data_icon;
    }

    public void setCollect_data_icon(String collect_data_icon) {
        this.collect_data_icon = collect_data_icon;
    }

    public String getCollect_time() {
        return collect_time;
    }

    public void setCollect_time(String collect_time) {
        this.collect_time = collect_time;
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
}
