/*
 * Holds a supplier id as an int, which is 0 when unset, and a coupon value as a String, which is
 * null when unset.
 */
package com.zalsatra.members.bean;

public class MySoreBean {


    private int supplier_id;
    private String user_coupon;

    public int getSupplier_id() {
        return supplier_id;
    }

    public void setSupplier_id(int supplier_id) {
        this.supplier_id = supplier_id;
    }

    public String getUser_coupon() {
        return user_coupon;
    }

    public void setUser_coupon(String user_coupon) {
        this.user_coupon = user_coupon;
    }
}
