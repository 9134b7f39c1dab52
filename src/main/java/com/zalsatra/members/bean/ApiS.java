/*
 * Models a full envelope: a success flag, a cmd string, a message and a data object, with the
 * region entries two levels down at data.list. A caller checks isSuccess, then reads
 * getData().getList(), guarding each step against null. Each entry is just a region id and name as
 * strings.
 */
package com.zalsatra.members.bean;

import java.util.List;

/**
 * A whole region reply (api/region.php): provinces, cities or districts under data.list.
 */
public class ApiS {

    /**
     * A primitive, so it defaults to false when never set, which reads the same as an explicit
     * failure.
     */
    private boolean success;
    private String cmd;
    private String msg;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * Kept as a string even though it is an id, so lookups compare text, where "07" and
             * "7" differ.
             */
            private String region_id;
            private String region_name;

            public String getRegion_id() {
                return region_id;
            }

            public void setRegion_id(String region_id) {
                this.region_id = region_id;
            }

            public String getRegion_name() {
                return region_name;
            }

            public void setRegion_name(String region_name) {
                this.region_name = region_name;
            }
        }
    }
}
