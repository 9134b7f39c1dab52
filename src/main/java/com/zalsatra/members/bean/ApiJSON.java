package com.zalsatra.members.bean;

/**
 * The remote config cached under the "JSON" preference, for the two phone numbers read from it.
 */
public class ApiJSON {

    private String service_phone;
    private String referrer_phone;

    public String getService_phone() {
        return service_phone;
    }

    public void setService_phone(String service_phone) {
        this.service_phone = service_phone;
    }

    public String getReferrer_phone() {
        return referrer_phone;
    }

    public void setReferrer_phone(String referrer_phone) {
        this.referrer_phone = referrer_phone;
    }
}
