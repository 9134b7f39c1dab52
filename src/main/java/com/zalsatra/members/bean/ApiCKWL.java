/*
 * Holds the parsed searchExpress tracking reply. The top-level result wraps the order number, the
 * carrier name and a list of entries, each one a status text with its time as a string. The JSON
 * parser fills fields through the setters whose names match the keys, so renaming one breaks that
 * mapping.
 */
package com.zalsatra.members.bean;

import java.util.List;

/**
 * The tracking reply of searchExpress: a result with the order number, the carrier name and the
 * tracking entries.
 */
public class ApiCKWL {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private String number;
        private String expName;
        private List<ListBean> list;

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getExpName() {
            return expName;
        }

        public void setExpName(String expName) {
            this.expName = expName;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One tracking step. Status and time stay as the server's strings, and the time is never
         * parsed.
         */
        public static class ListBean {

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
