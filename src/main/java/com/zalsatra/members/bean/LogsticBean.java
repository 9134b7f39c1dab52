/*
 * Holds shipment tracking in layers: a list of parcels, each wrapping a result with the order id,
 * carrier name, contact, phone and a list of tracking steps of status and time. Everything from
 * the parcel down is Serializable so one parcel can be handed over whole.
 */
package com.zalsatra.members.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The tracking reply of searchExpress when an order ships in several parcels: one entry per
 * parcel. An entry goes to FragmentLogistic as a Serializable argument.
 */
public class LogsticBean {

    /**
     * Stays null until set; check it before iterating the parcels.
     */
    private List<ListEntityX> list;

    public List<ListEntityX> getList() {
        return list;
    }

    public void setList(List<ListEntityX> list) {
        this.list = list;
    }

    /**
     * Java serialization writes every field reachable from here, so each nested type must also be
     * Serializable and the lists must be serializable implementations, or passing a parcel fails
     * with NotSerializableException.
     */
    public static class ListEntityX implements Serializable {

        /**
         * All of a parcel's data sits in this one result, which stays null until set.
         */
        private ResultEntity result;

        public ResultEntity getResult() {
            return result;
        }

        public void setResult(ResultEntity result) {
            this.result = result;
        }

        public static class ResultEntity implements Serializable {

            private String order_id;
            private String expName;
            private String order_contacts;
            private String order_phone;
            /**
             * The parcel's tracking steps; stays null until set, so check before listing.
             */
            private List<ListEntity> list;

            public String getOrder_id() {
                return order_id;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }

            public String getExpName() {
                return expName;
            }

            public void setExpName(String expName) {
                this.expName = expName;
            }

            public String getOrder_contacts() {
                return order_contacts;
            }

            public void setOrder_contacts(String order_contacts) {
                this.order_contacts = order_contacts;
            }

            public String getOrder_phone() {
                return order_phone;
            }

            public void setOrder_phone(String order_phone) {
                this.order_phone = order_phone;
            }

            public List<ListEntity> getList() {
                return list;
            }

            public void setList(List<ListEntity> list) {
                this.list = list;
            }

            public static class ListEntity implements Serializable {

                /**
                 * Status and time are text shown as given; nothing here sorts the steps, so their
                 * order is the list's order.
                 */
                private String status;
                private String time;

                public String getStatus() {
                    return status;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public String getTime() {
                    return time;
                }

                public void setTime(String time) {
                    this.time = time;
                }
            }
        }
    }
}
