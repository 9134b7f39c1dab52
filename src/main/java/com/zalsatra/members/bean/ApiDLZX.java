/*
 * Holds summary totals and a list of MerListBean records as mutable data; here the counts and
 * amounts are int fields while identifiers, names and times stay String. An int field that is
 * never set reads as 0, not null, so an absent value cannot be told apart from a real zero. The
 * object only stores and returns values; it does not sum mer_list into mer_count or mer_sum_price.
 */
package com.zalsatra.members.bean;

import java.util.List;

public class ApiDLZX {

    private int mer_count;
    /**
     * An int holds only whole numbers from -2,147,483,648 to 2,147,483,647, so a fractional amount
     * such as 12.50 cannot be stored here, and a value past the upper bound does not fit.
     */
    private int mer_sum_price;
    private int mer_today_profit;
    /**
     * Null until set; the getter hands back the stored list itself, and its size need not equal
     * mer_count.
     */
    private List<MerListBean> mer_list;

    public int getMer_count() {
        return mer_count;
    }

    public void setMer_count(int mer_count) {
        this.mer_count = mer_count;
    }

    public int getMer_sum_price() {
        return mer_sum_price;
    }

    public void setMer_sum_price(int mer_sum_price) {
        this.mer_sum_price = mer_sum_price;
    }

    public int getMer_today_profit() {
        return mer_today_profit;
    }

    public void setMer_today_profit(int mer_today_profit) {
        this.mer_today_profit = mer_today_profit;
    }

    public List<MerListBean> getMer_list() {
        return mer_list;
    }

    public void setMer_list(List<MerListBean> mer_list) {
        this.mer_list = mer_list;
    }

    public static class MerListBean {

        private String merchant_id;
        private String consumer_id;
        private String merchant_name;
        private String audit_time;
        /**
         * Defaults to 0 like the other int fields of this type; nothing here checks it against the
         * outer mer_today_profit.
         */
        private int today_profit;
        private String logo;
        private String merchant_address;
        private int total_order_count;
        private String merchant_county;
        /**
         * Has the same int range limit as the outer totals, and likewise is not checked against
         * total_order_count or any other field.
         */
        private int total_order_price;

        public String getMerchant_id() {
            return merchant_id;
        }

        public void setMerchant_id(String merchant_id) {
            this.merchant_id = merchant_id;
        }

        public String getConsumer_id() {
            return consumer_id;
        }

        public void setConsumer_id(String consumer_id) {
            this.consumer_id = consumer_id;
        }

        public String getMerchant_name() {
            return merchant_name;
        }

        public void setMerchant_name(String merchant_name) {
            this.merchant_name = merchant_name;
        }

        public String getAudit_time() {
            return audit_time;
        }

        public void setAudit_time(String audit_time) {
            this.audit_time = audit_time;
        }

        public int getToday_profit() {
            return today_profit;
        }

        public void setToday_profit(int today_profit) {
            this.today_profit = today_profit;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getMerchant_address() {
            return merchant_address;
        }

        public void setMerchant_address(String merchant_address) {
            this.merchant_address = merchant_address;
        }

        public int getTotal_order_count() {
            return total_order_count;
        }

        public void setTotal_order_count(int total_order_count) {
            this.total_order_count = total_order_count;
        }

        public String getMerchant_county() {
            return merchant_county;
        }

        public void setMerchant_county(String merchant_county) {
            this.merchant_county = merchant_county;
        }

        public int getTotal_order_price() {
            return total_order_price;
        }

        public void setTotal_order_price(int total_order_price) {
            this.total_order_price = total_order_price;
        }
    }
}
