/*
 * Holds one coupon: its type, the supplier it belongs to, two cash values and a start and end
 * time, all kept as text.
 */
package com.zalsatra.members.bean;

/**
 * One coupon (activity/getDiscountList replies with an array of these).
 */
public class ApiYHJLB {

    /** 0 a supplier's coupon, otherwise a goods coupon. */
    private String type;
    /**
     * Read together with type; since type is text, the supplier case means matching "0" as a
     * string or parsing type first.
     */
    private String supplier_id;
    /**
     * Both cash values are text; parse them before comparing or doing arithmetic with them.
     */
    private String youhui_cash;
    private String youhui_man_cash;
    /**
     * Start and end times are text; parse both before checking whether a coupon is current.
     */
    private String youhui_start_time;
    private String youhui_end_time;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSupplier_id() {
        return supplier_id;
    }

    public void setSupplier_id(String supplier_id) {
        this.supplier_id = supplier_id;
    }

    public String getYouhui_cash() {
        return youhui_cash;
    }

    public void setYouhui_cash(String youhui_cash) {
        this.youhui_cash = youhui_cash;
    }

    public String getYouhui_man_cash() {
        return youhui_man_cash;
    }

    public void setYouhui_man_cash(String youhui_man_cash) {
        this.youhui_man_cash = youhui_man_cash;
    }

    public String getYouhui_start_time() {
        return youhui_start_time;
    }

    public void setYouhui_start_time(String youhui_start_time) {
        this.youhui_start_time = youhui_start_time;
    }

    public String getYouhui_end_time() {
        return youhui_end_time;
    }

    public void setYouhui_end_time(String youhui_end_time) {
        this.youhui_end_time = youhui_end_time;
    }
}
