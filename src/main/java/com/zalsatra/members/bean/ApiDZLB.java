/*
 * Holds a list of address entries, each a plain record of nine string fields read and written
 * through getters and setters. Nothing here checks or fills in a value, so every field, and the
 * outer list itself, stays null until its setter runs. The outer class only wraps the list; the
 * nested ListBean carries the data.
 */
package com.zalsatra.members.bean;

import java.util.List;

/**
 * The user's delivery addresses.
 */
public class ApiDZLB {

    /**
     * Null, not empty, until setList is called, so a caller that loops over getList must check for
     * null first.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        // Stores the given list itself rather than a copy, so later edits to that list show
        // through getList.
        this.list = list;
    }

    public static class ListBean {

        private String address_id;
        private String contacts;
        private String phone;
        private String province_name;
        private String city_name;
        private String county_name;
        private String address;
        private String full_address;
        /**
         * Kept as text like the other fields; nothing here parses it into a boolean, so each
         * caller decides how to read it.
         */
        private String default_address;

        public String getAddress_id() {
            return address_id;
        }

        public void setAddress_id(String address_id) {
            this.address_id = address_id;
        }

        public String getContacts() {
            return contacts;
        }

        public void setContacts(String contacts) {
            this.contacts = contacts;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getProvince_name() {
            return province_name;
        }

        public void setProvince_name(String province_name) {
            this.province_name = province_name;
        }

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public String getCounty_name() {
            return county_name;
        }

        public void setCounty_name(String county_name) {
            this.county_name = county_name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getFull_address() {
            return full_address;
        }

        public void setFull_address(String full_address) {
            this.full_address = full_address;
        }

        public String getDefault_address() {
            return default_address;
        }

        public void setDefault_address(String default_address) {
            this.default_address = default_address;
        }
    }
}
