/*
 * Holds order counts and price totals grouped by period (day, yesterday, week, month and overall),
 * with separate counts under the all_, daodian_ and waimai_ prefixes. Each value is a String with
 * a getter and setter and nothing else. No total is computed from its parts, and the bean never
 * checks that the prefixed counts add up to the all_ figure. A new instance has every field null.
 */
package com.zalsatra.members.bean;

public class ApiTJXQ {

    /**
     * Values are kept as received text, so a count such as "7" must be parsed before it is summed.
     * A null or empty value is not replaced with "0".
     */
    private String all_week_orders;
    private String all_total_price;
    private String all_yesterday_orders;
    private String daodian_week_orders;
    private String week_price;
    private String month_price;
    private String daodian_day_orders;
    private String doaidan_yesterday_orders;
    private String waimai_week_orders;
    /**
     * month_total_price and month_price are separate fields, so setting one leaves the other
     * unchanged.
     */
    private String month_total_price;
    private String waimai_yesterday_orders;
    private String all_month_orders;
    private String day_total_price;
    private String daodian_month_orders;
    private String day_orders;
    private String waimai_month_orders;
    private String waimai_day_orders;
    /**
     * yesterday_price and day_total_price are independent Strings. The bean does not derive one
     * from the other or roll day values into the week or month values.
     */
    private String yesterday_price;

    /**
     * Getters hand back the stored String reference; String is immutable, so callers cannot change
     * this bean through the returned value.
     */
    public String getDay_total_price() {
        return day_total_price;
    }

    public void setDay_total_price(String day_total_price) {
        this.day_total_price = day_total_price;
    }

    public String getWaimai_day_orders() {
        return waimai_day_orders;
    }

    public void setWaimai_day_orders(String waimai_day_orders) {
        this.waimai_day_orders = waimai_day_orders;
    }

    public String getDaodian_day_orders() {
        return daodian_day_orders;
    }

    public void setDaodian_day_orders(String daodian_day_orders) {
        this.daodian_day_orders = daodian_day_orders;
    }

    public String getDay_orders() {
        return day_orders;
    }

    public void setDay_orders(String day_orders) {
        this.day_orders = day_orders;
    }

    public String getMonth_total_price() {
        return month_total_price;
    }

    public void setMonth_total_price(String month_total_price) {
        this.month_total_price = month_total_price;
    }

    public String getAll_total_price() {
        return all_total_price;
    }

    public void setAll_total_price(String all_total_price) {
        this.all_total_price = all_total_price;
    }

    public String getWaimai_yesterday_orders() {
        return waimai_yesterday_orders;
    }

    public void setWaimai_yesterday_orders(String waimai_yesterday_orders) {
        this.waimai_yesterday_orders = waimai_yesterday_orders;
    }

    public String getYesterday_price() {
        return yesterday_price;
    }

    public void setYesterday_price(String yesterday_price) {
        this.yesterday_price = yesterday_price;
    }

    public String getDoaidan_yesterday_orders() {
        return doaidan_yesterday_orders;
    }

    public void setDoaidan_yesterday_orders(String doaidan_yesterday_orders) {
        this.doaidan_yesterday_orders = doaidan_yesterday_orders;
    }

    public String getAll_yesterday_orders() {
        return all_yesterday_orders;
    }

    public void setAll_yesterday_orders(String all_yesterday_orders) {
        this.all_yesterday_orders = all_yesterday_orders;
    }

    public String getWaimai_week_orders() {
        return waimai_week_orders;
    }

    public void setWaimai_week_orders(String waimai_week_orders) {
        this.waimai_week_orders = waimai_week_orders;
    }

    public String getWeek_price() {
        return week_price;
    }

    public void setWeek_price(String week_price) {
        this.week_price = week_price;
    }

    public String getDaodian_week_orders() {
        return daodian_week_orders;
    }

    public void setDaodian_week_orders(String daodian_week_orders) {
        this.daodian_week_orders = daodian_week_orders;
    }

    public String getAll_week_orders() {
        return all_week_orders;
    }

    public void setAll_week_orders(String all_week_orders) {
        this.all_week_orders = all_week_orders;
    }

    public String getWaimai_month_orders() {
        return waimai_month_orders;
    }

    public void setWaimai_month_orders(String waimai_month_orders) {
        this.waimai_month_orders = waimai_month_orders;
    }

    public String getMonth_price() {
        return month_price;
    }

    public void setMonth_price(String month_price) {
        this.month_price = month_price;
    }

    public String getDaodian_month_orders() {
        return daodian_month_orders;
    }

    public void setDaodian_month_orders(String daodian_month_orders) {
        this.daodian_month_orders = daodian_month_orders;
    }

    public String getAll_month_orders() {
        return all_month_orders;
    }

    public void setAll_month_orders(String all_month_orders) {
        this.all_month_orders = all_month_orders;
    }
}
