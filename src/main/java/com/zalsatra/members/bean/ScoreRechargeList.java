/*
 * Keeps a list of entries, each pairing an activity id with two amounts stored as Strings and a
 * selection flag.
 */
package com.zalsatra.members.bean;

import java.util.List;

public class ScoreRechargeList {
    /**
     * Null until setList runs; getList returns that same list object.
     */
    private List<ListEntity> list;

    public List<ListEntity> getList() {
        return list;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public static class ListEntity {
        private String activity_id;
        /**
         * recharge_cash and give_cash are separate text values, and nothing here adds them or
         * checks one against the other.
         */
        private String recharge_cash;
        private String give_cash;
        /**
         * Starts false on each entry; no code here clears the other entries when one is selected.
         */
        private boolean isSelected;

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public String getActivity_id() {
            return activity_id;
        }

        public void setActivity_id(String activity_id) {
            this.activity_id = activity_id;
        }

        public String getRecharge_cash() {
            return recharge_cash;
        }

        public void setRecharge_cash(String recharge_cash) {
            this.recharge_cash = recharge_cash;
        }

        public String getGive_cash() {
            return give_cash;
        }

        public void setGive_cash(String give_cash) {
            this.give_cash = give_cash;
        }
    }
}
