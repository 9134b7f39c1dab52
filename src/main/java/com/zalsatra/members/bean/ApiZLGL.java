/*
 * Carries a flat set of text fields about one merchant: identity, contact details, address parts,
 * industry, opening hours, images and two figures. Every value is a String, including coordinates
 * and amounts. Each getter returns exactly what its setter stored, so null stays null and nothing
 * is parsed, trimmed or cross-checked.
 */
package com.zalsatra.members.bean;

public class ApiZLGL {


    /**
     * Longitude and latitude (merchant_latitude is declared last) are kept as text, so any
     * distance or map use must parse them and handle null or non-numeric values itself.
     */
    private String merchant_longitude;
    /**
     * merchant_worktime is stored apart from merchant_worktime_start and merchant_worktime_end,
     * and no code here derives one from the others, so a caller that sets only the start and end
     * leaves merchant_worktime null.
     */
    private String merchant_worktime;
    private String merchant_worktime_start;
    private String merchant_worktime_end;
    /**
     * merchant_image and logo are separate fields; setting one does not fill the other.
     */
    private String merchant_image;
    private String merchant_industry_name;
    /**
     * merchant_county, merchant_province and merchant_city each have a matching county_name,
     * province_name and city_name field; the two sides of each pair are set independently and may
     * disagree or be half null.
     */
    private String merchant_county;
    private String merchant_id;
    /**
     * per_consumption is text, so sums or comparisons need a parse; the getter never converts it.
     */
    private String per_consumption;
    private String merchant_address;
    private String merchant_contacts;
    private String merchant_province;
    /**
     * Industry data comes in two levels, each as a value plus a name: merchant_industry with
     * merchant_industry_name, and merchant_industry_parent with merchant_industry_parent_name.
     * None of the four is filled from another.
     */
    private String merchant_industry_parent_name;
    private String merchant_industry_parent;
    private String merchant_name;
    private String merchant_tel;
    private String county_name;
    private String province_name;
    private String merchant_city;
    private String city_name;
    /**
     * user_percent is also plain text, and nothing in this class fixes whether it holds a percent
     * sign or a fraction.
     */
    private String user_percent;
    private String merchant_industry;
    private String logo;
    private String merchant_latitude;

    /**
     * The accessors appear in a different order from the fields, starting with the coordinates;
     * the order has no effect on behaviour.
     */
    public String getMerchant_longitude() {
        return merchant_longitude;
    }

    public void setMerchant_longitude(String merchant_longitude) {
        this.merchant_longitude = merchant_longitude;
    }

    public String getMerchant_latitude() {
        return merchant_latitude;
    }

    public void setMerchant_latitude(String merchant_latitude) {
        this.merchant_latitude = merchant_latitude;
    }

    public String getMerchant_name() {
        return merchant_name;
    }

    public void setMerchant_name(String merchant_name) {
        this.merchant_name = merchant_name;
    }

    public String getMerchant_industry_parent_name() {
        return merchant_industry_parent_name;
    }

    public void setMerchant_industry_parent_name(String merchant_industry_parent_name) {
        this.merchant_industry_parent_name = merchant_industry_parent_name;
    }

    public String getMerchant_industry_parent() {
        return merchant_industry_parent;
    }

    public void setMerchant_industry_parent(String merchant_industry_parent) {
        this.merchant_industry_parent = merchant_industry_parent;
    }

    public String getMerchant_worktime_start() {
        return merchant_worktime_start;
    }

    public void setMerchant_worktime_start(String merchant_worktime_start) {
        this.merchant_worktime_start = merchant_worktime_start;
    }

    public String getMerchant_worktime_end() {
        return merchant_worktime_end;
    }

    public void setMerchant_worktime_end(String merchant_worktime_end) {
        this.merchant_worktime_end = merchant_worktime_end;
    }

    public String getMerchant_image() {
        return merchant_image;
    }

    public void setMerchant_image(String merchant_image) {
        this.merchant_image = merchant_image;
    }

    public String getMerchant_industry_name() {
        return merchant_industry_name;
    }

    public void setMerchant_industry_name(String merchant_industry_name) {
        this.merchant_industry_name = merchant_industry_name;
    }

    public String getMerchant_county() {
        return merchant_county;
    }

    public void setMerchant_county(String merchant_county) {
        this.merchant_county = merchant_county;
    }

    public String getMerchant_id() {
        return merchant_id;
    }

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }

    public String getPer_consumption() {
        return per_consumption;
    }

    public void setPer_consumption(String per_consumption) {
        this.per_consumption = per_consumption;
    }

    public String getMerchant_contacts() {
        return merchant_contacts;
    }

    public void setMerchant_contacts(String merchant_contacts) {
        this.merchant_contacts = merchant_contacts;
    }

    public String getMerchant_province() {
        return merchant_province;
    }

    public void setMerchant_province(String merchant_province) {
        this.merchant_province = merchant_province;
    }


    /**
     * merchant_tel and merchant_contacts are both free text with no format check.
     */
    public String getMerchant_tel() {
        return merchant_tel;
    }

    public void setMerchant_tel(String merchant_tel) {
        this.merchant_tel = merchant_tel;
    }

    public String getCounty_name() {
        return county_name;
    }

    public void setCounty_name(String county_name) {
        this.county_name = county_name;
    }

    public String getMerchant_city() {
        return merchant_city;
    }

    public void setMerchant_city(String merchant_city) {
        this.merchant_city = merchant_city;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getUser_percent() {
        return user_percent;
    }

    public void setUser_percent(String user_percent) {
        this.user_percent = user_percent;
    }

    public String getMerchant_industry() {
        return merchant_industry;
    }

    public void setMerchant_industry(String merchant_industry) {
        this.merchant_industry = merchant_industry;
    }

    public String getMerchant_address() {
        return merchant_address;
    }

    public void setMerchant_address(String merchant_address) {
        this.merchant_address = merchant_address;
    }

    public String getMerchant_worktime() {
        return merchant_worktime;
    }

    public void setMerchant_worktime(String merchant_worktime) {
        this.merchant_worktime = merchant_worktime;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

}
