/*
 * Groups one person's profile: name, sex, two phone numbers, photo, cash and coupon amounts, three
 * counts, and three text flags for refund, barter and whether a password is set. Values pass
 * through plain accessors with nothing computed or validated.
 */
package com.zalsatra.members.bean;

public class PersonInfoBean {

    private String sex;
    /**
     * cash and coupon are Strings while the counts are ints, so an unset bean gives null for the
     * amounts but 0 for the counts.
     */
    private String cash;
    /**
     * Any int, including a negative one, is stored as given for the three counts.
     */
    private int supplier_count;
    private int foot_count;
    private String photo;
    private String coupon;
    private int goods_count;
    private String phone;
    /**
     * phone and phone2 are independent; setting one never fills the other.
     */
    private String phone2;
    private String name;
    /**
     * refund_button, barter_button and is_set_password are text, not booleans, so callers must
     * compare against the exact string they expect. Each may be null if it was never set.
     */
    private String refund_button;
    private String barter_button;
    private String is_set_password;

    public String getIs_set_password() {
        return is_set_password;
    }

    public void setIs_set_password(String is_set_password) {
        this.is_set_password = is_set_password;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone2() {
        return phone2;
    }

    public void setPhone2(String phone2) {
        this.phone2 = phone2;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public String getCash() {
        return cash;
    }

    public void setCash(String cash) {
        this.cash = cash;
    }

    public int getGoods_count() {
        return goods_count;
    }

    public void setGoods_count(int goods_count) {
        this.goods_count = goods_count;
    }

    public int getSupplier_count() {
        return supplier_count;
    }

    public void setSupplier_count(int supplier_count) {
        this.supplier_count = supplier_count;
    }

    public int getFoot_count() {
        return foot_count;
    }

    public void setFoot_count(int foot_count) {
        this.foot_count = foot_count;
    }
}
