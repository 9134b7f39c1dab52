/*
 * Carries one page of points and balance changes; each entry has a message, time, type and amount,
 * plus a payment type and cash value, all as text.
 */
package com.zalsatra.members.bean;

import java.util.List;

/**
 * A page of points and balance changes (personal/userCouponChange).
 */
public class RechargeRecordBean {

    /**
     * Stays null until set; check it before iterating.
     */
    private List<ListEntity> list;

    public List<ListEntity> getList() {
        return list;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public static class ListEntity {

        private String msg;
        private String time;
        /** Above 100 is spending, 100 and below income. */
        private String type;
        /**
         * Read with type's rule: a type of 100 counts as income here, while ApiYEMX and ApiTJLB
         * class 100 as spending, so one shared check cannot serve all three.
         */
        private String amount;
        /**
         * Only these entries carry pay_type and pay_cash; both stay null when unset.
         */
        private String pay_type;
        private String pay_cash;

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

        public String getPay_type() {
            return pay_type;
        }

        public void setPay_type(String pay_type) {
            this.pay_type = pay_type;
        }

        public String getPay_cash() {
            return pay_cash;
        }

        public void setPay_cash(String pay_cash) {
            this.pay_cash = pay_cash;
        }
    }
}
