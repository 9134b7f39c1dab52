/*
 * Holds one record of plain text fields plus a list of text lines, with getters and setters and no
 * logic.
 */
package com.zalsatra.members.bean;

public class ApiHBC {

    private String activity_id;
    private java.util.List<String> activity_desc;//活动描述字段
    private String merchant_activity_type;
    /**
     * The cash amounts are kept as strings. Nothing here parses them or checks that min_cash is at
     * most max_cash.
     */
    private String activity_cash;
    private String min_cash;
    private String max_cash;
    private String user_cash;

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public String getMerchant_activity_type() {
        return merchant_activity_type;
    }

    public void setMerchant_activity_type(String merchant_activity_type) {
        this.merchant_activity_type = merchant_activity_type;
    }

    public String getActivity_cash() {
        return activity_cash;
    }

    public void setActivity_cash(String activity_cash) {
        this.activity_cash = activity_cash;
    }

    public String getMin_cash() {
        return min_cash;
    }

    public void setMin_cash(String min_cash) {
        this.min_cash = min_cash;
    }

    public String getMax_cash() {
        return max_cash;
    }

    public void setMax_cash(String max_cash) {
        this.max_cash = max_cash;
    }

    public String getUser_cash() {
        return user_cash;
    }

    public void setUser_cash(String user_cash) {
        this.user_cash = user_cash;
    }

    /**
     * Returns the stored list itself rather than a copy, and it is null until the setter runs.
     */
    public java.util.List<String> getActivity_desc() {
        return activity_desc;
    }

    public void setActivity_desc(java.util.List<String> activity_desc) {
        this.activity_desc = activity_desc;
    }
}
