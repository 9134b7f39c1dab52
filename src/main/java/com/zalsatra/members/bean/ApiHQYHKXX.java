/*
 * Holds one record made of a nested CardInfoBean and two text values, using getters and setters
 * only. All of CardInfoBean's fields are strings stored exactly as given, with no formatting or
 * validation.
 */
package com.zalsatra.members.bean;

public class ApiHQYHKXX {

    /**
     * Stays null until set. A caller that reads card details must check for null before using
     * them.
     */
    private CardInfoBean card_info;
    private String available_cash;
    /**
     * Kept as text like available_cash. Nothing here parses it or relates it to available_cash.
     */
    private String rate;
    public CardInfoBean getCard_info() {
        return card_info;
    }

    public void setCard_info(CardInfoBean card_info) {
        this.card_info = card_info;
    }

    public String getAvailable_cash() {
        return available_cash;
    }

    public void setAvailable_cash(String available_cash) {
        this.available_cash = available_cash;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    /**
     * Flat holder of thirteen string fields. Location, time and file values are all kept as text,
     * so they are not parsed or checked here.
     */
    public static class CardInfoBean {
        private String card_index;
        private String user_id;
        private String card_bank;
        private String card_holder;
        private String card_number;
        private String card_time;
        /**
         * Independent of card_time. No method compares the two values or updates either one.
         */
        private String upd_time;
        private String province;
        private String city;
        private String county;
        private String card_phone;
        private String impower_file;
        private String logo;

        public String getCard_index() {
            return card_index;
        }

        public void setCard_index(String card_index) {
            this.card_index = card_index;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getCard_bank() {
            return card_bank;
        }

        public void setCard_bank(String card_bank) {
            this.card_bank = card_bank;
        }

        public String getCard_holder() {
            return card_holder;
        }

        public void setCard_holder(String card_holder) {
            this.card_holder = card_holder;
        }

        public String getCard_number() {
            return card_number;
        }

        public void setCard_number(String card_number) {
            this.card_number = card_number;
        }

        public String getCard_time() {
            return card_time;
        }

        public void setCard_time(String card_time) {
            this.card_time = card_time;
        }

        public String getUpd_time() {
            return upd_time;
        }

        public void setUpd_time(String upd_time) {
            this.upd_time = upd_time;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCounty() {
            return county;
        }

        public void setCounty(String county) {
            this.county = county;
        }

        public String getCard_phone() {
            return card_phone;
        }

        public void setCard_phone(String card_phone) {
            this.card_phone = card_phone;
        }

        public String getImpower_file() {
            return impower_file;
        }

        public void setImpower_file(String impower_file) {
            this.impower_file = impower_file;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }
    }
}
