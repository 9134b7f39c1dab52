/*
 * Carries one page of balance changes, each with a message, time, type and amount, all kept as
 * text.
 */
package com.zalsatra.members.bean;

import java.util.List;

/**
 * A page of balance changes (merCashChange, agentBudget).
 */
public class ApiYEMX {

    /**
     * Stays null until set; check it before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Same four fields as ApiTJLB's entries but without order_index.
     */
    public static class ListBean {

        private String msg;
        private String time;
        /** Below 100 is income, 100 and above spending. */
        private String type;
        /**
         * Text; parse before summing, and let type decide whether the amount counts as income or
         * spending.
         */
        private String amount;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }
}
