/*
 * Holds one flat record of thirteen String values, with a plain getter and setter for each and no
 * other behavior. Values such as user_percent, merchant_cash and the three revenue fields are
 * text, so any arithmetic or comparison on them needs parsing first. The caller also has to handle
 * null, which every field holds until its setter runs.
 */
package com.zalsatra.members.bean;

public class ApiSJZX {

    private String merchant_id;
    private String merchant_name;
    private String merchant_tel;
    /**
     * Held as text with no scale attached, so what a value such as "5" means is left to whatever
     * reads it.
     */
    private String user_percent;
    /**
     * merchant_cash, total_extract_cash and extract_cash are separate stored values; none is
     * computed from the others here.
     */
    private String merchant_cash;
    private String total_extract_cash;
    private String logo;
    /**
     * Text compared by whatever reads it, and String equality is exact, so "1" and " 1" are
     * different values.
     */
    private String agent_status;
    /**
     * today_revenue, week_revenue and month_revenue are stored independently and are not derived
     * from one another.
     */
    private String today_revenue;
    private String month_revenue;
    private String week_revenue;
    private String warn;
    private String extract_cash;

    public String getAgent_status() {
        return agent_status;
    }

    public void setAgent_status(String agent_status) {
        this.agent_status = agent_status;
    }

    public String getMerchant_id() {
        return merchant_id;
    }

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }

    public String getMerchant_name() {
        return merchant_name;
    }

    public void setMerchant_name(String merchant_name) {
        this.merchant_name = merchant_name;
    }

    public String getMerchant_tel() {
        return merchant_tel;
    }

    public void setMerchant_tel(String merchant_tel) {
        this.merchant_tel = merchant_tel;
    }

    public String getUser_percent() {
        return user_percent;
    }

    public void setUser_percent(String user_percent) {
        this.user_percent = user_percent;
    }

    public String getMerchant_cash() {
        return merchant_cash;
    }

    public void setMerchant_cash(String merchant_cash) {
        this.merchant_cash = merchant_cash;
    }

    public String getTotal_extract_cash() {
        return total_extract_cash;
    }

    public void setTotal_extract_cash(String total_extract_cash) {
        this.total_extract_cash = total_extract_cash;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getToday_revenue() {
        return today_revenue;
    }

    public void setToday_revenue(String today_revenue) {
        this.today_revenue = today_revenue;
    }

    public String getMonth_revenue() {
        return month_revenue;
    }

    public void setMonth_revenue(String month_revenue) {
        this.month_revenue = month_revenue;
    }

    public String getWeek_revenue() {
        return week_revenue;
    }

    public void setWeek_revenue(String week_revenue) {
        this.week_revenue = week_revenue;
    }

    public String getWarn() {
        return warn;
    }

    public void setWarn(String warn) {
        this.warn = warn;
    }

    public String getExtract_cash() {
        return extract_cash;
    }

    public void setExtract_cash(String extract_cash) {
        this.extract_cash = extract_cash;
    }
}
