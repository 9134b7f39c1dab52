/*
 * Flat record of four string fields for one merchant, each with a plain getter and setter; no
 * field is checked or defaulted, so an unset one reads as null.
 */
package com.zalsatra.members.bean;

/**
 * One nearby merchant (getNearbyMer replies with an array of these).
 */
public class ApiFJSJ {

    private String merchant_id;
    /**
     * Plain text; this class gives its values no meaning and never parses them.
     */
    private String check_status;
    private String merchant_name;
    private String logo;

    public String getMerchant_id() {
        return merchant_id;
    }

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }

    public String getCheck_status() {
        return check_status;
    }

    public void setCheck_status(String check_status) {
        this.check_status = check_status;
    }

    public String getMerchant_name() {
        return merchant_name;
    }

    public void setMerchant_name(String merchant_name) {
        this.merchant_name = merchant_name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
