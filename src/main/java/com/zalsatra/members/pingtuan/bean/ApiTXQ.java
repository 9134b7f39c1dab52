/*
 * Holds one group record with its member entries as plain mutable fields, each read and written
 * through a getter and setter with no other logic. The outer object carries identifiers, a status
 * and a name as Strings, plus two ints that read 0 when unset. join_list holds the static nested
 * JoinListBean records, each with its own Strings.
 */
package com.zalsatra.members.pingtuan.bean;

import java.util.List;

public class ApiTXQ {

    private String group_user_id;
    private String group_master_id;
    private String group_status;
    private String group_user_name;
    private int num;
    /**
     * An int with no unit or countdown logic here. Nothing decrements it, so it keeps the value
     * last set.
     */
    private int remain_time;
    private String tuan_id;

    /**
     * Stored and returned by reference. num is a separate int and is never derived from
     * join_list.size(), so the two can differ.
     */
    private List<JoinListBean> join_list;

    public String getTuan_id() {
        return tuan_id;
    }

    public void setTuan_id(String tuan_id) {
        this.tuan_id = tuan_id;
    }

    public String getGroup_user_id() {
        return group_user_id;
    }

    public void setGroup_user_id(String group_user_id) {
        this.group_user_id = group_user_id;
    }

    public String getGroup_master_id() {
        return group_master_id;
    }

    public void setGroup_master_id(String group_master_id) {
        this.group_master_id = group_master_id;
    }

    public String getGroup_status() {
        return group_status;
    }

    public void setGroup_status(String group_status) {
        this.group_status = group_status;
    }

    public String getGroup_user_name() {
        return group_user_name;
    }

    public void setGroup_user_name(String group_user_name) {
        this.group_user_name = group_user_name;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getRemain_time() {
        return remain_time;
    }

    public void setRemain_time(int remain_time) {
        this.remain_time = remain_time;
    }

    public List<JoinListBean> getJoin_list() {
        return join_list;
    }

    public void setJoin_list(List<JoinListBean> join_list) {
        this.join_list = join_list;
    }

    public static class JoinListBean {
        private String id;
        private String join_user_id;
        /**
         * A String, not a boolean, so compare it by content and call equals on the literal, since
         * the field may be null.
         */
        private String is_first;
        private String name;
        private String photo;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getJoin_user_id() {
            return join_user_id;
        }

        public void setJoin_user_id(String join_user_id) {
            this.join_user_id = join_user_id;
        }

        public String getIs_first() {
            return is_first;
        }

        public void setIs_first(String is_first) {
            this.is_first = is_first;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }
    }
}
