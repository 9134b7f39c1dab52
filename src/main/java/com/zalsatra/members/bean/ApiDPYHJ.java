/*
 * Holds one record as flat mutable String fields with a getter and setter each, all null until
 * set. Amounts and start and end times are text, so this class checks no number, no time order and
 * no status value.
 */
package com.zalsatra.members.bean;

public class ApiDPYHJ {

    private String supplier_id;

    public String getSupplier_id() {
        return supplier_id;
    }

    public void setSupplier_id(String supplier_id) {
        this.supplier_id = supplier_id;
    }

    /**
     * Declared between accessors like supplier_id above; where a field sits inside the class body
     * does not affect behavior.
     */
    private String discount_id;

    public String getDiscount_id() {
        return discount_id;
    }

    public void setDiscount_id(String discount_id) {
        this.discount_id = discount_id;
    }

    private String activity_id;
    private String status;
    /**
     * youhui_cash and youhui_man_cash are independent strings; no rule here relates one amount to
     * the other, so callers must parse and compare them.
     */
    private String youhui_cash;
    private String youhui_man_cash;
    /**
     * Start and end are not compared here, so an end before the start is stored unchanged.
     */
    private String youhui_start_time;
    private String youhui_end_time;
    private String youhui;

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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

    public String getYouhui() {
        return youhui;
    }

    public void setYouhui(String youhui) {
        this.youhui = youhui;
    }
}
