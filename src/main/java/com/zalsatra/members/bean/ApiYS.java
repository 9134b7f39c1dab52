/*
 * A flat bean for one record of goods and activity fields, using Strings for identifiers, prices
 * and times and a single int flag. Values enter through the setters and leave through the getters
 * unchanged. No method relates, for example, yushou_cash to presell_yushou_price, or end_time to
 * the current time.
 */
package com.zalsatra.members.bean;

public class ApiYS {

    /**
     * end_time is unparsed text, so any expiry check must first parse it using whatever format the
     * data uses.
     */
    private String end_time;
    /**
     * goods_cost, yushou_cash and presell_yushou_price are Strings. Adding "30.00" and "70.00" to
     * get 100.00 requires parsing each one, because joining them with + gives "30.0070.00".
     */
    private String goods_cost;
    private String goods_index;
    private String goods_name;
    private String goods_icon;
    private String activity_id;
    private String yushou_cash;
    private String presell_id;
    private String presell_goods_index;
    private String presell_yushou_price;
    private String activity_type;

    /**
     * These two fields are declared apart from the others but behave the same way: each is a
     * String that stays null until its setter is called.
     */
    private String presell_mall_order_index;
    private String presell_status;

    /**
     * is_weikuan is the only int in this type, so it reads 0 when never set, and code testing it
     * compares numbers rather than text.
     */
    private int is_weikuan;

    public String getPresell_mall_order_index() {
        return presell_mall_order_index;
    }

    public void setPresell_mall_order_index(String presell_mall_order_index) {
        this.presell_mall_order_index = presell_mall_order_index;
    }

    public String getPresell_status() {
        return presell_status;
    }

    public void setPresell_status(String presell_status) {
        this.presell_status = presell_status;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getGoods_cost() {
        return goods_cost;
    }

    public void setGoods_cost(String goods_cost) {
        this.goods_cost = goods_cost;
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

    public String getGoods_icon() {
        return goods_icon;
    }

    public void setGoods_icon(String goods_icon) {
        this.goods_icon = goods_icon;
    }

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public String getYushou_cash() {
        return yushou_cash;
    }

    public void setYushou_cash(String yushou_cash) {
        this.yushou_cash = yushou_cash;
    }

    public String getPresell_id() {
        return presell_id;
    }

    public void setPresell_id(String presell_id) {
        this.presell_id = presell_id;
    }

    public String getPresell_goods_index() {
        return presell_goods_index;
    }

    public void setPresell_goods_index(String presell_goods_index) {
        this.presell_goods_index = presell_goods_index;
    }

    public String getPresell_yushou_price() {
        return presell_yushou_price;
    }

    public void setPresell_yushou_price(String presell_yushou_price) {
        this.presell_yushou_price = presell_yushou_price;
    }

    public String getActivity_type() {
        return activity_type;
    }

    public void setActivity_type(String activity_type) {
        this.activity_type = activity_type;
    }

    public int getIs_weikuan() {
        return is_weikuan;
    }

    public void setIs_weikuan(int is_weikuan) {
        this.is_weikuan = is_weikuan;
    }
}
