/*
 * Wraps a list of entries, each a flat record of five String values with plain accessors and no
 * logic.
 */
package com.zalsatra.members.bean;

import java.util.List;

public class ApiSPFL {

    /**
     * Null until setList runs, so check for null before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String dishes_classify_id;
        private String dishes_classify_name;
        private String dishes_merchant_id;
        /**
         * Text rather than a boolean, so a caller testing it has to compare Strings, for example
         * with equals, and must handle null when no value was set.
         */
        private String dishes_del;
        /**
         * Held separately from dishes_del; nothing here requires one to be set when the other is.
         */
        private String del_time;

        public String getDishes_classify_id() {
            return dishes_classify_id;
        }

        public void setDishes_classify_id(String dishes_classify_id) {
            this.dishes_classify_id = dishes_classify_id;
        }

        public String getDishes_classify_name() {
            return dishes_classify_name;
        }

        public void setDishes_classify_name(String dishes_classify_name) {
            this.dishes_classify_name = dishes_classify_name;
        }

        public String getDishes_merchant_id() {
            return dishes_merchant_id;
        }

        public void setDishes_merchant_id(String dishes_merchant_id) {
            this.dishes_merchant_id = dishes_merchant_id;
        }

        public String getDishes_del() {
            return dishes_del;
        }

        public void setDishes_del(String dishes_del) {
            this.dishes_del = dishes_del;
        }

        public String getDel_time() {
            return del_time;
        }

        public void setDel_time(String del_time) {
            this.del_time = del_time;
        }
    }
}
