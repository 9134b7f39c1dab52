/*
 * Wraps a list of records with plain accessors. Each record holds a bank name, an index, an
 * amount, a consumer value, a time, a payment status and a refund reason, all as Strings. The
 * outer bean only holds the list, and the nested ListBean holds each entry.
 */
package com.zalsatra.members.bean;

import java.util.List;

public class ApiTXJL {

    /**
     * Stays null until setList is called. The getter returns this same list, so callers that add
     * entries change this bean.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String refund_reason;
        private String bank_name;
        private String extract_index;
        /**
         * Held as text, so an amount like "100.00" keeps its format and is never parsed or checked
         * here.
         */
        private String extract_money;
        private String extract_consumer;
        private String extract_time;
        private String payment_status;


        public String getBank_name() {
            return bank_name;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }

        public String getExtract_index() {
            return extract_index;
        }

        public void setExtract_index(String extract_index) {
            this.extract_index = extract_index;
        }

        public String getExtract_money() {
            return extract_money;
        }

        public void setExtract_money(String extract_money) {
            this.extract_money = extract_money;
        }

        public String getExtract_consumer() {
            return extract_consumer;
        }

        public void setExtract_consumer(String extract_consumer) {
            this.extract_consumer = extract_consumer;
        }

        public String getExtract_time() {
            return extract_time;
        }

        public void setExtract_time(String extract_time) {
            this.extract_time = extract_time;
        }

        public String getPayment_status() {
            return payment_status;
        }

        public void setPayment_status(String payment_status) {
            this.payment_status = payment_status;
        }

        public String getRefund_reason() {
            return refund_reason;
        }

        public void setRefund_reason(String refund_reason) {
            this.refund_reason = refund_reason;
        }
    }
}
