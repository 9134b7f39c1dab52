/*
 * Holds a list of rule entries, each made of four strings, with getters and setters only.
 */
package com.zalsatra.members.bean;

public class ApiMJHDLB {

    private java.util.List<ListBean> list;

    public java.util.List<ListBean> getList() {
        return list;
    }

    public void setList(java.util.List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String activity_id;
        private String merchant_activity_type;
        /**
         * Here man_cash and deduct_cash are strings, so ListBean is not Comparable. Sorting a list
         * of them by amount would first need the text parsed into numbers.
         */
        private String man_cash;
        private String deduct_cash;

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

        public String getMan_cash() {
            return man_cash;
        }

        public void setMan_cash(String man_cash) {
            this.man_cash = man_cash;
        }

        public String getDeduct_cash() {
            return deduct_cash;
        }

        public void setDeduct_cash(String deduct_cash) {
            this.deduct_cash = deduct_cash;
        }
    }
}
