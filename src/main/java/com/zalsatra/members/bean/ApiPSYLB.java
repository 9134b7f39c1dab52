/*
 * Wraps a list of staff entries, each an id, a name and a phone number stored as strings with
 * plain accessors; unset values read as null.
 */
package com.zalsatra.members.bean;

import java.util.List;

/**
 * A merchant's delivery staff (distributionList).
 */
public class ApiPSYLB {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Keeps the caller's list, not a copy, so later changes to it show through getList.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String distribution_id;
        private String distribution_name;
        /**
         * Stored as text, so leading zeros or a plus sign survive, and nothing checks the format.
         */
        private String distribution_phone;

        public String getDistribution_id() {
            return distribution_id;
        }

        public void setDistribution_id(String distribution_id) {
            this.distribution_id = distribution_id;
        }

        public String getDistribution_name() {
            return distribution_name;
        }

        public void setDistribution_name(String distribution_name) {
            this.distribution_name = distribution_name;
        }

        public String getDistribution_phone() {
            return distribution_phone;
        }

        public void setDistribution_phone(String distribution_phone) {
            this.distribution_phone = distribution_phone;
        }
    }
}
