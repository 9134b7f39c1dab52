/*
 * Carries one record as mutable text fields, with one getter and one setter per field and every
 * field null until set. It repeats the ten fields of ApiCPGL.ListBean.DishesListBean and adds
 * dishes_classify_name, but shares no type with it, so moving data between the two means copying
 * each field by hand.
 */
package com.zalsatra.members.bean;

public class ApiCPXQ {

    private String dishes_id;
    private String dishes_name;
    private String dishes_classify_id;
    /**
     * Held as a String; no numeric format is enforced, so parsing and null handling fall to the
     * reader.
     */
    private String dishes_price;
    private String dishes_desc;
    private String dishes_url;
    private String dishes_merchant_id;
    private String dishes_sale;
    private String dishes_send;
    private String dishes_status;
    /**
     * The only field absent from the list entry type; the setter accepts any value, including
     * null, with no check against dishes_classify_id.
     */
    private String dishes_classify_name;

    public String getDishes_classify_name() {
        return dishes_classify_name;
    }

    public void setDishes_classify_name(String dishes_classify_name) {
        this.dishes_classify_name = dishes_classify_name;
    }

    public String getDishes_id() {
        return dishes_id;
    }

    public void setDishes_id(String dishes_id) {
        this.dishes_id = dishes_id;
    }

    public String getDishes_name() {
        return dishes_name;
    }

    public void setDishes_name(String dishes_name) {
        this.dishes_name = dishes_name;
    }

    public String getDishes_classify_id() {
        return dishes_classify_id;
    }

    public void setDishes_classify_id(String dishes_classify_id) {
        this.dishes_classify_id = dishes_classify_id;
    }

    public String getDishes_price() {
        return dishes_price;
    }

    public void setDishes_price(String dishes_price) {
        this.dishes_price = dishes_price;
    }

    public String getDishes_desc() {
        return dishes_desc;
    }

    public void setDishes_desc(String dishes_desc) {
        this.dishes_desc = dishes_desc;
    }

    public String getDishes_url() {
        return dishes_url;
    }

    public void setDishes_url(String dishes_url) {
        this.dishes_url = dishes_url;
    }

    public String getDishes_merchant_id() {
        return dishes_merchant_id;
    }

    public void setDishes_merchant_id(String dishes_merchant_id) {
        this.dishes_merchant_id = dishes_merchant_id;
    }

    public String getDishes_sale() {
        return dishes_sale;
    }

    public void setDishes_sale(String dishes_sale) {
        this.dishes_sale = dishes_sale;
    }

    public String getDishes_send() {
        return dishes_send;
    }

    public void setDishes_send(String dishes_send) {
        this.dishes_send = dishes_send;
    }

    /**
     * Returns whatever text was last set, or null if it was never set; no fixed set of status
     * values is checked here.
     */
    public String getDishes_status() {
        return dishes_status;
    }

    public void setDishes_status(String dishes_status) {
        this.dishes_status = dishes_status;
    }
}
