/*
 * Flat record of four string fields, two describing the shipment and two holding times, each with
 * a plain getter and setter; unset fields read as null.
 */
package com.zalsatra.members.bean;

/**
 * The reply of setExpress: the return shipment as recorded.
 */
public class ApiHHTJ {

    private String express_company;
    private String express_number;
    /**
     * Both times are stored as unparsed strings, so their format is whatever the setter was given,
     * and ordering them needs parsing first.
     */
    private String submit_time;
    private String apply_time;

    public String getExpress_company() {
        return express_company;
    }

    public void setExpress_company(String express_company) {
        this.express_company = express_company;
    }

    public String getExpress_number() {
        return express_number;
    }

    public void setExpress_number(String express_number) {
        this.express_number = express_number;
    }

    public String getSubmit_time() {
        return submit_time;
    }

    public void setSubmit_time(String submit_time) {
        this.submit_time = submit_time;
    }

    public String getApply_time() {
        return apply_time;
    }

    public void setApply_time(String apply_time) {
        this.apply_time = apply_time;
    }
}
