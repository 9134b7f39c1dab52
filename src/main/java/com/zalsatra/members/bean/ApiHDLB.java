/*
 * Wraps a list of activity entries, each an id, a type, a name and a URL stored as strings with
 * plain getters and setters. No field is checked or defaulted, so unset ones, and the list, read
 * as null.
 */
package com.zalsatra.members.bean;

import java.util.List;

/**
 * A merchant's activities (merchantActivityList).
 */
public class ApiHDLB {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String merchant_activity_id;
        /**
         * Kept as a string; this class does not map it to any fixed set of values.
         */
        private String activity_type;
        private String activity_name;
        /**
         * Stored as given; it is not parsed or checked as a URL here.
         */
        private String activity_url;

        public String getMerchant_activity_id() {
            return merchant_activity_id;
        }

        public void setMerchant_activity_id(String merchant_activity_id) {
            this.merchant_activity_id = merchant_activity_id;
        }

        public String getActivity_type() {
            return activity_type;
        }

        public void setActivity_type(String activity_type) {
            this.activity_type = activity_type;
        }

        public String getActivity_name() {
            return activity_name;
        }

        public void setActivity_name(String activity_name) {
            this.activity_name = activity_name;
        }

        public String getActivity_url() {
            return activity_url;
        }

        public void setActivity_url(String activity_url) {
            this.activity_url = activity_url;
        }
    }
}
