/*
 * Holds one day of the revenue record: time names the day and list holds that day's entries, each
 * with an order index, message, time, type and amount. Every value is kept as a String, so numbers
 * must be parsed before they are compared or summed.
 */
package com.zalsatra.members.bean;

import java.util.List;

/**
 * One day of revenue records (revenueRecord replies with an array of these).
 */
public class ApiTJLB {

    private String time;
    /**
     * Stays null until set, so check it before iterating.
     */
    private List<ListBean> list;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String order_index;
        private String msg;
        private String time;
        /** Below 100 is income, 100 and above spending. */
        private String type;
        /**
         * Text like the other fields; parse it before adding amounts, and use type to decide
         * whether it counts as income or spending.
         */
        private String amount;

        public String getOrder_index() {
            return order_index;
        }

        public void setOrder_index(String order_index) {
            this.order_index = order_index;
        }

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
